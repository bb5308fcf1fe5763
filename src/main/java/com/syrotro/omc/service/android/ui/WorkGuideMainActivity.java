/*
 * Shows the work-guide home screen: it loads the user's followed community, then the parent
 * catalogs, then the subcatalogs of the first parent into a grid, or the user's own saved guides
 * into a list. Each server request goes through a BC proxy with mHandler and a request code, and
 * the handler routes the returned Map by msg.what to a dispose or dispatch method, which updates
 * views and may start the next request. currentDataLoadType and currentSelectedCategoryId record
 * the last load so that tapping the state image can repeat it. The title menu is built only after
 * parent catalogs arrive, and a broadcast removes a deleted guide from the list. On back, the
 * chosen community is saved to the server for a logged-in user, who is finished on reply;
 * otherwise it is stored locally.
 */
package com.syrotro.omc.service.android.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.android.commom.view.TitleDialogList;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.allcommunity.SelectCommunityDialog;
import com.syrotro.omc.base.android.view.allcommunity.SelectedListener;
import com.syrotro.omc.base.model.Catalog;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.adapter.WorkGuideListAdapter;
import com.syrotro.omc.service.android.adapter.WorkGuideMainCategoryListAdapter;
import com.syrotro.omc.service.android.bc.IWorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideGeneralBCProxy;
import com.syrotro.omc.service.android.util.RequestDataFailDisposeUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.ConstantUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <strong>业务名称：办事指南首页Activity</strong>
 * </p>
 * <p>
 * 功能描述：办事指南首页Activity。界面组成如下：标题区域(点击弹出目录菜单，可选择"我的办事指南"或父目录)、
 * 右侧社区选择按钮、数据展示区域(根据不同类型，加载分类菜单、我的办事指南列表)。
 * </p>
 */
@SuppressLint("HandlerLeak")
public class WorkGuideMainActivity extends AbstractActivity implements
		OnCheckedChangeListener, OnClickListener {
	/** 调试标记 */
	final static String TAG = "办事指南";
	// 加载我的办事指南请求标志
	private final static int MY_WORK_GUIDE_REQUEST = 0;
	// 父类目录请求标志
	private final static int PARENT_CATALOG_REQUEST = 1;
	// 获取子目录请求标志
	private final static int SUB_CATALOG_REQUEST = 2;
	// 我的办事指南选项卡ID
	private final static int MY_WORK_GUIDE_TAB_ID = 0;
	// 当前数据加载类型；其中1：父类目录类别；2：子目录类别；3：我的办事指南类别；
	private final static int MY_WORK_GUIDE_TYPE = 3;
	/**
	 * Values 1 to 3 of currentDataLoadType, tested in refreshData and changeCurrentDisplayView;
	 * the field's default 0 matches none of them.
	 */
	private final static int PARENT_CATELOG_DATA_TYPE = 1;
	private final static int SUB_CATELOG_DATA_TYPE = 2;
	// 我的办事指南菜单在菜单项中占有标识
	private final static int MY_WORK_GUIDE_DEFAULT_CATALOGID = -1;
	// 打开详情时传递的办事指南归属类型：我的办事指南
	private final static int WORK_GUIDE_TYPE_OF_MY = 1;
	// 办事指南当前选中的类别Id
	private int currentSelectedCategoryId;
	// 驱动请求BC层对象
	private IWorkGuideBC bc;
 
	/**
	 * Proxy for community requests: loading followed areas in onCreate and saving the chosen area
	 * in onBackPressed.
	 */
	private IAllCommunity allCommunityBC;

	// 我的小区列表
	private List<MyCommunity> myCommunitys = new ArrayList<MyCommunity>();
	// 右侧小区按钮
	private Button rightNaviBtn;
	/**
	 * Holds the last "my guides" reply so that removeAffairGuide can edit the same list the
	 * adapter shows.
	 */
	private List<AffairsGuide> affairGuideList;
	/**
	 * Stays null until parent catalogs load; onClick ignores title taps while it is null or empty.
	 */
	private List<TitleDialogList.TitleDialogItem> menuDialogListData;
	// 返回按钮
	private Button backBtn;
	// 标题区域显示text
	private TextView activityTitle;
	// 我的办事指南区域
	private LinearLayout mMyWorkGuideArea;
	// 我的办事指南ListView容器
	private ListView myWorkGuideListView;
	// 我的办事项展示内容Adapter
	private WorkGuideListAdapter mItemListAdapter;
	// 分类导航菜单GridView容器
	private GridView categoryGridView;
	// 办事指南二级目录分类列表adapter
	private WorkGuideMainCategoryListAdapter mSubCatalogAdapter;
	// 当前数据加载类型；其中1：父类目录类别；2：子目录类别；3：我的办事指南类别；
	private int currentDataLoadType;
	// 数据加载状态图片，用户数据加载失败时重新点击加载操作
	private ImageView dataLoadStateImage;
	// 程序处理对应用户请求相关结果消息队列对象
	private Handler mHandler;
	// 标题对话框组件
	private TitleDialogList mMenuDialogList;
	// 上下文
	private Context mContext;
	/**
	 * Implicit-intent actions used to open the guide item list and the guide detail screens.
	 */
	private static final String ACTION_WORK_GUIDE_ITEM_LIST_ACTIVITY = "service.work.guide.item.list.activity";
	private static final String ACTION_WORK_GUIDE_DETAIL_ACTIVITY = "service.work.guide.detail.activity";

	/** 办事指南注册广播 */
	public static final String BROAD_ACTION = "service.android.WorkGuideItemDetailActivity";
	
	/** 社区Id参数名 */
	public static final String AREA_ID = "areaId";
	/**
	 * Shows the message for failures and for communities whose isUse is not 1, in place of the
	 * grid.
	 */
	private TextView noDataTv;
	/**
	 * Created the first time back is pressed by a logged-in user and reused after that; cancelled
	 * in dispatchUpdataMyCommunity.
	 */
	private ProgressDialog progressDialog;
	/**
	 * areaId and isUse come from the current community and are passed on to the item list screen.
	 */
	private int areaId;
	private int isUse;
	
	/** 目录类型ID：办事指南目录类型Id为2 */
	private static final int CATALOG_TYPE = 2;
	// 获取我关注的社区请求
	private final static int MY_SELECT_COMMUNITY_REQUEST = 3;
	// 更新我关注的社区请求
	private final static int UPDATA_MY_COMMUNITY_REQUEST = 4;
	/**
	 * Built in initBroadReceiver, registered in initView and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver;


	/**
	 * initView must run first: it creates mHandler and bc, and getMyAreas below passes mHandler,
	 * so calling it earlier would hand over a null handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_guide_main);
		initView();
		registerListener();
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(
				false);
		allCommunityBC = (IAllCommunity) accessServerBCProxy
				.getProxyInstance(new AllCommunityBC());
		// The reply arrives as MY_SELECT_COMMUNITY_REQUEST and goes to dispatchMySelectCommunity,
		// which starts the catalog loads. The same 4 is also passed to SelectCommunityDialog and
		// saveOrUpdateMyAreas.
		allCommunityBC.getMyAreas(4, mHandler,
				MY_SELECT_COMMUNITY_REQUEST);
	}


	/**
	 * <p>
	 * <strong>方法名称：初始化广播</strong>
	 * </p>
	 * <p>
	 * 功能描述：接收到删除指定id办事指南的广播后，
	 * 页面根据id去删除对应的一条数据
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * initBroadReceiver();
	 * </pre>
	 * 
	 * </p>
	 */
	private void initBroadReceiver() {
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 如果进入此方法,说明界面接收到办事项Id
				String action = intent.getAction();
				// The filter set up in registerBroadCastReceiver admits only BROAD_ACTION, so this
				// check passes for every intent that is delivered.
				if (action.equals(BROAD_ACTION)) {
					// A missing extra gives -1, which removes an entry only if some guide has that
					// id.
					int deleteAffairGuideId = intent.getIntExtra(
							"removeAffairGuideId", -1);
					removeAffairGuide(deleteAffairGuideId);
				}
			}
		};
	}

	/**
	 * <p>
	 * <strong>方法名称：注册广播</strong>
	 * </p>
	 * <p>
	 * 功能描述：注册接收删除办事指南的广播
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * registerBroadCastReceiver
	 * </pre>
	 * 
	 * </p>
	 */
	private void registerBroadCastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BROAD_ACTION);
		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * <p>
	 * <strong>方法名称：移除办事指南</strong>
	 * </p>
	 * <p>
	 * 功能描述：从我的办事指南列表中删除指定id的办事指南并刷新列表
	 * </p>
	 */
	private void removeAffairGuide(int affairGuideId) {
		//拿着此affairGuideId与affairGuide的id进行比较，从而有效清除数据并且刷新
		int len = affairGuideList.size();
		// The loop breaks after the first match, so the index shift caused by remove never
		// matters. For ids [5, 8, 8] and id 8, only index 1 is removed, leaving [5, 8].
		for (int index = 0; index < len; index++) {
			if (affairGuideList.get(index).getAffairsGuideId() == affairGuideId) {
				affairGuideList.remove(index);
				mItemListAdapter.refreshData(affairGuideList);
				break;
			}
		}

	}

	/**
	 * <p>
	 * <strong>方法名称：初始化控件</strong>
	 * </p>
	 * <p>
	 * 功能描述：initView()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 初始化控件
	 * initView();
	 * </pre>
	 * 
	 * </p>
	 */
	private void initView() {

		mContext = this;

		backBtn = (Button) findViewById(R.id.leftbutton);// 返回按钮

		rightNaviBtn = (Button) findViewById(R.id.rightbutton);
		// Clears the button's background so that only its text and the flag drawable show.
		rightNaviBtn.setBackgroundDrawable(null);
		// setCompoundDrawables draws with the drawable's own bounds. The top of 3 shortens the
		// drawn height: a 20-pixel icon spans y 3 to 20, so 17 pixels.
		Drawable dr = this.getResources().getDrawable(
				R.drawable.community_choose_flag);
		// 这一步必须要做,否则不会显示.
		dr.setBounds(0, 3, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		// 设置图片在文字的哪个方向
		rightNaviBtn.setCompoundDrawables(null, null, dr, null);
		rightNaviBtn.setTextColor(Color.WHITE);


		noDataTv = (TextView) findViewById(R.id.no_use);
		noDataTv.setVisibility(View.GONE);
		activityTitle = (TextView) findViewById(R.id.titletext);// 标题区域显示text
		activityTitle.setText(StringResUtil.getStringWithResId(mContext,
				R.string.service_workGuideMainActivity_title));
		activityTitle.setOnClickListener(this);

		// GridView
		categoryGridView = (GridView) findViewById(R.id.work_guide_main_gridView);
		// Both adapters start with null data; real lists arrive later through refreshData in the
		// result handlers.
		mSubCatalogAdapter = new WorkGuideMainCategoryListAdapter(mContext,
				null, categoryGridView);
		categoryGridView.setAdapter(mSubCatalogAdapter);
		// 我的办事指南区域容器
		mMyWorkGuideArea = (LinearLayout) findViewById(R.id.work_guide_main_of_my_area);
		myWorkGuideListView = (ListView) findViewById(R.id.work_guide_main_list_of_my);// 我的办事指南列表
		mItemListAdapter = new WorkGuideListAdapter(mContext, null);
		myWorkGuideListView.setAdapter(mItemListAdapter);
		dataLoadStateImage = (ImageView) findViewById(R.id.work_guide_main_data_load_state);// 数据加载状态图片
		// The state image starts disabled, and RequestDataFailDisposeUtil receives it on every
		// load and failure.
		dataLoadStateImage.setEnabled(false);
		// The receiver is registered here, so any broadcast from this point until onDestroy can
		// change the list.
		initBroadReceiver();
		registerBroadCastReceiver();
		// The handler is created before bc and before any request, because every request passes
		// mHandler.
		initHandler();
		WorkGuideGeneralBCProxy accessServerBCProxy = new WorkGuideGeneralBCProxy(
				false);
		bc = (IWorkGuideBC) accessServerBCProxy
				.getProxyInstance(new WorkGuideBC());
	}

	/**
	 * <p>
	 * <strong>方法名称：菜单栏初始化</strong>
	 * </p>
	 * <p>
	 * 功能描述：initMenuDialogList(List&lt;TitleDialogList.TitleDialogItem&gt;)
	 * </p>
	 */
	private void initMenuDialogList(
			List<TitleDialogList.TitleDialogItem> menuListData) {

		// Rebuilt each time parent catalogs load, so the menu always shows the latest server list.
		mMenuDialogList = new TitleDialogList(this, 0, 0);
		mMenuDialogList
				.setTitleDialogCancel(new TitleDialogList.TitleDialogCancel() {
					@Override
					public void cancel() {
						// On cancel, the title arrow is set back to the closed icon, the same one
						// updateMenuDropDownIcon(false) uses.
						activityTitle
								.setCompoundDrawablesWithIntrinsicBounds(
										0,
										0,
										R.drawable.title_down1,
										0);
					}
				});
		mMenuDialogList.setList(menuListData,
				new TitleDialogList.TitleDialogCallBack() {
					@Override
					public void callBack(TitleDialogList.TitleDialogItem o) {
						// Every item's obj is a Catalog set in initMenuDialog, including the added
						// "my guides" entry, whose id is -1.
						Catalog catalog = (Catalog) o.getObj();
						int catalogId = Integer.valueOf(catalog
								.getCatalogId());
						// The -1 entry requires a login; without a user it shows the login dialog
						// and returns early, leaving the title text and arrow unchanged.
						if (catalogId == MY_WORK_GUIDE_DEFAULT_CATALOGID) {
							if (UserInfo.getUser() == null) { 
								LoginDialog.showLoginRegisterDialog(WorkGuideMainActivity.this.context,"", "");
								return;
							} else {
								activityTitle.setText(o.getName());
								loadMyWorkGuideData(UserInfo.getUser()
										.getUserId());
							}
						} else {
							activityTitle.setText(o.getName());
							// Any other entry is a parent catalog whose id selects the subcatalogs
							// to load into the grid.
							loadSubCategoryData(catalogId);
						}
						// 更换标题区域下拉图片显示
						updateMenuDropDownIcon(false);
					}
				});

	}

	/**
	 * <p>
	 * <strong>方法名称：更新主菜单按钮</strong>
	 * </p>
	 * <p>
	 * 功能描述：updateMenuDropDownIcon(boolean isDropDown)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 更新主菜单按钮
	 * updateMenuDropDownIcon(false);
	 * </pre>
	 * 
	 * </p>
	 */
	private void updateMenuDropDownIcon(boolean isDropDown) {
		if (isDropDown) {
			// from bottom to top
			activityTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.title_down2, 0);
		} else {
			// from top to bottom
			activityTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.title_down1, 0);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：初始化Handler</strong>
	 * </p>
	 * <p>
	 * 功能描述：initHandler()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * initHandler()
	 * </pre>
	 * 
	 * </p>
	 */
	private void initHandler() {
		// 初始化Handler对象，接收具体的请求消息，做不同的业务处理
		mHandler = new Handler() {
			// The Handler is built on the thread running onCreate, so handleMessage runs on the UI
			// thread and can change views directly.
			@Override
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				// The codes 0 to 4 are distinct, so only one branch runs even though the first
				// three are separate ifs.
				if (msg.what == PARENT_CATALOG_REQUEST) {
					disposeParentCatelogRequestResult(result);
				}
				if (msg.what == SUB_CATALOG_REQUEST) {
					disposeSubCatalogRequestResult(result);
				}
				if (msg.what == MY_WORK_GUIDE_REQUEST) {
					disposeMyWorkGuideRequestResult(result);
				}
				if (msg.what == MY_SELECT_COMMUNITY_REQUEST) {
					dispatchMySelectCommunity(result);
				} else if (msg.what == UPDATA_MY_COMMUNITY_REQUEST) {
					dispatchUpdataMyCommunity(result);
				}
			}

		};
	}

	/**
	 * <p>
	 * <strong>方法名称：注册监听事件</strong>
	 * </p>
	 * <p>
	 * 功能描述：registerListener()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 注册监听事件
	 * registerListener();
	 * </pre>
	 * 
	 * </p>
	 */
	private void registerListener() {
		categoryGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent workGuideItemIntent = new Intent();
				// The adapter's row id becomes the catalog id; Long.intValue keeps only the low 32
				// bits.
				workGuideItemIntent.putExtra("catalogId", Long.valueOf(id)
						.intValue());
				 // areaId and isUse reflect the community chosen at the time of the click.
				 workGuideItemIntent.putExtra(AREA_ID, areaId);
				 workGuideItemIntent.putExtra("isUse", isUse);
				workGuideItemIntent
						.setAction(ACTION_WORK_GUIDE_ITEM_LIST_ACTIVITY);
				mContext.startActivity(workGuideItemIntent);
			}
		});
		myWorkGuideListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent itemDetailIntent = new Intent();
				// position indexes the same adapter that disposeMyWorkGuideRequestResult fills, so
				// the item is an AffairsGuide.
				itemDetailIntent.putExtra("affairGuideId",
						((AffairsGuide) mItemListAdapter.getItem(position))
								.getAffairsGuideId());
				itemDetailIntent.putExtra("workGuideOwnerType",
						WORK_GUIDE_TYPE_OF_MY);
				itemDetailIntent.setAction(ACTION_WORK_GUIDE_DETAIL_ACTIVITY);
				mContext.startActivity(itemDetailIntent);
			}
		});
		// All four views share this activity's onClick, which tells them apart by reference.
		dataLoadStateImage.setOnClickListener(this);
		activityTitle.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		rightNaviBtn.setOnClickListener(this);
	}

	/**
	 * <p>
	 * <strong>方法名称：初始化数据</strong>
	 * </p>
	 * <p>
	 * 功能描述：initData()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 初始化数据
	 * initData();
	 * </pre>
	 * 
	 * </p>
	 */
	private void initData() {
		// 首次加载父类目录，加载完"父类目录"，再加载第一个父目录的子目录
		loadParentCatelogData();
	}

	/**
	 * <p>
	 * <strong>方法名称：加载父目录类型数据</strong>
	 * </p>
	 * <p>
	 * 功能描述：loadParentCatelogData()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 加载父目录类型数据
	 * loadParentCatelogData();
	 * </pre>
	 * 
	 * </p>
	 */
	private void loadParentCatelogData() {
		// The image is handed to the utility before the request, the same step each loader takes.
		RequestDataFailDisposeUtil.updateLoadImageView(dataLoadStateImage);
		// Recorded so that tapping the state image after a failure repeats the parent load.
		currentDataLoadType = PARENT_CATELOG_DATA_TYPE;
		// 首次加载父类目录
		bc.getWorkGuideCategores(CATALOG_TYPE, mHandler,
				PARENT_CATALOG_REQUEST);
	}

	/**
	 * Tab id 0 means "my guides"; any other checked id is treated as a parent catalog id and
	 * loaded as subcatalogs.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton myCollection = (RadioButton) group
				.findViewById(checkedId);

		if (checkedId == MY_WORK_GUIDE_TAB_ID) {
			// 我的办事指南
			diposeMyWorkGuideChoosed(myCollection);
		} else {
			loadSubCategoryData(checkedId);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：点击我的办事指南</strong>
	 * </p>
	 * <p>
	 * 功能描述：diposeMyWorkGuideChoosed(RadioButton myCollection) //点击进入我的办事指南
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 页面看到我的办事指南的按钮，点击会进入他的记录
	 * diposeMyWorkGuideChoosed(myCollection);
	 * </pre>
	 * 
	 * </p>
	 */
	private void diposeMyWorkGuideChoosed(RadioButton myCollection) {
		// Without a user, the tab is unchecked again and the login dialog is shown, so no request
		// is sent.
		if (UserInfo.getUser() == null) {
			setMyWorkGuideChooseState(myCollection);
			LoginDialog.showLoginDialog(mContext, "", null);
		} else {
			setCategoryGridViewVisibleState();
			setMyWorkGuideAreaDisplayState(myCollection);
			Log.i(TAG, "get mycollection");
			// The old list is emptied before the request so stale guides are not shown while
			// loading.
			mItemListAdapter.refreshData(new ArrayList<AffairsGuide>());
			loadMyWorkGuideData(UserInfo.getUser().getUserId());
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：设置我的办事指南区域显示状态</strong>
	 * </p>
	 * <p>
	 * 功能描述：setMyWorkGuideAreaDisplayState(RadioButton myCollection)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * setMyWorkGuideAreaDisplayState(myCollection);
	 * </pre>
	 * 
	 * </p>
	 */
	private void setMyWorkGuideAreaDisplayState(RadioButton myCollection) {
		// Acts only when the area is hidden; setChecked with the negated state always yields true,
		// because it runs only when the button is unchecked.
		if (mMyWorkGuideArea.getVisibility() == View.GONE) {
			if (!myCollection.isChecked()) {
				myCollection.setChecked(!myCollection.isChecked());
			}
			mMyWorkGuideArea.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：设置GridView分类导航可见状态</strong>
	 * </p>
	 * <p>
	 * 功能描述：setCategoryGridViewVisibleState()
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 设置GridView分类导航可见状态
	 * setCategoryGridViewVisibleState();
	 * </pre>
	 * 
	 * </p>
	 */
	private void setCategoryGridViewVisibleState() {
		// 隐藏分类导航菜单
		if (categoryGridView.getVisibility() == View.VISIBLE) {
			categoryGridView.setVisibility(View.GONE);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：设置我的办事指南Button选中状态</strong>
	 * </p>
	 * <p>
	 * 功能描述：setMyWorkGuideChooseState(RadioButton myCollection)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 设置我的办事指南Button选中状态
	 * setMyWorkGuideChooseState(myCollection);
	 * </pre>
	 * 
	 * </p>
	 */
	private void setMyWorkGuideChooseState(RadioButton myCollection) {
		if (myCollection.isChecked()) {
			myCollection.setChecked(false);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：加载"我的办事指南"数据</strong>
	 * </p>
	 * <p>
	 * 功能描述：loadMyWorkGuideData(int userId) // 传入Id
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * loadMyWorkGuideData(UserInfo.getUser().getUserId());
	 * </pre>
	 * 
	 * </p>
	 */
	private void loadMyWorkGuideData(int userId) {
		// The type is set before the view swap and the request, so a retry tap repeats this load.
		currentDataLoadType = MY_WORK_GUIDE_TYPE;// 当前数据加载类型
		// 改变数据加载视图组件状态
		changeCurrentDisplayView(currentDataLoadType);
		mItemListAdapter.refreshData(new ArrayList<AffairsGuide>());
		RequestDataFailDisposeUtil.updateLoadImageView(dataLoadStateImage);// 更新加载状态图片
		// The reply comes back as MY_WORK_GUIDE_REQUEST to disposeMyWorkGuideRequestResult.
		bc.getMyAffaireGuideCollection(userId, mHandler, MY_WORK_GUIDE_REQUEST);
	}

	/**
	 * <p>
	 * <strong>方法名称：加载二级目录数据</strong>
	 * </p>
	 * <p>
	 * 功能描述：loadSubCategoryData(int parentCatelogId) // 传入第一级别的Id
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 加载二级目录数据
	 * loadSubCategoryData(checkedId);
	 * </pre>
	 * 
	 * </p>
	 */
	private void loadSubCategoryData(int parentCatelogId) {
		// The grid is cleared and the parent id stored before the request, so a retry via
		// refreshData reloads the same parent.
		currentDataLoadType = SUB_CATELOG_DATA_TYPE;// 当前数据加载类型
		changeCurrentDisplayView(currentDataLoadType);
		// 清空列表data
		mSubCatalogAdapter.refreshData(new ArrayList<Catalog>());
		// 更新加载状态图片
		RequestDataFailDisposeUtil.updateLoadImageView(dataLoadStateImage);
		// The reply comes back as SUB_CATALOG_REQUEST to disposeSubCatalogRequestResult.
		currentSelectedCategoryId = parentCatelogId;
		// 向Bcservice请求指定子目录列表
		bc.getAffairGuideSubCatelogries(parentCatelogId, CATALOG_TYPE, mHandler,
				SUB_CATALOG_REQUEST);
	}

	/**
	 * <p>
	 * <strong>方法名称：改变当前显示组件</strong>
	 * </p>
	 * <p>
	 * 功能描述：changeCurrentDisplayView(int dataLoadType)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 改变当前显示组件
	 * changeCurrentDisplayView(currentDataLoadType);
	 * </pre>
	 * 
	 * </p>
	 */
	private void changeCurrentDisplayView(int dataLoadType) {
		// Type 3 shows the list area and hides the grid, and type 2 does the reverse. Type 1
		// leaves both views as they are.
		if (dataLoadType == MY_WORK_GUIDE_TYPE) {
			setCategoryGridViewVisibleState();
			if (mMyWorkGuideArea.getVisibility() == View.GONE) {
				mMyWorkGuideArea.setVisibility(View.VISIBLE);
			}
		}
		if (dataLoadType == SUB_CATELOG_DATA_TYPE) {
			if (mMyWorkGuideArea.getVisibility() == View.VISIBLE) {
				mMyWorkGuideArea.setVisibility(View.GONE);
			}
			if (categoryGridView.getVisibility() == View.GONE) {
				categoryGridView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Before any load starts, currentDataLoadType is 0, so refreshData matches no branch and
		// the tap does nothing.
		if (v.equals(dataLoadStateImage)) {// 如果加载失败点击刷新
			refreshData(currentDataLoadType);
		} else if (v.equals(activityTitle)) {// 标题区域点击 弹出菜单
			// The menu exists only after parent catalogs load, so this guard also prevents showing
			// a null mMenuDialogList.
			if (menuDialogListData == null || menuDialogListData.isEmpty()) {
				return;
			}

			showMenuDialogList();
		} else if (v.equals(backBtn)) {// 点击返回按钮
			onBackPressed();
		} else if (v.equals(rightNaviBtn)) {// 点击导航勾选社区列表，选择社区
			// After a pick, MySelectedListener reads the first entry of myCommunitys.
			SelectCommunityDialog dialog = new SelectCommunityDialog(this,
					4, myCommunitys);
			dialog.setSelectedListener(new MySelectedListener());
			dialog.show();
		}
	}

	/*
	 * 当用户选择了社区，根据返回结果重置右侧按钮内容和数据展示内容
	 */
	private class MySelectedListener implements SelectedListener {

		@Override
		public void selected() {
			// The first community sets areaId, isUse and the button text; catalogs reload only
			// when isUse is 1, and otherwise the not-opened message stays.
			setRightNaviBtnText();
			if (isUse ==1) {
				initData();
			}
		}

	}

	/*
	 * 根据用户选择社区，设置展示信息
	 */
	private void setRightNaviBtnText() {
		// A null or empty list leaves areaId, isUse and the display unchanged.
		if (myCommunitys != null && myCommunitys.size() != 0) {
			MyCommunity mc = myCommunitys.get(0);
			areaId = mc.getId();
			isUse = mc.getIsUse();
			setDisplayViewByMyCommunity(mc);
		}
	}

	/**
	 * 弹出Dialog
	 */
	private void showMenuDialogList() {
		// Reached only when menuDialogListData is non-empty, which initMenuDialog sets just before
		// it creates mMenuDialogList.
		mMenuDialogList.show();
		// 更新标题区域下拉图片显示
		updateMenuDropDownIcon(true);

	}

	/**
	 * <p>
	 * <strong>方法名称：刷新数据</strong>
	 * </p>
	 * <p>
	 * 功能描述：refreshData(int loadDataType) // 当前加载数据的类型
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 *  refreshData(currentDataLoadType);
	 * </pre>
	 * 
	 * </p>
	 */
	private void refreshData(int loadDataType) {// 重新加载数据
		if (loadDataType == PARENT_CATELOG_DATA_TYPE) {
			loadParentCatelogData();
		} else if (loadDataType == SUB_CATELOG_DATA_TYPE) {
			loadSubCategoryData(currentSelectedCategoryId);
		} else if (loadDataType == MY_WORK_GUIDE_TYPE) {
			// For the "my guides" type, a logged-out user gets the login prompt instead of a
			// request.
			if (UserInfo.getUser() == null) {
				LoginDialog.showLoginRegisterDialog(this.context,"", "");
			} else {
				loadMyWorkGuideData(UserInfo.getUser().getUserId());
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in initView; it runs before super so the receiver is gone
		// before teardown.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 用户请求返回我关注的小区
	 * 
	 * @param result
	 */
	private void dispatchMySelectCommunity(Map<String, Object> result) {
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		// Status 0 is the success branch; any other code shows the failure message and hides the
		// grid.
		if (requestStatusCode == 0) {
			@SuppressWarnings("unchecked")
			List<MyArea> myAreas = (List<MyArea>) result.get("resultValue");
			if (myAreas != null && myAreas.size() != 0) {
				// Only the first area is used, and the list is cleared before adding, so
				// myCommunitys holds exactly one entry.
				MyArea myArea = myAreas.get(0);
				isUse = myArea.getIsUse();
				areaId = myArea.getAreaId();
				MyCommunity mc = new MyCommunity(areaId,
						myArea.getAreaName(), myArea.getShortName(), true,
						Integer.valueOf(myArea.getIsUse()));
				myCommunitys.clear();
				myCommunitys.add(mc);
				setDisplayViewByMyCommunity(mc);
				// Catalogs load only for a community whose isUse is 1.
				if (isUse == 1) {
					initData();
				}
			} else {
				// With no followed area, the fallback is the user's own area, then the locally
				// saved community. If neither exists, isUse keeps its earlier value, which is 0 on
				// first load.
				setMYCommunityInfo();
				if (isUse == 1) {
					initData();
				}
			}
		} else {
			rightNaviBtn.setText("社区");
			noDataTv.setVisibility(View.VISIBLE);
			noDataTv.setText("请求失败，未获取到办事指南信息！");
			categoryGridView.setVisibility(View.GONE);
			dataLoadStateImage.setVisibility(View.GONE);
			// The fixed "社区" label is the button text for this failure path.
			ClientExceptionUtil.showDataLoadException(context, result);
		}

	}

	/**
	 * Looks for a community in order: the logged-in user's area, with isUse forced to 1; then the
	 * JSON saved under the local key; and if neither exists, it shows a prompt to choose a
	 * community.
	 */
	private void setMYCommunityInfo() {
		User user = UserInfo.getUser();
		if (user != null) {
			areaId = user.getAreaId();
			isUse = 1;
			MyCommunity community = new MyCommunity(user.getAreaId(),
					user.getAreaName(), user.getShortAreaName(), true,
					Integer.valueOf(1));
			myCommunitys.clear();
			myCommunitys.add(community);
			setDisplayViewByMyCommunity(community);
		} else {
			// This is the key onBackPressed writes for logged-out users, so the community chosen
			// last time is restored here.
			String concernCommunity = ConstantUtil.getString(
					"userconcerncommunity_do_guide", null);
			if (concernCommunity != null) {
				// The saved JSON is parsed back into a MyCommunity, and its id and isUse replace
				// the current ones.
				MyCommunity mc = JSON.parseObject(concernCommunity,
						MyCommunity.class);
				areaId = mc.getId();
				isUse = mc.getIsUse();

				setDisplayViewByMyCommunity(mc);
				myCommunitys.clear();
				myCommunitys.add(mc);
			} else {
				myCommunitys.clear();
				rightNaviBtn.setText("社区");
				noDataTv.setVisibility(View.VISIBLE);
				noDataTv.setText("办事指南未关注社区，请先选择社区信息！");
				categoryGridView.setVisibility(View.GONE);
				dataLoadStateImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据当前定位的社区，进行显示信息设置
	 * 
	 * @param mc
	 */
	private void setDisplayViewByMyCommunity(MyCommunity mc) {
		// The short name wins when it is non-empty; otherwise the first two characters of the full
		// name are used, so "ABCDE" shows "AB".
		String shortName = mc.getShortName();
		if (shortName != null && shortName.length() > 0) {
			rightNaviBtn.setText(shortName);
		} else {
			rightNaviBtn.setText(mc.getName().substring(0, 2));
		}
		// isUse equal to 1 shows the grid; any other value hides it and shows the not-opened text.
		// The state image is hidden in both cases.
		if (mc.getIsUse() == 1) {
			categoryGridView.setVisibility(View.VISIBLE);
			noDataTv.setVisibility(View.GONE);
		} else {
			categoryGridView.setVisibility(View.GONE);
			noDataTv.setVisibility(View.VISIBLE);
			noDataTv.setText("该社区尚未开通业务，暂无信息，您可关注已开通业务的社区。");
		}
		dataLoadStateImage.setVisibility(View.GONE);
	}

	/**
	 * 更新用户请求结果
	 * 
	 * @param result
	 */
	private void dispatchUpdataMyCommunity(Map<String, Object> result) {
		// Handles the reply to the save in onBackPressed. The result map is not read, so success
		// and failure both close the dialog and finish the screen.
		progressDialog.cancel();
		finish();

	}

	/**
	 * <p>
	 * <strong>方法名称：处理"我的办事指南"请求结果</strong>
	 * </p>
	 * <p>
	 * 功能描述：disposeMyWorkGuideRequestResult(Map<String, Object> result)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * disposeMyWorkGuideRequestResult(result);
	 * </pre>
	 * 
	 * </p>
	 */
	
	@SuppressWarnings("unchecked")
	private void disposeMyWorkGuideRequestResult(Map<String, Object> result) {
		// Kept in the field so broadcasts can remove entries. A null or empty reply goes to the
		// failure utility with the no-data and load-failure texts.
		affairGuideList = (List<AffairsGuide>) result.get("resultValue");
		if (affairGuideList != null && !affairGuideList.isEmpty()) {
			dataLoadStateImage.setVisibility(View.GONE);
			Log.i(TAG, "get affairGuideList ok");
			mItemListAdapter.refreshData(affairGuideList);
		} else {
			RequestDataFailDisposeUtil.disposeLoadDataFail(mContext, result,
					StringResUtil.getStringWithResId(mContext,
							R.string.service_myWorkGuideNoData_hint),
					StringResUtil.getStringWithResId(mContext,
							R.string.service_myWorkGuideLoadFail_hint),
					dataLoadStateImage);
		}
	}

	/**
	 * <p>
	 * <strong>方法名称：处理二级目录请求结果</strong>
	 * </p>
	 * <p>
	 * 功能描述：disposeSubCatalogRequestResult(Map<String, Object> result)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * // 处理二级目录请求结果
	 * disposeSubCatalogRequestResult(result);
	 * </pre>
	 * 
	 * </p>
	 */
	@SuppressWarnings("unchecked")
	private void disposeSubCatalogRequestResult(Map<String, Object> result) {
		List<Catalog> list = (List<Catalog>) result.get("resultValue");
		// A non-empty list fills the grid; null or empty goes to the utility with the subcatalog
		// no-data and failure texts.
		if (list != null && !list.isEmpty()) {
			dataLoadStateImage.setVisibility(View.GONE);
			mSubCatalogAdapter.refreshData(list);
		} else {
			RequestDataFailDisposeUtil.disposeLoadDataFail(mContext, result,
					StringResUtil.getStringWithResId(mContext,
							R.string.service_noSubCatelogData_hint),
					StringResUtil.getStringWithResId(mContext,
							R.string.service_subCatelogLoadFail_hint),
					dataLoadStateImage);
		}
	}
	/**
	 * <p>
	 * <strong>方法名称：处理一级目录请求结果</strong>
	 * </p>
	 * <p>
	 * 功能描述：disposeParentCatelogRequestResult(Map<String, Object> result)
	 * </p>
	 * <p>
	 * 使用示范：
	 * 
	 * <pre>
	 * disposeParentCatelogRequestResult(result);
	 * </pre>
	 * 
	 * </p>
	 */
	@SuppressWarnings("unchecked")
	private void disposeParentCatelogRequestResult(Map<String, Object> result) {
		List<Catalog> list = (List<Catalog>) result.get("resultValue");
		// initMenuDialog must run before loadSubCategoryData because it sets
		// currentSelectedCategoryId to the first catalog. Called the other way round, the stale or
		// zero id would be loaded.
		if (list != null && !list.isEmpty()) {
			noDataTv.setVisibility(View.GONE);
			categoryGridView.setVisibility(View.VISIBLE);
			initMenuDialog(list);
			loadSubCategoryData(currentSelectedCategoryId);
		} else {
			// Both message arguments here use the same no-parent-data string.
			RequestDataFailDisposeUtil.disposeLoadDataFail(mContext, result,
					StringResUtil.getStringWithResId(mContext,
							R.string.service_noParentCatelogData_hint),
					StringResUtil.getStringWithResId(mContext,
							R.string.service_noParentCatelogData_hint),
					dataLoadStateImage);
		}
	}

	/**
	 * Builds the title menu with the "my guides" entry first, id -1, then each parent catalog in
	 * server order. For a reply [A id 10, B id 12] the menu is [my, A, B] and the selected id
	 * becomes 10; the list must be non-empty, since get(0) is read.
	 */
	private void initMenuDialog(List<Catalog> list) {

		String myAffairGuideMenuName = StringResUtil
				.getStringWithResId(
						mContext,
						R.string.service_workGuideMainActivity_menu_myWorkGuide);
		// 初始化、填充标题区域弹出主菜单组件
		menuDialogListData = new ArrayList<TitleDialogList.TitleDialogItem>();
		// 首先添加“我的办事指南”按钮到主菜单
		TitleDialogList.TitleDialogItem item = new TitleDialogList.TitleDialogItem();
		Catalog catalog = new Catalog();
		// 设置“我的办事指南”项目的类别ID为指定常量
		catalog.setCatalogId(MY_WORK_GUIDE_DEFAULT_CATALOGID);
		catalog.setCatalogName(myAffairGuideMenuName);
		item.setName(myAffairGuideMenuName);
		item.setObj(catalog);
		menuDialogListData.add(item);
		// 然后添加服务端返回的父目录到主菜单
		int len = list.size();
		for (int i = 0; i < len; i++) {
			// 构造标题主菜单列表项目
			TitleDialogList.TitleDialogItem e = new TitleDialogList.TitleDialogItem();
			// 设置当前主菜单项目名称
			e.setName(list.get(i).getCatalogName());
			// 绑定当前主菜单项目对应的“父目录”服务端数据类型
			e.setObj(list.get(i));
			menuDialogListData.add(e);
		}
		updateMenuDropDownIcon(false);
		initMenuDialogList(menuDialogListData);// 初始化主菜单
		// 隐藏数据加载状态图片
		dataLoadStateImage.setVisibility(View.GONE);
		// 初始化时默认选中的分类Id
		currentSelectedCategoryId = Integer.valueOf(list.get(0).getCatalogId());

	}

	/**
	 * A logged-in user's area goes to the server and the screen waits; a logged-out user's
	 * community is written locally before the normal back action.
	 */
	@Override
	public void onBackPressed() {
		Log.e("WorkGuideMainActivity", "onBackPressed");
		if (UserInfo.getUser() != null) {
			// areaId + "" sends the number as text, so 37 becomes "37"; the reply arrives as
			// UPDATA_MY_COMMUNITY_REQUEST.
			allCommunityBC.saveOrUpdateMyAreas(4, areaId + "",
					mHandler, UPDATA_MY_COMMUNITY_REQUEST);
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
			}
			progressDialog.setMessage("请稍候...");
			progressDialog.show();
			// Returning without calling super keeps the activity open until
			// dispatchUpdataMyCommunity finishes it.
			return;
		} else {
			if(myCommunitys.size()>0){
				MyCommunity mc = myCommunitys.get(0);
				// Writes under the key setMYCommunityInfo reads on the next visit; a null entry
				// writes null.
				ConstantUtil.writeString("userconcerncommunity_do_guide",
						mc != null?JSON.toJSONString(mc):null);
			}
		}
		// Only a user who is not logged in reaches this point. For a logged-in user, the save
		// reply delivered to mHandler finishes the activity.
		super.onBackPressed();
	}

}
