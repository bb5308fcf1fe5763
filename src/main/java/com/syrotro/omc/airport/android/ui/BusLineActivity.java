/*
 * Shows the stations of the airport bus lines that share one line name, one line per swipeable
 * page, with a popup for switching to another line name. The Intent supplies the serialized line
 * list, a map from one line id to a station id, and a type string that decides which list adapter
 * is used. A tab click, a swipe or an initial selection each ends in selectedPage, which moves the
 * cursor, sets currIndex and calls changeTab to refill that page's list. Choosing a name in the
 * popup resets currIndex to 0 and calls init again, which rebuilds the titles, pages and cursor.
 * The methods share selectedName, currIndex, type, lineId, stationId and totalTimes, so the order
 * in which they update these matters.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.BusLine1Adapter;
import com.syrotro.omc.airport.android.adapter.BusLine2Adapter;
import com.syrotro.omc.airport.android.adapter.BusLinePopupAdapter;
import com.syrotro.omc.airport.android.model.AirPortBusLine;
import com.syrotro.omc.airport.android.model.AirPortBusStation;
import com.syrotro.omc.airport.android.util.ComparatorBusLine;
import com.syrotro.omc.airport.android.util.DisplayUtil;
import com.syrotro.smartfast.android.util.CommonUI;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>公交线路列表 </p> 
 */
public class BusLineActivity extends Activity implements View.OnClickListener{
	private static final String TAG = "BusLineActivity";
	/**
	 * Text size for the title tabs, in scaled pixels, which is the default unit of
	 * TextView.setTextSize(float).
	 */
	private static final int TEXT_SIZE = 14;
	/**
	 * Each title tab is one quarter of the screen width, so four fit across; for example, a 1080
	 * px screen gives 270 px tabs.
	 */
	private static final int SHOW_SIZE = 4;
	/**左上角返回按钮控件*/
	private Button leftButton;
	/**右上角线路选择按钮控件*/
	private Button rightButton;
	/**工具栏标题控件*/
	private TextView titleTextView;
	/**全局Activity对象*/
	private Activity activity;
	/**标题和详细线路列表*/
	private String [][]titleAndLine = null;
	/**弹出框线路列表*/
	private String [][]showPopupItems = null;
	/**弹出框*/
	private PopupWindow popupWindow;
	/**弹出框中的列表容器*/
	private ListView listViewPopup;
	/**弹出框中的列表容器对应的Layout*/
	private LinearLayout dialogLayout;
	/**列表中展示线路的容器*/
	private ViewPager pagerView;
	/**各编号对应的页面视图集合*/
	private List<View> tabViewLists;
	/**选中的线路ID*/
	private int lineId = -1;
	/**选中的车站ID*/
	private int stationId = -1;
	/**总共多少分钟*/
	private String totalTimes = "";
	/**本页正在被选中的线路*/
	private String selectedName;
	/**线路类型*/
	private int type = -1;
	/**游标的偏移量*/
	private int offset = 0;
	/**线路集合*/
	private ArrayList<AirPortBusLine> lineList = new ArrayList<AirPortBusLine>();
	/**游标对应的ImageView*/
	private ImageView cursor;
	/**显示线路索引*/
	private int currIndex = 0;
	/**游标图片的宽度*/
	private int bitmapWidth;
	
	/**
	 * 
	 * 创建Activity视图 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.traffic_details_list);
		activity = this;
		initView();
		registerListener();
		/**获得Intent对象*/
		Intent intent = this.getIntent();
		// The cast is unchecked; a missing extra leaves lineList null, and the guard below catches
		// that.
		lineList = (ArrayList<AirPortBusLine>)intent.getSerializableExtra("lines");
		// Only the first entry the map's iterator yields is used; its key is the line id and its
		// value the station id, and both are parsed as ints.
		HashMap<String, String> passLineInfo = (HashMap<String, String>)intent.getSerializableExtra("passLineInfo");
		// Type 1 or 2 selects the adapter in refleshListView; any other value leaves the page
		// lists without an adapter.
		type = Integer.parseInt(intent.getStringExtra("type"));
		Iterator<String> iterator = passLineInfo.keySet().iterator();
		if(iterator.hasNext()){
			String key = iterator.next();
			lineId = Integer.parseInt(key);
			stationId = Integer.parseInt(passLineInfo.get(key));
		}
		// lineId and stationId stay at -1 when the map is empty, so this also catches an empty
		// map.
		if(lineId == -1 || stationId == -1 || lineList == null || lineList.size() < 1){
			CommonUI.showToast(activity, getString(R.string.busline_get_data_error_text));
			finish();
			return;
		}
		/**根据列表ID得到线路名称*/
		selectedName = getBusLineNameByLine(lineId);
		/**设置工具栏标题*/
		titleTextView.setText(selectedName);
		// The popup is built from the full lineList before it is narrowed to the selected name.
		filterRepeatName();
		// This holds every line with the same name as lineId, in lineList order; each one becomes
		// a page.
		ArrayList<AirPortBusLine> selectedLineList = getAirPortBusLineListByLine(lineId);
		init(selectedLineList);
	}
	/**
	 * <p>变量初始化</p>
	 */
	private void initView(){
		leftButton = (Button)findViewById(R.id.leftbutton);
		rightButton = (Button)findViewById(R.id.rightbutton);
		rightButton.setBackgroundResource(R.drawable.common_put_button_2);
		titleTextView = (TextView)findViewById(R.id.titletext);
	}

	private void registerListener(){
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	/**
	 * <p>过滤重复名称的情况，以便Spinner中数据的展现</p>
	 */
	private void filterRepeatName(){
		// Removes lines with duplicate names and keeps the first of each; for example, A(id 1),
		// A(id 2), B(id 3) becomes A(id 1), B(id 3).
		ArrayList<AirPortBusLine> lineTitleList = new ArrayList<AirPortBusLine>();
		boolean flag = false;
		for (AirPortBusLine airPortBusLine : lineList) {
			flag = false;
			for (AirPortBusLine lineTitle : lineTitleList) {
				if(airPortBusLine.getLineName().equals(lineTitle.getLineName())){
					flag = true;
					break;
				}
			}
			if(flag == false){
				lineTitleList.add(airPortBusLine);
			}
		}
		ComparatorBusLine comparator = new ComparatorBusLine();  
		Collections.sort(lineTitleList,comparator);  
		// The result has one row per distinct name: column 0 is the name and column 1 the type
		// string, which is parsed back to an int when a row is clicked.
		showPopupItems = (String[][]) Array.newInstance(String.class, new int[]{lineTitleList.size(), 2});
		for(int i = 0;i < lineTitleList.size();i++){
			showPopupItems[i][0] = lineTitleList.get(i).getLineName();
			showPopupItems[i][1] = lineTitleList.get(i).getType();
		}
	}
	/**
	 * <p>构造所有数据</p>
	 * titleAndLine的每一行依次为编号和线路ID
	 */
	private void init(ArrayList<AirPortBusLine> selectedLineList){
		/**标题和详细路线对象*/
		titleAndLine = (String[][]) Array.newInstance(String.class, new int[]{selectedLineList.size(), 2});
		// The list must not be empty, or get(0) throws; the first line supplies the default total
		// time and stations.
		AirPortBusLine line0 = selectedLineList.get(0);
		List<AirPortBusStation> stationListTemp = null;
		totalTimes = getString(R.string.busline_total_times_start_text)+line0.getTotalTime()+getString(R.string.busline_total_times_end_text);
		stationListTemp = line0.getStations();
		// Column 0 is the 1-based tab number and column 1 the line's numId; for example, ids "7"
		// and "9" give {{"1","7"},{"2","9"}}.
		for (int i = 0; i < selectedLineList.size(); i++) {
			titleAndLine[i][0] = String.valueOf(i+1);
			titleAndLine[i][1] = selectedLineList.get(i).getNumId();
		}
		// The cursor runs first because selectedPage needs offset and bitmapWidth, and the titles
		// and pages run next because the default selection uses them.
		initCursorImageView();
		initTitle();
		initTabView();
		initDefaultSelected(stationListTemp);
	}
	/**
	 * <p>初始化默认被选中的列表选项</p>
	 */
	private void initDefaultSelected(List<AirPortBusStation> stationListTemp){
		boolean flag = false;
		int selectedPosition = -1;
		// Looks for the page whose line id equals lineId; lineId is not changed by the popup, so
		// after choosing another name there is usually no match.
		for (int i = 0; i < titleAndLine.length; i++) {
			if(Integer.parseInt(titleAndLine[i][1]) == lineId){
				flag = true;
				selectedPosition = i;
				break;
			}
		}
		if(flag){
			// selectedPage sets currIndex and fills the list; if setCurrentItem then changes the
			// page, onPageSelected calls selectedPage again with the same index.
			selectedPage(selectedPosition);
			pagerView.setCurrentItem(currIndex);  
		}else{
			// No matching page, so the first line's stations fill the page at currIndex; currIndex
			// is 0 on first creation and after resetAnimation.
			refleshListView(stationListTemp);
		}
	}
	/**
	 * <p>构造列表的标题</p>
	 */
	private void initTitle(){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		//获取手机界面的宽，并且设置到参数中
		int widthPixels= dm.widthPixels;
		//动态创建LinearLayout添加textView并且为TextView添加事件
		LinearLayout llayout=(LinearLayout)findViewById(R.id.linearLayout1);
		// init can run again after a popup choice, so the old tabs are removed first; otherwise
		// the tabs would pile up.
		llayout.removeAllViews();
		TextView textView = null;
		for(int i = 0;i < titleAndLine.length;i++){
			textView = new TextView(activity);
			textView.setText(getString(R.string.busline_linename_text)+titleAndLine[i][0]);
			textView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / SHOW_SIZE, LinearLayout.LayoutParams.MATCH_PARENT));
			textView.setTextSize(TEXT_SIZE);
			textView.setTextColor(getResources().getColor(R.color.airport_textcolor_msg));
			textView.setGravity(Gravity.CENTER);
			// Each tab keeps its own index; a click only moves the pager, and the page listener
			// does the rest.
			textView.setOnClickListener(new MyOnClickListener(i));
			llayout.addView(textView);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(leftButton)){
			this.finish();
		}else if(v.equals(rightButton)){
			if(showPopupItems == null || showPopupItems.length < 1){
				CommonUI.showToast(activity, getString(R.string.airport_has_no_data_hint));
				return ;
			}
			int y = rightButton.getTop();
			y = rightButton.getBottom() * 3/2;
			// A quarter of the screen width, passed on as the horizontal offset of the drop-down.
			int x = this.getWindowManager().getDefaultDisplay().getWidth()/4;
			showPopupWindow(x, y, showPopupItems);
		}
	}
	/**
	 * <p>构造和显示SpinnerPopWindow</p>
	 * @param x
	 * @param y
	 * @param showPopupItemsNew
	 */
	public void showPopupWindow(int x, int y,final String[][] showPopupItemsNew) {
		// The popup is inflated again on every open.
		dialogLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dialog, null);
		listViewPopup = (ListView)dialogLayout.findViewById(R.id.lv_dialog);
		listViewPopup.setDivider(null);// 不要下划线
		int selectedPosition = 0;
		String name = "";
		// Highlights the row whose name matches selectedName; if no name matches, row 0 is
		// highlighted.
		for(int i = 0;i < showPopupItemsNew.length;i++){
			name = showPopupItemsNew[i][0];
			if(name.equals(selectedName)){
				selectedPosition = i;
				break;
			}
		}
		final BusLinePopupAdapter adapter = new BusLinePopupAdapter(activity,showPopupItemsNew,selectedPosition);
		listViewPopup.setAdapter(adapter);
		popupWindow = new PopupWindow(activity);
		// Setting a background drawable lets touches outside the popup dismiss it on older
		// platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The width is half the screen plus 50 px, and the height is a fixed 380 px.
		popupWindow.setWidth(this.getWindowManager().getDefaultDisplay().getWidth()/2+50);
		popupWindow.setHeight(380);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(dialogLayout);
		// The popup is anchored below the right button, shifted x px to the right and 10 px down.
		popupWindow.showAsDropDown(activity.findViewById(R.id.rightbutton), x, 10);
		listViewPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The popup is dismissed and currIndex is reset before init, so the rebuilt pages
				// start at the first line.
				popupWindow.dismiss();
				popupWindow = null;
				resetAnimation();
				String name = showPopupItemsNew[position][0];
				selectedName = name;
				titleTextView.setText(name);
				// type is taken from the chosen row so the adapter matches that group of lines.
				type = Integer.parseInt(showPopupItemsNew[position][1]);
				init(getAirPortBusLineListByName(name));
			}
		});
	}
	/**
	 * <p>重置动画</p>
	 */
	private void resetAnimation(){
		// The cursor slides back from 100 px to its start position, and currIndex is set to 0 to
		// match.
		currIndex = 0;
		final int durationTime = 100;// 动画持续时间
		Animation animation = new TranslateAnimation(100, 0, 0,0);
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(durationTime);// 动画持续时间
		cursor.startAnimation(animation);
	}
	/**
	 * <p>根据线路ID得到同名线路的列表</p>
	 * @param lineId
	 * @return
	 */
	private ArrayList<AirPortBusLine> getAirPortBusLineListByLine(int lineId){
		String name = getBusLineNameByLine(lineId);
		return getAirPortBusLineListByName(name);
	}
	
	/**
	 * <p>根据线路ID得到线路名称</p>
	 * @param lineIdNew
	 * @return
	 */
	private String getBusLineNameByLine(int lineIdNew){
		// Returns the name of the first line whose numId equals the id, or "" if none does.
		String name = "";
		for (AirPortBusLine airPortBusLine : lineList) {
			if(lineIdNew == Integer.parseInt(airPortBusLine.getNumId())){
				name = airPortBusLine.getLineName();
				break;
			}
		}
		return name;
	}
	/**
	 * <p>根据线路名称得到该线路的其他列表</p>
	 * @param name
	 * @return
	 */
	private ArrayList<AirPortBusLine> getAirPortBusLineListByName(String name){
		// Keeps the order of lineList, so index i here matches row i of titleAndLine and page i of
		// the pager.
		ArrayList<AirPortBusLine> itemsBusList = new ArrayList<AirPortBusLine>();
		for (AirPortBusLine airPortBusLine : lineList) {
			if(name.equals(airPortBusLine.getLineName())){
				itemsBusList.add(airPortBusLine);
			}
		}
		return itemsBusList;
	}
	/**
	 * <p>根据选中列表id的名称相应改变数据</p>
	 * @param stationList
	 */
	private void refleshListView(List<AirPortBusStation> stationList){
		// currIndex must be a valid page index for the current tabViewLists.
		View currentView = tabViewLists.get(currIndex);
		ListView currentListView = (ListView)currentView.findViewById(R.id.busline_list_view);
		currentListView.setDivider(null);
		// The type-1 adapter gets stationId and lineId, and the type-2 adapter gets totalTimes, so
		// totalTimes must be up to date before this call.
		if(type == 1){
			BusLine1Adapter adapter = new BusLine1Adapter(activity,stationList,stationId,lineId);
			currentListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else if(type == 2){
			BusLine2Adapter adapter = new BusLine2Adapter(activity,stationList,totalTimes);
			currentListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * <p>初始化tabView,包括其列表展现</p>
	 */
	private void initTabView(){
		pagerView = (ViewPager) findViewById(R.id.vPager);
		// A new set of page views and a new adapter are created on each init, which replaces the
		// previous pages.
		tabViewLists = new ArrayList<View>();
		LayoutInflater mInflater = activity.getLayoutInflater();
		View buslineView = null;
		for(int i = 0;i < titleAndLine.length;i++){
			buslineView = mInflater.inflate(R.layout.busline_list, null);
			tabViewLists.add(buslineView);
		}
		PagerViewAdapter mPagerViewAdapter = new PagerViewAdapter(tabViewLists);
		pagerView.setAdapter(mPagerViewAdapter);
		pagerView.setCurrentItem(0);
		// 注册回调方法,页卡切换时
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	/**
	 * <p>重置标题的颜色</p>
	 */
	private void refleshTitleColor(){
		// Expects one child TextView per titleAndLine row, which initTitle creates.
		LinearLayout llayout=(LinearLayout)findViewById(R.id.linearLayout1);
		TextView tv = null;
		for(int i = 0;i < titleAndLine.length;i++){
			tv = (TextView)llayout.getChildAt(i);
			if(i == currIndex){
				tv.setTextColor(getResources().getColor(R.color.airport_textcolor_title));
			}else{
				tv.setTextColor(getResources().getColor(R.color.airport_textcolor_msg));
			}
		}
	}
	/**
	 * <p>对游标进行初始化</p>
	 */
	private void initCursorImageView(){
		cursor = (ImageView) findViewById(R.id.cursor);
		// The cursor bitmap is decoded only to read its width.
		bitmapWidth = BitmapFactory.decodeResource(getResources(),R.drawable.cursor).getWidth();// 获取图片宽度
		int screenW = DisplayUtil.getInstance().getDisplayWidth(activity);// 获取分辨率宽度
		// Centres the cursor in one third of the screen; for example, with a 1080 px screen and a
		// 120 px bitmap, (360 - 120) / 2 = 120.
		offset = (screenW/3 - bitmapWidth) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	/**
	 * <p>选中指定的页</p>
	 * @param position
	 */
	private void selectedPage(int position){// 页卡切换
		final int durationTime = 100;// 动画持续时间
		int pageWidth = 0;
		// The step per tab is offset*2 + bitmapWidth, which is about a third of the screen; it is
		// 50 px less when lineList (all lines, not just this name) has more than three lines. In
		// the example above that gives 360 or 310 px.
		if(lineList.size() > 3){
			pageWidth = offset * 2 + bitmapWidth - 50 ;
		}else{
			pageWidth = offset * 2 + bitmapWidth;
		}
		// The animation is built from the old currIndex before it is overwritten, so the cursor
		// slides from the previous tab to the new one.
		Animation animation = new TranslateAnimation(currIndex* pageWidth, position*pageWidth, 0, 0);
		currIndex = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(durationTime);// 动画持续时间
		cursor.startAnimation(animation);
		// changeTab reads the new currIndex, so it must come after the assignment.
		changeTab();
	}
	/**
	 * <p>根据当前所在的线路状态重置列表和总共花费时间</p>
	 */
	private void changeTab(){
		ArrayList<AirPortBusLine> itemList = getAirPortBusLineListByName(selectedName);
		// totalTimes is recomputed before the list is refilled, because the type-2 adapter reads
		// it.
		totalTimes = getString(R.string.busline_total_times_start_text)+itemList.get(currIndex).getTotalTime()+getString(R.string.busline_total_times_end_text);
		refleshListView(itemList.get(currIndex).getStations());
		refleshTitleColor();
	}
	/**
	 * 头标点击监听 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int i ){
			index = i;
		}
		@Override
		public void onClick(View v) {
			pagerView.setCurrentItem(index);
		}
	};
	/**
	 * <p>作为VIEW的PagerViewAdapter</p> 
	 */
	private class PagerViewAdapter extends PagerAdapter {
		/**存储的view对象*/
		private List<View> tabViewLists;
		/**
		 * <p>构造函数</p>
		 * @param tabViewListsNew
		 */
		public PagerViewAdapter(List<View> tabViewListsNew) {
			tabViewLists = tabViewListsNew;
			this.notifyDataSetChanged();
		}
		
		/**
		 * Removes the page view from the pager but keeps it in the list, so instantiateItem can
		 * add it again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object){
			((ViewPager)container).removeView(tabViewLists.get(position));
		}
		
		@Override
		public void finishUpdate(View container) {
			
		}
		
		@Override
		public int getCount() {
			return tabViewLists.size();
		}
		
		/**
		 * Adds the inflated view and returns it as the page key; isViewFromObject matches the key
		 * to the view by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {			
			((ViewPager)container).addView(tabViewLists.get(position), 0);
			return tabViewLists.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}
		
		/**
		 * No page state is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
			
		}
		
	}
	/**
	 * 
	 * <p> viewpage监听器切换</p>  
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {
			
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		/**
		 * Both a swipe and a call to setCurrentItem lead here, so every page change goes through
		 * selectedPage.
		 */
		@Override
		public void onPageSelected(int position) {
			selectedPage(position);
		}

	};

}
