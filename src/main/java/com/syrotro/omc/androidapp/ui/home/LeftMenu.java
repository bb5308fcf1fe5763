/*
 * Builds the side menu: a header showing the user's name, area and avatar, a login/logout button,
 * and two item lists. mUser must be set through setUserInfo before the view is created, because
 * onCreateView renders the header from it and starts a background fetch of extra user info. Login
 * state for clicks is read from DefaultNetConfig's user object, not from mUser. Item clicks open
 * screens, and most of them need login. Logout runs on a worker thread and reports back through a
 * Handler that shows a toast, while setUserMessage rebuilds the item list with a message count.
 */
package com.syrotro.omc.androidapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.AppApplication;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.androidapp.SplashChoseActivity;
import com.syrotro.omc.androidapp.util.NavigationUtils;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.ListLinearLayout;
import com.syrotro.omc.base.android.service.BaseInfoService;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.android.view.activity.user.UserInformationActivity;
import com.syrotro.omc.base.android.view.activity.user.UserJoinsubject;
import com.syrotro.omc.base.android.view.activity.user.UserMessageCenter;
import com.syrotro.omc.base.android.view.activity.user.UserMyCollectSubject;
import com.syrotro.omc.base.android.view.activity.user.UserSettingActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.asynchronous.AsynCallImpl;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynCallTask;
import com.syrotro.smartfast.android.filebrowser.FileManagerActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标    题：侧滑菜单</p>
 *
 */
public class LeftMenu extends Fragment {
	/**
	 * Item ids carried by ListLinearLayout.ItemInfo and switched on in itemClick.
	 */
	private static final int MYTOPIC = 3;
	private static final int SETTING = 4;
	private static final int MYCOLLECTION = 5;
	private static final int MYMESSAGE = 6;
	private static final int USER_GUIDE = 7;
	private static final int MYFILE = 10;
	private static final int LOGOUT_SUCCESS=10;
	private static final int LOGOUT_ERROR=11;
	/**
	 * Reset to 0 after a collapse, on ACTION_UP or on ACTION_CANCEL, so one swipe toggles the menu
	 * at most once.
	 */
	float startX;// 按下时的横坐标，未触摸时为0
	View main;
	ListLinearLayout setting;
	ListLinearLayout myInfo;
	TextView userName;
	TextView userAreaTextView;// 区县显示
	Button logout;
	/**
	 * Supplied by setUserInfo, and null means no user is shown as logged in.
	 */
	User mUser;
	View userView;
	ImageView userHead;
	private IUser userBC;
	private  Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		main = inflater.inflate(R.layout.base_main_left_menu,
				null);
		setting = (ListLinearLayout) main.findViewById(R.id.setting);
		myInfo = (ListLinearLayout) main.findViewById(R.id.myinfo);
		userName = (TextView) main.findViewById(R.id.name);
		userAreaTextView = (TextView) main.findViewById(R.id.user_area);
		logout = (Button) main.findViewById(R.id.logout);
		main.findViewById(R.id.userlinear).setOnClickListener(buttonClick);
		userView = main.findViewById(R.id.userview);
		userHead = (ImageView) main.findViewById(R.id.left_head);
		// Must run before any click can reach userLogout, which posts to handler and calls userBC.
		initHandler();
		main.setOnTouchListener(mainTouch);
		logout.setOnClickListener(buttonClick);
		// The message item starts with a count of 0 until setUserMessage supplies one.
		setting.initView(getSetting(), itemClick);
		myInfo.initView(getMyInfo(0), itemClick);
		setBaseInfo(mUser);
		getUserOtherInfo();
		return main;
	}

	private void initHandler(){
		userBC = new UserBC();
		// The Handler binds to the thread that creates it, here the one running onCreateView, so
		// the logout toasts are shown on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LOGOUT_SUCCESS:
					CommonUI.showToast(AppApplication.getApplication().getApplicationContext(), "用户已退出！");
					break;
				case LOGOUT_ERROR:
					CommonUI.showToast(AppApplication.getApplication().getApplicationContext(), "用户未正常退出，请重试！");
					break;
				default:
					break;
				}
			}
		};
	}


	// 获得用户其他信息包括:区县
	public void getUserOtherInfo() {
		// Without a user there is no id to query, so nothing is fetched.
		if (null != mUser) {
			// 异步获取用户信息
			AsynCallImpl.getInstance().loaderAsyn(new IAsynCallTask() {
				@Override
				public Object run() {
					// Runs off the calling thread inside the async task, and the null result is
					// not used.
					BaseInfoService.startToGetUserInfo(mUser.getUserId(),
							getActivity());
					return null;
				}
			},null);
		}
	}
	
	@Deprecated
	private void sendLogout(){
		Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.logout.getCode());
		getActivity().sendBroadcast(it);
	}
	private void userLogout(){
		// The logout call runs on a new thread, and its boolean result picks the success or error
		// message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean flag =userBC.logout();
				if (flag) {
					handler.sendMessage(handler.obtainMessage(LOGOUT_SUCCESS,flag));
				}else{
					handler.sendMessage(handler.obtainMessage(LOGOUT_ERROR,flag));
				}
			}
		}).start();
		
		// The broadcast goes out and mUser is cleared right away, without waiting for the worker
		// thread's result.
		Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.userLogout.getCode());
		getActivity().sendBroadcast(it);
		mUser = null;
	}

	
	/**
	 * Users who logged in before go straight to the login screen; with no saved users, or a null
	 * list, the login-method chooser opens instead.
	 */
	private void login() {
		Intent it = new Intent();
		Class<?> clazz;
		List<User> list = UserBC.getUserLastList(getActivity());
		if (list != null && list.size() > 0) {
			// 登陆界面
			clazz = OMCLoginActivity.class;
		} else {
			// 选择登录方式
			clazz = SplashChoseActivity.class;
		}
		it.setClass(getActivity(), clazz);
		startActivity(it);
	}

	private List<ListLinearLayout.ItemInfo> getSetting() {
		List<ListLinearLayout.ItemInfo> list = new ArrayList<ListLinearLayout.ItemInfo>();
		list.add(new ListLinearLayout.ItemInfo(SETTING, "设置",R.drawable.user_info_center_setting_tip));
		list.add(new ListLinearLayout.ItemInfo(USER_GUIDE, "新手引导",R.drawable.user_info_center_guide_tip));
		return list;
	}

	/**
	 * messagetCount becomes the badge value on the message item, so getMyInfo(5) shows 5 next to
	 * it.
	 */
	private List<ListLinearLayout.ItemInfo> getMyInfo(int messagetCount) {
		List<ListLinearLayout.ItemInfo> list = new ArrayList<ListLinearLayout.ItemInfo>();
		list.add(new ListLinearLayout.ItemInfo(MYTOPIC, "我参与的主题",R.drawable.user_info_center_participate_tip));
		list.add(new ListLinearLayout.ItemInfo(MYCOLLECTION, "我的收藏",R.drawable.user_info_center_favorite_tip));
		list.add(new ListLinearLayout.ItemInfo(MYMESSAGE, "信息提醒", Integer.valueOf(messagetCount),R.drawable.user_info_center_msg_tip));
		list.add(new ListLinearLayout.ItemInfo(MYFILE, getResources().getString(R.string.androidapp_my_documents),R.drawable.user_info_centre_file));
		return list;
	}

	/**
	 * With a user, the button offers logout and the display name falls back to the login name when
	 * the user name is empty; with null, the header resets to a logged-out placeholder.
	 */
	public void setBaseInfo(User user) {
		// 如果登录了
		if (user != null) {
			logout.setText("退出登录");
			if (StringUtil.isEmptyString(user.getUserName()))
				userName.setText(user.getLoginName());
			else
				userName.setText(user.getUserName());
			userAreaTextView.setText(user.getAreaName());
			getImage(user.getPicId(), userHead);
		} else {
			logout.setText("登  录");
			userName.setText("未登录");
			userAreaTextView.setText("");
			userHead.setImageResource(R.drawable.base_noheadimage_linearlayout);
		}
	}

	public void setUserInfo(User user) {
		mUser = user;
	}

	/**
	 * With startX at 300 after ACTION_DOWN, a move to x=190 is 110 left of it, which is over 100,
	 * so the menu collapses; a move to 250 does not.
	 */
	View.OnTouchListener mainTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_MOVE: {
				// 向左滑动超过100时收起菜单
				if (startX > event.getX() && startX - event.getX() > 100) {
					// With startX at 0, later moves in the same gesture cannot pass the startX > x
					// test for positive x, so the toggle does not repeat.
					startX = 0;
					((AndroidAppActivity) getActivity()).toggleContent();
				}
			}
				break;
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startX = 0;
			}
			// Returning false leaves the event unconsumed, so the views below still get it.
			return false;
		}
	};
	
	/**
	 * The switch picks the target screen and any extras, and then login state decides whether that
	 * screen or the login dialog opens.
	 */
	ListLinearLayout.onItemClick itemClick = new ListLinearLayout.onItemClick() {
		@Override
		public void onClick(ListLinearLayout.ItemInfo arg0) {
			Class<?> clazz = null;
			Bundle b = null;
			switch (arg0.getId()) {
			case MYTOPIC:
				clazz = UserJoinsubject.class;
				break;
			case SETTING:
				clazz = UserSettingActivity.class;
				break;
			case MYCOLLECTION:
				clazz = UserMyCollectSubject.class;
				break;
			case MYMESSAGE:
				// 登录用户可以查看信息提醒
				clazz = UserMessageCenter.class;
				break;
			case USER_GUIDE:
				// 打开新手引导
				NavigationUtils.toNavigation(LeftMenu.this.getActivity(), true);
				break;

			case MYFILE:
				// 我的文档
				clazz = FileManagerActivity.class;
				// My Documents opens the file browser on the folder from getFileSavePath(1),
				// passed as fileFolderPath.
				String folderPath = 
						AccessoryFileUtil.getFileSavePath(1);
		        b= new Bundle();
		        b.putString("fileFolderPath", folderPath);
		        break;
			}
			//如果不是 用户指南页面， 以及用户未登录时，添加登陆相关
			if((arg0.getId()!=USER_GUIDE)&&(arg0.getId()!=MYFILE)&&(DefaultNetConfig.getInstance().getUserObject()==null) ){
				LoginDialog.showLoginDialog(LeftMenu.this.getActivity(), "", clazz.getName());
			}else if (clazz != null) {
				startActivity(clazz,b);
			}
		}
	};

	/**
	 * <p>函数列表：打开指定的界面</p>
	 *
	 * @param cl 要打开的界面
	 * @param b  附加参数，可为null
	 */
	private void startActivity(Class<?> cl,Bundle b) {
		Intent it = new Intent();
		// Extras are added only when a Bundle is given, and only MYFILE supplies one.
		if(b!=null){
			it.putExtras(b);
		}
		it.setClass(getActivity(), cl);
		getActivity().startActivity(it);
	}

	View.OnClickListener buttonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.e("LeftMenu", "logout=====>");
			Intent it;
			Class<?> cls = null;
			switch (v.getId()) {
			case R.id.logout:
				// The same button logs out when a user object is present and starts login when
				// none is.
				if (DefaultNetConfig.getInstance().getUserObject() != null) {
					userLogout();
				}else{
					login();
				}
				break;
			case R.id.userlinear:
				// The user-info screen needs login, and without it a toast is shown and the method
				// returns before any Activity starts.
				if (DefaultNetConfig.getInstance().getUserObject() != null) {
					cls = UserInformationActivity.class;
		        }else{
		        	CommonUI.showToast(getActivity(), "您尚未登录，请先登录！");
		        	return;
		        }
				break;
			default:
				break;
			}
			if (cls != null) {
				it = new Intent();
				it.setClass(getActivity(), cls);
				getActivity().startActivity(it);
			}
		}
	};
	
    /**
     * <p>函数列表：获取头像资源</p>
     *
     * @param picId 头像图片id
     * @param iv    显示头像的控件
     */
    private void getImage(Integer picId , ImageView iv) {
        //初始化用户头像
        iv.setImageResource(R.drawable.base_noheadimage_linearlayout);
        // The placeholder set above stays when picId is null or not positive; otherwise the avatar
        // loads asynchronously over it.
        if(picId!=null && picId>0){
            AsynImageLoaderImpl.getInstance().showImageAsyn(iv, Integer.toString(picId), 
            		3,0);
        }
    }
    
    /**
     * <p>函数列表：设置用户信息提醒</p>
     *
     * @param count    消息数
     */
    public void setUserMessage(int count){
    	// A count of 0 leaves the list as it is, and myInfo is null until onCreateView has run, so
    	// earlier calls do nothing.
    	if(myInfo!=null&&count!=0){
    		myInfo.initView(getMyInfo(count), itemClick);
    	}
    }
    
}
