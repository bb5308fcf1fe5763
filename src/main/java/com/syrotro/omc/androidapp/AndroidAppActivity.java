/*
 * Hosts the main screen: a sliding side menu and a swappable content fragment, normally a
 * HomeView, that fills the content frame. Creation reads any notification extras to pick the
 * starting tab, builds both fragments, registers two receivers and starts an upgrade check. The
 * user-action receiver and the connectivity receiver push login state, unread counts and network
 * status into the menu and HomeView. Many paths cast mContent to HomeView, so they assume that
 * fragment is showing. Receivers are unregistered on logout or destroy, and the null checks make a
 * repeat unregister harmless.
 */
package com.syrotro.omc.androidapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.ui.home.HomeView;
import com.syrotro.omc.androidapp.ui.home.LeftMenu;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.slidingmenu.SlidingMenu;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.service.BaseInfoService;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.SystemUpgradeUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserOtherInfo;
import com.syrotro.smartfast.android.jpush.JPushReceiver;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.HttpUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

public class AndroidAppActivity extends FragmentActivity {
	final static String TAG = "AndroidAppActivity";
	/**
	 * Content fragment in R.id.content_frame; restored from saved state when present, otherwise
	 * created as a HomeView in initView.
	 */
	Fragment mContent;
	LeftMenu mLeftMenu;
	private SlidingMenu mSlidingMenu;
	UserBroadcastReceiver mUserBroadcastReceiver;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * never exits.
	 */
	long backTime;
	ILogger log;
	/**
	 * Tab to select at startup, as returned by showNotificationActivity: -1 with no extras,
	 * otherwise 0 or a string resource id.
	 */
	int tagId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		log = LoggerFactory.getLog(TAG);
		if (savedInstanceState != null) {
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		// Runs before initView, so mLeftMenu is still null here and mContent is non-null only if
		// it was restored.
		tagId = showNotificationActivity(getIntent());
		log.warn("onCreate:" + tagId);
		initView(tagId);
		registerUserReceiver();
		startService();
		setNetStateChange();
	}

	/**
	 * Nulls each field after unregistering, so loginOut followed by onDestroy does not unregister
	 * a receiver twice.
	 */
	private void unregisterReceiver() {
		if (mUserBroadcastReceiver != null) {
			unregisterReceiver(mUserBroadcastReceiver);
			mUserBroadcastReceiver = null;
		}
		if(receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}


	@Override
	protected void onStart() {
		super.onStart();

	}


	@Override
	protected void onResume() {
		super.onResume();
		AppConstant.mainActivityIsShow = true;
		
		// Push delivery is stopped while this screen is showing; the poll task started below is
		// used for messages instead.
		if (JPushReceiver.ISPUSHSUCCESS) {
			JPushInterface.stopPush(getApplicationContext());
		}
		
		// Polling and the base-info service run only for a logged-in user (id above 0); onStop
		// turns canRun back off.
		if (UserInfo.getUserId() > 0) {
			BaseInfoService.canRun = true;
			MsgHandler.getInstance().startPollTask("-1");
		}
		String activityName = getTitle().toString();
		if (!StringUtil.isEmptyString(activityName)) {
			MobclickAgent.onPageStart(activityName);
		}
		MobclickAgent.onResume(this);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		String activityName = getTitle().toString();
		AppConstant.mainActivityIsShow = false;
		if (!StringUtil.isEmptyString(activityName)) {
			MobclickAgent.onPageEnd(activityName);
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppConstant.mainActivityIsShow = false;
		BaseInfoService.canRun = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		log.debug("unregisterReceiver");
		unregisterReceiver();
	}


	@Deprecated
	public static void startPush(Context context, int cid) {
		JPushInterface.setDebugMode(false); 
        JPushInterface.resumePush(context);
        JPushInterface.setAliasAndTags(context, String.valueOf(cid), null);
        JPushInterface.init(context);
	}

	private void startService() {
		SystemUpgradeUtil mSystemUpgradeUtil = new SystemUpgradeUtil(this);
		mSystemUpgradeUtil.checkSystemUpgrade(false);
	}

	/**
	 * The null check keeps a second call from registering another receiver.
	 */
	private void registerUserReceiver() {
		if (mUserBroadcastReceiver == null) {
			log.debug("registerUserReceiver");
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction("com.syrotro.omc.androidapp.user.receiver");
			mUserBroadcastReceiver = new UserBroadcastReceiver();
			// Not exported: a login broadcast names a class to open, so only this app may send one.
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(mUserBroadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// Before API 33, only senders holding this app-specific permission can deliver the
				// broadcast.
				registerReceiver(mUserBroadcastReceiver, mFilter, getPackageName() + ".permission.USER_RECEIVER", null);
			}
		}
	}

	/**
	 * Handles the app's user broadcast: the first chain covers profile, counts and logout, and a
	 * separate chain covers login and user logout. After both, every received intent is forwarded
	 * to HomeView.
	 */
	public class UserBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.syrotro.omc.androidapp.user.receiver".equals(intent.getAction())) {
				int action = intent.getIntExtra("action", 0);
				if (action == AppConstant.Action.userInfo.getCode()) {
					// The "object" extra carries the JSON of the object named by the action; a
					// null parse result leaves the menu unchanged.
					User user = JSON.parseObject(intent.getStringExtra("object"), User.class);
					if (user != null) {
						mLeftMenu.setBaseInfo(user);
					}
				} else if (action == AppConstant.Action.refreshUserOtherInfo.getCode()) {
					UserOtherInfo userinfo = JSON
							.parseObject(intent.getStringExtra("object"), UserOtherInfo.class);
					if (userinfo != null) {
						mLeftMenu.setUserMessage(userinfo.getMessageCount());
						setMessageTipCount(userinfo);
					}
				}
				else if (action == AppConstant.Action.clearCount.getCode()) {
					clearCount(intent.getIntExtra("object", 0));
				} else if (action == AppConstant.Action.backTitle.getCode()) {
					((HomeView) mContent).setBackTitle();
				} else if (action == AppConstant.Action.logout.getCode()) {
					// loginOut(false) finishes this activity without clearing the stored password
					// or session.
					loginOut(false);
				}
				// This is a separate if, so the action is tested again even after a branch of the
				// chain above has run.
				if (action == AppConstant.Action.login.getCode()) {
					User user = UserInfo.getUser();
					if (user != null) {
						mLeftMenu.setBaseInfo(user);
					}
					((HomeView)mContent).switchLoginStatus();
					// After login, the activity named in "openclass" is started by class name and
					// receives "opentag".
					if (!StringUtil.isEmptyString(intent.getStringExtra("openclass"))) {
						broadcastReceiverStartActivity(intent.getStringExtra("openclass"), intent.getStringExtra("opentag"));
					}
				} else if (action == AppConstant.Action.userLogout.getCode()) {
					// Clears credentials and the session but keeps the activity and its receivers,
					// then shows the logged-out menu and home state.
					userLoginOut();
					mLeftMenu.setBaseInfo(null);
					((HomeView)mContent).switchLoginStatus();
				}
			}
			if (mContent instanceof HomeView) {
				((HomeView) mContent).setBroadcastReceiver(intent);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showNotificationActivity(intent);
	}

	/**
	 * Maps a notification's "action" extra to a tab resource and an OperateTypeEnum. For example,
	 * action equal to the survey code gives R.string.survey_name, and an "id" of 7 opens survey
	 * detail 7. A positive action that matches no known code keeps the "tagid" extra. An intent
	 * with no extras returns -1.
	 */
	private int showNotificationActivity(Intent intent) {
		int tagId = 0;
		if (intent != null && intent.getExtras() != null) {

			tagId = intent.getExtras().getInt("tagid", 0);
			int action = intent.getIntExtra("action", 0);
			int id = intent.getIntExtra("id", 0);
			OperateTypeEnum type = null;
			if (action > 0) {
				if (action == OperateTypeEnum.survey.getCode()) {
					tagId = R.string.survey_name;
					type = OperateTypeEnum.survey;
				} else if (action == OperateTypeEnum.message.getCode()) {
					tagId = R.string.message;
					type = OperateTypeEnum.message;
				} else if (action == OperateTypeEnum.feedBack.getCode()) {
					tagId = R.string.governmentAffairs;
					type = OperateTypeEnum.feedBack;
					// called from onCreate before initView has created the menu
					if (mLeftMenu != null) {
						mLeftMenu.setUserMessage(0);
					}
				}

			}
			// 通知所指的内容: 由该类型登记的最新信息服务打开详情
			if (type != null && id > 0) {
				RecentInfoService.getInService().viewDetail(this, type, id);
			}
			Log.w("aaaa", "showNotificationActivity:" + tagId);

			// From onNewIntent the content already exists and the tab switches at once; from
			// onCreate the returned id goes to initView instead.
			if (tagId > 0 && mContent != null) {
				((HomeView) mContent).switchRadio(tagId);
			}
		} else {
			tagId = -1;
		}
		return tagId;
	}

	/**
	 * Builds the side menu from the current user object, attaches the sliding layout, then places
	 * the content and menu fragments in their frames. A positive id is the tab HomeView selects
	 * first.
	 */
	private void initView(int id) {
		mLeftMenu = new LeftMenu();
		mLeftMenu.setUserInfo((User) DefaultNetConfig.getInstance().getUserObject());
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.menu_frame);
		if (mContent == null) {
			mContent = new HomeView();
		}
		if (id > 0) {
			((HomeView) mContent).setDefaultSelectId(id);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mLeftMenu).commit();
	}

	@Override
	public void onBackPressed() {
		if (mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
		} else {
			// Two presses within 2000 ms exit: a press at t+1500 ms after the toast exits, while
			// one at t+2500 ms shows the toast again and resets backTime.
			if (System.currentTimeMillis() - backTime < 2000) {
				loginOut(false);
				super.onBackPressed();
			} else {
				CommonUI.showToast(getApplicationContext(), "再按一次退出程序");
				backTime = System.currentTimeMillis();
			}
		}
	}

	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		mSlidingMenu.showContent();
	}

	public void toggleContent() {
		mSlidingMenu.toggle();
	}

	/**
	 * With flag true it also clears the saved password and server session, opens the login screen
	 * and stops push. Both paths stop polling, clear the network config data and finish.
	 */
	private void loginOut(boolean flag) {
		unregisterReceiver();
		MsgHandler.getInstance().stopPollTask("-1");
		if (flag) {
			UserBC.clearUserPassword(UserInfo.getUserId());
			Intent it = new Intent(this, OMCLoginActivity.class);
			HttpUtil.clearSession(DefaultNetConfig.getInstance().getServerUrl());
			startActivity(it);
			JPushInterface.stopPush(getApplicationContext());

		}
		DefaultNetConfig.getInstance().clearData();
		finish();
	}

	private void userLoginOut() {
		MsgHandler.getInstance().stopPollTask("-1");
		UserBC.clearUserPassword(UserInfo.getUserId());
		HttpUtil.clearSession(DefaultNetConfig.getInstance().getServerUrl());
		DefaultNetConfig.getInstance().clearData();
		JPushInterface.stopPush(getApplicationContext());
	}

	/**
	 * Maps an operate type to a tab and sets its count to -1. Feedback also sets the menu message
	 * count to -1 and the survey title count to 0. An unmatched type changes nothing on HomeView.
	 */
	private void clearCount(int operateType) {
		int id = 0;
		if (operateType == OperateTypeEnum.feedBack.getCode()) {
			id = R.string.governmentAffairs;
			mLeftMenu.setUserMessage(-1);
			setTitleMessageCount(R.string.survey_name, 0);
		} else if (operateType == OperateTypeEnum.message.getCode()) {
			id = R.string.message;
		} else if (operateType == OperateTypeEnum.survey.getCode()) {
			id = R.string.survey_name;
		}
		if (id > 0) {
			HomeView mhome = (HomeView) mContent;
			mhome.setCount(id, -1);
		}
	}

	/**
	 * Arguments are passed to HomeView in the order count, id.
	 */
	public void setTitleMessageCount(int id, int count) {
		HomeView mhome = (HomeView) mContent;
		mhome.setTitleMessageCount(count, id);
	}

	private void setMessageTipCount(UserOtherInfo info) {
		HomeView mhome = (HomeView) mContent;
		mhome.setCount(R.string.message, info.getNewsCount());
		mhome.setCount(R.string.survey_name, info.getSurveyCount());
		// The survey title count is updated only when there are messages, so a count of 0 leaves
		// the previous title count in place.
		if (info.getMessageCount() > 0) {
			mhome.setTitleMessageCount(info.getMessageCount(), R.string.survey_name);
		}
	}

	private void changeHomeView(int id) {
		if (id > 0) {
			((HomeView) mContent).switchRadio(id);
		}
	}

	private void broadcastReceiverStartActivity(String className, String value) {
		Class clazz;
		try {
			// Loads the class by its fully qualified name; an unknown name shows an error toast
			// and starts nothing.
			clazz = Class.forName(className);
			Intent it = new Intent(getApplicationContext(), clazz);
			it.putExtra("opentag", value);
			startActivity(it);
		} catch (ClassNotFoundException e) {
			CommonUI.showToast(getApplicationContext(), "打开窗口错误");
		}
	}
	
	private void startActivity(int id, Class<?> clazz) {
		Intent it = new Intent();
		// The target activity reads the record id from the "id" extra.
		it.putExtra("id", id);
		it.setClass(this.getApplicationContext(), clazz);
		startActivity(it);
	}
	
	NetState receiver = null;
	
	/**
	 * Registers once, then calls onReceive directly so the current network state is shown before
	 * any broadcast arrives. onReceive never reads its intent, so null is accepted.
	 */
	private void setNetStateChange() {
		if(receiver == null) {
			receiver = new NetState();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(receiver, filter);
			receiver.onReceive(this,null);
		}
	}
	
	private class NetState extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			ConnectivityManager connectivityManager = (ConnectivityManager)AndroidAppActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo gprs_NetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi_NetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// devices without a mobile or wifi radio return null here
			if ((gprs_NetInfo == null || !gprs_NetInfo.isConnected())
					&& (wifi_NetInfo == null || !wifi_NetInfo.isConnected())) {
				((HomeView)mContent).setNetStatus(false);
			} else {
				((HomeView)mContent).setNetStatus(true);
			}
			
		}
		
	}
}
