/*
 * Logs in with a password for a phone number passed in through the PHONE extra, or starts the
 * forgot-password flow for that number. Both actions go through the proxied userBC with the same
 * Handler and distinct request codes, and both show one shared progress dialog. The handler reads
 * the VerificationDTO from the reply and, on success, either finishes the login or opens the
 * verification screen. It then always cancels the dialog. Every request reads the PHONE extra from
 * getIntent().getExtras(), so the launching intent must supply it.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.VerificationNetHandleUtil;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.MD5Util;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class OMCLoginPassword extends AbstractActivity implements View.OnClickListener {

	private EditText password;
	private View forgetButton;
	private Button loginButton;

	/**
	 * Intent extra key for the phone number used as the login name.
	 */
	public final static String PHONE = "phone";
	private IUser userBC;// 接口控制
	private CancelProgressDialog mCancelProgressDialog;
	private Handler handle;
	private static final int USER_LOGIN_CODE = 1001;// 用户登陆
	private static final int SEND_PASSWORD_WORD_VERIFICATION_CODE = 1002;// 发送忘记密码验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.omc_login_password);
		initView();
		// The handler and userBC must both exist before a click can send a request.
		initHandle();
		initDate();
	}

	private void initDate() {
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		userBC = (IUser) proxy.getProxyInstance(new UserBC());
	}

	private void initView() {
		ViewCommomClick.setViewFinishActivity(this, findViewById(R.id.leftbutton));
		((TextView) findViewById(R.id.titletext)).setText(R.string.login_activity_title);
		password = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		loginButton.setText(R.string.login_activity_title_space);
		// One dialog serves both requests, so its title is set just before each show rather than
		// here.
		initProgress();
		forgetButton = findViewById(R.id.forgetpassword);
		forgetButton.setOnClickListener(this);
	}

	private void initProgress() {
		if (mCancelProgressDialog == null) {
			mCancelProgressDialog = new CancelProgressDialog(this, false);
			mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
				public void cancel() {
				}
			});
		}
	}

	private void sendSms() {
		SimpleDiloag.oKCancelDialog(this, this.getString(R.string.login_sendphone_dialog_title),
				this.getString(R.string.login_sendphone_dialog_body) + "\r\n" + getIntent().getExtras().getString(PHONE),
				new SimpleDiloag.DialogSimpleInterface() {

					public void buttonCallBack(int type) {
						// Only type 0 sends the code; cancelling the confirmation simply closes
						// it.
						final int ok = 0;
						if (type == ok) {
							mCancelProgressDialog.setTitle(R.string.progress_sending);
							mCancelProgressDialog.show();
							sendPassWordVerification();
						}
					}
				});
	}

	private void sendPassWordVerification() {
		userBC.sendPassWordVerification(getIntent().getExtras().getString(PHONE), handle,
				SEND_PASSWORD_WORD_VERIFICATION_CODE);
	}

	private void userLogin() {
		// The request carries USER_LOGIN_CODE so the handler can tell this reply from a
		// verification-code reply.
		userBC.userLogin(getIntent().getExtras().getString(PHONE), MD5Util.MD5(password.getText().toString()), true,
				this, handle, USER_LOGIN_CODE);
	}

	private void initHandle() {
		this.handle = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(android.os.Message msg) {
				// msg.obj is assumed to be a Map holding the VerificationDTO under "resultValue".
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				VerificationDTO dto = (VerificationDTO) result.get("resultValue");
				VerificationNetHandleUtil.VerificationStatus status = VerificationNetHandleUtil.handleVerification(dto);
				if (status == VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					if (msg.what == USER_LOGIN_CODE)
						loginSuccess(dto);
					else if (msg.what == SEND_PASSWORD_WORD_VERIFICATION_CODE)
						showRegisterGuideverficationActivity();
				}
				// Runs after every reply, success or failure, so the shared dialog never stays
				// open.
				mCancelProgressDialog.cancel();
			}
		};
	}

	private void loginSuccess(VerificationDTO dto) {
		// 登录成功之后，退出管理所有的activity
		ActivityManager.getInstance().removeAllActivity();
		RecentInfoService.getInService().viewDetail(this, OperateTypeEnum.mainActivity, 0);
		userBC.operateUser(dto, true, MD5Util.MD5(password.getText().toString()), -1, "", context, null, -1);
		// Unlike the stored-account login screen, this broadcast carries no open target extras.
		Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.login.getCode());
		this.sendBroadcast(it);
	}

	private void showRegisterGuideverficationActivity() {
		Intent intent = new Intent();
		// This screen has no stored account, so a User holding only the phone number as login name
		// is built for the verification screen.
		User user = new User();
		user.setLoginName(getIntent().getExtras().getString(PHONE));// 手机号
		intent.putExtra("data", user);
		intent.putExtra("type", SmsOperateType.forgetPassword.getCode());
		intent.setClass(getApplicationContext(), RegisterGuideVerification.class);
		startActivity(intent);
	}

	public void onClick(View v) {
		if (v.equals(forgetButton)) {
			sendSms();
		} else if (v.equals(loginButton)) {
			loginClick();
		}
	}

	private void loginClick() {
		String tmpPass = password.getText().toString().trim();
		// Same rule as the other login screen: the trimmed text must be at least 8 characters.
		if (StringUtil.isEmptyString(tmpPass) || tmpPass.length() < RegeistGuidePassword.PASSWORDMINLEN) {
			CommonUI.showToast(getApplicationContext(), String.format(
					getResources().getString(R.string.login_password_len_tip),
					String.valueOf(RegeistGuidePassword.PASSWORDMINLEN)));
		} else {
			mCancelProgressDialog.setTitle(R.string.progress_login);
			mCancelProgressDialog.show();
			userLogin();
		}
	}
}
