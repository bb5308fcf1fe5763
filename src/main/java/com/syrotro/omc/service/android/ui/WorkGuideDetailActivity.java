/*
 * Shows the full record of one public-service work guide item in four tabs: basic details, needed
 * material, handling procedure and service windows, switched by radio buttons or by a horizontal
 * fling. Each remote call goes through the proxied bc object with mHandler and a request code; the
 * result comes back as a Message whose obj is a Map with "resultValue" and "requestStatusCode",
 * and initHandler routes it to an update method by msg.what. affairGuide is set only by the detail
 * response, and the favorite, share, login-result and according-file name lookups all read it, so
 * they depend on that load having succeeded. The procedure files and service windows are fetched
 * when their tab is first opened, and again on later visits while their field is still null.
 * Attachment downloads run as FileDownloadService tasks that post progress back through the same
 * handler, and the rows to update are found by string and integer view tags built from the file
 * id.
 */
package com.syrotro.omc.service.android.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.affair.model.Accessory;
import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.affair.model.Question;
import com.syrotro.omc.affair.model.ServiceWindow;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.bc.IWorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideBC;
import com.syrotro.omc.service.android.service.FileDownloadService;
import com.syrotro.omc.service.android.util.YGDialogList;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.ICache;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.HttpUtil;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;
import com.syrotro.smartfast.android.util.ActivityUtils;
import com.syrotro.smartfast.android.util.AppShareUtil;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.PhoneUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民服务项详细
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class WorkGuideDetailActivity extends AbstractActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Broadcast action sent by removeWorkGuideFromCollect, with the guide id in the
	 * "removeAffairGuideId" extra.
	 */
	private static final String BROAD_ACTION = "service.android.WorkGuideItemDetailActivity";

	/**
	 * Request codes passed to bc calls and download tasks. Each comes back as msg.what, and
	 * initHandler chooses the handler method by it, so the values must stay distinct from one
	 * another.
	 */
	private static final int WORK_GUIDE_DETAILS_REQUEST = 1;
	private static final int WORK_GUIDE_PROCEDURE_REQUEST = 3;
	private static final int WORK_GUIDE_WINODW_REQUET = 4;
	private static final int SAVE_WORK_GUIDE_TO_COLLECT_REQUEST = 5;
	private static final int MOVE_WORK_GUIDE_FROM_COLLECT_REQUEST = 6;
	private static final int WORK_GUIDE_ACCORDING_DOWNLOAD_REQUEST = 7;
	private static final int WORK_GUIDE_COLLECTION_INFO_REQUEST = 8;
	private static final int WORK_GUIDE_PROCEDURING_DOWNLOAD_REQUEST = 9;
	
	/**
	 * Selects which text getShareContentByType builds: the longer form with the transact
	 * condition, or the short form with only the title and download link.
	 */
	private static final int SHARE_TYPE_OF_SINA = 1;
	private static final int SHARE_TYPE_OF_MSG = 2;

	/**
	 * Tab positions held in currentTabIndex. flingToLeft and flingToRight step through 0 to 3, and
	 * flingChangeTabMenu maps each position to its radio button, so the numbers follow the
	 * on-screen order.
	 */
	private static final int WORK_GUIDE_BASIC_DETAIL_TAB = 0;
	private static final int WORK_GUIDE_NEED_MATERIAL_TAB = 1;
	private static final int WORK_GUIDE_HANDLE_PROCEDURE_TAB = 2;
	private static final int WORK_GUIDE_SERVICE_WINDOW_TAB = 3;

	/**
	 * Used as the file type for both bc.getAccessoryList and AccessoryFileUtil.createFile,
	 * including for according attachments.
	 */
	private static final int WORK_GUIDE_PROCEDURE_FILE_TYPE = 1;
	/**
	 * Sentinel returned by getUserId_2 when no user id is configured; favorite and share treat it
	 * as logged out and show the login dialog.
	 */
	private final static int UNKNOW_USER_ID = -1;
	/**
	 * Compared with workGuideOwnerType to decide whether leaving the page may broadcast a removal
	 * from the collect list.
	 */
	private static final int COME_FROM_MY_COLLECT_LIST = 1;
	
	/**
	 * CONVERSION_UNIT turns a byte size into whole KB. PROGRESS_MAX_VALUE is the progress bar
	 * maximum and the value set when a download completes. SCREEN_DENSITY_CONST is multiplied by
	 * the display density to get the padding of the no-attachment row.
	 */
	private static final int CONVERSION_UNIT = 1024;
	private static final int PROGRESS_MAX_VALUE = 100;
	private static final int SCREEN_DENSITY_CONST = 10;
	

	private Button topLeftNaviBtn;
	private Button topRightNaviBtn;
	private TextView topNaviTitleTxt;
	private TextView affairTitle;
	private TextView affairOwnerDept;
	private TextView affairDisposeDept;
	private TextView orientedGroupTxt;
	private TextView disposeConditionTxt;
	private TextView disposeTimesTxt;
	private TextView disposeChargeTxt;

	private RadioButton lookUpDetailRb;
	private RadioButton lookUpNeedMaterialRb;
	private RadioButton lookUpProcedureRb;
	private RadioButton lookUpWindowRb;
	private LinearLayout itemDetailContentArea;
	private LinearLayout workGuideAccordingFileArea;
	private LinearLayout workGuideProceduringFileArea;

	private LinearLayout questionContentArea;
	private LinearLayout questionNaviView;
	private View questionContentView;

	private View itemDetailView;
	private View itemNeedMaterialView;
	private View itemProcedureView;
	private Button workGuideShare;
	private Button workGuideFavorite;
	private ImageView dataLoadStateView;

	private RelativeLayout workGuideBasicInfoArea;
	private RelativeLayout workGuideGeneralInfoArea;
	private RelativeLayout workGuideBottomArea;

	/**
	 * The tab that is checked now. setCompoundButtonChecked unchecks it before recording the newly
	 * checked one, so only one tab is highlighted at a time.
	 */
	private CompoundButton checkedButton;
	private AccordingListItemSelectedListener accordingloadListener;
	private ProcedureListItemSelectedListener procedureLoadListener;
	private WindowListItemSelectedListener windowDetailListener;
	private GestureDetector.OnGestureListener gestureListener;
	private View.OnClickListener windowMapClickListener;
	private View.OnClickListener windowPhoneClickListener;

	/*
	 * 便民流程/办事指南项的拥有者类型(也就是打开详细页面的途径)
	 */
	private int workGuideOwnerType;
	/* 当前便民的信息的ID */
	private int currentWorkGuideId;
	private Context context;
	private LayoutInflater mInflater;
	private GestureDetector gestureDetector;
	private LinearLayout windowDetailArea;
	private View windowDetailView;
	/**
	 * Created in initHandler. Every bc request and download task in this class posts its result
	 * here.
	 */
	private Handler mHandler;

	private AlertDialog loginTipDialog;

	private AlertDialog phoneListDialog;

	/* 便民事项指南详细 */
	private AffairsGuide affairGuide;

	/* 缓存的key */
	private String cacheKey;

	/* 事项业务处理对象 */
	private IWorkGuideBC bc;

	/**
	 * Stored as the tag of a window detail area once its detail view has been added, so
	 * WindowListItemSelectedListener builds that view only on the first expand.
	 */
	private int hasLoadWindowDetails = 1;

	/**
	 * mimeType and encoding are the content type and encoding arguments handed to
	 * WebView.loadDataWithBaseURL for the material and procedure HTML.
	 */
	private String mimeType = "text/html";

	private String encoding = "uft-8";
	
	/**
	 * onActivityResult compares resultCode with this value to tell that the login screen
	 * succeeded.
	 */
	private int loginSuccess = 1;
	/**
	 * Stays null until a procedure-accessory response carries a non-null list; while it is null,
	 * opening the procedure tab asks for it again. getProceduringFileName also reads it to name a
	 * download.
	 */
	private List<Accessory> procedureFileList;
	
	/**
	 * Same lifecycle as procedureFileList, but for the service-window tab. A null result keeps
	 * whatever list was stored before.
	 */
	private List<ServiceWindow> windowList;

	/**
	 * Created on the first visit to the window tab and reused afterward; initWindowView clears and
	 * refills it.
	 */
	private LinearLayout windowListArea;
	
	private static final String RB_UNCHECK_TEXTCOLOR = "#045082";
	
	private static final String THE_FIRST_LINE_INDENT = "     ";
	private static final String ACTION_WORK_GUIDE_WINDOW_MAP_ACTIVITY = "service.work.guide.window.map.activity";
	/* 按件/按事项附件的下载类型 */
	private int accordingAccessoryType = 1;
	/* 按流程附件的下载类型 */
	private int proceduringAccessoryType = 2;
	/**
	 * Set by onCheckedChanged and by the fling methods. It starts at the basic-detail tab, which
	 * registerListener checks first.
	 */
	private int currentTabIndex = 0;
	/**
	 * The order matters. The intent extras are read first because initData builds the detail
	 * request from them. initView must run before registerListener because the listeners are
	 * attached to the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_guide_detail);
		Intent intent = getIntent();
		// A missing extra becomes -1 and is sent to the detail request as it is.
		currentWorkGuideId = intent.getIntExtra("affairGuideId", -1);
		workGuideOwnerType = intent.getIntExtra("workGuideOwnerType", -1);
		initView();
		registerListener();
		initData();
	}

	/** 控件初始化 */
	private void initView() {
		context = this;

		mInflater = LayoutInflater.from(context);

		topLeftNaviBtn = (Button) findViewById(R.id.leftbutton);
		topLeftNaviBtn.setBackgroundResource(R.drawable.common_back_x);

		topRightNaviBtn = (Button) findViewById(R.id.rightbutton);
		topRightNaviBtn.setVisibility(View.INVISIBLE);

		topNaviTitleTxt = (TextView) findViewById(R.id.titletext);
		topNaviTitleTxt.setText(StringResUtil.getStringWithResId(context, R.string.service_topNaviTitle_text));

		affairTitle = (TextView) findViewById(R.id.work_guide_detail_itemName);

		affairOwnerDept = (TextView) findViewById(R.id.work_guide_detail_itemOwner_lable);

		affairDisposeDept = (TextView) findViewById(R.id.work_guide_detail_item_disposeOwner_lable);

		lookUpDetailRb = (RadioButton) findViewById(R.id.work_guide_detail_detailTab);
		// Each tab button's tag holds its background view, which setCompoundButtonChecked
		// repaints. The detail tab starts with white text because it is the first one selected.
		lookUpDetailRb.setTag(findViewById(R.id.work_guide_detail_detailTab_bg));
		lookUpDetailRb.setTextColor(Color.WHITE);

		lookUpNeedMaterialRb = (RadioButton) findViewById(R.id.work_guide_detail_detailMaterialTab);
		lookUpNeedMaterialRb.setTag(findViewById(R.id.work_guide_detail_detailMaterialTab_bg));

		lookUpProcedureRb = (RadioButton) findViewById(R.id.work_guide_detailProcedureTab);
		lookUpProcedureRb.setTag(findViewById(R.id.work_guide_detailProcedureTab_bg));

		lookUpWindowRb = (RadioButton) findViewById(R.id.work_guide_detail_detailWindowTab);
		lookUpWindowRb.setTag(findViewById(R.id.work_guide_detail_detailWindowTab_bg));

		workGuideShare = (Button) findViewById(R.id.work_guide_detail_share);

		workGuideFavorite = (Button) findViewById(R.id.work_guide_detail_my_favorite);

		workGuideBasicInfoArea = (RelativeLayout) findViewById(R.id.work_guide_detail_basicArea);

		workGuideGeneralInfoArea = (RelativeLayout) findViewById(R.id.work_guide_detail_detailArea);

		workGuideBottomArea = (RelativeLayout) findViewById(R.id.work_guide_detail_bottomMenuArea);

		dataLoadStateView = (ImageView) findViewById(R.id.work_guide_detail_data_load_state);

		// The gesture and window listeners are created before the GestureDetector that uses
		// gestureListener. The window detail views built later attach the map and phone listeners.
		this.initGestureListener();
		this.initWindowMapClickListener();
		this.initWindowPhoneClickListener();
		gestureDetector = new GestureDetector(context, gestureListener);

		// Builds and adds the basic-detail view right away, so the detail tab has content before
		// the detail response arrives.
		initDetailView();

		initHandler();

		accordingloadListener = new AccordingListItemSelectedListener();
		procedureLoadListener = new ProcedureListItemSelectedListener();
		windowDetailListener = new WindowListItemSelectedListener();

		// The business object is reached through AccessServerBCProxy wrapping WorkGuideBC. All its
		// calls here are asynchronous and report back through mHandler.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		bc = (IWorkGuideBC) proxy.getProxyInstance(new WorkGuideBC());
	}
	
	/**
	 * A fling changes tab only when it is mostly horizontal. For example, a drag from x=100 to
	 * x=300 with a vertical drift of 40 gives dx=200, more than 120, and |dy|=40, less than 100,
	 * so flingToLeft runs and the previous tab is selected. The same drag leftward runs
	 * flingToRight. It returns true only when neither case matched.
	 */
	private void initGestureListener() {
		gestureListener = new GestureDetector.SimpleOnGestureListener() {
			final int flingDistanceMinX = 120;
			final int flingDistanceMaxY = 100;

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean gestureChange = false;
				float flingDistanceX = e2.getX() - e1.getX();
				float flingDistanceY = e2.getY() - e1.getY();
				if (flingDistanceX > 0 && flingDistanceX > flingDistanceMinX && Math.abs(flingDistanceY) < flingDistanceMaxY) {
					flingToLeft();
				} else if (flingDistanceX < 0 && Math.abs(flingDistanceX) > flingDistanceMinX
						&& Math.abs(flingDistanceY) < flingDistanceMaxY) {
					flingToRight();
				} else {
					gestureChange = true;
				}
				return gestureChange;
			}
		};
	}

	private void initWindowMapClickListener() {
		windowMapClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the map image id from getWindowDetailView, or -1 when the window has
				// none, in which case a hint toast is shown instead of starting the map activity.
				int imageMapId = (Integer) v.getTag();
				int emptyImageMapId = -1;
				if(imageMapId != emptyImageMapId){
					Intent intent = new Intent();
					intent.putExtra("mapImageId", imageMapId);
					intent.setAction(ACTION_WORK_GUIDE_WINDOW_MAP_ACTIVITY);
					startActivity(intent);
				}else{
					Toast.makeText(context, 
							StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideWindowMap_hint), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	private void initWindowPhoneClickListener() {
		windowPhoneClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the whole ServiceWindow set in getWindowDetailView. A null or empty
				// phone string gives a toast; otherwise the numbers are offered in a list dialog.
				ServiceWindow serviceWindow = (ServiceWindow) v.getTag();
				String phoneNums = serviceWindow.getPhone();
				if(phoneNums == null || "".equals(phoneNums)){
					Toast.makeText(context, 
							StringResUtil.getStringWithResId(context, R.string.service_noWorkGuidePhoneNum_hint), Toast.LENGTH_SHORT).show();
				}else{
					showWindowPhoneList(phoneNums);
				}
				
			}
		};
	}

	/**
	 * Every touch event is fed to the gesture detector before normal dispatch, so a fling is seen
	 * even over child views that handle touches, such as the WebViews. The method returns false
	 * whatever the superclass returns.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		return false;
	}

	/**
	 * 初始化事项详细相关控件, 并加载事项详细
	 */
	private void initDetailView() {
		itemDetailContentArea = (LinearLayout) findViewById(R.id.work_guide_detail_detailContentArea);
		itemDetailView = getDetailView();

		orientedGroupTxt = (TextView) itemDetailView.findViewById(R.id.work_guide_oriented_group);

		disposeConditionTxt = (TextView) itemDetailView.findViewById(R.id.work_guide_conditions);

		disposeTimesTxt = (TextView) itemDetailView.findViewById(R.id.work_guide_do_times);

		disposeChargeTxt = (TextView) itemDetailView.findViewById(R.id.work_guide_charges);

		questionNaviView = (LinearLayout) itemDetailView.findViewById(R.id.service_work_guide_questionNavi);

		questionContentArea = (LinearLayout) itemDetailView.findViewById(R.id.service_work_guide_questions);

		// The according-file rows live inside itemDetailView, so their progress and size views are
		// searched for by tag within this area.
		workGuideAccordingFileArea = (LinearLayout) itemDetailView.findViewById(R.id.work_guide_according_file_area);

		itemDetailContentArea.addView(itemDetailView);
	}

	@SuppressWarnings("unchecked")
	private void initHandler() {
		// The no-argument Handler binds to the looper of the thread that builds it, which is the
		// UI thread during onCreate, so every update below can touch views directly.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every request in this class posts a Map as msg.obj, so the cast holds for every
				// code handled here.
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if (msg.what == WORK_GUIDE_DETAILS_REQUEST) {
					updateWorkGuideItemDetailView(result);
				} else if (msg.what == WORK_GUIDE_PROCEDURE_REQUEST) {
					initProcedureView(result);
				} else if (msg.what == WORK_GUIDE_WINODW_REQUET) {
					initWindowView(result);
				} else if (msg.what == SAVE_WORK_GUIDE_TO_COLLECT_REQUEST) {
					disposeSaveWorkGuideToCollectResult(result);
				} else if (msg.what == MOVE_WORK_GUIDE_FROM_COLLECT_REQUEST) {
					disposeMoveWorkGuideFromCollectResult(result);
				} else if(msg.what == WORK_GUIDE_PROCEDURING_DOWNLOAD_REQUEST){
					disposeAccessoryDownload(result, proceduringAccessoryType);
				}
				
				// The download and collection-info codes are handled in a second chain. Because
				// the codes are distinct, a message still reaches at most one method.
				if (msg.what == WORK_GUIDE_ACCORDING_DOWNLOAD_REQUEST) {
				  disposeAccessoryDownload(result, accordingAccessoryType);
				}else if(msg.what == WORK_GUIDE_COLLECTION_INFO_REQUEST){
					disposeCollectInfoRequest(result);
				}
			}
		};
	}

	/**
	 * A currentProgress of -1 marks the end of a download, and downloadStateCode then tells
	 * success from failure (-1 means failure). Rows are found through tags set in
	 * disposeHasAccessoryDisplay: for fileId 42 they are "progress42" and "ratio42", and the
	 * download icon carries the file id itself. The accessory type chooses whether to search the
	 * according area or the procedure area.
	 */
	private void disposeAccessoryDownload(Map<String, Object> result, int accessoryType) {
		int fileId = (Integer) result.get("downloadFileId");
		int currentProgress = (Integer) result.get("currentProgress");
		int downloadStateCode = (Integer) result.get("downloadStateCode");
		String fileName = (String) result.get("fileName");
		ProgressBar progress = null;
		TextView progressRatio = null;
		if(accessoryType == accordingAccessoryType){
			progress = (ProgressBar) workGuideAccordingFileArea.findViewWithTag("progress" + fileId);
			progressRatio = (TextView) workGuideAccordingFileArea.findViewWithTag("ratio"+fileId);
		}
		if(accessoryType == proceduringAccessoryType){
			progress = (ProgressBar) workGuideProceduringFileArea.findViewWithTag("progress" + fileId);
			progressRatio = (TextView) workGuideProceduringFileArea.findViewWithTag("ratio"+fileId);
		}
		// While the download runs, the bar and the percent text both show the reported value, such
		// as 37 and "37%".
		if (currentProgress != -1) {
			progress.setProgress(currentProgress);
			progressRatio.setText(currentProgress + "%");
		} else {
			ImageView download = null;
			if(accessoryType == accordingAccessoryType){
				download = (ImageView) workGuideAccordingFileArea.findViewWithTag(fileId);
			}
			if(accessoryType == proceduringAccessoryType){
				download = (ImageView) workGuideProceduringFileArea.findViewWithTag(fileId);
			}
			// On success, a toast names the saved file, the bar is filled to 100 and the ratio
			// label gets its finished text. On failure, a toast names the file, and if
			// AccessoryFileUtil reports a file by that name, it is deleted.
			if (downloadStateCode != -1) {
				Toast.makeText(context, 
					      fileName+StringResUtil.getStringWithResId(context, R.string.service_hasSaveToMyFolder_hint), Toast.LENGTH_SHORT).show();
				progress.setProgress(PROGRESS_MAX_VALUE);
				String ratioText = StringResUtil.getStringWithResId(context, R.string.service_accessoryLoadRatio_text);
				progressRatio.setText(ratioText);
			} else {
				Toast.makeText(context, StringResUtil.getStringWithResId(context, R.string.service_sorry)+ fileName+StringResUtil.getStringWithResId(context, R.string.service_downloadAccessoryFileFail_hint), Toast.LENGTH_SHORT).show();
				String filePath = AccessoryFileUtil.hasExistFile(fileName, 1);
				if (filePath != null) {
					AccessoryFileUtil.deleteFile(fileName);
				}
			}
			// In both outcomes the row is restored through updateAccessoryItemView with VISIBLE:
			// the size shows again, the progress area hides and the icon can be pressed again.
			if(accessoryType == accordingAccessoryType){
			   updateAccessoryItemView(download, fileId, View.VISIBLE, accordingAccessoryType);
			}
			if(accessoryType == proceduringAccessoryType){
				updateAccessoryItemView(download, fileId, View.VISIBLE, proceduringAccessoryType);
			}
		}
	}

	/**
	 * After a successful login, the collected state is fetched again for the user who is now
	 * known. The answer comes back as WORK_GUIDE_COLLECTION_INFO_REQUEST. This reads affairGuide,
	 * so the detail must already have loaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == loginSuccess){
			int userId = getUserId_2();
			bc.hasCoolected(affairGuide.getAffairsGuideId(), userId, mHandler, WORK_GUIDE_COLLECTION_INFO_REQUEST);
		}
	}
	
	
	/**
	 * 更新事项详细视图
	 * 
	 * @param result
	 *            请求结果, "resultValue"为事项指南详细, "requestStatusCode"为请求状态码
	 */
	private void updateWorkGuideItemDetailView(Map<String, Object> result) {
		affairGuide = (AffairsGuide) result.get("resultValue");
		if (affairGuide != null) {
			workGuideBasicInfoArea.setVisibility(View.VISIBLE);
			workGuideGeneralInfoArea.setVisibility(View.VISIBLE);
			workGuideBottomArea.setVisibility(View.VISIBLE);
			affairTitle.setText(ActivityUtils.getText(affairGuide.getTitle()));
			affairOwnerDept.setText(StringResUtil.getStringWithResId(context, R.string.service_directDepart_text) + ActivityUtils.getText(affairGuide.getOrgName()));
			affairDisposeDept.setText(StringResUtil.getStringWithResId(context, R.string.service_availableRange_text) + ActivityUtils.getText(affairGuide.getProceedDepart()));
			orientedGroupTxt.setText(ActivityUtils.getText(affairGuide.getTransactTarget()));
			disposeConditionTxt.setText(ActivityUtils.getText(affairGuide.getTransactCondition()));
			disposeTimesTxt.setText(ActivityUtils.getText(affairGuide.getTransactTime()));
			disposeChargeTxt.setText(ActivityUtils.getText(affairGuide.getChargeStander()));
			questionNaviView.setVisibility(View.VISIBLE);
			// From here on, a tap on the question header goes to disposeQuestionNaviViewClick to
			// expand or collapse the question list.
			questionNaviView.setOnClickListener(this);
			initQuestionView(affairGuide.getQuestionList());
			initAccordingAccessoryView(affairGuide.getAffairGuideAccessoryList());
			if (affairGuide.isHasCollected()) {
				workGuideFavorite.setBackgroundResource(R.drawable.service_work_guide_detail_has_favorite_bg_x);
			} else {
				workGuideFavorite.setBackgroundResource(R.drawable.service_work_guide_detail_no_favorite_bg_x);
			}
			dataLoadStateView.setVisibility(View.GONE);
		} else {
			int requestStatusCode = (Integer) result.get("requestStatusCode");
			Log.i("mylife", "statusCode---" + requestStatusCode);
			ClientExceptionUtil.showDataLoadException(context, result);
			dataLoadStateView.setImageResource(R.drawable.common_data_loaded_fail);
			dataLoadStateView.setEnabled(true);
		}
	}

	/**
	 * 事项详细业务事件的注册，如点击事件
	 */
	private void registerListener() {
		// The detail tab is checked after its listener is attached. If the button was not checked
		// already, that fires onCheckedChanged, which paints the tab and shows itemDetailView.
		topLeftNaviBtn.setOnClickListener(this);
		lookUpDetailRb.setOnCheckedChangeListener(this);
		lookUpDetailRb.setChecked(true);
		lookUpNeedMaterialRb.setOnCheckedChangeListener(this);
		lookUpProcedureRb.setOnCheckedChangeListener(this);
		lookUpWindowRb.setOnCheckedChangeListener(this);
		workGuideShare.setOnClickListener(this);
		workGuideFavorite.setOnClickListener(this);
		dataLoadStateView.setOnClickListener(this);
	}

	private void initData() {
		loadWorkGuideDetailInfo();

	}

	/**
	 * The loading image is disabled while the request runs, so repeated taps cannot start more
	 * requests. cacheKey is computed here because a collect or uncollect later clears that key.
	 * The cache lifetime argument is 60*60*24 = 86400 seconds, one day.
	 */
	private void loadWorkGuideDetailInfo() {
		dataLoadStateView.setImageResource(R.drawable.common_data_loading);
		dataLoadStateView.setEnabled(false);
		int userId = getUserId_2();
		cacheKey = getAffairGuideCacheKey(userId);
		// 获取缓存, 24小时
		bc.getAffairGuideDetailsInfoById(currentWorkGuideId, userId, workGuideOwnerType, 60 * 60 * 24, false, mHandler, 
				WORK_GUIDE_DETAILS_REQUEST);
	}

	/*
	 * 获取缓存对应的key
	 */
	private String getAffairGuideCacheKey(int userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("affairGuideId", currentWorkGuideId);
		params.put("userId", userId);
		params.put("workGuideOwnerType", workGuideOwnerType);
		String key = HttpUtil.getCacheKey(
				"com.syrotro.omc.affairguide.service.AffairGuideService/getAffairGuideDetailsInfoById", params, 1);
		return key;
	}

	/**
	 * Returns -1 when the configured user id is null or empty. Any other value is parsed with
	 * Integer.valueOf, which throws NumberFormatException for text that is not a number.
	 */
	private int getUserId_2(){
		int userId = UNKNOW_USER_ID;
		String strUserId = DefaultNetConfig.getInstance().getUserId();
		if(strUserId == null || "".equals(strUserId)){
			userId = UNKNOW_USER_ID;
		}else{
			userId = Integer.valueOf(strUserId);
		}
		return userId;
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by view identity. The top-left back button runs the same removal
		// broadcast as the hardware back key before finishing.
		if (v.equals(dataLoadStateView)) {
			loadWorkGuideDetailInfo();
		} else if (v.equals(questionNaviView)) {
			disposeQuestionNaviViewClick();
		} else if (v.equals(topLeftNaviBtn)) {
			removeWorkGuideFromCollect();
			finish();
		} else if (v.equals(workGuideShare)) {
			disposeWorkGuideShareClick();
		} else if (v.equals(workGuideFavorite)) {
			disposeWorkGuideFavoriteClick();
		}
	}

	/**
	 * For a logged-in user the button is disabled until the save or delete result re-enables it,
	 * which prevents a second request while one is in flight. Which call is made depends on
	 * affairGuide.isHasCollected, so this needs a loaded detail.
	 */
	private void disposeWorkGuideFavoriteClick() {
		int userId = getUserId_2();
		if (userId != UNKNOW_USER_ID) {
			workGuideFavorite.setEnabled(false);
			if (affairGuide.isHasCollected()) {
				bc.deleteAffaireGuideFromCollect(userId, affairGuide.getAffairsGuideId(), mHandler, 
						MOVE_WORK_GUIDE_FROM_COLLECT_REQUEST);
			} else {
				bc.saveAffaireGuideToCollect(userId, affairGuide.getAffairsGuideId(), mHandler, 
							SAVE_WORK_GUIDE_TO_COLLECT_REQUEST);
				}
		} else {
			LoginDialog.showLoginRegisterDialog(context, "", "");
		}
	}

	/**
	 * Only logged-in users can share; the shared text is the long form built by
	 * getShareContentByType.
	 */
	private void disposeWorkGuideShareClick() {
		if (getUserId_2() != UNKNOW_USER_ID) {
			String shareSinaContent = getShareContentByType(SHARE_TYPE_OF_SINA);
			AppShareUtil.share(context, StringResUtil.getStringWithResId(context, R.string.service_workGuideShare_title), shareSinaContent);
		} else {
			LoginDialog.showLoginRegisterDialog(context, "", "");
		}
	}

	/**
	 * Toggles the question list between visible and gone and swaps the header arrow image to
	 * match.
	 */
	private void disposeQuestionNaviViewClick() {
		ImageView questionDetailIcon = (ImageView) questionNaviView
				.findViewById(R.id.service_work_guide_question_navi_icon);
		if (questionContentArea.getVisibility() == (View.VISIBLE)) {
			questionDetailIcon.setImageResource(R.drawable.common_expand_down_formal);
			questionContentArea.setVisibility(View.GONE);
		} else {
			questionDetailIcon.setImageResource(R.drawable.common_expand_down_press);
			questionContentArea.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends the broadcast only when the page was opened from the collect list, the detail loaded,
	 * and the item is no longer marked collected. That happens when the user removed it while on
	 * this page.
	 */
	private void removeWorkGuideFromCollect() {
		if (workGuideOwnerType == COME_FROM_MY_COLLECT_LIST && affairGuide != null) {
			if (!affairGuide.isHasCollected()) {
				Intent intent = new Intent(BROAD_ACTION);
				intent.putExtra("removeAffairGuideId", affairGuide.getAffairsGuideId());
				sendBroadcast(intent);
			}
		}
	}
	/**
	 * #DEC:
	 * @改用LoginDialog显示
	 */
	@Deprecated
	private void showLoginAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(StringResUtil.getStringWithResId(context, R.string.common_login_title_hint))
				.setMessage(StringResUtil.getStringWithResId(context, R.string.common_login_msg_hint))
				.setPositiveButton(StringResUtil.getStringWithResId(context, R.string.common_dialog_submit_text),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(context, OMCLoginActivity.class);
								startActivityForResult(intent, 10010);
							}
						})
				.setNegativeButton(StringResUtil.getStringWithResId(context, R.string.common_dialog_cancel_text),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		loginTipDialog = builder.create();
		loginTipDialog.show();
	}

	/**
	 * Returns null when the detail is missing or the type matches neither constant. For the long
	 * form, a transact condition longer than 50 characters is cut to its first 50 plus "...", so a
	 * 60-character condition becomes 53 characters. A null condition uses the default text
	 * resource. The parts are joined as tip: title|label: condition|download URL.
	 */
	private String getShareContentByType(int shareType) {
		String shareContent = null;
		if (affairGuide != null) {
			String shareCommonContent = StringResUtil.getStringWithResId(context, R.string.service_workGuideShareContentTip) + ": "
					+ affairGuide.getTitle() + "|";
			if (shareType == SHARE_TYPE_OF_SINA) {
				String transactCondition = StringResUtil.getStringWithResId(context, R.string.service_shareWorkGuideConditionDefaultValue);
				if(affairGuide.getTransactCondition() != null){
					if (affairGuide.getTransactCondition().length() > 50) {
						transactCondition = affairGuide.getTransactCondition().substring(0, 50) + "...";
					} else {
						transactCondition = affairGuide.getTransactCondition();
					}
				}
				String shareWorkGuideConditionLabel = StringResUtil.getStringWithResId(context, R.string.service_shareWorkGuideConditionLabel_text);
				shareContent = shareCommonContent + 
				                shareWorkGuideConditionLabel + ": " + transactCondition + "|"
								+ FrameConfig.getDynamicValue("apk_down_url") ;
			}
			if (shareType == SHARE_TYPE_OF_MSG) {
				shareContent = shareCommonContent + FrameConfig.getDynamicValue("apk_down_url");
			}
		}
		return shareContent;
	}

	private View getViewByLayoutId(int layoutId) {
		View view = mInflater.inflate(layoutId, null);
		return view;
	}

	/** 获取便民服务项事项信息详细视图 */
	private View getDetailView() {
		// Inflated without a parent; initDetailView and loadWorkGuideBasicDetailView add the
		// result to the content area.
		View view = mInflater.inflate(R.layout.work_guide_detail_content_area, null);
		return view;
	}

	/**
	 * 获取便民服务项事项所需材料视图
	 * 
	 * @param data
	 *            所需材料
	 * @return 事项所需材料视图
	 */
	private View getNeedMaterialView(String data) {
		String needMaterial = data;
		if (needMaterial == null || "".equals(data.trim())) {
			try {
				needMaterial = new String("<li>无</li>".getBytes(), "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The last path segment of the server URL is removed together with its surrounding
		// slashes. For a URL ending in /app/, the prefix keeps only the scheme, host and port, and
		// src="/x.png" becomes that prefix plus /x.png. If the URL does not contain the segment
		// with slashes on both sides, nothing is removed and the whole URL becomes the prefix.
		Uri uri = Uri.parse(DefaultNetConfig.getInstance().getServerUrl());
		String urlStr = DefaultNetConfig.getInstance().getServerUrl();
		String[] splitStr = urlStr.split("/");
		String tailStr = splitStr[splitStr.length-1];
		String tempUri = uri.toString().replaceAll("/"+tailStr+"/", "");
		
        needMaterial = needMaterial.replaceAll("src=\"/", "src=\""+tempUri+"/");
        // Each image gets width 100% so it fits the WebView width.
        needMaterial = needMaterial.replace("<img", "<img width='100%' "); 
		View view = mInflater.inflate(R.layout.work_guide_material, null);
		WebView materialContent = (WebView) view.findViewById(R.id.work_guide_material_content);
		materialContent.getSettings().setBuiltInZoomControls(true);
		// A transparent background lets the layout behind the WebView show through.
		materialContent.setBackgroundColor(Color.parseColor("#00000000"));
		materialContent.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码
		materialContent.loadDataWithBaseURL(null, needMaterial, mimeType, encoding, null);
		return view;
	}

	/**
	 * 获取便民服务项操作流程视图
	 * 
	 * @param data
	 *            操作流程
	 * @return 操作流程视图
	 */
	private View getProcedureView(String data) {
		String procedure = data;
		if (procedure == null || "".equals(data.trim())) {
			try {
				procedure = new String("<li>无</li>".getBytes(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		Uri uri = Uri.parse(DefaultNetConfig.getInstance().getServerUrl());
		String urlStr = DefaultNetConfig.getInstance().getServerUrl();
		String[] splitStr = urlStr.split("/");
		String tailStr = splitStr[splitStr.length-1];
		String tempUri = uri.toString().replaceAll("/"+tailStr+"/", "");
		
        procedure = procedure.replaceAll("src=\"/", "src=\""+tempUri+"/");
        procedure = procedure.replace("<img", "<img width='100%' "); 
		
		View view = mInflater.inflate(R.layout.work_guide_procedure, null);
		WebView procedureContent = (WebView) view.findViewById(R.id.work_guide_procedure_content);
		procedureContent.getSettings().setBuiltInZoomControls(true);
		procedureContent.setBackgroundColor(Color.parseColor("#00000000"));
		procedureContent.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码
		procedureContent.loadDataWithBaseURL(null, procedure, mimeType, encoding, null);
		return view;
	}

	/** 获取便民服务项网点视图，以列表形式显示 */
	private LinearLayout getWindowView() {
		LinearLayout affairGuideWindowListArea = (LinearLayout) mInflater.inflate(R.layout.work_guide_window_area, null);
		return affairGuideWindowListArea;
	}

	/**
	 * 获取便民服务项 常见问题视图
	 * @param data 常见问题列表
	 * @return 常见问题视图
	 */
	private View getQuestionContentView(List<Question> data) {
		LinearLayout questionArea = (LinearLayout) getViewByLayoutId(R.layout.work_guide_question_area);
		if (data == null || data.isEmpty()) {
			addQuestionListItemView(null, questionArea);
		} else {
			questionArea.removeAllViews();
			int len = data.size();
			for (int index = 0; index < len; index++) {
				Question question = data.get(index);
				addQuestionListItemView(question, questionArea);
			}
		}
		return questionArea;
	}

	/** 往常见问题项目中添加一条常见问题 */
	private void addQuestionListItemView(Question question, LinearLayout questionArea) {
		View questionItem = mInflater.inflate(R.layout.work_guide_question_item, null);
		TextView questionTitle = (TextView) questionItem.findViewById(R.id.work_guide_question_item_title);
		TextView questionAnswer = (TextView) questionItem.findViewById(R.id.work_guide_question_item_answer);
		if (question != null) {
			questionTitle.setText(question.getQuestion());
			questionAnswer.setText(THE_FIRST_LINE_INDENT + question.getAnswer());
		} else {
			questionTitle.setText(StringResUtil.getStringWithResId(context, R.string.service_workGuideCommonQuestionDefaultValue));
			questionAnswer.setVisibility(View.GONE);
		}
		questionArea.addView(questionItem);
	}

	/**
	 * 获取便民服务项网点详细视图
	 * 
	 * @param data
	 *            网点详细
	 * @return 每个网点的详细视图
	 */
	private View getWindowDetailView(ServiceWindow data) {
		View view = getViewByLayoutId(R.layout.work_guide_window_detail);
		TextView windowWorkTime = (TextView) view.findViewById(R.id.work_guide_window_detail_workTime);
		TextView windowAddress = (TextView) view.findViewById(R.id.work_guide_window_detail_address);
		TextView windowPhoneNum = (TextView) view.findViewById(R.id.work_guide_window_detail_phoneNum);

		ImageView windowMap = (ImageView) view.findViewById(R.id.work_guide_window_detail_map);
		TextView windowBusRoute = (TextView) view.findViewById(R.id.work_guide_window_detail_busRoute);

		windowWorkTime.setText(StringResUtil.getStringWithResId(context, R.string.service_windowWorkTimeLabel_text) + ActivityUtils.getText(data.getOperateTime()));
		windowAddress.setText(StringResUtil.getStringWithResId(context, R.string.service_windowAddressLabel_text) + ActivityUtils.getText(data.getAddress()));
		windowPhoneNum.setText(StringResUtil.getStringWithResId(context, R.string.service_windowContactPhoneLable_text) + ActivityUtils.getText(data.getPhone()));

		windowBusRoute.setText(ActivityUtils.getText(data.getTrafficGuide()));

		ImageView dialPhoneNum = (ImageView) view.findViewById(R.id.work_guide_window_detail_dialNum);
		
		if(data.getMapImageId() != null){
			windowMap.setTag(data.getMapImageId());
		}else{
			windowMap.setTag(-1);
		}
	    
		windowMap.setOnClickListener(windowMapClickListener);
		dialPhoneNum.setTag(data);
		dialPhoneNum.setOnClickListener(windowPhoneClickListener);
		return view;
	}

	@SuppressWarnings("unchecked")
	private void initWindowView(Map<String, Object> result) {
		if (result.get("resultValue") != null) {
			windowList = (List<ServiceWindow>) result.get("resultValue");
		}
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		windowListArea.removeAllViews();
		if (windowList != null && !windowList.isEmpty()) {
			int len = windowList.size();

			for (int index = 0; index < len; index++) {
				ServiceWindow serviceWindow = windowList.get(index);
				View windowItemView = mInflater.inflate(R.layout.work_guide_window_item, null);
				View windowItemDetailArea = windowItemView.findViewById(R.id.work_guide_window_item_detail_area);
				View windowItemNavi = windowItemView.findViewById(R.id.work_guide_window_item_navi);

				ImageView details = (ImageView) windowItemNavi.findViewById(R.id.work_guide_window_item_details);
				details.setTag(serviceWindow.getServiceWindowId());

				TextView departName = (TextView) windowItemNavi.findViewById(R.id.work_guide_window_item_departName);
				departName.setTag(windowItemDetailArea);
				departName.setText(ActivityUtils.getText(serviceWindow.getAwardingInstitution()));

				windowItemNavi.setTag(serviceWindow);
				windowItemNavi.setOnClickListener(windowDetailListener);
				windowListArea.addView(windowItemView);
			}
		} else {
			View windowItemView = mInflater.inflate(R.layout.work_guide_window_item, null);
			View windowItemNavi = windowItemView.findViewById(R.id.work_guide_window_item_navi);
			TextView departName = (TextView) windowItemNavi.findViewById(R.id.work_guide_window_item_departName);
			ImageView details = (ImageView) windowItemNavi.findViewById(R.id.work_guide_window_item_details);
			details.setVisibility(View.INVISIBLE);
			if (requestStatusCode == 0) {
				departName.setText(StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideWindow_hint));
			} else {
				departName.setText(StringResUtil.getStringWithResId(context, R.string.service_loadWorkGuideWindowFail_hint));
			}
			windowListArea.addView(windowItemView);
		}
		// Re-enables the tab that loadWorkGuideWindowView disabled while the request was running.
		lookUpWindowRb.setEnabled(true);
	}
	@SuppressWarnings("unchecked")
	private void initProcedureView(Map<String, Object> result){
		if (result.get("resultValue") != null) {
			procedureFileList = (List<Accessory>) result.get("resultValue");
		}
		workGuideProceduringFileArea = (LinearLayout) itemProcedureView
				.findViewById(R.id.work_guide_procedure_accessory_area);
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		if (procedureFileList != null && !procedureFileList.isEmpty()) {
			int len = procedureFileList.size();
			for (int index = 0; index < len; index++) {
				Accessory accessory = procedureFileList.get(index);
				if (index != len - 1) {
					addAccessoryListItemView(accessory, proceduringAccessoryType, requestStatusCode, false);
				} else {
					addAccessoryListItemView(accessory, proceduringAccessoryType, requestStatusCode, true);
				}
			}
		} else {
			addAccessoryListItemView(null, proceduringAccessoryType, requestStatusCode, true);
		}
		lookUpProcedureRb.setEnabled(true);
	}
	/**
	 * 初始化常见问题视图
	 * @param questionData 常见问题列表
	 */
	private void initQuestionView(List<Question> questionData) {
		if (questionContentView == null) {
			questionContentView = getQuestionContentView(questionData);
			questionContentArea.addView(questionContentView);
		}
	}

	/**
	 * 初始化按件附件视图
	 * 
	 * @param data
	 *            按件附件列表
	 */
	private void initAccordingAccessoryView(List<Accessory> data) {
		if (data == null || data.isEmpty()) {
			// 添加无附件的提示视图
			addAccessoryListItemView(null, accordingAccessoryType, 0, true);
		} else {
			int len = data.size();
			for (int index = 0; index < len; index++) {
				Accessory accessory = data.get(index);
				if (index != len - 1) {
					addAccessoryListItemView(accessory, accordingAccessoryType, 0, false);
				} else {
					addAccessoryListItemView(accessory, accordingAccessoryType, 0, true);
				}
			}
		}
	}

	/**
	 * 添加按件附件项视图
	 * 
	 * @param accessory
	 *            附件数据
	 * @param accessoryType
	 *            附件类型 按事项/按流程
	 * @param requestResultCode
	 *            请求结果码
	 * @param lastItem
	 *            是否是最后项
	 */
	private void addAccessoryListItemView(Accessory accessory, int accessoryType, 
			int requestResultCode, boolean lastItem) {
		View accordingFileItemView = mInflater.inflate(R.layout.work_guide_accessory_item, null);
		if (lastItem) {
			accordingFileItemView.setBackgroundDrawable(null);
		}
		TextView accordingFileName = (TextView) accordingFileItemView
				.findViewById(R.id.work_guide_accessory_item_fileName);
		ImageView accordingAccessoryIcon = (ImageView)accordingFileItemView.findViewById(R.id.work_guide_accessory_item_icon);
		View accordingFileSizeArea = accordingFileItemView.findViewById(R.id.work_guide_accessory_item_size_area);
		TextView accordingFileSize = (TextView) accordingFileItemView.findViewById(R.id.work_guide_accessory_item_fileSize);
		
		View accordingFileProgressArea = accordingFileItemView.findViewById(R.id.work_guide_accessory_item_progress_area);
		ProgressBar progress = (ProgressBar) accordingFileItemView
		    .findViewById(R.id.work_guide_accessory_item_download_progress);
		TextView progressRatio = (TextView) accordingFileItemView.findViewById(R.id.work_guide_accessory_item_download_ratio);
		
		ImageView download = (ImageView) accordingFileItemView.findViewById(R.id.work_guide_accessory_item_download);
		if (accessory != null) {
			disposeHasAccessoryDisplay(accessory, accessoryType, accordingFileItemView,
					accordingFileName, accordingFileSizeArea, accordingFileSize, 
					accordingFileProgressArea, progress, progressRatio, download);
		} else {
			disposeNoAccessoryDisplay(accessoryType, requestResultCode,accordingFileItemView, 
					accordingFileName, accordingAccessoryIcon,accordingFileSize,	download);
		}
	}

	/**
	 * 附件数据视图处理
	 * 
	 * @param accessory
	 *            附件数据
	 * @param accessoryType
	 *            附件类型
	 * @param accordingFileItemView
	 *            附件项视图
	 * @param accordingFileName
	 *            附近项名称
	 * @param accordingFileSizeArea
	 *            附件大小区域
	 * @param accordingFileSize
	 *            附件大小
	 * @param accordingFileProgressArea
	 *            进度区域
	 * @param progress
	 *            进度条
	 * @param progressRatio
	 *            进度百分比
	 * @param download
	 *            下载按钮
	 */
	private void disposeHasAccessoryDisplay(Accessory accessory, int accessoryType, View accordingFileItemView,
			TextView accordingFileName, View accordingFileSizeArea, TextView accordingFileSize, 
			View accordingFileProgressArea,ProgressBar progress, TextView progressRatio, ImageView download) {
		accordingFileSizeArea.setTag("sizearea"+accessory.getFileId());
		accordingFileProgressArea.setTag("progressarea"+accessory.getFileId());
		int fileSize = accessory.getFileSize().intValue() / CONVERSION_UNIT;
		if (fileSize == 0) {
			fileSize = 1;
		}
		progress.setMax(PROGRESS_MAX_VALUE);
		progress.setTag("progress"+accessory.getFileId());
		progressRatio.setTag("ratio"+accessory.getFileId());
		accordingFileName.setText(accessory.getFileName());
		accordingFileSize.setText(fileSize + "KB");
		download.setTag(accessory.getFileId());
		// The type chooses both the click listener, which determines the download request code,
		// and the parent area, so a row's tags are found only within the area it was added to.
		if(accessoryType == accordingAccessoryType){
		  download.setOnClickListener(accordingloadListener);
		  workGuideAccordingFileArea.addView(accordingFileItemView);
		}
		if(accessoryType == proceduringAccessoryType){
			download.setOnClickListener(procedureLoadListener);
			workGuideProceduringFileArea.addView(accordingFileItemView);
		}
	}

	/**
	 * #DEC: 处理没有附件的视图显示
	 */
	private void disposeNoAccessoryDisplay(int accessoryType, int requestResultCode, View accordingFileItemView,
			TextView accordingFileName, ImageView accordingAccessoryIcon,TextView accordingFileSize, ImageView download) {
		accordingAccessoryIcon.setVisibility(View.GONE);
		if (requestResultCode == 0) {
			if(accessoryType == accordingAccessoryType){
				accordingFileName.setText(StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideAccordFile_hint));
			}
			if(accessoryType == proceduringAccessoryType){
				accordingFileName.setText(StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideProcessFile_hint));
			}
		} else {
			if(accessoryType == accordingAccessoryType){
		      accordingFileName.setText(StringResUtil.getStringWithResId(context, R.string.service_loadWorkGuideAccordFileFail_hint));
			}
			if(accessoryType == proceduringAccessoryType){
			  accordingFileName.setText(StringResUtil.getStringWithResId(context, R.string.service_loadWorkGuideProcessFileFail_hint));
			}
		}
		float screenDensity = ActivityUtils.getDisplayDensity(context);
		int padding = (int)(screenDensity * SCREEN_DENSITY_CONST);
        accordingFileName.setPadding(0, padding, padding, padding);
		accordingFileSize.setVisibility(View.GONE);
		download.setVisibility(View.GONE);
		// In the according area, the child at index 1 is removed first when there are more than
		// one, and only then is the hint added. The procedure area is cleared completely before
		// its hint is added.
		if(accessoryType == accordingAccessoryType){
		   if(workGuideAccordingFileArea.getChildCount() > 1){
			 workGuideAccordingFileArea.removeViewAt(1);
		   }
		   workGuideAccordingFileArea.addView(accordingFileItemView);
		}
		if(accessoryType == proceduringAccessoryType){
			workGuideProceduringFileArea.removeAllViews();
			workGuideProceduringFileArea.addView(accordingFileItemView);
		}
			
	}

	/**
	 * #DEC:
	 * 
	 * 更新便民服务项附件项视图
	 * 
	 * @param v
	 *            附件项视图
	 * @param fileId
	 *            文件ID
	 * @param progressVisible
	 *            整个视图的显示状态
	 */
	private void updateAccessoryItemView(View v, int fileId, int progressVisible,int accessoryType) {
		View sizeAreaView = null;
		View progressAreaView = null;
		if(accessoryType == accordingAccessoryType){
		  sizeAreaView = workGuideAccordingFileArea.findViewWithTag("sizearea"+fileId);
		  progressAreaView = workGuideAccordingFileArea.findViewWithTag("progressarea"+fileId);
		}
		if(accessoryType == proceduringAccessoryType){
			sizeAreaView = workGuideProceduringFileArea.findViewWithTag("sizearea"+fileId);
			progressAreaView = workGuideProceduringFileArea.findViewWithTag("progressarea"+fileId);
		}
		if (progressVisible == View.GONE) {
			v.setBackgroundResource(R.drawable.common_down_load_icon_press_bg);
			sizeAreaView.setVisibility(View.GONE);
			progressAreaView.setVisibility(View.VISIBLE);
			v.setEnabled(false);
			FileDownloadService downloadService = FileDownloadService.getInstance();
			FileDownloadService.FileDownloadTask downloadTask = null;
			String fileName = null;
			File saveFile = null;
			if(accessoryType == accordingAccessoryType){
				fileName = getAccordingFileName(fileId);
				saveFile = AccessoryFileUtil.createFile(fileName,WORK_GUIDE_PROCEDURE_FILE_TYPE);
				downloadTask = downloadService.new FileDownloadTask(fileId, fileName, saveFile,
						mHandler, WORK_GUIDE_ACCORDING_DOWNLOAD_REQUEST, true);
			}
			if(accessoryType == proceduringAccessoryType){
				fileName = getProceduringFileName(fileId);
				saveFile = AccessoryFileUtil.createFile(fileName,WORK_GUIDE_PROCEDURE_FILE_TYPE);
				downloadTask = downloadService.new FileDownloadTask(fileId, fileName, saveFile,
						mHandler, WORK_GUIDE_PROCEDURING_DOWNLOAD_REQUEST, true);
			}
			
			downloadService.addDownloadTask(downloadTask);
		}
		if (progressVisible == View.VISIBLE) {
			v.setBackgroundResource(R.drawable.common_down_load_icon_formal_bg);
			sizeAreaView.setVisibility(View.VISIBLE);
			progressAreaView.setVisibility(View.GONE);
			v.setEnabled(true);
		}
	}

	/**
	 * Scans the detail's attachment list for the file id; if there are duplicates, the last match
	 * wins, and null is returned when nothing matches. getProceduringFileName does the same over
	 * procedureFileList.
	 */
	private String getAccordingFileName(int fileId) {
		String fileName = null;
		List<Accessory> accessoryList = affairGuide.getAffairGuideAccessoryList();
		int len = accessoryList.size();
		for (int index = 0; index < len; index++) {
			Accessory accesory = accessoryList.get(index);
			if (accesory.getFileId().intValue() == fileId) {
				fileName = accesory.getFileName();
			}
		}
		return fileName;
	}
	
	private String getProceduringFileName(int fileId) {
		String fileName = null;
		List<Accessory> accessoryList = procedureFileList;
		int len = accessoryList.size();
		for (int index = 0; index < len; index++) {
			Accessory accesory = accessoryList.get(index);
			if (accesory.getFileId().intValue() == fileId) {
				fileName = accesory.getFileName();
			}
		}
		return fileName;
	}

	/**
	 * 处理保存便民服务项到我的收藏的结果
	 * 
	 * @param result
	 *            保存便民服务项到我的收藏的结果
	 */
	private void disposeSaveWorkGuideToCollectResult(Map<String, Object> result) {
		boolean saveResult = false;
		if (result.get("resultValue") != null) {
			saveResult = (Boolean) result.get("resultValue");
		}
		if (saveResult) {
			clearAffairGuideDetailCacheData();
			affairGuide.setHasCollected(true);
			Toast.makeText(context, StringResUtil.getStringWithResId(context, R.string.service_collectSuccess_hint), Toast.LENGTH_SHORT).show();
			workGuideFavorite.setBackgroundResource(R.drawable.service_work_guide_detail_has_favorite_bg_x);
		} else {
			Toast.makeText(context, StringResUtil.getStringWithResId(context, R.string.service_collectFail_hint), Toast.LENGTH_SHORT).show();
		}
		workGuideFavorite.setEnabled(true);
	}

	/**
	 * 处理提出便民服务项从我的收藏的结果
	 * @param result
	 */
	private void disposeMoveWorkGuideFromCollectResult(Map<String, Object> result) {
		boolean removeResult = false;
		if (result.get("resultValue") != null) {
			removeResult = (Boolean) result.get("resultValue");
		}
		if (removeResult) {
			clearAffairGuideDetailCacheData();
			affairGuide.setHasCollected(false);
			Toast.makeText(context, StringResUtil.getStringWithResId(context, R.string.service_removeFromMyCollectSuccess_hint), Toast.LENGTH_SHORT).show();
			workGuideFavorite.setBackgroundResource(R.drawable.service_work_guide_detail_no_favorite_bg_x);
		} else {
			Toast.makeText(context, StringResUtil.getStringWithResId(context, R.string.service_removeFromMyCollectFail_hint), Toast.LENGTH_SHORT).show();
		}
		workGuideFavorite.setEnabled(true);
	}

	/**
	 * Drops the cached detail under cacheKey, which loadWorkGuideDetailInfo set before this could
	 * be reached.
	 */
	private void clearAffairGuideDetailCacheData() {
		ICache cache = new Cache();
		cache.remove(cacheKey, 2);
	}
	/**
	 * 处理"是否收藏"服务请求的结果
	 * @param result
	 */
	private void disposeCollectInfoRequest(Map<String, Object> result) {
        boolean hasCollected = false;
		if (result.get("resultValue") != null) {
        	hasCollected = (Boolean) result.get("resultValue");
		}
		affairGuide.setHasCollected(hasCollected);
		if (hasCollected) {
			workGuideFavorite.setBackgroundResource(R.drawable.service_work_guide_detail_has_favorite_bg_x);
		}
		workGuideFavorite.setEnabled(true);	
	}
	

	/**
	 * Both the check and the uncheck events pass through setCompoundButtonChecked, which updates
	 * the colors. Only the newly checked tab records its index and swaps the content.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("mylife", "isChecked--" + isChecked);
		setCompoundButtonChecked(buttonView, isChecked);
		if (isChecked) {
			if (buttonView.equals(lookUpDetailRb)) {
				currentTabIndex = WORK_GUIDE_BASIC_DETAIL_TAB;
				loadWorkGuideBasicDetailView();
			}
			if (buttonView.equals(lookUpNeedMaterialRb)) {
				currentTabIndex = WORK_GUIDE_NEED_MATERIAL_TAB;
				loadWorkGuideNeedMaterialView();
			}
			if (buttonView.equals(lookUpProcedureRb)) {
				currentTabIndex = WORK_GUIDE_HANDLE_PROCEDURE_TAB;
				loadWorkGuideHandleProcedureView();
			}
			if (buttonView.equals(lookUpWindowRb)) {
				currentTabIndex =  WORK_GUIDE_SERVICE_WINDOW_TAB;
				loadWorkGuideWindowView();
			}
		}
	}

	/**
	 * Shows the window list area, reusing it across visits. The list is requested only while
	 * windowList is null and the detail has loaded, and the tab stays disabled until
	 * initWindowView answers. The cache lifetime argument is 60*60*6 = 21600 seconds, six hours.
	 */
	private void loadWorkGuideWindowView() {
		itemDetailContentArea.removeAllViews();
		if (windowListArea == null) {
			windowListArea = getWindowView();
		}
		itemDetailContentArea.addView(windowListArea);

		if (windowList == null && affairGuide != null) {
			lookUpWindowRb.setEnabled(false);
			
			bc.getServiceWindowListByAffairGuideId(affairGuide.getAffairsGuideId(), 60 * 60 * 6, false, mHandler, 
					WORK_GUIDE_WINODW_REQUET);
		}
	}

	/**
	 * The procedure view is built once from whatever affairGuide holds at that moment. If the tab
	 * opens before the detail arrives, the placeholder view is built and then kept. The attachment
	 * request waits for a loaded detail and disables the tab until initProcedureView runs.
	 */
	private void loadWorkGuideHandleProcedureView() {
		itemDetailContentArea.removeAllViews();
		if (itemProcedureView == null) {
			if (affairGuide != null) {
				itemProcedureView = getProcedureView(affairGuide.getProcedure());
			} else {
				itemProcedureView = getProcedureView(null);
			}
		}
		itemDetailContentArea.addView(itemProcedureView);
		if(procedureFileList == null && affairGuide != null){
			lookUpProcedureRb.setEnabled(false);
			bc.getAccessoryList(affairGuide.getAffairsGuideId(),WORK_GUIDE_PROCEDURE_FILE_TYPE, mHandler, 
					WORK_GUIDE_PROCEDURE_REQUEST);
		}
	}

	/**
	 * Same one-time build as the procedure tab, from the material text, but with no remote
	 * request.
	 */
	private void loadWorkGuideNeedMaterialView() {
		itemDetailContentArea.removeAllViews();
		if (itemNeedMaterialView == null) {
			if (affairGuide != null) {
				itemNeedMaterialView = getNeedMaterialView(affairGuide.getMeterial());
			} else {
				itemNeedMaterialView = getNeedMaterialView(null);
			}
		}
		itemDetailContentArea.addView(itemNeedMaterialView);
	}

	private void loadWorkGuideBasicDetailView() {
		itemDetailContentArea.removeAllViews();
		if (itemDetailView == null) {
			itemDetailView = getDetailView();
		}
		itemDetailContentArea.addView(itemDetailView);
	}

	/**
	 * Calling setChecked(false) on the previous tab fires onCheckedChanged for it, and that
	 * repaints it with the unchecked color and background. checkedButton is updated only after
	 * this, so the previous button is still the one being unchecked.
	 */
	private void setCompoundButtonChecked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (checkedButton != null) {
				checkedButton.setChecked(false);
			}
			buttonView.setTextColor(Color.WHITE);
			
			View view = (View) buttonView.getTag();
			view.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
			checkedButton = buttonView;
		} else {
			buttonView.setTextColor(Color.parseColor(RB_UNCHECK_TEXTCOLOR));
			
			View view = (View) buttonView.getTag();
			view.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		}
	}

	/**
	 * 按件附件项点击事件监听器
	 */
	private class AccordingListItemSelectedListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int fileId = (Integer) v.getTag();
			updateAccessoryItemView(v, fileId, View.GONE, accordingAccessoryType);
		}
	}
	/**
	 * #DEC: 办理流程关联附件项点击事件监听器
	 */
	private class ProcedureListItemSelectedListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int fileId = (Integer) v.getTag();
			updateAccessoryItemView(v, fileId, View.GONE, proceduringAccessoryType);
		}
		
	}
	
	/**
	 * v is the row's navigation bar, whose tag is its ServiceWindow. The expand icon is found by
	 * the window id tag, and the detail area by the department name's tag. On the first expand the
	 * detail view is built and the area is tagged with hasLoadWindowDetails, so it is not built
	 * again.
	 */
	private class WindowListItemSelectedListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ServiceWindow serviceWindow = (ServiceWindow) v.getTag();
			ImageView detailsIcon = (ImageView) v.findViewWithTag(serviceWindow.getServiceWindowId());
			View departNameView = v.findViewById(R.id.work_guide_window_item_departName);
			windowDetailArea = (LinearLayout) departNameView.getTag();
			if (windowDetailArea.getVisibility() == (View.VISIBLE)) {
				detailsIcon.setImageResource(R.drawable.common_expand_down_formal);
				windowDetailArea.setVisibility(View.GONE);
			} else {
				if (windowDetailArea.getTag() == null) {
					windowDetailView = getWindowDetailView(serviceWindow);
					windowDetailArea.addView(windowDetailView);
					windowDetailArea.setTag(hasLoadWindowDetails);
				}
				windowDetailArea.setVisibility(View.VISIBLE);
				detailsIcon.setImageResource(R.drawable.common_expand_down_press);
			}
		}
	}

	/**
	 * 处理Android的后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			removeWorkGuideFromCollect();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Checking a tab fires onCheckedChanged, which sets currentTabIndex again and swaps in that
	 * tab's content.
	 */
	private void flingChangeTabMenu(int tabIndex) {
		switch (tabIndex) {
		case WORK_GUIDE_BASIC_DETAIL_TAB:
			lookUpDetailRb.setChecked(true);
			break;
		case WORK_GUIDE_NEED_MATERIAL_TAB:
			lookUpNeedMaterialRb.setChecked(true);
			break;
		case WORK_GUIDE_HANDLE_PROCEDURE_TAB:
			lookUpProcedureRb.setChecked(true);
			break;
		case WORK_GUIDE_SERVICE_WINDOW_TAB:
			lookUpWindowRb.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Moves one tab to the right and stops at the window tab. At index 3 nothing changes.
	 */
	private void flingToRight() {
		if (currentTabIndex < WORK_GUIDE_SERVICE_WINDOW_TAB) {
			currentTabIndex++;
			flingChangeTabMenu(currentTabIndex);
		}
	}

	/**
	 * Moves one tab to the left and stops at the basic-detail tab, index 0.
	 */
	private void flingToLeft() {
		if (currentTabIndex > WORK_GUIDE_BASIC_DETAIL_TAB) {
			currentTabIndex--;
			flingChangeTabMenu(currentTabIndex);
		}
	}
	/**
	 * 显示一个拨打电话的列表对话框
	 * @param phoneNums
	 */
	private void showWindowPhoneList(String phoneNums) {
		final String[] phoneArray = phoneNums.split("[,|，]");
		if (phoneArray.length > 0) {
			List<YGDialogList.ItemInfo> phoneNumList = new ArrayList<YGDialogList.ItemInfo>();
			int len = phoneArray.length;
			for (int index = 0; index < len; index++) {
				String phoneNum = phoneArray[index].replace("-", "");
				YGDialogList.ItemInfo item = new YGDialogList.ItemInfo(index, phoneNum);
				phoneNumList.add(item);
			}
			YGDialogList ygDialog = new YGDialogList();
			phoneListDialog = (AlertDialog) ygDialog.createDialogSingle(context, "", phoneNumList,
					new YGDialogList.IDialogListItemClick() {

						@Override
						public void onClick(YGDialogList.ItemInfo info) {
							PhoneUtil.callPhone(WorkGuideDetailActivity.this, info.getTitle());
						}
					}, -1);
			phoneListDialog.show();
		}
	}

}
