/*
 * Shows a returning-user login screen: initData takes the first entry of UserBC.getUserLastList as
 * the account and shows its name and avatar, so the user only types a password. Submitting checks
 * the network and the minimum password length, then asks the proxied userBC to log in with an MD5
 * hash of the trimmed password. The forgot-password link instead asks userBC to send a
 * verification code. Both requests reply through the same Handler, which reads a VerificationDTO
 * from "resultValue" and, on success, dispatches on msg.what. onCreate must run initPasswordChange
 * before initView, which attaches the watcher, and initHandle before any request can be made.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.NetErrorDialog;
import com.syrotro.omc.base.android.commom.view.ProgressButton;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserBackgroundHeadUtil;
import com.syrotro.omc.base.android.util.VerificationNetHandleUtil;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.KeyBoardUtil;
import com.syrotro.smartfast.android.util.MD5Util;
import com.syrotro.smartfast.android.util.NetToolUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;
import java.util.Map;

public class OMCLoginActivity extends AbstractActivity implements
		View.OnClickListener {

	private ImageView headImage;
	private EditText password;
	private View clearView;
	private View forgetpasswordButton;
	private View changeAcountButton;
	private View regeistButton;
	/**
	 * The most recent stored account. It stays null when the stored list is null or empty, and
	 * then the username label is left unset.
	 */
	private User user;
	private ProgressButton mProgressButton;
	private Handler handle;
	/**
	 * Created lazily by initDialog and used only on the forgot-password path; login progress is
	 * shown on mProgressButton instead.
	 */
	private CancelProgressDialog mCancelProgressDialog;
	private IUser userBC = null;

	/**
	 * msg.what tags that tell handleMessage which request a reply belongs to.
	 */
	private static final int FORGETPASSWORD_HANDLE = 1;
	private static final int LOGIN_HANDLE = 2;

	private TextWatcher passwordChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_login);
		this.initPasswordChange();
		this.initView();
		this.initHandle();
		this.initData();
	}

	private void initView() {
		this.password = (EditText) this.findViewById(R.id.password);
		this.mProgressButton = (ProgressButton) this.findViewById(R.id.submit);
		// mProgressCallBack is a field initializer, so it is already set when onCreate reaches
		// this point.
		this.mProgressButton.setDialogInfo(this.context, this.mProgressCallBack);
		this.mProgressButton.setOnClickListener(this);
		this.headImage = (ImageView) this.findViewById(R.id.user_head);
		this.headImage.setImageDrawable(UserBackgroundHeadUtil
				.getBackgroundHead(this.context));
		this.password.addTextChangedListener(this.passwordChange);

		this.forgetpasswordButton = this.findViewById(R.id.forgetpassword);
		this.forgetpasswordButton.setOnClickListener(this);
		this.changeAcountButton = this.findViewById(R.id.changeacount);
		this.changeAcountButton.setOnClickListener(this);
		this.regeistButton = this.findViewById(R.id.regeist);
		this.regeistButton.setOnClickListener(this);
		this.clearView = this.findViewById(R.id.clear);
		this.clearView.setOnClickListener(this);
	}

	private void initData() {
		// userBC goes through AccessServerBCProxy, and results come back on handle rather than as
		// return values.
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		this.userBC = (IUser) proxy.getProxyInstance(new UserBC());
		List<User> list = UserBC.getUserLastList(OMCLoginActivity.this);
		if (list != null && list.size() > 0) {
			this.user = list.get(0);
		}
		if (this.user != null) {
			// A null or non-positive picture id keeps the default head image set in initView.
			if (this.user.getPicId() != null && this.user.getPicId() > 0) {
				AsynImageLoaderImpl.getInstance().showImageAsyn(this.headImage,
						Integer.toString(this.user.getPicId()),
						3, 0);
			}
			((TextView) this.findViewById(R.id.username)).setText(this.user
					.getUserName());
		}
	}

	private void startChangeAccount(int viewId) {
		Intent it = new Intent();
		it.setClass(this, RegisterGuidePhone.class);
		// islogin is true only for the change-account button. type carries the register code only
		// for the register button and is "" otherwise, so tapping changeacount sends islogin=true
		// and type="".
		it.putExtra("islogin", viewId == R.id.changeacount);
		it.putExtra("type",
				viewId == R.id.regeist ? SmsOperateType.regeist.getCode() : "");
		this.startActivity(it);
	}

	private void showSendPhoneDialog() {
		SimpleDiloag.oKCancelDialog(this,
				this.getString(R.string.login_sendphone_dialog_title),
				this.getString(R.string.login_sendphone_dialog_body) + "\r\n"
						+ this.user.getLoginName(),
				new SimpleDiloag.DialogSimpleInterface() {

					@Override
					public void buttonCallBack(int type) {
						// Only button type 0 counts as OK and sends the code; any other choice
						// puts focus and the keyboard back on the password field.
						final int ok = 0;
						if (type == ok) {
							OMCLoginActivity.this.initDialog();
							OMCLoginActivity.this.mCancelProgressDialog.show();
							OMCLoginActivity.this.userBC
									.sendPassWordVerification(
											OMCLoginActivity.this.user
													.getLoginName(),
											OMCLoginActivity.this.handle,
											FORGETPASSWORD_HANDLE);
						} else {
							KeyBoardUtil
									.showInputKeyWordTime(OMCLoginActivity.this.password);
						}
					}
				});
	}

	private void initDialog() {
		// Built once and reused, so repeated forgot-password requests share one dialog.
		if (this.mCancelProgressDialog == null) {
			this.mCancelProgressDialog = new CancelProgressDialog(this, false);
			this.mCancelProgressDialog
					.setCallBack(new CancelProgressDialog.IProgressCallBack() {
						public void cancel() {
						}
					});
			this.mCancelProgressDialog.setTitle(R.string.progress_sending);
		}
	}

	private void initHandle() {
		this.handle = new Handler() {

			public void handleMessage(android.os.Message msg) {
				// msg.obj is assumed to be a Map holding the VerificationDTO under "resultValue".
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				VerificationDTO dto = (VerificationDTO) result
						.get("resultValue");
				VerificationNetHandleUtil.VerificationStatus status = VerificationNetHandleUtil
						.handleVerification(dto);
				// Runs for every reply and whatever the status, so the login button's progress
				// never stays on.
				OMCLoginActivity.this.mProgressButton.closeProgress();
				if (status == VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					if (msg.what == OMCLoginActivity.FORGETPASSWORD_HANDLE) {
						OMCLoginActivity.this.forgetpasswordHandle(dto);
					} else if (msg.what == OMCLoginActivity.LOGIN_HANDLE) {
						OMCLoginActivity.this.loginHandle(dto);
					}
				} else if (msg.what == OMCLoginActivity.FORGETPASSWORD_HANDLE) {
					OMCLoginActivity.this.mCancelProgressDialog.cancel();
				}
			}
		};
	}

	private void loginHandle(VerificationDTO dto) {
		// Clears the managed activities before opening the main screen, so Back cannot return to a
		// login screen.
		ActivityManager.getInstance().removeAllActivity();
		RecentInfoService.getInService().viewDetail(this,
				OperateTypeEnum.mainActivity, 0);
		// Passes the server result and a hash of the password field to operateUser; the other
		// arguments are fixed values for this login path.
		this.userBC.operateUser(dto, true, MD5Util.MD5(this.password.getText()
				.toString()), -1, "", this.context, null, -1);
		// Tells the user receiver that a login happened; the open target is copied from the intent
		// that started this activity and is null if absent.
		Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.login.getCode());
		// the screen that LoginDialog was asked to open once the user is logged in
		it.putExtra("openclass", this.getIntent().getStringExtra("openclass"));
		it.putExtra("opentag", this.getIntent().getStringExtra("opentag"));
		this.sendBroadcast(it);
	}

	private void forgetpasswordHandle(VerificationDTO dto) {
		this.mCancelProgressDialog.cancel();
		Intent intent = new Intent();
		// Hands the whole stored account to the verification screen, tagged as a forgot-password
		// flow.
		intent.putExtra("data", this.user);
		intent.putExtra("type", SmsOperateType.forgetPassword.getCode());
		intent.setClass(this.context, RegisterGuideVerification.class);
		this.startActivity(intent);
	}

	private void initPasswordChange() {
		this.passwordChange = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button is visible only while the field holds text, and it hides again
				// when the field is emptied.
				if (!StringUtil.isEmptyString(OMCLoginActivity.this.password
						.getText().toString())) {
					OMCLoginActivity.this.clearView.setVisibility(View.VISIBLE);
				} else {
					OMCLoginActivity.this.clearView
							.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};

	}

	/**
	 * Its cancel is a no-op, so cancelling the button's progress dialog does not abort the
	 * request.
	 */
	CancelProgressDialog.IProgressCallBack mProgressCallBack = new CancelProgressDialog.IProgressCallBack() {
		public void cancel() {
		}
	};

	@Override
	public void onClick(View v) {
		// Matches views by reference against the fields bound in initView.
		if (v.equals(this.forgetpasswordButton)) {
			this.showSendPhoneDialog();
		} else if (v.equals(this.clearView)) {
			this.password.setText("");
		} else if (v.equals(this.changeAcountButton)
				|| v.equals(this.regeistButton)) {
			this.startChangeAccount(v.getId());
		} else if (v.equals(this.mProgressButton)) {
			this.submitLoginClick();
		}

	}

	private void submitLoginClick() {
		// Without a network, only the error dialog is shown and no request is sent.
		if (!NetToolUtil.checkNet(this.context)) {
			NetErrorDialog.showDialog(this);
		} else {
			String tmpPass = this.password.getText().toString().trim();
			// The check uses the trimmed text: "abc12" (5 chars) is under 8 and shows the toast,
			// while "  abcdefgh  " trims to 8 and passes.
			if (StringUtil.isEmptyString(tmpPass)
					|| tmpPass.length() < RegeistGuidePassword.PASSWORDMINLEN) {
				CommonUI.showToast(this.getApplicationContext(), String
						.format(this.getResources().getString(
								R.string.login_password_len_tip),
								String.valueOf(RegeistGuidePassword.PASSWORDMINLEN)));
			} else {
				this.mProgressButton.showProgress(R.string.progress_login);
				this.userBC.userLogin(this.user.getLoginName(),
						MD5Util.MD5(tmpPass), true, this, this.handle,
						LOGIN_HANDLE);
			}
		}
	}
}
