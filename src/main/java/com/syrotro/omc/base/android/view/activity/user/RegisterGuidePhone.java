/*
 * Phone-number entry screen used in three modes. Login mode is chosen by the ISLOGIN extra;
 * registration and binding-phone change are chosen by matching the "type" extra against
 * SmsOperateType codes. Next first requires a non-empty number that passes
 * RegexUtil.isMobilePhoneNumber. Login mode then goes straight to the password screen. The other
 * modes require the terms checkbox to be ticked, and in change mode the new number must differ
 * from the current login name. A confirmation dialog follows; on OK the progress dialog is shown
 * and an SMS request is sent. A successful reply opens RegisterGuideVerification with the type and
 * a User carrying the number, while a failed one re-opens the keyboard.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.android.view.activity.WebViewActivity;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.KeyBoardUtil;
import com.syrotro.smartfast.android.util.RegexUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class RegisterGuidePhone extends AbstractActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the boolean that selects login mode.
	 */
	public static final String ISLOGIN = "islogin";

	/**
	 * Intent extra key under which the User is passed to the verification screen.
	 */
	public static final String DATA = "data";

	private View serviceButton;

	private Button nextButton;

	private EditText editText;

	private CheckBox checkBox;

	private boolean isLogin = false;
	
	/**
	 * Holds an SmsOperateType code string, compared with getCode() throughout this class.
	 */
	private String opearType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_guide_phone);
		// The intent must carry extras. A missing ISLOGIN value defaults to false.
		opearType = this.getIntent().getExtras().getString("type");
		this.isLogin = this.getIntent().getExtras().getBoolean(ISLOGIN,false);
		this.initView();
		this.initHandle();
	}

	private void initView() {
		ViewCommomClick.setViewFinishActivity(this, this.findViewById(R.id.leftbutton));
		// Defaults to the registration title. Login mode and binding-phone change mode replace it
		// below.
		int titleResId = R.string.regeist_guide_phone_title;
		// The extra text view is shown only in registration mode.
		if(SmsOperateType.regeist.getCode().equals(this.opearType)){
			 this.findViewById(R.id.text).setVisibility(View.VISIBLE);
		}
		nextButton = (Button) this.findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		nextButton.setText(R.string.next_tip);
		checkBox = (CheckBox) this.findViewById(R.id.checkbox);
		editText = (EditText) this.findViewById(R.id.phone_edit);
		serviceButton = this.findViewById(R.id.service);
		// Login mode hides the checkbox and service link, and it never reaches the checkbox test
		// because nextClick branches to the password screen. The service link gets no click
		// listener in this mode.
		if (this.isLogin) {
			titleResId = R.string.login_activity_title;
			checkBox.setVisibility(View.GONE);
			serviceButton.setVisibility(View.GONE);
		}else{
			if(SmsOperateType.modifyBindingPhone.getCode().equals(this.opearType)){
				titleResId = R.string.regeist_guide_phone_title_phone;
			}
			serviceButton.setOnClickListener(this);
		}
		((TextView) findViewById(R.id.titletext)).setText(titleResId);
	}
	
	/**
	 * Only the regeist and modifyBindingPhone types send a request here. The message code is the
	 * hashCode of the type code, and the handler does not read it.
	 */
	private void doNetWork(){
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		IUser userBC = (IUser) proxy.getProxyInstance(new UserBC());
		// Sends the raw field text. It is the same text that nextClick validated, without
		// trimming.
		String newPhoneNumber = this.editText.getText().toString();
		if(SmsOperateType.regeist.getCode().equals(this.opearType))
			userBC.checkUserRegeist(newPhoneNumber, "", handle, SmsOperateType.regeist.getCode().hashCode());
		else if(SmsOperateType.modifyBindingPhone.getCode().equals(this.opearType))
			userBC.sendModifyBindingPhoneVerification(newPhoneNumber, handle, SmsOperateType.modifyBindingPhone.getCode().hashCode());
	}
	
	private Handler handle;
	
	private void initHandle(){
		handle = new Handler(){

			public void handleMessage(Message msg) {
				// The progress dialog is created in showSendPhone before any request is sent, so
				// it exists by the time a reply arrives.
				mCancelProgressDialog.cancel();
				Map resultObject = (Map) msg.obj;
				VerificationDTO dto = (VerificationDTO) resultObject.get("resultValue");

				com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus resultNews = com.syrotro.omc.base.android.util.VerificationNetHandleUtil.handleVerification(dto);
				if (resultNews == com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					showVerificationActivity();
				} else{
					// On any status other than SUCCESS, the keyboard is brought back so the number
					// can be corrected.
					KeyBoardUtil.showInputKeyWordTime(editText);
				}
			}
			
		};
	}
	
	private void showVerificationActivity(){
		// A new User carrying only the entered number as login name is passed on. The next screen
		// reads "type" and DATA.
		User user = new User();
		user.setLoginName(editText.getText().toString());
		Intent it = new Intent();
		it.putExtra("type", opearType);
		it.setClass(this, RegisterGuideVerification.class);
		it.putExtra(DATA, user);
		this.startActivity(it);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(serviceButton)) {
			showService();
		} else if (v.equals(nextButton)) {
			nextClick();
		}
	}

	private void showService() {
		Intent it = new Intent();
		it.putExtra("title", getString(R.string.service_title));
		// The terms page address is the configured server base with the page name appended.
		it.putExtra("weburl", FrameConfig.server + "zmt_services.html");
		it.setClass(this, WebViewActivity.class);
		this.startActivity(it);
	}

	private void showOMCPassowrdActivity() {
		Intent it = new Intent();
		// Login mode skips SMS entirely and hands the number to the password login screen under
		// "phone".
		it.putExtra("phone", editText.getText().toString());
		it.setClass(getApplicationContext(), OMCLoginPassword.class);
		this.startActivity(it);
	}
	
	private CancelProgressDialog mCancelProgressDialog;

	private void initProgress() {
		// Created lazily and only once, on the first confirmation prompt.
		if (mCancelProgressDialog == null) {
			mCancelProgressDialog = new CancelProgressDialog(this, false);
			mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {

				@Override
				public void cancel() {
				}
			});
			mCancelProgressDialog.setTitle(R.string.progress_verification);
		}
	}

	private void nextClick() {
		// Both checks run on the untrimmed text, so leading or trailing spaces are judged by
		// RegexUtil as they stand.
		if (StringUtil.isEmptyString(editText.getText().toString())) {
			CommonUI.showToast(getApplicationContext(), R.string.regeist_guide_wirte_phone);
			return;
		}
		if (RegexUtil.isMobilePhoneNumber(editText.getText().toString()) == false) {
			CommonUI.showToast(getApplicationContext(), R.string.regeist_guide_wirte_true_phone);
			return;
		}
		if (this.isLogin) {
			this.showOMCPassowrdActivity();
		} else {
			this.showNoLoginClick();
		}
	}

	private void showNoLoginClick() {
		if (this.checkBox.isChecked() == false) {
			CommonUI.showToast(getApplicationContext(), R.string.regeist_guide_read_serice);
		} else {
			if(SmsOperateType.modifyBindingPhone.getCode().equals(this.opearType)){
				// Needs a stored user object in DefaultNetConfig. Rebinding to the number already
				// used as the login name is refused before any request.
				User user = (User)DefaultNetConfig.getInstance().getUserObject();
				if(editText.getText().toString().equals(user.getLoginName()))  {
					CommonUI.showToast(getApplicationContext(), this.getResources().getString(R.string.register_guide_phone_number_repeat));
					return;
				}
					
			}
			this.showSendPhone();
		}
	}

	private void showSendPhone() {
		this.initProgress();
		// The dialog body is the prompt text with the entered number appended.
		SimpleDiloag.oKCancelDialog(this, getString(R.string.login_sendphone_dialog_title), new StringBuilder(getString(R.string.login_sendphone_dialog_body)).append(editText.getText().toString()).toString(), new SimpleDiloag.DialogSimpleInterface() {

			@Override
			public void buttonCallBack(int buttonOk) {
				// 0 is the OK button
				if (buttonOk == 0) {
					// The dialog is shown and the keyboard is hidden before the request, and the
					// handler cancels the dialog when the reply arrives.
					mCancelProgressDialog.show();
					KeyBoardUtil.hideInputKeyWord(editText);
					doNetWork();
				}
			}
		});

	}

}
