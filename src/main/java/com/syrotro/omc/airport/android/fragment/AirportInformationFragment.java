/*
 * Shows airport news as one swipeable list per news type, with a row of type titles and a sliding
 * cursor above the pager. Startup fetches the news types through a proxied business object. Each
 * request is answered asynchronously on the handler, keyed by the message code, with the result
 * list stored under "resultValue" in a map. When the types load, the code builds the titles and
 * one list page per type, picks the first type if none is set, and fetches page 1. Fields type,
 * index and currIndex are shared state: pull-to-refresh, load-more and tab changes set them before
 * each news request, and each response is written into the tab at currIndex when it arrives.
 */
package com.syrotro.omc.airport.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.AirportNewsAdapter;
import com.syrotro.omc.airport.android.bc.AirNewsBC;
import com.syrotro.omc.airport.android.bc.IAirNewsBC;
import com.syrotro.omc.airport.android.ui.AirportAboutActivity;
import com.syrotro.omc.airport.android.ui.AirportInformationDetailsActivity;
import com.syrotro.omc.airport.android.util.AirportDataLoadExceptionDisposeUtil;
import com.syrotro.omc.airport.android.util.DisplayUtil;
import com.syrotro.omc.airport.model.AirNews;
import com.syrotro.omc.airport.model.AirNewsType;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AirportInformationFragment extends Fragment implements XListView.IXListViewListener,View.OnClickListener,AdapterView.OnItemClickListener{

    //字体大小
    private static final int SUBTITLE_TEXT_SIZE = 20;
	//请求码
	private static final int GET_NEWS_TYPE_CODE = 1001;
	/**
	 * Used as msg.what so the handler can tell the two asynchronous responses apart.
	 */
	private static final int GET_AIR_NEWS_LIST_CODE = 1002;

	//游标
    private ImageView cursor;
    //游标布局
    private LinearLayout subTitleAllLayout;
    //分隔线
    private ImageView subTitleDividingLine;
    //标题切换动画图片宽度
    private int bitmapWidth;
    //移动基准值
    private int offset = 0;
    //当前页码
    private int currIndex = 0;
    //左按钮
    private Button leftButton;
    //右按钮
    private Button rightButton;
    //页面布局
    private LinearLayout airportInformationLayout;
    
    //机场新闻类型集合
    private List<AirNewsType> newsTypeList;
    //列表集合
    private List<View> tabViewLists;
    //机场新闻列表
    private ViewPager pagerView;
    
	private Handler handler;
	private Activity activity;
    private View view;
    /**
     * Id of the news type sent with each list request; it stays empty until the first type load
     * fills it with the first type's id.
     */
    private String type = "";
    /**
     * Page number sent with each list request, starting at 1; refresh and tab changes reset it to
     * 1 and load-more increments it, and a page-1 response replaces the list instead of appending
     * to it.
     */
    int index = 1;
    private IAirNewsBC airNewsBC;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.airport_information_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		view = getView();
		((TextView) view.findViewById(R.id.titletext)).setText(getString(R.string.airport_information_text));
		airportInformationLayout = (LinearLayout) view.findViewById(R.id.airport_information_layout);
		pagerView = (ViewPager)view.findViewById(R.id.vPager);
		rightButton = (Button) view.findViewById(R.id.rightbutton);
		rightButton.setBackgroundResource(R.drawable.airport_about_bg_x);
		rightButton.setOnClickListener(this);
		leftButton = (Button) view.findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(this);
		subTitleDividingLine = (ImageView) view.findViewById(R.id.subtitle_dividing_line);
		subTitleAllLayout = (LinearLayout) view.findViewById(R.id.sub_title_all_layout);
		activity = getActivity();
		// Needs activity from the line above, and runs before the types load, so offset and
		// bitmapWidth are set by the time initTabView builds MyOnPageChangeListener, which reads
		// them once when it is created.
		initCursorImageView();
		//初始化Handler
		initHandler();
		// The handler built just above is passed to every BC call and receives its results, so
		// initHandler must run before any request.
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
		airNewsBC = (IAirNewsBC)accessServerBCProxy.getProxyInstance(new AirNewsBC());
		//加载新闻类型
		getNewsType();
	}

	@Override
	public void onRefresh() {
		setPageIndex(1);
		//获取机场新闻列表
		getAirNewsList();
	}

	@Override
	public void onLoadMore() {
		// Pre-increments, so the first load-more after a refresh asks for page 2, and
		// refleshListView appends the reply because the index is no longer 1.
		setPageIndex( ++index);
		getAirNewsList();
	}
	
	/**
	 * @Title: getNewsType
	 * @Description: 获取新闻类型
	 * @return void   
	 */
	private void getNewsType(){
		airNewsBC.getNewsType(handler,GET_NEWS_TYPE_CODE);
	}

	/**
	 * @Title: getAirNewsList
	 * @Description: 获取机场新闻列表
	 * @return void
	 */
	private void getAirNewsList(){
		// Requests page index of the current type; the reply comes back on handler under
		// GET_AIR_NEWS_LIST_CODE.
		airNewsBC.getAirNewsList(type, index, handler,GET_AIR_NEWS_LIST_CODE);
	}
	
	@SuppressWarnings("unchecked")
	private void dispatchGetNewsType(Message msg){
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		newsTypeList = (List<AirNewsType>) resultMap.get("resultValue");
		if(newsTypeList != null){//加载成功
			initTitle();
			initTabView();
			// Keeps a type that is already chosen; on the first load it picks the first type,
			// which matches tab 0 and currIndex 0.
			if("".equals(type)){
				type = newsTypeList.get(0).getId();
			}
			getAirNewsList();
		}else{
			// 加载失败
			AirportDataLoadExceptionDisposeUtil.disposeLoadException(activity, resultMap);
		}
	}
	/**
	 * 加载列表数据
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetAirNewsList(Message msg) {
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		List<AirNews> airNewsList = (List<AirNews>) resultMap.get("resultValue");
		// A null list means the request failed, and the whole result map is passed to the shared
		// load-error handler.
		if(airNewsList != null){//加载成功
			refleshListView(airNewsList);
			refleshTitleColor();
		}else{
			// 加载失败
			AirportDataLoadExceptionDisposeUtil.disposeLoadException(activity, resultMap);
		}
	}
	/**
	 * @Title: refleshListView
	 * @Description: 刷新列表
	 * @return void
	 */
	private void refleshListView(List<AirNews> airNewsList) {
		// The response is written into the tab that is selected at the moment it arrives.
		View currentView = tabViewLists.get(currIndex);
		XListView currentListView = (XListView)currentView.findViewById(R.id.ariport_news_list_view);
		// Ends whichever indicator, pull-to-refresh or load-more, started this request.
		currentListView.stopRefresh();
		currentListView.stopLoadMore();
		currentListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		// The list view hands back its adapter wrapped in a HeaderViewListAdapter, so the
		// AirportNewsAdapter set in initTabView is unwrapped here.
		HeaderViewListAdapter adp = (HeaderViewListAdapter) currentListView.getAdapter();
		AirportNewsAdapter airportNewsAdapter = (AirportNewsAdapter)adp.getWrappedAdapter();
		// Page 1 (a refresh, a tab change or the first load) replaces the items; later pages are
		// appended.
		if(getPageIndex() == 1){
			airportNewsAdapter.clearList();
		}
		airportNewsAdapter.addList(airNewsList);
	}
	
	/**
	 * @Title: refleshTitleColor
	 * @Description: 刷新标题颜色
	 * @return void   
	 */
	private void refleshTitleColor(){
		LinearLayout llayout = (LinearLayout) view.findViewById(R.id.sub_title_layout);
		// Highlights the title at currIndex and dims the others; this relies on child i of the
		// title row being the title for type i, as initTitle adds them.
		for(int i = 0; i < newsTypeList.size(); i++){
			TextView tv = (TextView)llayout.getChildAt(i);
			if (i == currIndex) {
				tv.setTextColor(activity.getResources().getColor(R.color.airport_textcolor_title));
			} else {
				tv.setTextColor(activity.getResources().getColor(R.color.airport_textcolor_msg));
			}
		}
	}
	
	/**
	 * @Title: initTabView
	 * @Description: 初始化标签
	 * @return void
	 */
	@SuppressWarnings("deprecation")
	private void initTabView(){
		// Builds one page per news type in title order, so a pager position, a title index and a
		// newsTypeList index all refer to the same type.
		tabViewLists = new ArrayList<View>(0);
		LayoutInflater mInflater = activity.getLayoutInflater();
		for(int i = 0; i < newsTypeList.size(); i ++){
			View airpotNewsView = mInflater.inflate(R.layout.airport_news_list, null);
			XListView airportNewsListView = (XListView)airpotNewsView.findViewById(R.id.ariport_news_list_view);
			airportNewsListView.setPullLoadEnable(true);
			// Every tab's list uses this fragment as its refresh and load-more listener, so the
			// callbacks act on the shared type and index fields.
			airportNewsListView.setXListViewListener(this);
			AirportNewsAdapter airportNewsAdapter = new AirportNewsAdapter(activity, new ArrayList<AirNews>());
			airportNewsListView.setAdapter(airportNewsAdapter);
			airportNewsListView.setDivider(null);
			airportNewsListView.setOnItemClickListener(this);
			tabViewLists.add(airpotNewsView);
		}
		pagerView.setAdapter(new PagerViewAdapter(tabViewLists));
		pagerView.setCurrentItem(0);
		// Registered after the adapter and the initial item are set, so building the pager does
		// not trigger changeTab.
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View viewNew, int position,
							long id) {
		// Only positions 2 and up open the details screen, passing the item's id, type and title
		// as extras.
		if(position>=2){
			AirNews airNews = (AirNews) parent.getItemAtPosition(position);
		    Intent intent = new Intent(activity, AirportInformationDetailsActivity.class);
		    intent.putExtra("id", airNews.getId());
		    intent.putExtra("type", airNews.getType());
		    intent.putExtra("title", airNews.getTitle());
			startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(rightButton)){
			// 进入关于机场页面
			Intent intent = new Intent(activity, AirportAboutActivity.class);
			startActivity(intent);
		}else if(v.equals(leftButton)){
			// 返回
			activity.finish();
		}

	}
	
	
	
	/**
	 * @Title: initTitle
	 * @Description: 初始化标题
	 * @return void
	 */
	private void initTitle() {
		// 显示光标
		cursor.setVisibility(View.VISIBLE);
		// 设置标题栏背景色 白色
		subTitleAllLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		// 显示标题栏与上面的分隔线
		subTitleDividingLine.setVisibility(View.VISIBLE);
		//获取分辨率
		DisplayMetrics dm = new DisplayMetrics();
		//获取屏幕信息
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		LinearLayout subTitleLayout = (LinearLayout) view.findViewById(R.id.sub_title_layout);
		for(int i = 0; i < newsTypeList.size(); i++){
			TextView textView = new TextView(activity);
			textView.setText(newsTypeList.get(i).getName());
			// Each title is half the screen wide; the cursor centring in initCursorImageView also
			// uses half the screen width.
			textView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT));
			textView.setTextSize(SUBTITLE_TEXT_SIZE);
			textView.setTextColor(activity.getResources().getColor(R.color.airport_textcolor_msg));
			textView.setGravity(Gravity.CENTER);
			// Title i selects pager page i; the page change then moves the cursor and reloads the
			// list through changeTab.
			textView.setOnClickListener(new MyOnClickListener(i));
			subTitleLayout.addView(textView);
		}
	}
	
	
	/**
	 * @Title: initHandler
	 * @Description: 初始化Handler
	 * @return void
	 */
	private void initHandler() {
		// Created without a Looper on the thread running onActivityCreated, which is the main
		// thread, so responses are handled where views may be touched.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case GET_NEWS_TYPE_CODE:
						dispatchGetNewsType(msg);
						break;
					case GET_AIR_NEWS_LIST_CODE:
						dispatchGetAirNewsList(msg);
						break;
					default:
						break;
				}
			}
		};
	}

	
	/**
	 * @Title: initCursorImageView
	 * @Description: 初始化光标
	 * @return void
	 */
	private void initCursorImageView() {
		// 光标
		cursor = (ImageView) view.findViewById(R.id.cursor);
		//获取图片宽度 
		bitmapWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.cursor).getWidth();
		//获取分辨率宽度 
		int screenW = DisplayUtil.getInstance().getDisplayWidth(activity);
		// 计算光标在半屏宽度内居中的偏移量
        offset = (screenW / 2 - bitmapWidth) /2;
        // For example, a 720 px screen and a 60 px cursor give offset (360 - 60) / 2 = 150, so the
        // cursor starts centred under the first title.
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        //将动画和图片对应
        cursor.setImageMatrix(matrix);
	}


	/**
	 * 点击标题事件
	 */
	private class MyOnClickListener implements View.OnClickListener{
		/**
		 * Pager page that this title selects, fixed when the listener is created.
		 */
		private int index = 0;
		public MyOnClickListener(int i){
			index=i;
		}
		@Override
		public void onClick(View v) {
			pagerView.setCurrentItem(index);
		}
	};


	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/** 动画移动时间 */
        private static final int DURATION_TIME = 100;
        /**
         * Step between neighbouring tabs: two margins plus the cursor width, for example 150 * 2 +
         * 60 = 360, which is half of a 720 px screen.
         */
        int one = offset * 2 + bitmapWidth;
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
            // Animates from the old tab's x position to the new one's before currIndex is
            // overwritten; going from tab 0 to tab 2 with the numbers above moves the cursor from
            // 0 to 720.
            animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;
            // fillAfter keeps the cursor at the end position, because the animation does not move
            // the view itself.
            animation.setFillAfter(true);
            // 动画移动的时间
            animation.setDuration(DURATION_TIME);
            // 游标 开始移动动画
            cursor.startAnimation(animation);
			// Runs after currIndex is updated, so it loads the newly selected type.
			changeTab();
		}
	}

	/**
	 * 切换新闻类型
	 */
	private void changeTab(){
		AirNewsType airNewsType = newsTypeList.get(currIndex);
		type = airNewsType.getId();
		// Resets paging so that the response clears the new tab's list before filling it.
		index = 1;
		getAirNewsList();
	}

	/**
	 * 设置页码索引
	 * @param newIndex
	 */
	private void setPageIndex(int newIndex) {
		index = newIndex;
	}
	/**
	 * 获取页码索引
	 */
	private int getPageIndex(){
		return index;
	}
	
	private class PagerViewAdapter extends PagerAdapter {

		/**
		 * Holds the same list object as the fragment's tab views; nothing is copied.
		 */
		private List<View> tabViewLists;

		public PagerViewAdapter(List<View> tabViewListsNew) {
			this.tabViewLists = tabViewListsNew;
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(tabViewLists.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return tabViewLists.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(tabViewLists.get(arg1), 0);
			return tabViewLists.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}
	}


}
