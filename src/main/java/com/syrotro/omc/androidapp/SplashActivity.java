/*
 * Decides where launch leads. When the first stored user has a saved password, it logs in through
 * a proxied UserBC and waits for the result on a Handler; otherwise it opens the main activity at
 * once, runs navigation and finishes. On success the handler opens the main activity and starts
 * JPush with the user id as alias; on failure it opens the login screen. In both cases it then
 * dismisses the progress dialog and finishes.
 */
package com.syrotro.omc.androidapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.androidapp.util.NavigationUtils;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.util.VerificationNetHandleUtil;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CloseSystem;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;
import java.util.Map;

public class SplashActivity extends AbstractActivity {

	/**
	 * 登陆处理
	 */
	private static final int LOGIN_HANDLE = 1;
	private Handler handle;
	private CancelProgressDialog mCancelProgressDialog;
	/**
	 * Kept from the stored user so the handler can set it as the JPush alias once login succeeds.
	 */
	private Integer userId;
	@Override  
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		// initHandle must run first, because userLogin passes handle to the login call that
		// reports back through it.
		initHandle();
		checkUserStatus();
	}


	/**
	 *  设置界面跳转
	 */
	private void checkUserStatus(){
		Intent intent = new Intent();
		List<User> list =UserBC.getUserLastList(this);
		Class<?> clazz;
		// Only the first stored user is examined. Both non-login branches open AndroidAppActivity.
		if(list != null && list.size() > 0){
			User tmpUser = list.get(0);		
			userId = tmpUser.getUserId(); 
			if(!StringUtil.isEmptyString(tmpUser.getLoginPswd())){
				userLogin(tmpUser);
				return;
			}else{
				clazz = AndroidAppActivity.class;
			}			
		}else{
			clazz = AndroidAppActivity.class;
		}
		intent.setClass(getApplicationContext(), clazz);
		this.startActivity(intent);
		NavigationUtils.toNavigation(context, false);
		this.finish();
	}
	
	private void userLogin(User user){
		initProgress();
		AccessServerBCProxy answerBCProxy = new AccessServerBCProxy(false);
		IUser userBC = (IUser)answerBCProxy.getProxyInstance(new UserBC());
		// The login result comes back to handle as a message tagged LOGIN_HANDLE.
		userBC.userLogin(user.getLoginName(),user.getLoginPswd(), true,this, handle, LOGIN_HANDLE);		
	}
	
	private void initProgress(){
		// Cancelling this dialog closes the whole app through CloseSystem rather than just the
		// splash screen.
		mCancelProgressDialog = new CancelProgressDialog(this,false);
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {				
			@Override
			public void cancel() {	
				CloseSystem.close(SplashActivity.this);
			}
		});
		mCancelProgressDialog.setTitle(R.string.progress_login);
		mCancelProgressDialog.show();
	}
	
	private void startMainActivity(){
		// Reuses the launching intent so its extras, such as the action and id set by the
		// notification receiver, reach the main activity.
		Intent it = this.getIntent();
		if(it == null){
			it = new Intent();
		}
		it.setClass(getApplicationContext(), AndroidAppActivity.class);
		this.startActivity(it);
	}
	
	private void startLogin(){
		Intent it = new Intent();
		it.setClass(getApplicationContext(), OMCLoginActivity.class);
		this.startActivity(it);
	}
	
	/**
	 * 设置初始化消息处理
	 */
	@SuppressWarnings({ "rawtypes" })
	private void initHandle(){		
		handle = new Handler() {				
			@Override
			public void handleMessage(Message msg){
				// Expects msg.obj to be a Map whose "resultValue" entry is a VerificationDTO.
				Map requestMap = (Map) msg.obj;
				VerificationDTO dto = (VerificationDTO) requestMap.get("resultValue");				
				VerificationNetHandleUtil.VerificationStatus status = VerificationNetHandleUtil.handleVerification(dto);				
				//有网络数据结束后的提示
				if(status == VerificationNetHandleUtil.VerificationStatus.SUCCESS){					 					
					startMainActivity();
					JPushInterface.setDebugMode(false); 	// 关闭调试日志
					JPushInterface.setAlias(getApplicationContext(), String.valueOf(userId), null);
					JPushInterface.init(getApplicationContext());
				}else{					
					 startLogin();
				}
				// Runs after either outcome, so the dialog is dismissed and the splash screen
				// leaves the back stack.
				mCancelProgressDialog.cancel();
				SplashActivity.this.finish();
			}
		};
	}
}
