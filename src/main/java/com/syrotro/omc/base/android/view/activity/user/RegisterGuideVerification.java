/*
 * SMS code screen shared by three modes: registration, forgot-password and binding-phone change,
 * chosen by the "type" extra. onCreate builds the views, both handlers, the countdown runnable,
 * the UserBC proxy and the progress dialog. It then starts a 60-second countdown that keeps the
 * resend button inert. Submitting requires a code of at least 6 characters and calls the mode's
 * check method. Resend calls the mode's send method and restarts the countdown. One handler serves
 * both kinds of reply and tells them apart by msg.what. A successful submit leads to the password
 * screen, or in binding-phone change mode updates the stored user and finishes the forward
 * activity.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.AreaBC;
import com.syrotro.omc.base.android.bc.IAreaBC;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class RegisterGuideVerification extends AbstractActivity implements View.OnClickListener {

	public static final String TYPE = "type";

	private User user;

	private Button nextButton;

	private Button retrans;

	private EditText editText;

	/**
	 * Only a minimum length is enforced: "12345" is refused and "123456" is sent. Longer input is
	 * not rejected here.
	 */
	private static final int CODELEN = 6;

	/**
	 * Message code for resend replies. The handler uses it to show a toast on success, or to end
	 * the countdown on failure.
	 */
	private static final int RESEND_HANDLE = 1;

	/**
	 * Message code for code-check replies, which lead to submitVerification on success.
	 */
	private static final int SUBMIT_HANDLE = 2;

	private CancelProgressDialog mCancelProgressDialog;
	
	private IUser userBc = null;
	
	private String operaType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_guide_verification);
		// The User carries the phone number as login name from the previous step.
		user = (User) this.getIntent().getExtras().getSerializable("data");
		operaType = this.getIntent().getExtras().getString(TYPE);
		initView();
		// Must run before startTime, which posts to timeHandler. initRunnableTime must likewise
		// run before startTime, which posts the runnable.
		initHandle();
		initRunnableTime();
		initDate();
		initProgress();
		startTime();
	}

	private void initDate() {
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		userBc = (IUser) proxy.getProxyInstance(new UserBC());
	}

	private void initProgress() {
		mCancelProgressDialog = new CancelProgressDialog(this, false);
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
				@Override
				public void cancel() {
				}
		});
		mCancelProgressDialog.setTitle(R.string.progress_verification);
	}

	private void initView() {
		ViewCommomClick.setViewFinishActivity(this, this.findViewById(R.id.leftbutton));
		((TextView) findViewById(R.id.titletext)).setText(R.string.regeist_guide_verification_title);
		nextButton = (Button) this.findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		
		if(SmsOperateType.modifyBindingPhone.toString().equals(operaType))
			nextButton.setText(R.string.confirm);
		else
			nextButton.setText(R.string.next_tip);
		
		((TextView) findViewById(R.id.phone_number)).setText(user.getLoginName());
		editText = (EditText) findViewById(R.id.code);
		retrans = (Button) this.findViewById(R.id.retrans);
		retrans.setOnClickListener(this);
		
		// Registration mode also issues an AreaBC.getCommunityList call while the view is being
		// set up.
		if(SmsOperateType.regeist.toString().equals(operaType)){
			AccessServerBCProxy proxy = new AccessServerBCProxy(true);
			((IAreaBC)proxy.getProxyInstance(new AreaBC())).getCommunityList(null, 0);
		}
	}

	
	private Runnable runnable = null;

	private void initRunnableTime() {
		// Each tick lowers time by one and reposts itself after 1000 ms. Starting from 60, the
		// first tick shows 59, and the sixtieth tick reaches 0 and re-enables resend, about 60
		// seconds after startTime.
		runnable = new Runnable() {
			@Override
			public void run() {
				time--;
				if (time > 0) {
					retrans.setText(new StringBuilder().append(time).append(getString(R.string.regeist_guide_verification_retrans_tip_title)).toString());
					timeHandler.postDelayed(this, RECIPROCALTIME);
				} else {
					setRetransCanClick();
				}
			}
		};
	}

	private void setRetransCanClick() {
		// Removing any pending tick keeps a queued run from overwriting the label after an early
		// stop, such as a failed resend.
		timeHandler.removeCallbacks(runnable);
		retrans.setBackgroundResource(R.drawable.common_button_x);
		retrans.setText(R.string.regeist_guide_verification_retrans_title);
		retrans.setOnClickListener(this);
	}

	private final static int BASETIME = 60;

	private final static int RECIPROCALTIME = 1000;

	private int time = BASETIME;

	/**
	 * Resets the count to 60, switches to the inactive background and clears the listener, so
	 * clicks on resend do nothing until the countdown ends.
	 */
	private void startTime() {
		time = BASETIME;
		retrans.setBackgroundResource(R.drawable.common_button_button_enable);
		retrans.setText(new StringBuilder().append(time).append(getString(R.string.regeist_guide_verification_retrans_tip_title)).toString());
		// The first tick runs one second later. startTime itself shows the full count of 60.
		timeHandler.postDelayed(runnable, RECIPROCALTIME);
		retrans.setOnClickListener(null);
	}

	
	/**
	 * The resend does not show the progress dialog, though the handler still cancels it on reply.
	 * A type matching none of the three codes sends nothing.
	 */
	private void reDoNetWork(){
		if(SmsOperateType.regeist.getCode().equals(this.operaType))
			userBc.checkUserRegeist(this.user.getLoginName(), "retrans", handle, RESEND_HANDLE);
		else if(SmsOperateType.forgetPassword.getCode().equals(this.operaType))
			userBc.sendPassWordVerification(this.user.getLoginName(), handle, RESEND_HANDLE);
		else if(SmsOperateType.modifyBindingPhone.getCode().equals(this.operaType))
			userBc.sendModifyBindingPhoneVerification(this.user.getLoginName(), handle, RESEND_HANDLE);
	}
	
	private Handler timeHandler;

	private Handler handle;

	private void initHandle() {
		timeHandler = new Handler();
		handle = new Handler() {
			@SuppressWarnings("rawtypes")
			public void handleMessage(Message msg) {
				// The dialog is cancelled on every reply, resend replies included.
				mCancelProgressDialog.cancel();
				Map resultObject = (Map) msg.obj;
				VerificationDTO dto = (VerificationDTO) resultObject.get("resultValue");

				com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus resultNews = com.syrotro.omc.base.android.util.VerificationNetHandleUtil.handleVerification(dto);
				if (resultNews == com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					// A successful resend only confirms with a toast that includes the number. Any
					// other successful reply is a code check and moves on.
					if (msg.what == RESEND_HANDLE) {
						CommonUI.showToast(getApplicationContext(), RegisterGuideVerification.this.getString(R.string.regeist_guide_verification_net_success) + user.getLoginName());
					} else
						submitVerification();
				}
				// A failed resend ends the countdown and re-enables resend; other replies leave it running.
				if (msg.what == RESEND_HANDLE && resultNews != com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus.SUCCESS)
					setRetransCanClick();
			}
		};
	}
	
	private void submitVerification() {
		// This activity is finished in every branch, including when the type matches neither
		// condition.
		mCancelProgressDialog.cancel();
		if(SmsOperateType.regeist.getCode().equals(this.operaType) || 
				SmsOperateType.forgetPassword.getCode().equals(this.operaType))
			this.showPasswordActivity();
		else if(SmsOperateType.modifyBindingPhone.getCode().equals(this.operaType)){
			CommonUI.showToast(getApplicationContext(), R.string.regeist_guide_verification_mobile_bind_success);
			sendBroadcast();
			// In change mode, the activity that ActivityManager reports as forward is finished
			// too, in addition to this one.
			ActivityManager.getInstance().getForwardActivity().finish();
		}
		this.finish();
	}
	
	private void sendBroadcast(){
		// The stored user object is changed in place with the new number, then passed to
		// UserInformationActivity.sendBaseInfo.
		User tmpUser = (User)DefaultNetConfig.getInstance().getUserObject();
		tmpUser.setAreaPhoneNumber(this.user.getLoginName());
		UserInformationActivity.sendBaseInfo(tmpUser);
	}
	
	private void showPasswordActivity() {
		Intent intent = new Intent();
		intent.setClass(this, RegeistGuidePassword.class);
		// Forwards the same type and user so the password screen follows the same mode.
		intent.putExtra(TYPE, operaType);
		intent.putExtra("data", user);
		this.startActivity(intent);
	}
	

	/**
	 * Sends the field text unchanged. Only the change-mode check also sends the phone number
	 * alongside the code.
	 */
	private void submitNetWork(){
		if(SmsOperateType.regeist.getCode().equals(operaType))
			userBc.checkPhoneVerification(editText.getText().toString(), handle, SUBMIT_HANDLE);
		else if(SmsOperateType.forgetPassword.getCode().equals(operaType))
			userBc.checkPassWordVerification(editText.getText().toString(), handle, SUBMIT_HANDLE);
		else if(SmsOperateType.modifyBindingPhone.getCode().equals(operaType))
			userBc.checkModifyBindingVerification(editText.getText().toString(), user.getLoginName(), handle, SUBMIT_HANDLE);
	}
	@Override
	public void onClick(View v) {
		if (v.equals(nextButton)) {
			this.checkToSubmitNet();
		} else if (v.equals(retrans)) {
			this.reDoNetWork();
			// The countdown restarts as soon as the request is sent; a failed reply then ends it
			// through setRetransCanClick.
			startTime();
		}
	}

	private void checkToSubmitNet() {
		// The empty check runs first, so blank input gets its own message rather than the length
		// message.
		if(StringUtil.isEmptyString(editText.getText().toString())){
			CommonUI.showToast(getApplicationContext(), R.string.regeist_guide_verification_write_code);
			return;
		}
		if(editText.getText().toString().length() < CODELEN){
			// The length hint is filled with CODELEN, so it reads with 6.
			CommonUI.showToast(getApplicationContext(), String.format(getResources().getString(R.string.regeist_guide_verification_write_code_tip),String.valueOf(CODELEN)));
			return;
		}
		this.mCancelProgressDialog.show();
		this.submitNetWork();
	}


}
