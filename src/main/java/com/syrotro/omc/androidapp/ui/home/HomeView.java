/*
 * Fragment that builds the home screen: a title bar, a right-hand community button, a pop-up
 * rectangle menu and a bottom tab bar whose tabs each own a BaseLayout shown in the body area.
 * onCreateView wires these in order, and picking a tab goes through changeRadioView, which swaps
 * the body, restores that tab's title from titleMap, rewires the right button and reloads the
 * followed communities via switchLoginStatus. When logged in, the community lists arrive
 * asynchronously through allCommunityBC into handler, which fills myConcernAreas and relabels the
 * button. Fragment lifecycle, network and broadcast events are fanned out to every tab's layout.
 */
package com.syrotro.omc.androidapp.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.android.commom.view.BaseLayout;
import com.syrotro.omc.base.android.commom.view.BottomView;
import com.syrotro.omc.base.android.commom.view.BottomView.BottomItemInfo;
import com.syrotro.omc.base.android.commom.view.IActivityLifeCycle;
import com.syrotro.omc.base.android.commom.view.TitleDialogList;
import com.syrotro.omc.base.android.commom.view.TitleDialogList.TitleDialogCallBack;
import com.syrotro.omc.base.android.commom.view.TitleDialogList.TitleDialogCancel;
import com.syrotro.omc.base.android.commom.view.TitleDialogList.TitleDialogItem;
import com.syrotro.omc.base.android.commom.view.TitlePrompt;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.NetStatus;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.complaints.MyComplaints;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.activity.user.ClainActivity;
import com.syrotro.omc.base.android.view.activity.user.UserMessageCenter;
import com.syrotro.omc.base.android.view.activity.user.UserMyCollectSubject;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.allcommunity.SelectCommunityDialog;
import com.syrotro.omc.base.android.view.allcommunity.SelectedListener;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailAddActivity;
import com.syrotro.omc.feedback.android.ui.FeedbackMainActivity;
import com.syrotro.omc.information.ui.InformationMain;
import com.syrotro.omc.mylife.activity.MyLifeMainActivity;
import com.syrotro.omc.publicservice.activity.PublicServiceMainActivity;
import com.syrotro.omc.service.android.ui.WorkGuideSearchActivity;
import com.syrotro.smartfast.android.arcmenu.RectangleMenu;
import com.syrotro.smartfast.android.arcmenu.RectangleMenuItem;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.zhcitizen.android.ui.LifeCircleMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeView extends Fragment {

	/**
	 * Last network state passed to setNetStatus.
	 */
	boolean netWorkIsOk = true;

	TitleDialogList mTitleDialogList;
	TitlePrompt mTitlePrompt;
	/**
	 * Title text saved by showTitleList before the title dialog opens; setBackTitle puts it back.
	 */
	String backTtile;
	BottomView mBottomView;
	List<BottomItemInfo> mBottomList;
	RelativeLayout mBody;
	TextView title;
	Button rightButton;
	Button communitySelectButton;
	private SetRightButtonTextBroadcast setTextReceiver;
	IAllCommunity allCommunityBC;
	Handler handler;
	private static final String TAG = "HomeView";
	/**
	 * Handed to SelectCommunityDialog; changeRadioView sets 1 when the tab title contains "身边" and
	 * 2 when it contains "声音".
	 */
	int moduleId = 1; // 默认身边模式
	/**
	 * Tab to open first, read once by initBottomView; only values above zero override the first
	 * tab.
	 */
	int defaultSelId;
	/**
	 * String resource id of the selected tab; -1 means none yet, so the first changeRadioView call
	 * always counts as a change.
	 */
	int selectRadioID = -1;
	/**
	 * Communities shown on the right button; replaced or cleared by the handler callbacks, the
	 * login-status switch and the selection dialog.
	 */
	private List<MyCommunity> myConcernAreas = new ArrayList<MyCommunity>();
	/**
	 * Radio id of the placeholder tab that initBottomView drops from mBottomList.
	 */
	public static final int NULLID = -10020;
	/**
	 * Current title per tab, keyed by radio id; seeded with each tab's resource string and
	 * overwritten when a title dialog item is picked.
	 */
	SparseArray<String> titleMap;
	BroadcastReceiver mReceiver;
	private RectangleMenu rectMenu;
	private static final int SUB_MENU_REMIND = 100;
	private static final int SUB_MENU_FAVORITY = 101;
	private static final int SUB_MENU_COMPLAINT = 102;
	private static final int SUB_MENU_LIVING = 103;
	private static final int SUB_MENU_SEARCH = 104;

	public void setDefaultSelectId(int defaultId) {
		this.defaultSelId = defaultId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The handler and community proxy must exist before the views are wired, and mBody and
		// mBottomView must be found before initBottomView selects the first tab.
		View main = inflater.inflate(R.layout.base_main_view, null);

		titleMap = new SparseArray<String>();

		initHandler();
		initRectMenu(main);
		initHomeView(main);
		initBottomView();
		
		registBroadcastForSetRightButtonText();
		
		return main;
	}

	private void initHomeView(View main){
		title = (TextView) main.findViewById(R.id.titletext);
		Button leftButton = (Button) main.findViewById(R.id.leftbutton);
		leftButton.setBackgroundResource(R.drawable.common_menu_x);
		leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((AndroidAppActivity) getActivity()).toggleContent();
			}
		});
		rightButton = (Button) main.findViewById(R.id.rightbutton);
		rightButton.setOnClickListener(selectCommunityOnClick);
		title.setOnClickListener(titleClick);
		mBottomView = (BottomView) main.findViewById(R.id.bottomview);
		mTitlePrompt = (TitlePrompt) main.findViewById(R.id.titlePrompt);
		mBody = (RelativeLayout) main.findViewById(R.id.mbody);
	}
	
	private void initHandler(){

		// Calls to the returned proxy, such as getAroundMyAreas, report back through handler with
		// the given message code.
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		allCommunityBC = (IAllCommunity)proxy.getProxyInstance(new AllCommunityBC());
		// Created on the thread running onCreateView, so its callbacks may touch views; 1001 and
		// 1003 match the codes passed in switchLoginStatus.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 1001){
					dispatchGetMyAreaAtVoice(msg);
				}else if(msg.what == 1003){
					dispatchGetConcernAtAround(msg);
				}
				
			}
		
		};
	}
	
	/**
	 * Unpacks the List<MyArea> under "resultValue", replaces myConcernAreas with it (empty when
	 * the result is null or empty) and relabels the right button.
	 */
	private void dispatchGetMyAreaAtVoice(Message msg){
		Map<String, Object> resultMap = (Map<String, Object>)msg.obj;
		List<MyArea> list = (List<MyArea>)resultMap.get("resultValue");
		List<MyCommunity> tempList = null;
		tempList = myAreaToMyCommunity(list);
		myConcernAreas.clear();
		if(tempList != null){
			myConcernAreas.addAll(tempList);
		}
		setRightButtonText();
	}
	
	/**
	 * Same handling as the voice reply, used for the "around me" request sent with code 1003.
	 */
	private void dispatchGetConcernAtAround(Message msg){
		Map<String, Object> resultMap = (Map<String, Object>)msg.obj;
		List<MyArea> list = (List<MyArea>)resultMap.get("resultValue");
		List<MyCommunity> tempList = null;
		tempList = myAreaToMyCommunity(list);
		myConcernAreas.clear();
		if(tempList != null){
			myConcernAreas.addAll(tempList);
		}
		setRightButtonText();
	}
	
	/**
	 * Picks the label from the count: none gives "社区", one gives its short name or else the first
	 * two characters of its full name, more than one gives "多社区".
	 */
	private void setRightButtonText(){
		
		if(myConcernAreas == null || myConcernAreas.size() == 0){
			rightButton.setText("社区");
		}else if(myConcernAreas.size() == 1){
			MyCommunity mc = myConcernAreas.get(0);
			String shortName = mc.getShortName();
			if(shortName != null && shortName.length() != 0){
				rightButton.setText(shortName);
			}else{
				rightButton.setText(mc.getName().substring(0, 2));
			}
			
		}else{
			rightButton.setText("多社区");
		}
		// setCompoundDrawables needs bounds; a top of 4 instead of 0 draws the flag 4 pixels lower
		// and 4 pixels shorter than its intrinsic size.
		Drawable dr = rightButton.getResources().getDrawable(R.drawable.community_choose_flag);
		dr.setBounds(0, 4, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		rightButton.setCompoundDrawables(null, null, dr, null);
	}
	
	/**
	 * Returns null rather than an empty list for null or empty input, which callers treat as "no
	 * communities"; each MyArea becomes a MyCommunity with the flag set to true.
	 */
	private List<MyCommunity> myAreaToMyCommunity(List<MyArea> list){
		if(list == null || list.size() == 0){
			return null;
		}
		List<MyCommunity> list1 = new ArrayList<MyCommunity>();
		for(int i = 0; i < list.size(); i++){
			MyCommunity myConcernArea = new MyCommunity(list.get(i).getAreaId(), list.get(i).getAreaName(), list.get(i).getShortName(), true, list.get(i).getIsUse());
			list1.add(myConcernArea);
		}
		
		return list1;
	}

    /**
     * The receiver is registered on the host activity and must stay paired with the
     * unregisterReceiver call in onDestroy.
     */
    private void registBroadcastForSetRightButtonText(){
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.syrotro.omc.set_right_button_text");
    	setTextReceiver = new  SetRightButtonTextBroadcast();
    	getActivity().registerReceiver(setTextReceiver, filter);
    }
	
	private void initRectMenu(View main) {
		rectMenu = (RectangleMenu) main.findViewById(R.id.rectangle_menu);
		// 初始化数据
		int[] rectMenuIds = new int[] {
				R.drawable.rect_menu_item_remind_bg_x,
				R.drawable.rect_menu_item_favority_bg_x,
				R.drawable.rect_menu_item_complaint_bg_x,
				R.drawable.rect_menu_item_living_bg_x,
				R.drawable.rect_menu_item_rearch_bg_x };
		String[] rectMenuTitles = new String[] { "提醒", "收藏", "市民热线", "生活","社区" };

		List<RectangleMenuItem> data = new ArrayList<RectangleMenuItem>();
		// Ids are index plus 100, so they line up with the SUB_MENU constants: index 2, "市民热线",
		// gets 102, which is SUB_MENU_COMPLAINT.
		for (int i = 0; i < rectMenuIds.length; i++) {
			data.add(new RectangleMenuItem(i + 100, rectMenuIds[i],
					rectMenuTitles[i]));
		}

		rectMenu.setMenuItemClickListener(getRectMenuItemClickListener());
		rectMenu.init(getActivity(), R.drawable.arc_main_menu_normal, R.drawable.arc_main_menu_plus, data);
	}

	private OnItemClickListener getRectMenuItemClickListener() {
		OnItemClickListener listener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Complaints check the stored user id string first and then go through
				// skipToActivity, which checks UserInfo again; the living entry opens without any
				// login check.
				if (id == SUB_MENU_COMPLAINT) {
					String strUserId = DefaultNetConfig.getInstance().getUserId();
					if (strUserId == null || "".equals(strUserId)) {
						LoginDialog.showLoginRegisterDialog(getActivity(), "",
								"");
					} else {
						skipToActivity(MyComplaints.class);
					}
				} else if (id == SUB_MENU_LIVING) {
					Intent intent = new Intent(getActivity(),
							LifeCircleMainActivity.class);
					getActivity().startActivity(intent);
				} else if (id == SUB_MENU_FAVORITY) { //收藏
					skipToActivity(UserMyCollectSubject.class);
				} else if (id == SUB_MENU_SEARCH) { //社区查询
					if(UserInfo.getUserId() > 0){
					    RecentInfoService.getInService().viewDetail(getActivity(), OperateTypeEnum.BusinessSearch, 0);
					} else {
					    LoginDialog.showLoginRegisterDialog(getActivity(), "","");
					}
				} else if (id == SUB_MENU_REMIND) { //提醒
					skipToActivity(UserMessageCenter.class);
				}
			}
		};
		return listener;
	}
	
	/**
	 * Opens the given activity only when UserInfo reports a positive user id; otherwise shows the
	 * login/register dialog.
	 */
	private void skipToActivity(Class<?> cls){
		if(UserInfo.getUserId() > 0){
			Intent intent = new Intent(getActivity(), cls);
			startActivity(intent);
		} else {
			LoginDialog.showLoginRegisterDialog(getActivity(), "","");
		}
	}
	
	OnClickListener selectCommunityOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {				
			// Clears the shared list and hands that same instance to the dialog, so myConcernAreas
			// holds the dialog's choice when MySelectedListener relabels the button.
			if (UserInfo.getUser() == null) {
				CommonUI.showToast(getActivity(), "您尚未登录，无法切换社区！");
			} else { 
				if (myConcernAreas != null) {
					myConcernAreas.clear();
				} else{
					myConcernAreas =  new ArrayList<MyCommunity>();		
				}
				
				SelectCommunityDialog scDialog = new SelectCommunityDialog(getActivity(), moduleId, myConcernAreas);
				scDialog.setSelectedListener(new MySelectedListener());
				scDialog.show();
			}	

		}
	};
	

	/**
	 * Installed by changeRadioView for tabs whose title has neither "身边" nor "声音"; the target
	 * depends on the selected tab.
	 */
	OnClickListener rightButtonClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Class<?> clazz = null;
			if (selectRadioID == R.string.lawGuide) {// 工作指南
				clazz = WorkGuideSearchActivity.class;
			} else if (selectRadioID == R.string.governmentAffairs) {
				// 判断之前是否有登录过,如果没有,则弹出登录对话框
				String userId = DefaultNetConfig.getInstance().getUserId();
				// Without a stored user id only the login dialog opens, given the target class
				// name, and clazz stays null so nothing is started here.
				if (TextUtils.isEmpty(userId)) {
					LoginDialog.showLoginDialog(getActivity(), "",
							FeedbackDetailAddActivity.class.getName());
				} else {
					clazz = FeedbackDetailAddActivity.class;
				}
			} else if(selectRadioID == R.string.server
					 || selectRadioID == R.string.message
					 || selectRadioID == R.string.myLife){
				clazz = ClainActivity.class;
			}
			if (clazz != null) {
				Intent it = new Intent();
				it.setClass(getActivity(), clazz);
				startActivity(it);
			}
		}

	};

	/**
	 * After a community choice, relabels the button and calls newRefresh on the selected tab's
	 * layout only.
	 */
	private class MySelectedListener implements SelectedListener {
		
		@Override
		public void selected() {
			setRightButtonText();
			for(int i = 0; i < mBottomList.size(); i++){
				BottomItemInfo item = mBottomList.get(i);
				if(item.getRadioId() == selectRadioID){
					BaseLayout tmp = (BaseLayout) item.getTag();
					tmp.newRefresh();
					break;
				}
			}
		}
	}

	private void setSelectCommunityButtonBg() {
	}

	private void setRightButtonBg() {
		int viewStatus = View.INVISIBLE;
		if (selectRadioID == R.string.lawGuide) {
			viewStatus = View.VISIBLE;
		} else if (selectRadioID == R.string.governmentAffairs) {
			viewStatus = View.VISIBLE;

			moduleId = 2;
		}else if(selectRadioID == R.string.message
				 || selectRadioID == R.string.server
				 || selectRadioID == R.string.myLife){
			viewStatus = View.VISIBLE;
			rightButton.setTextColor(Color.WHITE);
			moduleId = 1;
		}
		rightButton.setVisibility(viewStatus);
	}

	/**
	 * Restores the title saved in backTtile and records it as the current tab's title.
	 */
	public void setBackTitle() {
		title.setText(backTtile);
		titleMap.put(selectRadioID, backTtile);
	}

	OnClickListener titleClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showTitleList();
		}
	};

	/**
	 * Only the lawGuide tab supplies a list, obtained from its layout; for any other tab o stays
	 * null and nothing is shown.
	 */
	private void showTitleList() {
		Object o = null;
		BaseLayout bl = null;
		if (selectRadioID == R.string.lawGuide) {
			BottomItemInfo tmp = getBottomItemInfoItem(selectRadioID);
			bl = (BaseLayout) tmp.getTag();
			o = bl.getSomeThing().getSomeThing(null);
		}
		// Copied to a variable that is never reassigned so the anonymous callback below can
		// capture it; bl itself is reassigned.
		BaseLayout tmpBL = bl;
		if (o != null) {
			backTtile = title.getText().toString();
			// Built once and reused; cancelling turns the title arrow back to title_down1, and
			// opening switches it to title_down2.
			if (mTitleDialogList == null) {
				mTitleDialogList = new TitleDialogList(getActivity(), 0, 0);
				mTitleDialogList.setTitleDialogCancel(new TitleDialogCancel() {

					@Override
					public void cancel() {
						title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.title_down1, 0);
					}

				});

			}
			title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.title_down2, 0);
			mTitleDialogList.setList((List<TitleDialogItem>) o,
					new TitleDialogCallBack() {

						@Override
						public void callBack(TitleDialogItem item) {
							// Passes the chosen item to the tab's layout, then records its name as
							// that tab's title in both titleMap and the title view.
							tmpBL.getToDo().toDo(item);
							titleMap.remove(selectRadioID);
							titleMap.put(selectRadioID, item.getName());
							title.setText(item.getName());
						}
					});
			mTitleDialogList.show();
		}

	}

	/**
	 * The placeholder is passed to initView with the real tabs and then removed, so the loops over
	 * mBottomList, such as setBroadcastReceiver, which does not check for a null tag, never see
	 * its null layout.
	 */
	private void initBottomView() {
		mBottomList = getBottomList();
		mBottomView.initView(R.layout.bottom_view_controls,
				R.layout.bottom_view_radio_controls, mBottomList);
		for (int i = 0; i < mBottomList.size(); i++) {
			if (mBottomList.get(i).getRadioId() == NULLID) {
				mBottomList.remove(i);
				break;
			}
		}
		mBottomView.setRadioButtonClickListener(radioGroupClickListener);
		int tmp = mBottomList.get(0).getRadioId();
		// defaultSelId is reset to -1 after use, so a later call to this method falls back to the
		// first tab, the message tab.
		if (defaultSelId > 0) {
			tmp = defaultSelId;
			defaultSelId = -1;
		}
		mBottomView.setItemChose(tmp);
	}

	/**
	 * Does nothing when no tab has the given id.
	 */
	public void switchRadio(int tagId) {
		for (BottomItemInfo item : mBottomList) {
			if (item.getRadioId() == tagId) {
				changeRadioView(item);
				break;
			}
		}
	}

	public BottomItemInfo getBottomItemInfoItem(int tagId) {
		for (BottomItemInfo item : mBottomList) {
			if (item.getRadioId() == tagId) {
				return item;
			}
		}
		return null;
	}

	OnClickListener radioGroupClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				Log.i(TAG, " arcMenu is Show and collapse");
				changeRadioView((BottomItemInfo) v.getTag());
			}
		}
	};
	
	/**
	 * A tab flagged new by the bottom view gets newRefresh even when it is already selected;
	 * everything else runs only on a real change of tab.
	 */
	private void changeRadioView(final BottomItemInfo info) {
		final BaseLayout tmp = (BaseLayout) info.getTag();
		if (mBottomView.isNew(info.getRadioId())) {
			tmp.newRefresh();
		}
		if (info.getRadioId() != selectRadioID) {
			// String.valueOf turns a missing title into the text "null", so contains below never
			// sees null.
			String content = String.valueOf(titleMap.get(info.getRadioId()));
			title.setText(content);
			rightButton.setBackgroundResource(0);
			Log.e(TAG, content);
			if (content.contains("身边")) {
				moduleId = 1;
				rightButton.setOnClickListener(selectCommunityOnClick);
			} else if (content.contains("声音")) {
				moduleId = 2;
				rightButton.setOnClickListener(selectCommunityOnClick);
			} else {
				rightButton.setOnClickListener(rightButtonClick);
				rightButton.setText(null);
				rightButton.setCompoundDrawables(null, null, null, null);
				rightButton
						.setBackgroundResource(R.drawable.disclaimer_btn_bg);
			}

			// 设置选中项
			selectRadioID = info.getRadioId();
			switchLoginStatus();

			// Only the selected tab's layout stays attached to the body, filling it and aligned to
			// the bottom.
			mBody.removeAllViews();
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			mBody.addView(tmp, rl);
			tmp.initView();

			mBottomView.changeViewStatus(selectRadioID);

			// The down arrow marks the lawGuide title as opening a list in showTitleList; other
			// tabs show no arrow.
			if (info.getRadioId() == R.string.lawGuide) {
				title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.title_down1, 0);
			} else
				title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			notificationViewToStop(selectRadioID);
		}
	}

	/**
	 * Sends ON_VIEW_STOP to every tab except the selected one, skipping tabs without a layout or
	 * lifecycle handler.
	 */
	private void notificationViewToStop(int selectId) {

		for (BottomItemInfo info : mBottomList) {
			BaseLayout item = (BaseLayout) info.getTag();
			if (item != null && item.getActivityLifeCycle() != null
					&& info.getRadioId() != selectId) {
				item.getActivityLifeCycle().lifeCycle(IActivityLifeCycle.ON_VIEW_STOP);
			}
		}
	}

	public void setCount(int id, int count) {
		mBottomView.setCount(id, count);
	}

	/**
	 * Tab order is message, governmentAffairs, the NULLID placeholder, server, myLife; each real
	 * tab gets its own layout and a bundle holding its id.
	 */
	private List<BottomItemInfo> getBottomList() {
		List<BottomItemInfo> list = new ArrayList<BottomItemInfo>(6);
				BottomItemInfo tmpItem = setBottomItemInfo(R.string.message,
				R.drawable.common_message_tabhost,
				R.drawable.common_message1_tabhost, R.string.message,
				new InformationMain(getActivity(),
						getBaseBundle(R.string.message)));
		// The message tab is marked so its count is not cleared.
		tmpItem.setClearCount(false);
		list.add(tmpItem);
		titleMap.put(R.string.message, getResources()
				.getString(R.string.message));

		list.add(setBottomItemInfo(
				R.string.governmentAffairs,
				R.drawable.common_governmentsffairs_tabhost,
				R.drawable.common_governmentsffairs1_tabhost,
				R.string.governmentAffairs, new FeedbackMainActivity(
						getActivity(), getBaseBundle(R.string.governmentAffairs))));
		titleMap.put(R.string.governmentAffairs, getResources().getString(
				R.string.governmentAffairs));

		// Placeholder with no icons, no title (titleId -1 fails the check in setBottomItemInfo)
		// and no layout.
		list.add(setBottomItemInfo(NULLID, -1, -1, -1, null));

		list.add(setBottomItemInfo(R.string.server,
				R.drawable.publicservice_bottombtn_bg_normal,
				R.drawable.publicservice_bottombtn_bg_press,
				R.string.server, 
				new PublicServiceMainActivity(getActivity(), getBaseBundle(R.string.server))));
		
		titleMap.put(R.string.server, getResources().getString(
				R.string.server));
		
		list.add(setBottomItemInfo(R.string.myLife,
				R.drawable.mylife_bottombtn_bg_normal,
				R.drawable.mylife_bottombtn_bg_press,
				R.string.myLife, 
				new MyLifeMainActivity(getActivity(), getBaseBundle(R.string.myLife))));
		titleMap.put(R.string.myLife, getResources().getString(
				R.string.myLife));
		return list;
	}

	/**
	 * The layout receives its tab's string resource id under "id".
	 */
	private Bundle getBaseBundle(int id) {
		Bundle b = new Bundle();
		b.putInt("id", id);
		return b;
	}

	private BottomItemInfo setBottomItemInfo(int id, int iconResId,
			int selIconResid, int titleId, BaseLayout view) {
		BottomItemInfo info = new BottomItemInfo();
		info.setRadioIconID(iconResId);
		info.setSelRadioIconId(selIconResid);
		info.setRadioId(id);
		// Ids of zero or less, such as the placeholder's -1, leave the title unset.
		if (titleId > 0) {

			info.setRadioTitle(getResources().getString(titleId));
		}
		info.setTag(view);
		return info;
	}

	/**
	 * Passes the intent to every tab layout that has a broadcast receiver.
	 */
	public void setBroadcastReceiver(Intent it) {
		for (BottomItemInfo info : mBottomList) {
			BaseLayout item = (BaseLayout) info.getTag();
			if (item.getBroadcastReceiver() != null)
				item.getBroadcastReceiver().onReceive(it);
		}
	}

	public void setNetStatus(boolean isOk) {
		netWorkIsOk = isOk;
		if (mTitlePrompt != null)
			mTitlePrompt.setNetStatus(isOk);
		if (mBottomList != null && mBottomList.size() > 0) {
			NetStatus n = new NetStatus();
			n.setNetIsOk(isOk);
			for (BottomItemInfo info : mBottomList) {
				BaseLayout item = (BaseLayout) info.getTag();
				if (item != null && item.getToDo() != null)
					item.getToDo().toDo(n);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		setActivityStatus(IActivityLifeCycle.ONSTOP);
	}

	@Override
	public void onPause() {
		super.onPause();
		setActivityStatus(IActivityLifeCycle.ONPAUSE);
	}

	@Override
	public void onResume() {
		super.onResume();

		setActivityStatus(IActivityLifeCycle.ONRESUME);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreateView before the tabs are told the fragment is
		// destroyed.
		getActivity().unregisterReceiver(setTextReceiver);
		setActivityStatus(IActivityLifeCycle.ONDESTROY);
	}

	/**
	 * Forwards a lifecycle code to every tab's layout that has a lifecycle handler, selected or
	 * not.
	 */
	private void setActivityStatus(int status) {
		for (BottomItemInfo info : mBottomList) {
			BaseLayout item = (BaseLayout) info.getTag();
			if (item != null && item.getActivityLifeCycle() != null) {
				item.getActivityLifeCycle().lifeCycle(status);
			}
		}
	}

	/**
	 * The prompt is given UserMessageCenter as its target class.
	 */
	public void setTitleMessageCount(int count, int id) {
		mTitlePrompt.setTipCount(count, id, UserMessageCenter.class);
	}
	
	/**
	 * Logged out, the message and governmentAffairs tabs read their community list from the JSON
	 * stored under their own key, or clear it when none is stored, and relabel at once; other tabs
	 * are left as they are.
	 */
	public void switchLoginStatus(){
		if (UserInfo.getUser() == null) {
			if (selectRadioID == R.string.message) {
				String concernCommunity = ConstantUtil.getString("userconcerncommunity_around_my", null);
				if(concernCommunity != null){
					myConcernAreas = JSON.parseArray(concernCommunity, MyCommunity.class);
				}else {
					myConcernAreas.clear();
				}
				setRightButtonText();
			} else if (selectRadioID == R.string.governmentAffairs) {
				String concernCommunity = ConstantUtil.getString("userconcerncommunity_my_voice", null);
				if (concernCommunity != null) {
					myConcernAreas = JSON.parseArray(concernCommunity, MyCommunity.class);
				} else {
					myConcernAreas.clear();					
				}						
				setRightButtonText();
			} 	
		} else {
			// Logged in, the list is emptied and the request goes out; the button is relabelled
			// only when handler receives the reply.
			myConcernAreas = new ArrayList<MyCommunity>();	
			
			if (selectRadioID == R.string.message) {
				allCommunityBC.getAroundMyAreas(handler, 1003); //用户身边所关注的所有

			} else if(selectRadioID == R.string.governmentAffairs) { //声音， 用户的声音模块所关注的社区
				allCommunityBC.getVoiceMyAreas(handler, 1001);									
			}
		}		
	}
	
	
	
	
	/**
	 * Sets the right button text from the "RightButtonText" extra; an intent without it changes
	 * nothing.
	 */
	private class SetRightButtonTextBroadcast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String content = intent.getStringExtra("RightButtonText");
			if(content != null){
				rightButton.setText(content);
			}
			
		}
		
	}
	
	private class SelectCommunityReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (moduleId == 1 && myConcernAreas == null) {
				myConcernAreas.size();
			}
		}
		
	}

    
}
