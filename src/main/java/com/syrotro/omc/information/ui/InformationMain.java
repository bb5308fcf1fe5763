/*
 * Shows a news screen: a row of category tabs above a pull-to-refresh list of news items. The
 * first tab is a built-in headlines tab with group id 0; the other tabs are built from the group
 * list fetched in initView. Each network call passes the handler and a request code, and
 * handleMessage routes each reply by that code to the menu, refresh or load-more handler. Cached
 * lists, page numbers and in-flight flags are kept per group id in sparse arrays, and replies are
 * applied only to the tab still on screen. Swipes, tab clicks, broadcasts, lifecycle events and a
 * community-change notification all end in showing a cached list or starting a header refresh.
 */
package com.syrotro.omc.information.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.bc.UserReadTagerBC;
import com.syrotro.omc.base.android.commom.view.BaseLayout;
import com.syrotro.omc.base.android.commom.view.BottomView;
import com.syrotro.omc.base.android.commom.view.IActivityLifeCycle;
import com.syrotro.omc.base.android.commom.view.IBroadcast;
import com.syrotro.omc.base.android.commom.view.slidingmenu.CustomViewAbove;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserOtherInfo;
import com.syrotro.omc.common.config.android.notification.IHandleNotification;
import com.syrotro.omc.common.config.android.notification.OMCNotificationManagerCenter;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.control.InformationListItem;
import com.syrotro.omc.information.model.News;
import com.syrotro.omc.information.model.NewsGroup;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息(头条)主页面
 */
public class InformationMain extends BaseLayout implements RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener{
	private static final String TAG = "InformationMain";
	/**
	 * Request codes are also the Message.what values that handleMessage uses to route replies;
	 * refresh and load-more get separate codes so a failed load-more can roll back its page
	 * number.
	 */
	public final static int GET_HEADER_MENU_ITEMS = 1;
	public final static int GET_TOP_NEWS_REFRESH_REQUEST = 2;
	public final static int GET_TOP_NEWS_LOAD_MORE_REQUEST = 22;
	public final static int GET_SPECAIL_NEWS_REFRESH_REQUEST = 3;
	public final static int GET_SPECAIL_NEWS_LOAD_MORE_REQUEST = 33;
	public final static String NEWSGROUPTYPE="newsGroupType";
	public final static String NEWSGROUPNAME="newsGroupName";
	/**
	 * Intent extra keys that the list item click uses to pass the news id and type to
	 * InformationDetailActivity.
	 */
	private final static String NEWSTYPE="newsType";
	private final static String NEWSID="newsId";
	/**
	 * Group id of the built-in headlines tab; requests for it go to loadTopNews instead of
	 * loadNewsList.
	 */
	private static final int TOP_NEWS=0;
	/**
	 * Only the initial capacity of the per-tab arrays; the real tab count follows the group list
	 * returned by the server.
	 */
	private static final int MENU_ITEM_NUMS = 5;
	/**
	 * Starting value of currentNewsTypeId until the menu reply sets it to TOP_NEWS.
	 */
	@Deprecated
	private static final int FIRST_PAGE_INDEX = -1;
	
	private Context context;
	private LayoutInflater inflater;
	private CustomListView mCustomListView;
	private INewsBC iNewsBC;
	private AdapterView.OnItemClickListener itemClickListener;
	private LinearLayout headerMenusArea;
	private MenuItemClickListener menuItemClickListener;
	
	//右滑和左滑操作类
	private GestureDetector gestureDetector;  
	//右滑和左滑操作类监听器
	private GestureDetector.OnGestureListener gestureListener;
	//当前菜单的下标
	private int currentMenuIndex;
	
	/**
	 * Cached news list per group id; when a tab has no entry, changeListViewDisplay starts a
	 * header refresh instead of showing a cache.
	 */
	private SparseArray<List<News>> menuDatas;
	private List<View> menuItemViews;
	//是否正在加载菜单数据  false--未加载 true正在加载
	private SparseBooleanArray menuItemLoadHeaderDataState;
	/**
	 * Per-group in-flight flags for load-more, paired with the header flags above; a reply is
	 * applied only while its group's flag is true and the group is current, so replies for a tab
	 * left mid-request are dropped.
	 */
	private SparseBooleanArray menuItemLoadFooterDataState;
	private Handler handler;
	private RefreshableContainer pullToRefreshView;
	/** save page index info**/
	private SparseIntArray pageIndexArray;
	/**
	 * Tab view whose background is currently highlighted; cleared when another tab is chosen.
	 */
	private View preChoosedMenuItem;
	private List<NewsGroup> newGroups;
	
	/**
	 * List position to scroll to when a cached list is shown; reset to 0 by a tab click and after
	 * a header refresh.
	 */
	private int currentPosition;
	/**
	 * Last known community id of the logged-in user, compared against incoming user info to decide
	 * whether the list must reload.
	 */
	private Integer userAreaId = null;
	/**
	 * Makes initView do its full setup only on the first call.
	 */
	private boolean isInit = false;
	private boolean isRefresh = false;
	private final UserReadTagerBC userReadTagerBC = new UserReadTagerBC();
	
	private LinearLayout noDataLinearLayout;
	private int currentNewsTypeId = FIRST_PAGE_INDEX;
	/**
	 * The first ONRESUME only sets this; each later resume triggers a header refresh while the
	 * view is the main view.
	 */
	private boolean isFirstResumed = false;
	/**
	 * True after initView and false after ON_VIEW_STOP; gates the refreshes on resume and on
	 * logout.
	 */
	private boolean isMainView = false;
	/**
	 * Sent unchanged with both kinds of list request.
	 */
	private int newOrOldVersion=1;
	/** notification **/
	private IHandleNotification notificationHandler;
	
	/**
	 * Keeps the context and an inflater used later to inflate the tab views.
	 */
	public InformationMain(Context context, Bundle bundle) {
		super(context, bundle);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getLayoutId() {
		// The layout must contain the ids looked up in initBaseView and getMenuItem.
		return R.layout.information_main_list;
	}

	private void registerListener() {
	}
	
	@Override
	public void initView() {
		// Runs on every call, not only the first.
		CustomViewAbove.isScrollView = false;
		if(!isInit) {
			// initBaseView must run first because it creates the list view, the item listener and
			// the handler used by the steps below.
			this.initBaseView();
			this.initGestureListener();
			this.gestureDetector = new GestureDetector(context, this.gestureListener);
			
			this.registerListener();
			setGetViewAndListener();
			
			this.recieveBroadercast();
			
			isInit = true;
			isMainView = true;
			// Every INewsBC call goes through this proxy around NewsBC, and its result comes back
			// as a Message to the handler passed in.
			AccessServerBCProxy proxy = new AccessServerBCProxy(true);
			iNewsBC = (INewsBC) proxy.getProxyInstance(new NewsBC());
			this.initData();
			
			this.initNotificationHandler();
			// Paired with the unsubscribe in the ONDESTROY lifecycle callback.
			OMCNotificationManagerCenter.subscribeNotification(OMCNotificationManagerCenter.PERSON_COMMUNITY_HAS_HANGED_NOTIFICATION, this.notificationHandler);
		}else{
			isMainView = true;
		}
	}
	
	private void initNotificationHandler(){
		this.notificationHandler = new IHandleNotification() {
			
			@Override
			public void handleNotification() {
				// Clears the cached lists of all tabs, so the current tab, and each other tab once
				// chosen, reloads from the server.
				menuDatas.clear();
				changeListViewDisplay(currentNewsTypeId);
			}
		};
	}
	
	/**
	 * A fling counts as a tab switch when the horizontal travel is over 120 px and the vertical
	 * travel is under 100 px. For example, dx = +150 and dy = 40 selects the previous tab, dx =
	 * -150 selects the next one, and dx = 150 with dy = 120 is passed to the superclass. Unlike a
	 * click, a swipe keeps currentPosition.
	 */
	private void initGestureListener(){
		this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
			final int flingDistanceMinX = 120;
			final int flingDistanceMaxY = 100;

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = true;
				float flingDistanceX = e2.getX() - e1.getX();
				float flingDistanceY = e2.getY() - e1.getY();
				if (flingDistanceX > 0 && flingDistanceX > flingDistanceMinX && Math.abs(flingDistanceY) < flingDistanceMaxY) {
					//用户右滑
					if(currentMenuIndex-1>=0){
						currentMenuIndex = currentMenuIndex-1;
						View view = menuItemViews.get(currentMenuIndex);
						changeMenu(view);
					}
				} else if (flingDistanceX < 0 && Math.abs(flingDistanceX) > flingDistanceMinX && Math.abs(flingDistanceY) < flingDistanceMaxY) {
					//用户左滑
					if(currentMenuIndex+1<=(menuItemViews.size()-1)){
						currentMenuIndex = currentMenuIndex+1;
						View view = menuItemViews.get(currentMenuIndex);
						changeMenu(view);
					}
				} else {
					// The superclass returns false here, so dispatchTouchEvent passes the event on
					// to the normal view dispatch.
					result = super.onFling(e1, e2, velocityX, velocityY);
				}
				return result;
			}
		};
	}

	private void setGetViewAndListener() {
		// Each row is drawn by InformationListItem; itemClickListener was created in initBaseView.
		mCustomListView.setGetViewClass(InformationListItem.class);
		mCustomListView.setOnItemClickListener(this.itemClickListener);
	}

	/**
	 * Description: 滚动刷新 <br>
	 * Other:
	 */
	@Override
	public void onFooterRefresh(RefreshableContainer view) {
		// Raises the page before the request, e.g. page 1 asks for page 2; disposeNewsFooterLoad
		// or a failure reply lowers it back to 1 if nothing arrives.
		int currentValue = pageIndexArray.get(currentNewsTypeId)+1;
		pageIndexArray.put(currentNewsTypeId, currentValue);
		if(currentNewsTypeId==TOP_NEWS){
			// The flag must be set before the request, otherwise disposeNewsFooterLoad would drop
			// the reply.
			this.menuItemLoadFooterDataState.put(currentNewsTypeId, true);
			loadTopNews(pageIndexArray.get(currentNewsTypeId),GET_TOP_NEWS_LOAD_MORE_REQUEST);
			Log.i("InformationMain", "top news --"+pageIndexArray.get(currentNewsTypeId));
		}else {
			this.menuItemLoadFooterDataState.put(currentNewsTypeId, true);
			loadNewsList(currentNewsTypeId, pageIndexArray.get(currentNewsTypeId), GET_SPECAIL_NEWS_LOAD_MORE_REQUEST);
			Log.i("InformationMain", "other news --"+pageIndexArray.get(currentNewsTypeId));
		}
	}

	/**
	 * Description: 下拉刷新 <br>
	 * Other:
	 */
	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		noDataLinearLayout.setVisibility(View.GONE);
		if(isRefresh){
			isRefresh = false;
		}
		
		// A pull-down always restarts the current tab at page 1.
		pageIndexArray.put(currentNewsTypeId, 1);
		refreshCurrentFirstPageData();
	}
	
	/**
	 * Description:刷新当前分类首页数据 <br>
	 * Other:
	 */
	private void refreshCurrentFirstPageData(){
		// Uses the stored page, which onHeaderRefresh has just set to 1; the header flag lets
		// disposeNewsHeaderRefresh accept the reply.
		if(currentNewsTypeId==TOP_NEWS){
			this.menuItemLoadHeaderDataState.put(currentNewsTypeId, true);
			loadTopNews(pageIndexArray.get(currentNewsTypeId),GET_TOP_NEWS_REFRESH_REQUEST);
			Log.i("InformationMain", "refreshCurrentFirstPageData----topNews----"+pageIndexArray.get(currentNewsTypeId));
		}else {
			this.menuItemLoadHeaderDataState.put(currentNewsTypeId, true);
			loadNewsList(currentNewsTypeId, pageIndexArray.get(currentNewsTypeId), GET_SPECAIL_NEWS_REFRESH_REQUEST);/**首页数据**/
			Log.i("InformationMain", "refreshCurrentFirstPageData-----------othernews----"+pageIndexArray.get(currentNewsTypeId));
		}
	}
	
	@Override
	public void newRefresh(){
		this.isRefresh = false;
		// Same call used elsewhere to reload the current tab's first page.
		pullToRefreshView.headerRefreshing();
	}

	private void initItemClick(){
		this.itemClickListener = new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	currentPosition = position;
	        	// An unread item is marked read once, both locally and through userReadTagerBC
	        	// with the message operate code, before the detail screen opens with the id and
	        	// type as ints.
	        	News news = (News)mCustomListView.getSelectItem(position);
	        	if(!news.isRead()){
	        		userReadTagerBC.setIsRead(news.getNewsId(), OperateTypeEnum.message.getCode());
	        		news.setRead(true);
	        	}
	        	Intent intent = new Intent();
				intent.putExtra(NEWSID, news.getNewsId().intValue());
				intent.putExtra(NEWSTYPE, news.getNewsType().intValue());
				intent.setClass(getContext(), InformationDetailActivity.class);
				getContext().startActivity(intent);

	        }
	    };
	}

	/**
	 * Description: 处理服务端返回结果 <br>
	 * Other:
	 */
	private void initHandle() {
		// Handler bound to the looper of the thread that runs initView. msg.obj is a map holding
		// resultValue and requestStatusCode; a non-null resultValue is routed by msg.what, and
		// both refresh codes, like both load-more codes, share one handler method.
		this.handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result.get("resultValue")!=null) {
					if (msg.what == GET_HEADER_MENU_ITEMS) 
					{
						//load menu data
						disposeHeaderMenuItemLoadResult(result);
					} else if (msg.what==GET_TOP_NEWS_REFRESH_REQUEST) 
					{
						disposeNewsHeaderRefresh(result);
					} else if (msg.what==GET_TOP_NEWS_LOAD_MORE_REQUEST) 
					{
						disposeNewsFooterLoad(result);
					} else if (msg.what==GET_SPECAIL_NEWS_REFRESH_REQUEST) 
					{
						disposeNewsHeaderRefresh(result);
					} else if (msg.what==GET_SPECAIL_NEWS_LOAD_MORE_REQUEST) 
					{
						disposeNewsFooterLoad(result);
					}
				}else
				{
					// A reply without resultValue stops both spinners; for a load-more that is
					// still marked in flight, the page is lowered back, e.g. 3 back to 2, and the
					// flag cleared before the error is shown.
					pullToRefreshView.onHeaderRefreshComplete();
					pullToRefreshView.onFooterRefreshComplete();
					if ((msg.what==GET_TOP_NEWS_LOAD_MORE_REQUEST || msg.what==GET_SPECAIL_NEWS_LOAD_MORE_REQUEST)
							&& menuItemLoadFooterDataState.get(currentNewsTypeId)) {
						pageIndexArray.put(currentNewsTypeId, pageIndexArray.get(currentNewsTypeId)-1);
						menuItemLoadFooterDataState.put(currentNewsTypeId, false);
					}
					int requestStatusCode = (Integer)result.get("requestStatusCode");
					ClientExceptionUtil.showDataLoadException(context, (Map<String, Object>)result);
				}
			};
		};
	}
	
	/**
	 * Description:初始化数据 <br>
	 * Other:
	 */
	private void initData(){
		// The reply arrives as GET_HEADER_MENU_ITEMS and builds the tabs.
		iNewsBC.getNewsGroupList(handler, GET_HEADER_MENU_ITEMS);
	}
	
	@SuppressWarnings("unchecked")
	private void loadNewsList(int newGroupId,int pageNum,int requestCode){
		int userId = getLoginUserId();
		int[] areaIds = null;
		if (userId == 0) {
			areaIds = getLocalAreaId(areaIds);
		}
		iNewsBC.getNewsListByPageNum(userId, pageNum, newGroupId, areaIds,newOrOldVersion, handler, requestCode);
	}

	private int getLoginUserId() {
		// Returns 0 when no user id is stored; a non-numeric stored id makes Integer.valueOf throw
		// NumberFormatException.
		int userId = 0;
		String currentUserId = DefaultNetConfig.getInstance().getUserId();
		if(!StringUtil.isNullOrEmpty(currentUserId)){
			userId = Integer.valueOf(currentUserId);
		}
		return userId;
	}

	/**
	 * 用户没有登录情况下，取用户配置的社区
	 * @param areaIds
	 * @return
	 */
	private int[] getLocalAreaId(int[] areaIds) {
		// Parses the stored JSON array of MyCommunity into their ids, in order; an empty array
		// gives an empty int array, and when nothing is stored the argument, null from both
		// callers, is returned unchanged.
		String concernCommunity = ConstantUtil.getString("userconcerncommunity_around_my",
				null);
		if (concernCommunity != null) {
			List<MyCommunity> myConcernAreas = JSON.parseArray(concernCommunity, MyCommunity.class);
			areaIds = new int[myConcernAreas.size()];
			for (int i = 0; i < myConcernAreas.size(); i++) {
				areaIds[i] = myConcernAreas.get(i).getId();

			}
			return areaIds;
		}
		return areaIds;
	}
	
	@SuppressWarnings("unchecked")
	private void loadTopNews(int pageNum,int requestCode){
		int userId = getLoginUserId();
		int[] areaIds = null;
		if(userId==0){
			areaIds = getLocalAreaId(areaIds);
		}
		iNewsBC.getHeadLinesListByPageNum(userId, 0, pageNum, areaIds,newOrOldVersion, handler, requestCode);
	}
	
	private void recieveBroadercast() {
		this.setBroadcastReceiver(new IBroadcast() {

			@Override
			public void onReceive(Intent intent) {
				// Register or login records the user's community; user-info and
				// information-refresh actions reload the list only when a user is signed in;
				// other-info with a positive news count sets isRefresh; logout reloads if this is
				// the main view.
				int action = intent.getIntExtra("action", 0);
				if (action == AppConstant.Action.regeist.getCode() || action == AppConstant.Action.login.getCode()) {
					User user = UserInfo.getUser();
					if(user!=null&&user.getAreaId()!=null){
						userAreaId = user.getAreaId();
					}
				}else if(action == AppConstant.Action.userInfo.getCode() || action == AppConstant.Action.isInformationRefresh.getCode()){
					User user = UserInfo.getUser();
					if (null != user) {
						updateListWithAreaId(action, intent);
					}
				}else if(action == AppConstant.Action.refreshUserOtherInfo.getCode()) {
					UserOtherInfo userinfo = JSON.parseObject(intent.getStringExtra("object"),UserOtherInfo.class);
					if(userinfo.getNewsCount()>0){
						isRefresh = true;
					}
				}else if(action == AppConstant.Action.userLogout.getCode()){
					if(isMainView){
						pullToRefreshView.headerRefreshing();
					}
				}
			}
		});
		
	}

	/**
	 * 用户所属社区未变化时不刷新列表
	 */
	private void updateListWithAreaId(int action, Intent intent) {
		// Only the user-info action can skip the refresh, and only when its community equals the
		// stored one. For example, stored 5 and incoming 5 skips, incoming 7 stores 7 and
		// refreshes, and a null incoming community refreshes. The information-refresh action
		// always refreshes.
		boolean isRef = true;
		if(action==AppConstant.Action.userInfo.getCode()){
			User user = JSON.parseObject(
					intent.getStringExtra("object"),
					User.class);
			if (user.getAreaId() != null) {
				if(user.getAreaId().equals(userAreaId)){
					isRef = false;
				}else{
					userAreaId = user.getAreaId();
				}
				
			}
		}
		if(isRef){
			pullToRefreshView.headerRefreshing();
		}
	}
	
	private void initBaseView() {
		// Seeds userAreaId from the current user so a later user-info broadcast with the same
		// community skips the reload.
		User user = UserInfo.getUser();
		if(user!=null){
			if(user.getAreaId()!=null){
				userAreaId = user.getAreaId();
			}
		}
		menuDatas = new SparseArray<List<News>>(MENU_ITEM_NUMS);
		menuItemLoadHeaderDataState = new SparseBooleanArray(MENU_ITEM_NUMS);
		menuItemLoadFooterDataState = new SparseBooleanArray(MENU_ITEM_NUMS);
		pageIndexArray = new SparseIntArray();
		this.noDataLinearLayout = (LinearLayout)findViewById(R.id.data_empty);
		pullToRefreshView = (RefreshableContainer) findViewById(R.id.main_pull_refresh_view);
		// The container and the list are both offset by BottomView.bottomHeight.
		pullToRefreshView.setBottomHeight(BottomView.bottomHeight);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		mCustomListView = (CustomListView) findViewById(R.id.custom_list);
		mCustomListView.setPadding(0, 0, 0, BottomView.bottomHeight);
		mCustomListView.setSelectorTransparent();
		/** Header Menu **/
		this.headerMenusArea = (LinearLayout)findViewById(R.id.information_header_menus);
		this.menuItemViews = new ArrayList<View>(MENU_ITEM_NUMS);
		this.menuItemClickListener = new MenuItemClickListener();
		
		// The item listener and the handler are created here, before initView attaches them and
		// issues the first request.
		this.setLifeCycleCallBack();
		this.initItemClick();
		this.initHandle();
	}
	
	private void setLifeCycleCallBack(){
		this.setActivityLifeCycle(new IActivityLifeCycle() {
			
			@Override
			public void lifeCycle(int code) {
				// Resume refreshes only after the first resume and only while this is the main
				// view; destroy drops the notification subscription; view stop clears isMainView.
				if(code==IActivityLifeCycle.ONRESUME){
					if(isFirstResumed&&isMainView){
						pullToRefreshView.headerRefreshing();
					}else{
						isFirstResumed=true;
					}
					
				}else if(code==IActivityLifeCycle.ONDESTROY){
					OMCNotificationManagerCenter.cancelSubscribeNotification(OMCNotificationManagerCenter.PERSON_COMMUNITY_HAS_HANGED_NOTIFICATION, notificationHandler);
					
				}else if(code==IActivityLifeCycle.ON_VIEW_STOP){
					isMainView = false;
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//所有的touchevent事件都先经过GestureDetector处理  
        boolean consumed =  gestureDetector.onTouchEvent(ev);  
        if (!consumed) {  
            //gestureDetector未处理事件，交给父类处理  
            consumed =  super.dispatchTouchEvent(ev); 
        }
        return consumed;
	}
	
	/**
	 * Description:获取引导菜单View，第一个菜单设为选中状态 <br>
	 * Other:
	 */
	@SuppressWarnings("deprecation")
	private View getMenuItem(NewsGroup newsGroup,boolean isFirstMenuItem) {
		// The first tab is highlighted and resets currentMenuIndex to 0; the NewsGroup is kept as
		// the view's tag and later read back to get the group id.
		View view = inflater.inflate(R.layout.information_header_menu_item,
				null);
		if (isFirstMenuItem) {
			preChoosedMenuItem = view;
			currentMenuIndex = 0;
			view.findViewById(R.id.information_header_menu_itemArea).setBackgroundResource(R.drawable.information_menu_item_bg_press);
		}
		TextView itemName = (TextView) view
				.findViewById(R.id.information_header_menu_itemName);

		itemName.setText(newsGroup.getName());
		view.setTag(newsGroup);
		view.setOnClickListener(this.menuItemClickListener);
		return view;
	}
	
	private void disposeNewsHeaderRefresh(Map<String, Object> result) {
		// A non-zero status only shows the error. Otherwise the reply is applied only if its group
		// is current and its header flag is set: a non-empty list replaces the cache and the shown
		// list and scrolls to the top, while an empty list shows the no-data view and keeps the
		// old rows.
		Map<String, Object> map = (Map<String, Object>)result.get("resultValue");
		int requestStatusCode = (Integer)result.get("requestStatusCode");
		if(requestStatusCode!=0) {
			ClientExceptionUtil.showDataLoadException(context, result);
		} else {
			int newsTypeId = (Integer)map.get("newsTypeId");
			List<News> topNews = (List<News>)map.get("newsList");
			boolean currentLoadState = menuItemLoadHeaderDataState.get(newsTypeId);
			if(currentNewsTypeId==newsTypeId&&currentLoadState){
				if(topNews!=null&&topNews.size()>0){
					menuDatas.put(newsTypeId, topNews);
					mCustomListView.clearALlList();
					mCustomListView.setList(topNews, true);
					currentPosition = 0;
					refreshListView(currentPosition);
				}else{
					//无可刷新内容
					noDataLinearLayout.setVisibility(View.VISIBLE);
				}
			}
			// Cleared whether the reply was applied or dropped.
			this.menuItemLoadHeaderDataState.put(newsTypeId, false);
			pullToRefreshView.onHeaderRefreshComplete();
		}
	}
	
	private void disposeNewsFooterLoad(Map<String, Object> result) {
		// Applied only to the current tab while its footer flag is set: items are appended to the
		// cached list and to the shown list; an empty page shows a toast and lowers the page
		// number, e.g. 4 back to 3.
		Map<String, Object> map = (Map<String, Object>)result.get("resultValue");
		int newsTypeId = (Integer)map.get("newsTypeId");
		List<News> topNews = (List<News>)map.get("newsList");
		boolean currentLoadState = this.menuItemLoadFooterDataState.get(newsTypeId);
		if(currentNewsTypeId==newsTypeId&&currentLoadState){
			if(topNews!=null&&topNews.size()>0){
				menuDatas.get(newsTypeId).addAll(topNews);
				mCustomListView.addList(topNews, true);
			}else{
				CommonUI.showToast(context, R.string.information_common_nomoreData_hint);
				int currentValue = pageIndexArray.get(currentNewsTypeId)-1;
				pageIndexArray.put(currentNewsTypeId, currentValue);
			}
		}
		this.menuItemLoadFooterDataState.put(newsTypeId, false);
		pullToRefreshView.onFooterRefreshComplete();
	}
	
	/**
	 * Description: 切换菜单数据显示<br>
	 * Other:
	 */
	private void changeListViewDisplay(int newsTypeId){
		// Clears the flags of the tab being left, so late replies for it are dropped, before
		// switching currentNewsTypeId; then either the cache is shown at currentPosition or a
		// header refresh is started.
		mCustomListView.clearALlList();
		this.pullToRefreshView.onFooterRefreshComplete();
		this.pullToRefreshView.onHeaderRefreshComplete();
		this.menuItemLoadFooterDataState.put(currentNewsTypeId, false);
		this.menuItemLoadHeaderDataState.put(currentNewsTypeId, false);
		this.currentNewsTypeId = newsTypeId;
		List<News> list = menuDatas.get(newsTypeId);
		if(list!=null){
			mCustomListView.clearALlList();
			mCustomListView.setList(list,true);
			refreshListView(currentPosition);
		}else{
			pullToRefreshView.headerRefreshing();
		}
	}
	
	/**
	 * Description:把当前列表调整到某个item <br>
	 * Other:
	 */
	private void refreshListView(int position){
		// Focus from touch comes before setSelection so the list jumps to the position.
		mCustomListView.requestFocusFromTouch();
		mCustomListView.setSelection(position);
	}
	
	/**
	 * Description:获取菜单数据完成后,根据获取数据动态生成菜单 <br>
	 * Other:
	 */
	private void disposeHeaderMenuItemLoadResult(Map<String, Object> result) {
		// Builds the headlines tab first, then one tab per group, all of equal weight, and sets
		// each group's flags to false and page to 1. For example, 3 groups give 4 tabs at indices
		// 0 to 3, the same order used by swipes. It then selects headlines and starts its first
		// load; a null list only shows a toast.
		newGroups = (List<NewsGroup>)result.get("resultValue");
		if(newGroups!=null){
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);  
			params.weight=1; 
			//添加头条
			NewsGroup firstNewGroup = new NewsGroup();
			firstNewGroup.setGroupId(TOP_NEWS);
			firstNewGroup.setName("头条");
			View menuItemView = getMenuItem(firstNewGroup,true);
			this.menuItemViews.add(menuItemView);
			this.headerMenusArea.addView(menuItemView, params);
			this.menuItemLoadHeaderDataState.put(TOP_NEWS, false);
			this.menuItemLoadFooterDataState.put(TOP_NEWS, false);
			this.pageIndexArray.put(TOP_NEWS, 1);
			for(NewsGroup newGroup :newGroups){
				this.menuItemLoadHeaderDataState.put(newGroup.getGroupId(), false);
				this.menuItemLoadFooterDataState.put(newGroup.getGroupId(), false);
				this.pageIndexArray.put(newGroup.getGroupId(), 1);
				menuItemView = getMenuItem(newGroup,false);
				this.menuItemViews.add(menuItemView);
				this.headerMenusArea.addView(menuItemView, params);
			}
			this.currentNewsTypeId = TOP_NEWS;
			//加载第一个菜单数据
			pullToRefreshView.headerRefreshing();
		}else{
			CommonUI.showToast(context, R.string.information_common_loadData_fail_hint);
		}
	}

	/**
	 * Clicking a tab looks up its index for later swipes and restarts at the top of the list.
	 */
	private class MenuItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			currentPosition = 0;
			currentMenuIndex = menuItemViews.indexOf(v);
			InformationMain.this.changeMenu(v);
		}

	}
	
	private void changeMenu(View v){
		// The highlight changes first; then the list switches to the tapped group.
		changeMenuItemDisplayState(v);
		int newGroupId = this.getCurrentChoosedMenuNewsGroupId(v);
		changeListViewDisplay(newGroupId);
	}
	
	/**
	 * Description: 改变Menu显示状态
	 *  
	 * Other:
	 */
	@SuppressWarnings("deprecation")
	private void changeMenuItemDisplayState(View v) {
		//若已经存在被选中的Menu,则取消该Menu
		if (this.preChoosedMenuItem != null) {
			// Removes the highlight from the previously chosen tab before highlighting the new
			// one.
			this.preChoosedMenuItem.findViewById(R.id.information_header_menu_itemArea).setBackgroundDrawable(null);
		}
		this.preChoosedMenuItem = v;
		this.preChoosedMenuItem.findViewById(R.id.information_header_menu_itemArea).setBackgroundResource(R.drawable.information_menu_item_bg_press);
		
	}
	
	/**
	 * 获取当前选中菜单新闻种类Id
	 * @param v
	 * @return
	 */
	private int getCurrentChoosedMenuNewsGroupId(View v) {
		// Reads the NewsGroup tag set in getMenuItem.
		NewsGroup newGroup = (NewsGroup)v.getTag();
		int newGroupId = newGroup.getGroupId();
		return newGroupId;
	}
}
