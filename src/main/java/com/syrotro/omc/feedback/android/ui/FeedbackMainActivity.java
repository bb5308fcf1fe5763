/*
 * Drives a tabbed screen that lists feedback posts per board plus a survey tab, topped by an
 * auto-rotating carousel of pinned surveys. initView wires the views, remote proxies and a
 * Handler, then fires two async requests whose replies come back to that Handler by request code:
 * the board-list reply builds the tabs, pages and first feedback query, and the pinned-list reply
 * builds the carousel. Each list reply is merged into menuDatas under the current type key and
 * redrawn into the visible tab, while pageIndexes and index track paging per key. A single-thread
 * scheduler posts carousel ticks back to the Handler, and lifecycle callbacks and initView on
 * re-entry stop and restart it. Broadcasts about login state and from the add and list screens
 * trigger reloads.
 */
package com.syrotro.omc.feedback.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.commom.view.BaseLayout;
import com.syrotro.omc.base.android.commom.view.IActivityLifeCycle;
import com.syrotro.omc.base.android.commom.view.IBroadcast;
import com.syrotro.omc.base.android.commom.view.TitleDialogList;
import com.syrotro.omc.base.android.commom.view.slidingmenu.CustomViewAbove;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.base.model.UserOtherInfo;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.adapter.FeedbackMainListAdapter;
import com.syrotro.omc.feedback.android.bc.FeedBackBC;
import com.syrotro.omc.feedback.android.bc.IFeedBackBC;
import com.syrotro.omc.feedback.android.bc.INewsGroupBC;
import com.syrotro.omc.feedback.android.bc.NewsGroupBC;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.information.model.NewsGroup;
import com.syrotro.omc.survey.android.adapter.SurveyMainAdapter;
import com.syrotro.omc.survey.android.bc.ISurveyBC;
import com.syrotro.omc.survey.android.bc.SurveyBC;
import com.syrotro.omc.survey.android.dao.ILocalSurveyDataDao;
import com.syrotro.omc.survey.android.dao.LocalSurveyDataDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class FeedbackMainActivity extends BaseLayout implements XListView.IXListViewListener {

	static final String TAG = "FeedbackMainActivity";

	/**
	 * Group id of the feedback tab in view; it keys menuDatas and pageIndexes for feedback and is
	 * sent with each list request. Being static, its value is shared by every instance of this
	 * screen.
	 */
	public static int selectType = 0; // 投诉建议类型
	
	/**
	 * Created in initView on the thread that runs it; every remote reply and each carousel tick is
	 * delivered here, so list and pager updates run on that thread.
	 */
	private Handler handler;

	private LayoutInflater inflater;
	
	/**
	 * Holds the constructor's context cast to Activity; initCursorImageView relies on that cast to
	 * reach the window manager.
	 */
	private final Context context;

	/**
	 * 获取互动板块分类列表
	 */
	private static final int GET_FEEDBACK_TYPE_LIST_CODE = 1001;
	/**
	 * 获取互动列表
	 */
	private static final int GET_FEEDBACK_LIST_CODE = 1002;
	/**
	 * 获得小区调查前列表
	 */
	private static final int GET_SURVEY_LIST_CODE = 1003;
	/**
	 * 获得小区调查置顶列表
	 */
	private static final int GET_SURVEY_TOP_LIST_CODE = 1004;
	/**
	 * 切换小区调查轮播图片
	 */
	private static final int AUTO_SWITCH_PICTURE_CODE = 1005;

	/**
	 * 获取互动列表更多
	 */
	private static final int GET_FEEDBACK_LIST_MORE_CODE = 1006;
	/**
	 * 获得小区调查前列表更多
	 */
	private static final int GET_SURVEY_LIST_MORE_CODE = 1007;

	private IFeedBackBC templateBC; // 互动列表接口对应

	private INewsGroupBC newsGroupBC; // 互动板块类型接口对应

	private List<FeedBack> feedBackList = new ArrayList<FeedBack>();

	/**
	 * Remote proxy for survey calls; like the other proxies it answers by sending a Message to
	 * handler.
	 */
	private ISurveyBC surveyBC;
	/**
	 * Local store of seen surveys as JSON strings, filled from both the pinned and the paged
	 * survey replies.
	 */
	private ILocalSurveyDataDao localSurveyDataDao;
	
	/**
	 * Set while the tab pager settles and cleared when a drag starts; while set, onPageScrolled
	 * stops moving the cursor.
	 */
	private boolean isEnd;

	private final static int ALL_NEWS = 0; // 全部板块标识

	// 每屏显示的标题数
	private static final int TITLE_COUNT = 3;

	// 文字大小
	private static final int TEXT_SIZE = 14;

	/**
	 * One inflated page per entry of newsGroupList, in the same order; stays null until the
	 * board-list reply arrives, which stopRefresh and refreshListViewFeedBack check.
	 */
	private List<View> tabViewLists;

	/**
	 * Carousel page index, advanced by ScrollTask and set by the carousel listener; it wraps
	 * modulo maxSurveyTopSize.
	 */
	private int currentItem = 0; // 当前页面下标

	private ViewPager pagerView;

	private ImageView cursorImageView; // 顶部图片

	private HorizontalScrollView mHorizontalScrollView;

	private LinearLayout mLinearLayout;

	AdapterView.OnItemClickListener itemFeedbackClickListener = null; // 投诉建议里面的项的点击事件

	AdapterView.OnItemClickListener itemSurveyClickListener = null; // 小区调查里面的项的点击事件

	private List<TitleDialogList.TitleDialogItem> newsGroupList; // 页面滚动切换顶部列表数据结构

	/**
	 * Index of the selected tab; it picks the page in tabViewLists, the title in newsGroupList and
	 * whether isSurveyTab holds.
	 */
	private int currentContentIndex = 0; // 顶部滚动切换下标

	private int mScreenWidth; // 顶部滚动切换屏幕宽度

	private Button writeTextBt; // 发表投诉建议按钮

	/**
	 * Cursor x offsets in pixels: endPosition is where the last animation left the cursor and
	 * beginPosition where the next one starts; both become multiples of itemWidth once a page
	 * settles.
	 */
	private int endPosition; // 动画图片偏移量

	private int beginPosition;

	/**
	 * For each key (a board group id, or surveyType for surveys) the list built up from all pages
	 * loaded since the last refresh; setMap appends to it and removeMap clears it.
	 */
	Map<Integer, Object> menuDatas = new HashMap<Integer, Object>();

	/**
	 * This maps a type key to the last page number requested for it.
	 */
	private Map<Integer, Integer> pageIndexes = new HashMap<Integer, Integer>();
	
	/**
	 * Width of one tab title and of the cursor, about a third of the screen; computed in
	 * initCursorImageView.
	 */
	private int itemWidth; // 顶部图片宽度

	private LinearLayout roundGroupLinearLayout; // 小区调查轮播控件组

	/**
	 * Key for survey data in menuDatas and pageIndexes, and the object stored on the survey tab.
	 */
	private int surveyType = -1;
	/**
	 * Title of the survey tab; tabs get survey handling by comparing their name with this string.
	 */
	private String surveyName = "调查";

	private ViewPager viewPagerSurvey; // 轮播控件

	/**
	 * One indicator bar per carousel page, rebuilt in initSurverViewPager; the selected page's bar
	 * uses the pressed drawable.
	 */
	private ImageView[] roundImageViews; // 小区调查轮播图片控件组

	/**
	 * Pinned surveys from the last top-list reply, never null after that reply; carousel page i
	 * shows element i.
	 */
	private List<Survey> surveyTopList; // 窗口顶部小区调查轮播列表

	/**
	 * Set to the selected tab position plus one in onPageSelected and sent as the moduleId extra
	 * when opening the add screen, so tab 0 gives 1.
	 */
	private int moduleId = 1; // 模块ID

	/**
	 * True while this view is the one shown; ONRESUME restarts the carousel only when it is set,
	 * and ON_VIEW_STOP clears it.
	 */
	private boolean isMainView = false;
	
	/**
	 * Runs ScrollTask every 2 seconds after a 1-second delay; it is null or shut down while the
	 * carousel is paused, and each restart shuts the old one down first.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Guards the one-time setup in initView.
	 */
	boolean isInit = false;

	/**
	 * moduleId values for the first two tabs; onPageSelected uses them to choose the add-button
	 * text.
	 */
	private static final int COMPLAIN_ID = 1;

	private static final int ADVICE_ID = 2;

	private static final int SURVEY_TYPE = 2;

	/**
	 * 发表意见
	 */

	View.OnClickListener writeTextOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A non-empty user id from DefaultNetConfig opens FeedbackDetailAddActivity with the
			// current moduleId. Without it, a null UserInfo user gets the login dialog; if that
			// user exists, clazz stays null and the tap does nothing.
			Class<?> clazz = null;
			String userId = DefaultNetConfig.getInstance().getUserId();
			if (!TextUtils.isEmpty(userId)) {				
				clazz = FeedbackDetailAddActivity.class;
			} else {
				if (UserInfo.getUser() == null) {
					LoginDialog.showLoginRegisterDialog(context, "", "");
					return;
				}
			}
			if (clazz != null) {
				Intent it = new Intent();
				it.putExtra("moduleId", moduleId);
				it.setClass(context, clazz);
				context.startActivity(it);
			}
		}
	};

	/**
	 * The context must be an Activity; the cast throws ClassCastException otherwise.
	 */
	public FeedbackMainActivity(Context contextNew, Bundle bundle){
		super(contextNew,bundle);
		this.context = (Activity) contextNew;
		this.inflater = LayoutInflater.from(contextNew);
	}

	@Override
	public int getLayoutId() {
		return R.layout.feedback_main;
	}

	/**
	 * The first call does all setup; later calls only mark the view as shown and restart the
	 * carousel ticker. In setup, initHandler must run before getSurveyTopList and getTypeList
	 * because both hand handler to the proxies, and newsGroupList must exist before the type-list
	 * reply is handled, since dispatchGetTypeList appends to it.
	 */
	@Override
	public void initView() {

		// 标识当前页面是否已经初始化，避免多次初始化
		if (!isInit) {
			// 注册接收广播
			recieveBroadercast();

			viewPagerSurvey = (ViewPager) findViewById(R.id.viewpager_survey);
			roundGroupLinearLayout = (LinearLayout) findViewById(R.id.group);

			// Must run before the board-list reply: initNavigat reads mScreenWidth and the tab
			// cursor uses itemWidth, both set here.
			initCursorImageView();

			writeTextBt = (Button) findViewById(R.id.write_text_bt);
			writeTextBt.setOnClickListener(writeTextOnClick); // 发表投诉建议

			initItemFeedbackClickListener(); // 初始化切换投诉建议点击事件

			initItemSurveyClickListener(); // 初始化切换小区调查点击事件

			// Registered on context here and unregistered on ONDESTROY in the lifecycle callback.
			registerSurveyBoradcastReceiver();

			setActivityLifeCallBack();

			localSurveyDataDao = new LocalSurveyDataDaoImpl();

			// 互动板块类型接口通过远程代理方式调用
			AccessServerBCProxy newsGroupProxy = new AccessServerBCProxy(true);
			// Calls go through the cast interface; each reply comes back as a Message with the
			// given code and a result map in obj, which is what the dispatch methods read.
			newsGroupBC = (INewsGroupBC) newsGroupProxy.getProxyInstance(new NewsGroupBC());

			// 投诉建议接口通过远程代理方式调用
			AccessServerBCProxy templateProxy = new AccessServerBCProxy(true);
			templateBC = (IFeedBackBC) templateProxy.getProxyInstance(new FeedBackBC());

			// 小区调查接口通过远程代理方式调用
			AccessServerBCProxy surveyProxy = new AccessServerBCProxy(true);
			surveyBC = (ISurveyBC) surveyProxy.getProxyInstance(new SurveyBC());

			initHandler();

			// 获取小区调查置顶列表数据
			getSurveyTopList();

			newsGroupList = new ArrayList<TitleDialogList.TitleDialogItem>();

			getTypeList(); // 互动板块类型接口调用

			isInit = true;
			isMainView = true;
		} else {
			isMainView = true;
			// Re-entry path: any running ticker is shut down before a new one starts, so two tasks
			// never advance the carousel together.
			if (scheduledExecutorService != null
					&& !scheduledExecutorService.isShutdown()) {
				scheduledExecutorService.shutdown();
				scheduledExecutorService = null;
			}
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,
					2, TimeUnit.SECONDS);
		}
	}

	@Override
	public void onRefresh() {
		// The shared index is set before the branch, so getSurveyList and getFeedBackList both
		// record page 1.
		setPageIndex(1);
		// The survey tab is recognised by its name. Refreshing resets to
		// page 1 and drops the cached pages for the current key. That way setMap stores the fresh
		// list instead of appending to the old one.
		if (isSurveyTab()) {
			removeMap(surveyType);
			getSurveyList();
		} else {
			removeMap(selectType);
			getFeedBackList();
		}
	}

	/**
	 * 重置pageindex并且获取列表信息
	 */
	@Override
	public void newRefresh() {
		onRefresh();
	}
	
	@Override
	public void onLoadMore() {
		// Advances the shared page number, for example from 2 to 3, and fetches that page for the
		// current tab; the key is not cleared, so setMap appends the new page to the cached list.
		setPageIndex(++index);
		if (isSurveyTab()) {
			getSurveyList();
		} else {
			getFeedBackList();
		}
	}
	
	/**
	 * 调用获取互动列表网络接口
	 */
	private void getFeedBackList() {
		// Area ids are sent only when the user id is 0, taken from the locally saved concern list;
		// otherwise null is passed.
		Integer[] areaIds = null;
		int userId = UserInfo.getUserId();
		if (userId == 0) {
			areaIds = getLocalAreaId(areaIds);
		}
		// Recording the page under selectType lets changeTab resume this tab at the same page.
		pageIndexes.put(selectType, getPageIndex());
		templateBC.getFeedBackList(getPageIndex(), selectType, areaIds, handler,
				GET_FEEDBACK_LIST_CODE);
	}
	
	/**
	 * 调用获取互动列表网络接口
	 */
	private void getFeedBackListMore() {
		// Same request as getFeedBackList but under GET_FEEDBACK_LIST_MORE_CODE and without
		// recording the page; the handler sends both codes to the same dispatcher.
		Integer[] areaIds = null;
		int userId = UserInfo.getUserId();
		if (userId == 0) {
			areaIds = getLocalAreaId(areaIds);
		}
		templateBC.getFeedBackList(getPageIndex(), selectType, areaIds, handler,
				GET_FEEDBACK_LIST_MORE_CODE);
	}
	
	/**
	 * 获取本地所属小区Id
	 * @param areaIds
	 * @return
	 */
	private Integer[] getLocalAreaId(Integer[] areaIds) {
		// Parses the saved concern communities as a JSON array; two saved entries with ids 7 and 9
		// give {7, 9}. When nothing is saved, the incoming array is returned as is, which is null
		// for every caller here.
		String concernCommunity = ConstantUtil.getString("userconcerncommunity_my_voice", null);
		if (concernCommunity != null) {
			List<MyCommunity> myConcernAreas = JSON.parseArray(concernCommunity, MyCommunity.class);
			
			// 获取我的关注小区Id
			areaIds = new Integer[myConcernAreas.size()];
			for (int i = 0; i < myConcernAreas.size(); i++) {
				MyCommunity myCommunity = myConcernAreas.get(i);
				areaIds[i] = myCommunity.getId();
			}
			return areaIds;
		} else {
			return areaIds;
		}
	}
	
	/**
	 * 设置Activity声明周期回调接口
	 */
	private void setActivityLifeCallBack() {
		setActivityLifeCycle(new IActivityLifeCycle() {

			@Override
			public void lifeCycle(int code) {
				// Pause, stop and view-stop all shut the ticker down, but only view-stop clears
				// isMainView, so a later ONRESUME restarts the ticker only if this view is still
				// shown and none is running.
				if (code == IActivityLifeCycle.ON_VIEW_STOP
						|| code == IActivityLifeCycle.ONSTOP
						|| code == IActivityLifeCycle.ONPAUSE) {

					if (scheduledExecutorService != null
							&& !scheduledExecutorService.isShutdown()) {
						scheduledExecutorService.shutdown();
						scheduledExecutorService = null;
					}

					if (code == IActivityLifeCycle.ON_VIEW_STOP) {
						isMainView = false;
					}
				} else if (code == IActivityLifeCycle.ONRESUME && isMainView) {

					if (scheduledExecutorService == null) {
						scheduledExecutorService = Executors
								.newSingleThreadScheduledExecutor();
						scheduledExecutorService.scheduleAtFixedRate(
								new ScrollTask(), 1, 2, TimeUnit.SECONDS);
					}

				}else if (code == IActivityLifeCycle.ONDESTROY){
					// Pairs with the registration in registerSurveyBoradcastReceiver.
					context.unregisterReceiver(surveyBroadcastReceiver);
				}
			}
		});
	}

	/**
	 * 初始化页面切换事件
	 */

	private void initTabView() {
		// Builds one pull-to-refresh page per tab in newsGroupList order, so page i matches tab i.
		// The survey tab gets its own SurveyMainAdapter over an empty list; every other tab gets a
		// FeedbackMainListAdapter built on the feedBackList field, which the feedback click
		// listener also reads.
		pagerView = (ViewPager) findViewById(R.id.vPager);
		tabViewLists = new ArrayList<View>();
		for (int i = 0; i < newsGroupList.size(); i++) {
			View airpotNewsView = inflater.inflate(R.layout.feedback_main_list, null);

			// 为xListView添加事件并loadData
			XListView xListView = (XListView) airpotNewsView.findViewById(R.id.custom_list);
			// This activity handles refresh and load-more for every page; isSurveyTab decides
			// which list is requested.
			xListView.setPullLoadEnable(true);
			xListView.setXListViewListener(this);
			
			if (surveyName.equals(newsGroupList.get(i).getName())) {
				// 设置小区调查数据
				SurveyMainAdapter surveyMainAdapter = new SurveyMainAdapter(context, new ArrayList<Survey>());
				xListView.setAdapter(surveyMainAdapter);
				xListView.setOnItemClickListener(itemSurveyClickListener);
			} else {
				// 设置互动列表数据
				FeedbackMainListAdapter feedbackMainListAdapter = new FeedbackMainListAdapter(context, feedBackList);
				xListView.setAdapter(feedbackMainListAdapter);
				xListView.setOnItemClickListener(itemFeedbackClickListener);
			}
			xListView.setDivider(null);
			tabViewLists.add(airpotNewsView);
		}
		// 给ViewPager添加适配器
		pagerView.setAdapter(new PagerViewAdapter(tabViewLists));
		pagerView.setCurrentItem(0);
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 调用获取互动板块类型列表网络接口
	 */
	private void getTypeList() {
		newsGroupBC.getTemplateTypeList(handler, GET_FEEDBACK_TYPE_LIST_CODE);
	}

	/**
	 * 初始化互动全部请求接口响应信息对应事件
	 */
	private void initHandler() {
		// Routes each reply by its what code, and both feedback codes share one dispatcher. The
		// carousel tick moves the pager to currentItem, which ScrollTask has already advanced,
		// then falls into default, which only breaks.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_FEEDBACK_TYPE_LIST_CODE:
					// 互动板块类型接口调用响应信息对应事件
					dispatchGetTypeList(msg);
					break;
				case GET_FEEDBACK_LIST_CODE:
					// 互动列表接口调用响应信息对应事件
					dispatchGetfeedBackList(msg);
					break;
				case GET_FEEDBACK_LIST_MORE_CODE:
					// 互动列表接口调用响应信息对应事件
					dispatchGetfeedBackList(msg);
					break;
				case GET_SURVEY_LIST_CODE:
					// 小区调查列表接口调用响应信息对应事件
					dispatchGetSurveyList(msg);
					break;
				case GET_SURVEY_TOP_LIST_CODE:
					// 小区调查置顶列表接口调用响应信息对应事件
					dispatchGetSurveyTopList(msg);
					break;
				case AUTO_SWITCH_PICTURE_CODE:
					// 小区调查轮播事件响应
					viewPagerSurvey.setCurrentItem(currentItem);
				default:
					break;
				}
			}

		};
	}

	/**
	 * 处理获取互动列表接口返回对应事件
	 * 
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetfeedBackList(Message msg) {
		// result carries resultValue (the page list) and requestStatusCode, where 0 counts as
		// success. The list is filed under the selectType current when the reply is handled,
		// whatever the status, and only a success redraws the list.
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<FeedBack> list = (List<FeedBack>) result.get("resultValue");
		int requestStatusCode = (Integer) result.get("requestStatusCode");

		// Stops the visible page's spinner first, so it ends whether or not the request succeeded.
		stopRefresh(); // 停止刷新动画
		setMap(selectType, list);
		
		if (requestStatusCode == 0) {
			refreshListViewFeedBack();
		} else {
			ClientExceptionUtil.showDataLoadException(context, result);
		}
	}

	/**
	 * 处理获取小区调查列表接口返回对应事件
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetSurveyList(Message msg) {
		// Same pattern as the feedback dispatcher, with surveyType as the key.
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<Survey> list = (List<Survey>) result.get("resultValue");
		int requestStatusCode = (Integer) result.get("requestStatusCode");

		stopRefresh(); // 停止刷新动画
		
		setMap(surveyType, list);
		
		if (requestStatusCode == 0) {
			refreshListViewSurvery();
		} else {
			ClientExceptionUtil.showDataLoadException(context, result);
		}
	}

	/**
	 * 处理获取小区调查置顶列表接口返回对应事件
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetSurveyTopList(Message msg) {
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		surveyTopList = (List<Survey>) result.get("resultValue");
		if (surveyTopList == null) { // 请求失败(或没有返回内容)时按没有置顶调查处理
			surveyTopList = new ArrayList<Survey>();
		}

		stopRefresh(); // 停止刷新动画

		// Rebuilt on every reply, including an empty one, so old carousel pages and indicators are
		// dropped.
		initSurverViewPager();

		if (surveyTopList != null && surveyTopList.size() > 0) {
			// Only page 0 is filled now; the other pages are filled as the carousel selects them.
			refreshSurveyTopListView(0);
			if (scheduledExecutorService != null
					&& !scheduledExecutorService.isShutdown()) {
				scheduledExecutorService.shutdown();
				scheduledExecutorService = null;
			}
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
			
			// 更新查询过的调查
			for (Survey survey : surveyTopList) {
				// Surveys already in the local store are left as they are; new ones are saved as
				// fastjson strings under their survey id.
				Survey localSurvey = localSurveyDataDao.getSurveyDataById(survey.getSurveyId());
				if (localSurvey == null) {
					String surveyStr = JSON.toJSONString(survey);
					localSurveyDataDao.addSurveyData(survey.getSurveyId(), surveyStr);
				}
			}
		} else {
			// With no pinned surveys the placeholder background is shown and no ticker is started
			// here.
			roundGroupLinearLayout.setBackgroundResource(R.drawable.diaocha_bg);
		}
	}

	/**
	 * 停止下拉或上拉刷新
	 */
	private void stopRefresh() {
		// tabViewLists is null until the board-list reply builds the pages, and the pinned-survey
		// reply can arrive first.
		if (tabViewLists != null) {
			View currentView = tabViewLists.get(currentContentIndex);
			XListView currentListView = (XListView) currentView.findViewById(R.id.custom_list);
			currentListView.stopRefresh();
			currentListView.stopLoadMore();
			currentListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		}
	}

	/**
	 * 刷新互动列表控件
	 */
	@SuppressWarnings("unchecked")
	private void refreshListViewFeedBack() {
		if (tabViewLists == null) {
			return;
		}
		// Works on the visible page only; if that page is the survey tab, the adapter check below
		// fails and nothing changes.
		View currentView = tabViewLists.get(currentContentIndex);
		XListView currentListView = (XListView) currentView.findViewById(R.id.custom_list);
		// The cast assumes the list wraps the adapter set in initTabView in a
		// HeaderViewListAdapter, as ListView does once it has header or footer views.
		HeaderViewListAdapter listAdapter = (HeaderViewListAdapter) currentListView.getAdapter();
		if (listAdapter != null && listAdapter.getWrappedAdapter() instanceof FeedbackMainListAdapter) {
			FeedbackMainListAdapter feedbackMainListAdapter = (FeedbackMainListAdapter) listAdapter.getWrappedAdapter();
			// The adapter is emptied and then refilled from the whole cached list for selectType,
			// so after a load-more it shows pages 1 through n, not just the last page.
			feedbackMainListAdapter.clearList();
			feedbackMainListAdapter.notifyDataSetChanged();
			
			List<FeedBack> list = (List<FeedBack>) menuDatas.get(selectType);
			if (list == null || list.size() < 1) {
				feedbackMainListAdapter.clearList();
				feedbackMainListAdapter.notifyDataSetChanged();
				CommonUI.showToast(context, "没有数据！");
				return;
			} else {
				feedbackMainListAdapter.addList(list);
			}
		}
	}

	/**
	 * 刷新小区调查控件
	 */
	@SuppressWarnings("unchecked")
	private void refreshListViewSurvery() {
		// Survey requests are only issued once isSurveyTab matches a filled newsGroupList, which
		// is built together with the pages, so tabViewLists is set by the time this runs.
		View currentView = tabViewLists.get(currentContentIndex);
		XListView currentListView = (XListView) currentView.findViewById(R.id.custom_list);
		HeaderViewListAdapter listAdapter = (HeaderViewListAdapter) currentListView.getAdapter();
		if (listAdapter != null && listAdapter.getWrappedAdapter() instanceof SurveyMainAdapter) {
			SurveyMainAdapter surveyMainAdapter = (SurveyMainAdapter) listAdapter.getWrappedAdapter();
			
			List<Survey> list = (List<Survey>) menuDatas.get(surveyType);
			if (list == null || list.size() < 1) {
				surveyMainAdapter.clearList();
				surveyMainAdapter.notifyDataSetChanged();
				CommonUI.showToast(context, "没有数据！");
				return;
			} else {
				surveyMainAdapter.clearList();
				surveyMainAdapter.addList(list);
				// 如果本地没有数据，更新本地
				for (Survey survey : list) {
					Survey localSurvey = localSurveyDataDao.getSurveyDataById(survey.getSurveyId());
					if (localSurvey == null) {
						String surveyStr = JSON.toJSONString(survey);
						localSurveyDataDao.addSurveyData(survey.getSurveyId(), surveyStr);
					}
				}
			}
		}
	}

	/**
	 * 处理获取互动板块类型列表接口返回对应事件
	 * 
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetTypeList(Message msg) {
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<NewsGroup> list = (List<NewsGroup>) result
				.get("resultValue");
		// A null list is treated as a failed request, and the tabs are not built.
		if (list != null) {
			// 将板块数据转换为tab数据结构
			for (int i = 0; i < list.size(); i++) {
				// Each board becomes a tab whose object is its group id; changeTab reads that id
				// back as selectType.
				NewsGroup newsGroup = list.get(i);
				TitleDialogList.TitleDialogItem item = new TitleDialogList.TitleDialogItem();
				item.setName(newsGroup.getName());
				item.setObj(newsGroup.getGroupId());

				newsGroupList.add(item);
			}

			// 增加小区调查处理
			TitleDialogList.TitleDialogItem item = new TitleDialogList.TitleDialogItem();
			item.setName(surveyName);
			item.setObj(surveyType);
			// The survey tab is always appended last. onRefresh and onLoadMore recognise it by
			// its name.
			newsGroupList.add(item);
			
			// Order matters: initNavigat adds the title views that refreshTitleColor colours by
			// index, and initTabView then builds the matching pages.
			initNavigat(); // 初始化tab页面及刷新显示颜色

			refreshTitleColor(); // 重新刷新tab标题显示颜色

			initTabView(); // 初始化页面切换事件

			// With no boards, the survey tab is the only tab and no feedback request is made;
			// otherwise the first board's id is selected and a page is fetched at index, which
			// starts at 1.
			if (!list.isEmpty()) {
				selectType = list.get(0).getGroupId();
				AppConstant.feedbackSelectedName = list.get(0).getName();
				getFeedBackList();
			}
		} else {
			ClientExceptionUtil.showDataLoadException(context, result);
		}
	}

	/**
	 * 初始化切换投诉建议项的点击事件
	 */
	private void initItemFeedbackClickListener() {
		itemFeedbackClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, FeedbackDetailActivity.class);
				// position - 1 skips the XListView header row, as for the survey items.
				intent.putExtra("feedBackId", feedBackList.get(position - 1).getFeedBackId());
				context.startActivity(intent);
			}
		};
	}

	/**
	 * 初始化切换小区调查项的点击事件
	 */
	private void initItemSurveyClickListener() {
		itemSurveyClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter behind the header wrapper; position - 1 skips
				// the header row, so the first survey sits at position 1.
				HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
				SurveyMainAdapter surveyMainAdapter = (SurveyMainAdapter) headerViewListAdapter.getWrappedAdapter();
				Survey survey = surveyMainAdapter.getItem(position - 1);
				Integer surveyId = survey.getSurveyId();
				Intent intent = new Intent(context, SurveyDetailActivity.class);
				intent.putExtra("id", surveyId);
				context.startActivity(intent);
			}
		};
	}

	/**
	 * Both accessors wrap the shared index field, which serves whichever tab is in view; changeTab
	 * swaps in the saved value on each tab change.
	 */
	private void setPageIndex(int indexNew) {
		index = indexNew;
	}
	
	private int getPageIndex() {
		return index;
	}

	/**
	 * 初始化切换页头导航每个点击项的事件
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Shadows the outer index field; holds the tab position this title jumps to.
		 */
		private int index = 0;

		public MyOnClickListener(int position) {
			this.index = position;
		}

		@Override
		public void onClick(View v) {
			pagerView.setCurrentItem(index);
		}
	}

	/**
	 * ViewPaper切换页面事件处理
	 *
	 */
	private class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		/**
		 * 当前页面滚动状态变化回调事件
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
			// 1 and 2 are ViewPager's dragging and settling states. While settling, the cursor
			// snaps to the tab at currentContentIndex, already updated by onPageSelected, with a 1
			// ms animation, provided the pager reports that same page.
			if (state == 1) {
				isEnd = false;
			} else if (state == 2) {
				isEnd = true;
				beginPosition = currentContentIndex * itemWidth;
				if (pagerView.getCurrentItem() == currentContentIndex) {
					cursorImageView.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition,
							currentContentIndex * itemWidth, 0, 0);
					animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回滚
					animation.setDuration(1); // 动画时间
					cursorImageView.startAnimation(animation); // 开始动画
					mHorizontalScrollView.invalidate();
					endPosition = currentContentIndex * itemWidth;
				}

			}
		}

		/**
		 * 当前页面滚动回调事件
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			// 解决来回滑动的问题
			if (position == 0 && positionOffset == 0.000
					&& positionOffsetPixels == 0) {
				// The flag is true only when resting on page 0 with zero offset and false during
				// any other scroll.
				CustomViewAbove.isScrollView = true;
			} else {
				CustomViewAbove.isScrollView = false;
			}

			// While dragging, the cursor follows the finger. With itemWidth 360 and the cursor on
			// tab 1, scrolling right gives position 1 and offset 0.25, so endPosition = 360 + 90 =
			// 450; scrolling left gives position 0 and offset 0.75, so endPosition = 360 - 90 =
			// 270. beginPosition then takes the new value so the next frame starts there.
			if (!isEnd) {
				if (currentContentIndex == position) {// 向右滑动
					endPosition = itemWidth * currentContentIndex
							+ (int) (itemWidth * positionOffset);
				}
				if (currentContentIndex == position + 1) { // 向左滑动
					endPosition = itemWidth * currentContentIndex
							- (int) (itemWidth * (1 - positionOffset));
				}

				Animation mAnimation = new TranslateAnimation(beginPosition,
						endPosition, 0, 0);
				mAnimation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回滚
				mAnimation.setDuration(0); // 动画时间
				cursorImageView.startAnimation(mAnimation); // 开始动画
				mHorizontalScrollView.invalidate();
				beginPosition = endPosition;
			}
		}

		/**
		 * 当前页面选择回调事件
		 */
		@Override
		public void onPageSelected(int position) {
			// Moves the cursor from its last position to the new tab, for example to 720 for
			// position 2 with itemWidth 360.
			Animation animation = new TranslateAnimation(endPosition, position
					* itemWidth, 0, 0);
			beginPosition = itemWidth * position;
			currentContentIndex = position;
			
			// Tab 0 gives 1 and tab 1 gives 2, and both show the add button with different texts;
			// tab 2 hides it, and later tabs leave it as it was.
			moduleId = position + 1;
			
			if (moduleId == COMPLAIN_ID) {
				writeTextBt.setVisibility(View.VISIBLE);
				findViewById(R.id.write_text_layout).setVisibility(View.VISIBLE);
				writeTextBt.setText(R.string.write_your_advice);
			} else if (moduleId == ADVICE_ID) {
				writeTextBt.setVisibility(View.VISIBLE);
				findViewById(R.id.write_text_layout).setVisibility(View.VISIBLE);
				writeTextBt.setText(R.string.write_your_complaint);
			} else if (moduleId == 3) {
				findViewById(R.id.write_text_layout).setVisibility(View.GONE);
				writeTextBt.setVisibility(View.GONE);
			}
			
			// Publishes the tab name through AppConstant, as dispatchGetTypeList does for the
			// first board.
			AppConstant.feedbackSelectedName = newsGroupList.get(currentContentIndex).getName();
			
			if (animation != null) {
				animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回滚
				animation.setDuration(0); // 动画时间
				// 为了使用HorizontalScrollView完全显示当前条目
				cursorImageView.startAnimation(animation); // 开始动画
				// Scrolling to the tab before the selected one keeps the selected title in full
				// view with one neighbour on its left; for position 2 and itemWidth 360 the strip
				// scrolls to 360.
				mHorizontalScrollView.smoothScrollTo(
						(currentContentIndex - 1) * itemWidth, 0);
			}
			// changeTab recolours the titles and loads or redraws the new tab's data.
			changeTab();
		}
	}

	/**
	 * ViewPaper适配器
	 *
	 */
	private class PagerViewAdapter extends PagerAdapter {

		/**
		 * The same list instance as the outer tabViewLists; page i is view i.
		 */
		private List<View> tabViewLists;

		/**
		 * 构造函数
		 *
		 * @param tabViewListsNew
		 */
		public PagerViewAdapter(List<View> tabViewListsNew) {
			this.tabViewLists = tabViewListsNew;
			notifyDataSetChanged();
		}

		/**
		 * 销毁指定位置的页面
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(tabViewLists.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * 获取当前窗体界面数
		 */
		@Override
		public int getCount() {
			return tabViewLists.size();
		}

		/**
		 * 初始化指定位置页面
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(tabViewLists.get(position), 0);
			return tabViewLists.get(position);
		}

		/**
		 * @return
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the views themselves, so instantiateItem returns the view and this check
			// compares by identity.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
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
	 * 初始化Tab导航
	 */
	private void initNavigat() {
		// Vertical padding is 50 px on screens wider than 1000 px, else 30.
		int padding = 0;
		if (mScreenWidth > 1000) {
			padding = 50;
		} else {
			padding = 30;
		}
		for (int i = 0; i < newsGroupList.size(); ++i) {
			RelativeLayout relativeLayout = new RelativeLayout(context);
			TextView textView = new TextView(context);
			textView.setText(newsGroupList.get(i).getName());
			textView.setTextSize(TEXT_SIZE);
			textView.setTextColor(getResources().getColor(R.color.black));
			RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutPara.setMargins(0, padding, 0, padding);
			layoutPara.addRule(RelativeLayout.CENTER_IN_PARENT);
			relativeLayout.addView(textView, layoutPara);
			// Each title box gets the same width as itemWidth, so three fit across and box i lines
			// up with the cursor at i * itemWidth.
			mLinearLayout.addView(relativeLayout,
					(int) ((mScreenWidth / TITLE_COUNT) + 0.5f),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Tapping a title only moves the pager; onPageSelected does the rest.
			relativeLayout.setOnClickListener(new MyOnClickListener(i));
			relativeLayout.setTag(i);
		}
	}

	/**
	 * 初始化ImageView位置
	 */
	private void initCursorImageView() {
		// 获取手机屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics(); // 创建了一张白纸
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm); // 给白纸设置宽高
		// initNavigat and itemWidth both depend on this width.
		mScreenWidth = dm.widthPixels;

		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_view);
		mLinearLayout = (LinearLayout) findViewById(R.id.hsv_content);
		mLinearLayout.setBackgroundColor(Color.WHITE);
		// 获取ImageView对象
		cursorImageView = (ImageView) findViewById(R.id.cursor);
		// 根据手机宽度动态调整ImageView的宽度
		itemWidth = (int) ((mScreenWidth / TITLE_COUNT) + 0.5f);
		// Integer division runs before the 0.5 is added, so a 1080 px screen gives 360 and a 1000
		// px screen gives 333.
		cursorImageView.getLayoutParams().width = itemWidth;
	}

	/**
	 * Dropping the key lets the next setMap store a fresh list instead of appending.
	 */
	private void removeMap(int index) {
		menuDatas.remove(index);
	}
	
	/**
	 * A new key stores obj as it is, even null. For a stored key, the survey key and the current
	 * feedback key append obj to the stored list in place; nothing happens if either is null, so a
	 * key stored as null stays null until removeMap. Other keys are left alone. Example: a refresh
	 * stores 10 items under selectType, a load-more appends 10 more, giving 20.
	 */
	@SuppressWarnings("unchecked")
	private void setMap(int key,Object obj){
		if(menuDatas.containsKey(key)){
			if (key == surveyType) {
				List<Survey> surveyList = (List<Survey>) menuDatas.get(key);
				if (surveyList == null || obj == null) {
					return;
				}
				surveyList.addAll((List<Survey>) obj);
				menuDatas.put(key, surveyList);
			} else if (key == selectType) {
				List<FeedBack> feedbackList = (List<FeedBack>) menuDatas.get(key);
				if (feedbackList == null || obj == null) {
					return;
				}
				feedbackList.addAll((List<FeedBack>) obj);
				menuDatas.put(key, feedbackList);
			}
		}else{
			menuDatas.put(key, obj);
		}
	}
	
	private Object getMap(int key) {
		return menuDatas.get(key);
	}

	/**
	 * Tabs that have never requested a page resume at 1.
	 */
	private int getSavedPageIndex(int key) {
		Integer saved = pageIndexes.get(key);
		return saved == null ? 1 : saved;
	}

	/**
	 * The null and bounds checks let this run before the board-list reply; it then returns false
	 * and refreshes take the feedback branch.
	 */
	private boolean isSurveyTab() {
		return newsGroupList != null && currentContentIndex < newsGroupList.size()
				&& surveyName.equals(newsGroupList.get(currentContentIndex).getName());
	}
	
	/**
	 * 更换Tab的标题颜色显示
	 */
	private void refreshTitleColor() {
		// Child i of the strip must be the title box added for tab i by initNavigat, with its
		// TextView as child 0.
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.hsv_content);
		for (int i = 0; i < newsGroupList.size(); i++) {
			RelativeLayout rLayout = (RelativeLayout) lLayout.getChildAt(i);
			TextView tv = (TextView) rLayout.getChildAt(0);
			if (i == currentContentIndex) {
				tv.setTextColor(getResources().getColor(R.color.common_mainTitle_color));
				rLayout.setBackgroundColor(getResources().getColor(R.color.feedback_tab_pressed));
			} else {
				tv.setTextColor(getResources().getColor(R.color.common_subTitle_color));
				rLayout.setBackgroundColor(getResources().getColor(R.color.white));
			}
			
		}
	}

	/**
	 * 点击tab更换页面
	 */
	@SuppressWarnings("unchecked")
	private void changeTab() {
		// 刷新标题
		TitleDialogList.TitleDialogItem item = newsGroupList
				.get(currentContentIndex);

		refreshTitleColor();
		// Cached data for the tab is shown at once; only an empty or missing cache triggers a
		// request, at the restored page.
		if (surveyName.equals(item.getName())) {
			index = getSavedPageIndex(surveyType);
			List<Survey> surveyList = (List<Survey>) getMap(surveyType);
			
			if (surveyList != null && surveyList.size() > 0) {
				refreshListViewSurvery();
			} else {
				getSurveyList();
			}

		} else {
			// Switching tabs restores the last page number requested for that tab and reuses the
			// cached pages if there are any.
			selectType = (Integer) item.getObj();
			index = getSavedPageIndex(selectType);
			// This local list shadows the feedBackList field.
			List<FeedBack> feedBackList = (List<FeedBack>) getMap(selectType);
			if (feedBackList != null && feedBackList.size() > 0) {
				refreshListViewFeedBack();
			} else {
				getFeedBackList();
			}
		}
	}

	/**
	 * 调用获取小区调查列表接口
	 */
	private void getSurveyList() {
		// Same area-id rule as getFeedBackList; the current index is recorded under surveyType
		// before the request.
		Integer[] areaIds = null;
		int userId = UserInfo.getUserId();
		if (userId == 0) {
			areaIds = getLocalAreaId(areaIds);
		}
		pageIndexes.put(surveyType, index);
		surveyBC.getSurveyList(index, 0, areaIds, handler, GET_SURVEY_LIST_CODE);
	}

	/**
	 * 调用获取小区调查置顶列表接口
	 */
	private void getSurveyTopList() {
		surveyBC.getSurveyTopList(handler, GET_SURVEY_TOP_LIST_CODE);
	}

	/**
	 * 初始化小区调查控件
	 */
	private void initSurverViewPager() {
		final ArrayList<View> viewList = new ArrayList<View>();
		View v1 = null;

		// Caps the carousel at 6 pinned surveys; fewer surveys shrink it, so 4 surveys give 4
		// pages and ScrollTask cycles modulo 4.
		maxSurveyTopSize = 6;

		if (surveyTopList.size() < maxSurveyTopSize) {
			maxSurveyTopSize = surveyTopList.size();
		}

		for (int i = 0; i < maxSurveyTopSize; i++) {
			v1 = inflater.inflate(R.layout.survey_top_viewpager, null);
			viewList.add(v1);
		}
		// topSurveyViews keeps these same views so refreshSurveyTopListView can fill page i when
		// it is selected.
		topSurveyViews.clear();
		topSurveyViews.addAll(viewList);

		// Restarting at page 0 keeps ScrollTask and the indicator in step with the new pages.
		if (currentItem != 0) {
			currentItem = 0;
		}

		if (viewList.size() == 0) {
			roundGroupLinearLayout.setBackgroundResource(R.drawable.diaocha_bg);
		} else {
			roundGroupLinearLayout.setBackgroundDrawable(null);
		}

		roundImageViews = new ImageView[viewList.size()];
		roundGroupLinearLayout.removeAllViews();
		for (int i = 0; i < roundImageViews.length; i++) {
			ImageView imageView = new ImageView(context);
			// Indicator bars are 30 by 4 px with 2 px side margins; bar 0 starts pressed.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 4);
			params.setMargins(2, 0, 2, 0);
			imageView.setLayoutParams(params);
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.survey_index_pressed);
			} else {
				imageView.setBackgroundResource(R.drawable.survey_index_normal);
			}
			roundImageViews[i] = imageView;
			roundGroupLinearLayout.addView(roundImageViews[i]);
		}

		// Pager adapter over the inflated pages; as in PagerViewAdapter, each page is its own key
		// object.
		PagerAdapter pa = new PagerAdapter() {
			@Override
			public int getCount() {
				return viewList.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(viewList.get(position));
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void finishUpdate(View container) {
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(viewList.get(position), 0);
				return viewList.get(position);
			}

			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View container) {
			}
		};
		viewPagerSurvey.setAdapter(pa);
		viewPagerSurvey.setOnPageChangeListener(new MySurveyOnPageChangeListener());
	}

	private class MySurveyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		/**
		 * Previous page, so its indicator can be reset; starts at 0 to match the bar pressed
		 * initially, and resets with each rebuild because a new listener is set.
		 */
		private int oldPosition = 0;

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			// 解决来回滑动的问题
			if (position == 0 && positionOffset == 0.000
					&& positionOffsetPixels == 0) {
				CustomViewAbove.isScrollView = true;
			} else {
				CustomViewAbove.isScrollView = false;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Syncing currentItem here makes ScrollTask continue from a page the user swiped to.
			currentItem = position;
			roundImageViews[oldPosition]
					.setBackgroundResource(R.drawable.survey_index_normal);
			roundImageViews[position]
					.setBackgroundResource(R.drawable.survey_index_pressed);
			oldPosition = position;

			refreshSurveyTopListView(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * 刷新小区调查置顶列表
	 * 
	 * @param position
	 */
	private void refreshSurveyTopListView(int position) {
		// position must be valid for both topSurveyViews and surveyTopList; the first holds at
		// most 6 pages, built from the second.
		View view = topSurveyViews.get(position);
		final Survey survey = surveyTopList.get(position);
		TextView titleTextView = (TextView) view.findViewById(R.id.title);
		TextView surveyDescTextView = (TextView) view
				.findViewById(R.id.survey_desc);
		ImageView surveyDefaulImageView = (ImageView) view
				.findViewById(R.id.survey_default);
		
		titleTextView.setText(survey.getTitle());
		surveyDescTextView.setText(survey.getSurveyDesc());
		// The award marker is only made visible here, never hidden.
		if (survey.isHasPrizeDesc()) {
			view.findViewById(R.id.survey_award).setVisibility(View.VISIBLE);
		}
		if (survey.getPicId() != null) {
			BasePictureUtil basePictureUtil = new BasePictureUtil(context);
			// The picture is loaded only when the survey has a picture id; otherwise the layout's
			// default image stays.
			basePictureUtil.refreshBasePicture(surveyDefaulImageView, String.valueOf(survey.getPicId()), 3, BasePictureEnum.BP_showSinglePictureWidthHeight.getType());
		}

		// Each fill replaces the page's click listener, so a tap opens the detail screen for the
		// survey shown.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer surveyId = survey.getSurveyId();
				Intent intent = new Intent(context, SurveyDetailActivity.class);
				intent.putExtra("id", surveyId);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Carousel page count and ScrollTask's modulus; initSurverViewPager resets it on every
	 * pinned-survey reply.
	 */
	int maxSurveyTopSize = 6;

	/**
	 * Current page number for whichever tab is in view, starting at 1; changeTab swaps in the
	 * saved value per tab.
	 */
	int index = 1;

	/**
	 * Same views as the carousel pages, indexed by page.
	 */
	private ArrayList<View> topSurveyViews = new ArrayList<View>();
	
	private void recieveBroadercast() {
		setBroadcastReceiver(new IBroadcast(){

			@Override
			public void onReceive(Intent intent) {
				int action = intent.getIntExtra("action", 0);
				// Registration, login, user info and information refresh, like logout below,
				// reload the pinned surveys and refresh the current tab from page 1.
				if (action == AppConstant.Action.regeist.getCode()
						|| action == AppConstant.Action.login.getCode()
						|| action == AppConstant.Action.userInfo.getCode()
						|| action == AppConstant.Action.isInformationRefresh.getCode()) {
					getSurveyTopList();
					onRefresh();
				} else if (action == AppConstant.Action.refreshUserOtherInfo.getCode()) {
					UserOtherInfo info = JSON.parseObject(intent.getStringExtra("object"), UserOtherInfo.class);
				} else if (action == AppConstant.Action.userLogout.getCode()) {
					getSurveyTopList();
					onRefresh();
				}
			}
			
		});
	}
	
	private void registerSurveyBoradcastReceiver() {
		// Listens on context for two refresh actions; the ONDESTROY callback unregisters the
		// receiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.syrotro.omc.feedback.FeedbackMainListActivity.refresh");
		intentFilter.addAction("com.syrotro.omc.feedback.FeedbackMainAddActivity.refresh");
		context.registerReceiver(surveyBroadcastReceiver, intentFilter);
	}
	
	/**
	 * Reloads the visible tab from page 1.
	 */
	public void isCollectRefresh(){
		onRefresh();
	}
	
	private BroadcastReceiver surveyBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A list refresh reloads the current tab from page 1.
			if (action.equals("com.syrotro.omc.feedback.FeedbackMainListActivity.refresh")) {
				onRefresh();
			} else if (action.equals("com.syrotro.omc.feedback.FeedbackMainAddActivity.refresh")) {
				// Finds the tab whose group id equals the templateTypeId extra, 0 when absent;
				// with no match currentContentIndex keeps its value. changeTab then loads that
				// tab, the pager moves to it, and onRefresh reloads it from page 1.
				int templateTypeId = intent.getIntExtra("templateTypeId", 0);
				for (int i = 0; i < newsGroupList.size(); i++) {
					TitleDialogList.TitleDialogItem item = newsGroupList.get(i);
					Integer typeId = (Integer) item.getObj();
					if (typeId == templateTypeId) {
						currentContentIndex = i;
						break;
					}
				}
				changeTab();
				pagerView.setCurrentItem(currentContentIndex);
				onRefresh();
			}
		};
	};

	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// Runs on the scheduler thread and only advances currentItem and posts a tick; the
			// pager itself changes when handler processes the message. With 3 pinned surveys the
			// pages go 0, 1, 2, 0.
			synchronized (viewPagerSurvey) {
				currentItem = (currentItem + 1) % maxSurveyTopSize;
				Message msg = handler.obtainMessage();
				msg.what = AUTO_SWITCH_PICTURE_CODE;
				msg.sendToTarget();
			}
		}
	}
}
