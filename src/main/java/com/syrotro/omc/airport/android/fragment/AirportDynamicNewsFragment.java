/*
 * Runs the airport flight-status screen: a two-page ViewPager whose page 0 is a flight search form
 * with departure and arrival sub-forms, and whose page 1 is a pull-to-refresh list of live flight
 * records. A two-title tab strip built in code sits above the pager, and a cursor image follows
 * the pages as they scroll. State is shared through currentContentIndex, item_width and the cursor
 * positions. Selecting page 1 starts an async request through airInfoBC. Its reply comes back
 * through handler as message 1001, is filtered by status, and fills the list adapter.
 */
package com.syrotro.omc.airport.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.AirportDynamicNewsAdapter;
import com.syrotro.omc.airport.android.bc.AirInfoBC;
import com.syrotro.omc.airport.android.bc.IAirInfoBC;
import com.syrotro.omc.airport.android.ui.FlightQueryResultActivity;
import com.syrotro.omc.airport.android.ui.QuickSearchActivity;
import com.syrotro.omc.airport.android.util.AirportDataLoadExceptionDisposeUtil;
import com.syrotro.omc.airport.android.util.AirportDynamicNewsEnum;
import com.syrotro.omc.airport.model.FlightDynamic;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.smartfast.android.control.SFDatePickerDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 航班动态
 */
public class AirportDynamicNewsFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Root view from getView(); every lookup of the header, tab strip and pager goes through it.
	 */
	View view;
	Activity activity;
	private ImageView cursorImageView;
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * Pager position shown now: 0 is the search form and 1 is the flight list. Only onPageSelected
	 * changes it, and stopRefresh and refreshListViewFlightDynamic act only away from page 0.
	 */
	private int currentContentIndex = 0;
	/**
	 * Pixel x offsets of the cursor animation's start and end. onPageScrolled chains small steps
	 * by copying endPosition into beginPosition after each one.
	 */
	private int beginPosition;
	private int endPosition;
	/**
	 * Width of one tab cell, also used as the cursor width and the scroll step.
	 */
	private int item_width;
	private int mScreenWidth;
	/**
	 * False while the user drags (scroll state 1), true once the pager settles (state 2). The
	 * cursor tracks scroll offsets only while it is false.
	 */
	private boolean isEnd;
	private LinearLayout mLinearLayout;
	private ViewPager pagerView;

	TextView airportTitle1TextView;
	TextView airportTitle2TextView;

	private RelativeLayout relativeLayout1;
	private TextView destination1TextView;
	private EditText flightNumber1EditText;
	private TextView date1TextView;

	private RelativeLayout relativeLayout2;
	private TextView destination2TextView;
	private EditText flightNumber2EditText;
	private TextView date2TextView;

	private Button query1Button;
	private Button query2Button;

	/**
	 * The two inflated page views. A list index equals the pager position and the title index.
	 */
	private List<View> tabViewLists;
	private List<String> titleList = new ArrayList<String>();

	/** 请求码：开始选择城市请求码为1 */
	private static final int REQUEST_CODE_START = 1;
	/** 请求码：结束选择城市请求码为2 */
	private static final int REQUEST_CODE_END = 2;

	/** 结果码：完成选择城市结果码为1 */
	public static final int RESULT_CODE_BASE = 1;
	/**
	 * 获取航班动态请求代码
	 */
	private static final int GET_FLIGHT_INFO_REAL_TIME_CODE = 1001;

	/** 标题显示的个数 */
	int titleCount = 2;

	/**
	 * Built in initView during onActivityCreated and passed to airInfoBC, so the async reply is
	 * handled here.
	 */
	private Handler handler;

	private static final int TEXT_SIZE = 20;
	Button leftButton;

	/**
	 * 1：出发日期 2：到达日期
	 */
	private int dateFlag = -1;

	/**
	 * Created after initView. Setup sends no request, because the page listener is attached only
	 * after setCurrentItem(0).
	 */
	IAirInfoBC airInfoBC;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false; the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.airport_dynamic_news_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.view = getView();
		this.activity = getActivity();
		TextView titleTextView = (TextView) view.findViewById(R.id.titletext);
		titleTextView.setText(getString(R.string.airport_dynamic_news_title_text));
		initView();
		registerListener();
		AccessServerBCProxy test = new AccessServerBCProxy(true);
		airInfoBC = (IAirInfoBC) test.getProxyInstance(new AirInfoBC());
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		this.leftButton = (Button) view.findViewById(R.id.leftbutton);
		initHandler();
		initTitleValue();
		initCursorImageView();
		initNavigat();
		initTabView();
		refreshTitleColor();
	}

	/**
	 * 注册页面上组件的事件
	 */
	private void registerListener() {
		leftButton.setOnClickListener(this);
	}

	/**
	 * 获取航班动态
	 */
	private void getFlightInfoRealtime() {
		// The reply arrives later as a Message whose what is GET_FLIGHT_INFO_REAL_TIME_CODE and is
		// handled by dispatchGetFlightInfoRealtime.
		airInfoBC.getFlightInfoRealtime(handler, GET_FLIGHT_INFO_REAL_TIME_CODE);
	}

	/**
	 * Called by the XListView pull-down and by changeTab whenever page 1 becomes current.
	 */
	@Override
	public void onRefresh() {
		// 刷新
		getFlightInfoRealtime();
	}

	/**
	 * Nothing is fetched here. The load-more footer is cleared only by stopRefresh when a refresh
	 * reply arrives.
	 */
	@Override
	public void onLoadMore() {
		// 加载更多
	}

	/**
	 * 
	 * @Title: initHandler
	 * @Description: 初始化Handler(异步请求用)
	 */
	private void initHandler() {
		// The no-argument Handler binds to the looper of the creating thread, which here is the
		// main thread, so handleMessage may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only the flight-status code is handled; any other what value is ignored.
				switch (msg.what) {
				case GET_FLIGHT_INFO_REAL_TIME_CODE://航班动态
					dispatchGetFlightInfoRealtime(msg);
					break;

				default:
					break;
				}
			}
		};
	}

	/**
	 * 
	 * @Title: dispatchGetFlightInfoRealtime
	 * @Description: 对获取航班动态数据进行处理
	 * @param msg
	 */
	private void dispatchGetFlightInfoRealtime(Message msg) {
		// Stops the indicator first, so it ends whether the reply carries data or an error.
		this.stopRefresh();//刷新结束
		// The reply is a map. A non-null "resultValue" list means success; otherwise the whole map
		// goes to the exception utility.
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<FlightDynamic> list = (List<FlightDynamic>) result.get("resultValue");
		if (list != null) {
			List<FlightDynamic> checkedList = new ArrayList<FlightDynamic>(0);
			// 按航班状态过滤
			for (FlightDynamic item : list) {
				// Status must be a decimal integer string. Otherwise Integer.parseInt throws
				// NumberFormatException, and no list update happens for this reply.
				int itemStatus = Integer.parseInt(item.getStatus());
				// Only statuses the enum accepts are kept. For example, 3 records with one
				// rejected status show 2 rows.
				if (AirportDynamicNewsEnum.isValidState(itemStatus)) {
					checkedList.add(item);
				}
			}
			// 过滤后的结果现实在列表上
			this.refreshListViewFlightDynamic(checkedList);
		} else {
			AirportDataLoadExceptionDisposeUtil.disposeLoadException(activity, result);
		}
	}

	/**
	 * 
	 * @Title: refreshListViewFlightDynamic
	 * @Description: 显示航班动态信息列表
	 * @param valueList
	 */
	private void refreshListViewFlightDynamic(List<FlightDynamic> valueList) {
		// Updates only while the list page is shown. A reply that arrives after the user swiped
		// back to page 0 is dropped.
		if (this.currentContentIndex == 1) {
			View contentView = this.tabViewLists.get(this.currentContentIndex);

			XListView xListView = (XListView) contentView.findViewById(R.id.dynamic_news_listview);
			// The adapter is reached through HeaderViewListAdapter.getWrappedAdapter, because
			// getAdapter returns the wrapper around the AirportDynamicNewsAdapter set in
			// initTabView.
			HeaderViewListAdapter wrapAdapter = (HeaderViewListAdapter) xListView.getAdapter();
			if (wrapAdapter != null) {
				AirportDynamicNewsAdapter adapter = (AirportDynamicNewsAdapter) wrapAdapter.getWrappedAdapter();
				// Clearing before adding replaces the rows instead of appending to them.
				adapter.clearList();
				adapter.addList(valueList);
			}
		}
	}

	/**
	 * 
	 * @Title: stopRefresh
	 * @Description: 停止刷新
	 */
	private void stopRefresh() {
		// The null check covers calls made before initTabView. Page 0 has no
		// dynamic_news_listview, so it is skipped.
		if (tabViewLists != null && this.currentContentIndex != 0) {
			View contentView = this.tabViewLists.get(this.currentContentIndex);
			XListView xListView = (XListView) contentView.findViewById(R.id.dynamic_news_listview);
			xListView.stopRefresh();
			xListView.stopLoadMore();
			xListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		}
	}

	/**
	 * 查询
	 * 
	 * @param index
	 */
	private void query(int index) {
		// Index 1 reads the departure form and 2 the arrival form. Any other index leaves date
		// null, so checkForm rejects it with the date toast.
		String destination = "";
		String flightnumber = "";
		String date = null;
		if (1 == index) {
			destination = destination1TextView.getText().toString().trim();
			flightnumber = flightNumber1EditText.getText().toString().trim();
			date = date1TextView.getText().toString().trim();
		} else if (2 == index) {
			destination = destination2TextView.getText().toString().trim();
			flightnumber = flightNumber2EditText.getText().toString().trim();
			date = date2TextView.getText().toString().trim();
		}
		if (checkForm(destination, flightnumber, date)) {
			Intent intent = new Intent(activity, FlightQueryResultActivity.class);
			intent.putExtra("destination", destination);
			// The 1 or 2 passed as type tells the result screen which form, departure or arrival,
			// the search came from.
			intent.putExtra("type", index);
			intent.putExtra("flightnumber", flightnumber);
			intent.putExtra("date", date);
			startActivity(intent);
		}
	}

	/**
	 * 校验表单数据
	 * 
	 * @param destination
	 * @param flightnumber
	 * @param date
	 * @return
	 */
	private boolean checkForm(String destination, String flightnumber, String date) {
		// The date is checked first. After that, either destination or flight number is enough;
		// for example, a blank destination with a filled flight number passes. Only one toast
		// shows per check.
		boolean bool = true;
		if (TextUtils.isEmpty(date)) {
			bool = false;
			CommonUI.showToast(activity, getString(R.string.flight_query_please_enter_date_hint));
		} else if (TextUtils.isEmpty(destination) && TextUtils.isEmpty(flightnumber)) {
			bool = false;
			CommonUI.showToast(activity, getString(R.string.flight_query_please_enter_destination_hint));
		}
		return bool;
	}

	@Override
	public void onClick(View v) {
		// The query include views are looked up in the current page; the two title views that
		// switch them are on page 0.
		View contentView = this.tabViewLists.get(this.currentContentIndex);
		if (v.equals(leftButton)) {
			activity.finish();
		} else if (v.equals(airportTitle1TextView)) {
			// Shows the departure form, hides the arrival form, and gives the departure title the
			// white text and highlight background.
			contentView.findViewById(R.id.airport_dynamic_news_query1_include).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.airport_dynamic_news_query2_include).setVisibility(View.GONE);
			airportTitle1TextView.setTextColor(activity.getResources().getColor(R.color.white));
			airportTitle2TextView.setTextColor(activity.getResources().getColor(R.color.airport_textcolor_body));
			airportTitle1TextView.setBackgroundResource(R.drawable.airport_dynamic_news_fly_away);
			airportTitle2TextView.setBackgroundDrawable(null);
		} else if (v.equals(airportTitle2TextView)) {
			contentView.findViewById(R.id.airport_dynamic_news_query1_include).setVisibility(View.GONE);
			contentView.findViewById(R.id.airport_dynamic_news_query2_include).setVisibility(View.VISIBLE);
			airportTitle1TextView.setTextColor(activity.getResources().getColor(R.color.airport_textcolor_body));
			airportTitle2TextView.setTextColor(activity.getResources().getColor(R.color.white));
			airportTitle1TextView.setBackgroundDrawable(null);
			airportTitle2TextView.setBackgroundResource(R.drawable.airport_dynamic_news_arrive);
		} else if (v.equals(relativeLayout1)) {
			// 开始搜索
			Intent startIntent = new Intent(activity, QuickSearchActivity.class);
			// The request code tells onActivityResult which destination field gets the city; the
			// orientation extra tells the search screen the route direction.
			startIntent.putExtra(INTENT_FLIGHT_ORIENTATION_KEY, ZHUHAI_DEPARTURE);
			startActivityForResult(startIntent, REQUEST_CODE_START);
		} else if (v.equals(relativeLayout2)) {
			// 到达搜索
			Intent startIntent = new Intent(activity, QuickSearchActivity.class);
			startIntent.putExtra(INTENT_FLIGHT_ORIENTATION_KEY, ZHUHAI_ARRIVAL);
			startActivityForResult(startIntent, REQUEST_CODE_END);
		} else if (v.equals(query1Button)) {
			query(1);
		} else if (v.equals(query2Button)) {
			query(2);
		} else if (v.equals(date1TextView)) {
			// Records the target field before the dialog shows, for the shared dateSetListener.
			dateFlag = 1;
			SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(activity, this.dateSetListener);
			sfDatePickerDialog.show();
		} else if (v.equals(date2TextView)) {
			dateFlag = 2;
			SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(activity, this.dateSetListener);
			sfDatePickerDialog.show();
		}
	}

	/** 常量：航线起点为珠海标识 */
	private static final int ZHUHAI_DEPARTURE = 1;
	/** 常量：航线终点为珠海标识 */
	private static final int ZHUHAI_ARRIVAL = 2;
	/** 意图常量：航线方向 */
	private static final String INTENT_FLIGHT_ORIENTATION_KEY = "flight_orientation";

	/**
	 * 
	 * @Title: initTitleValue
	 * @Description: 初始化标题数据
	 */
	private void initTitleValue() {
		// The order fixes the tab index: 0 is "flight search" and 1 is "flight status", matching
		// the page order in initTabView.
		titleList.add("航班搜索");
		titleList.add("航班状态");
	}

	/**
	 * 初始化导航栏
	 */
	private void initNavigat() {
		// Must run after initCursorImageView, which sets mScreenWidth and mLinearLayout.
		for (int i = 0; i < titleList.size(); i++) {
			RelativeLayout relativeLayout = new RelativeLayout(activity);
			TextView textview = new TextView(activity);
			textview.setText(titleList.get(i));
			textview.setTextSize(TEXT_SIZE);
			textview.setTextColor(getResources().getColor(R.color.black));
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			para.addRule(RelativeLayout.CENTER_IN_PARENT);
			relativeLayout.addView(textview, para);
			// Each cell is item_width wide, for example 540 px on a 1080 px screen, with a fixed
			// height of 80 px.
			mLinearLayout.addView(relativeLayout, (int) (mScreenWidth / titleCount + 0.5f), 80);
			// Tapping a title moves the pager, which then fires onPageSelected as a swipe would.
			relativeLayout.setOnClickListener(new MyOnClickListener(i));
			relativeLayout.setTag(i);
		}
	}

	/**
	 * 初始化定位光标
	 */
	private void initCursorImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_view);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.hsv_content);
		cursorImageView = (ImageView) view.findViewById(R.id.cursor);
		// The int division happens before 0.5f is added, so the result is the floor of width/2:
		// 1081 px gives 540.
		item_width = (int) (mScreenWidth / titleCount + 0.5f);

		cursorImageView.getLayoutParams().width = item_width;
	}

	/**
	 * 
	 * @Title: refreshTitleColor
	 * @Description: 刷新标题的颜色
	 */
	private void refreshTitleColor() {
		// The children were added by initNavigat, each a RelativeLayout whose first child is the
		// title TextView, so this must run after initNavigat.
		LinearLayout lLayout = (LinearLayout) view.findViewById(R.id.hsv_content);
		for (int i = 0; i < titleList.size(); i++) {
			RelativeLayout rLayout = (RelativeLayout) lLayout.getChildAt(i);
			TextView tv = (TextView) rLayout.getChildAt(0);
			if (i == this.currentContentIndex) {
				tv.setTextColor(getResources().getColor(R.color.airport_textcolor_title));
			} else {
				tv.setTextColor(getResources().getColor(R.color.airport_textcolor_msg));
			}
		}
	}

	/**
	 * 初始化页面内容
	 */
	private void initTabView() {
		pagerView = (ViewPager) view.findViewById(R.id.vPager);
		//清理当前所有的tab
		this.tabViewLists = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(activity);

		// Page 0 holds both sub-forms in one layout; the title taps toggle which one is visible.
		View currentView = inflater.inflate(R.layout.airport_dynamic_news_flight, null);
		airportTitle1TextView = (TextView) currentView.findViewById(R.id.airport_title1); // 出发
		airportTitle1TextView.setOnClickListener(this);

		airportTitle2TextView = (TextView) currentView.findViewById(R.id.airport_title2); // 到达
		airportTitle2TextView.setOnClickListener(this);

		query1Button = (Button) currentView.findViewById(R.id.query1);// 查询
		relativeLayout1 = (RelativeLayout) currentView.findViewById(R.id.relative_layout1);// 选择城市
		destination1TextView = (TextView) currentView.findViewById(R.id.destination1);// 目的地
		flightNumber1EditText = (EditText) currentView.findViewById(R.id.flight_number1);// 航班号
		date1TextView = (TextView) currentView.findViewById(R.id.date1);// 时间
		query1Button.setOnClickListener(this);
		relativeLayout1.setOnClickListener(this);
		date1TextView.setOnClickListener(this);
		// Both date fields start at today's date as formatted by TimeUtil, so checkForm passes on
		// the date unless the field is cleared.
		date1TextView.setText(TimeUtil.formateDate(new Date(), TimeUtil.FormatTimeType.Date));

		query2Button = (Button) currentView.findViewById(R.id.query2);// 查询
		relativeLayout2 = (RelativeLayout) currentView.findViewById(R.id.relative_layout2);// 选择城市
		destination2TextView = (TextView) currentView.findViewById(R.id.destination2);// 目的地
		flightNumber2EditText = (EditText) currentView.findViewById(R.id.flight_number2);// 航班号

		date2TextView = (TextView) currentView.findViewById(R.id.date2);// 时间
		query2Button.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		date2TextView.setOnClickListener(this);
		date2TextView.setText(TimeUtil.formateDate(new Date(), TimeUtil.FormatTimeType.Date));

		this.tabViewLists.add(currentView);

		currentView = inflater.inflate(R.layout.airport_dynamic_news_list, null);
		XListView xDynamicNewsListView = (XListView) currentView.findViewById(R.id.dynamic_news_listview);
		xDynamicNewsListView.setPullLoadEnable(true);
		xDynamicNewsListView.setXListViewListener(this);
		List<FlightDynamic> flightDynamicList = new ArrayList<FlightDynamic>();
		// Starts empty; refreshListViewFlightDynamic fills it after each reply.
		AirportDynamicNewsAdapter saAdapter = new AirportDynamicNewsAdapter(activity, flightDynamicList);
		xDynamicNewsListView.setAdapter(saAdapter);
		xDynamicNewsListView.setDivider(null);
		this.tabViewLists.add(currentView);

		//设置VIEW适配器
		pagerView.setAdapter(new PagerViewAdapter(this.tabViewLists));
		// Set before the listener is attached, so this selection triggers neither changeTab nor a
		// request.
		pagerView.setCurrentItem(0);
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 
	 * @Title: changeTab
	 * @Description: 当前TAB改变事件
	 */
	private void changeTab() {
		// Recolors the titles on every page change, and refetches on each arrival at page 1.
		this.refreshTitleColor();
		if (currentContentIndex == 1) {
			this.onRefresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据上面发送过去的请求码来区别
		if (requestCode == REQUEST_CODE_START && resultCode == RESULT_CODE_BASE) {
			String toCity = data.getStringExtra("toCity");
			destination1TextView.setText(toCity);
		} else if (requestCode == REQUEST_CODE_END && resultCode == RESULT_CODE_BASE) {
			String toCity = data.getStringExtra("toCity");
			destination2TextView.setText(toCity);
		}
	}

	/**
	 * Each title cell gets one instance that holds its index and moves the pager there.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			pagerView.setCurrentItem(index);
		}
	};

	/**
	 * Moves the cursor with drag offsets and snaps it to its slot on selection or settle.
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			if (arg0 == 1) {
				isEnd = false;
			} else if (arg0 == 2) {
				isEnd = true;
				// When a drag settles back on the same page, a 1 ms animation returns the cursor
				// from wherever it stopped to that page's slot.
				beginPosition = currentContentIndex * (item_width);
				if (pagerView.getCurrentItem() == currentContentIndex) {
					cursorImageView.clearAnimation();
					Animation mAnimation = new TranslateAnimation(endPosition, currentContentIndex * (item_width), 0, 0);
					mAnimation.setFillAfter(true);// True:图片停在动画结束位置
					mAnimation.setDuration(1);
					cursorImageView.startAnimation(mAnimation);
					mHorizontalScrollView.invalidate();
					endPosition = currentContentIndex * (item_width);
				}

			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

			if (!isEnd) {
				if (currentContentIndex == arg0) {
					// With item_width 540 and page 0 current, an offset of 0.25 gives 135. From
					// page 1 going left, arg0 is 0 and an offset of 0.75 gives 540 - 135 = 405.
					endPosition = item_width * currentContentIndex + (int) ((item_width) * arg1);
				}
				if (currentContentIndex == arg0 + 1) {
					endPosition = item_width * currentContentIndex - (int) ((item_width) * (1 - arg1));
				}

				// A zero-duration animation with fillAfter moves the cursor at once. Copying end
				// into begin makes the next step start where this one stopped.
				Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);// True:图片停在动画结束位置
				mAnimation.setDuration(0);
				cursorImageView.startAnimation(mAnimation);
				mHorizontalScrollView.invalidate();
				beginPosition = endPosition;
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			// Animates from the last tracked position to the new slot, then updates the shared
			// index before changeTab reads it.
			Animation mAnimation = new TranslateAnimation(endPosition, item_width * arg0, 0, 0);
			beginPosition = item_width * arg0;
			currentContentIndex = arg0;
			if (mAnimation != null) {
				mAnimation.setFillAfter(true);// True:图片停在动画结束位置
				mAnimation.setDuration(0);
				cursorImageView.startAnimation(mAnimation);
				// Scrolls the strip so the selected tab's left neighbour is at the left edge: page
				// 1 gives x = 0 and page 0 gives x = -item_width.
				mHorizontalScrollView.smoothScrollTo((currentContentIndex - 1) * item_width, 0);
			}
			changeTab();
		}
	}

	/**
	 * 内容适配器
	 */
	private class PagerViewAdapter extends PagerAdapter {

		// TAB页面列表
		private List<View> tabViewLists;

		public PagerViewAdapter(List<View> tabViewListsNew) {
			this.tabViewLists = tabViewListsNew;
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(this.tabViewLists.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return this.tabViewLists.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(this.tabViewLists.get(position), 0);
			return this.tabViewLists.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}

	/**
	 * Accepts a picked day that is after the current moment or equal to today. Both values are
	 * sent through DateUtil format and parse before the equality test; earlier days get a toast
	 * and leave the field unchanged.
	 */
	SFDatePickerDialog.IDateSetListener dateSetListener = new SFDatePickerDialog.IDateSetListener() {

		@Override
		public void onDateSet(DatePicker arg0, int year, int month, int day, Object object) {
			Calendar tempCalendar = Calendar.getInstance();
			tempCalendar.set(year, month, day);

			Date lDate = tempCalendar.getTime();
			lDate = DateUtil.parse(DateUtil.format(lDate));
			Date nowDate = new Date();

			if (lDate.after(nowDate) || lDate.equals(DateUtil.parse(DateUtil.format(nowDate)))) {
				if (dateFlag == 1) {
					// The text is formatted from the calendar value directly, not from the
					// round-tripped lDate.
					date1TextView.setText(DateUtil.format(tempCalendar.getTime()));
				} else if (dateFlag == 2) {
					date2TextView.setText(DateUtil.format(tempCalendar.getTime()));
				}
			} else {
				CommonUI.showToast(activity, getString(R.string.flight_query_date_mismatch_condition_hint));
			}
		}
	};
}
