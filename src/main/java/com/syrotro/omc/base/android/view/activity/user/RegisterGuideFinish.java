/*
 * Final registration step: it takes a display name and a gender choice, writes both onto the User
 * received in the "data" intent extra, and sends that User through a proxied UserBC call. The
 * reply comes back as a Message on the Handler built in initHandle. The progress dialog is shown
 * just before the call and cancelled when the reply arrives. On a SUCCESS status, the activities
 * held by ActivityManager are removed, the main screen is opened through RecentInfoService, and
 * the identification screen is started. onCreate must build the handler and the dialog before any
 * click can reach nextClick, because nextClick uses both.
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

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.RadioButtonGender;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class RegisterGuideFinish extends AbstractActivity implements View.OnClickListener {

	/**
	 * Applies to the trimmed name, so "A" and " A " are rejected while "Al" is accepted.
	 */
	private static final int NAME_MIN_LEN = 2;
	
	/**
	 * Passed as the message code with the submit; the handler acts on every reply without checking
	 * msg.what.
	 */
	private final static int HANDLE_REGISTER_FINISH = 1;

	private Button nextButtonClick;

	private RadioButtonGender female;
	private RadioButtonGender male;

	private EditText name;

	private User user;

	/**
	 * -1 means no gender has been picked, and nextClick rejects any value of 0 or below. A click
	 * on either radio copies its tag id (2 or 1) here.
	 */
	private int sexId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_guide_finish);
		// The intent must carry extras with a serialized User under "data". That same object is
		// changed in nextClick and then sent.
		user = (User)this.getIntent().getExtras().getSerializable("data");
		initView();
		initHandle();
		initProgress();
	}

	/**
	 * Each radio routes its clicks to this activity's onClick, which tells the radios apart by
	 * comparing the view with the female and male fields.
	 */
	private void setRadio(RadioButtonGender radio, int imageResId, int textResId, int tagId) {
		radio.setData(imageResId, getString(textResId), tagId);
		radio.setOnClickListener(this);
	}
	
	private CancelProgressDialog mCancelProgressDialog;

	private void initProgress() {
		// The null check means a repeated call reuses the existing dialog instead of creating
		// another one.
		if (mCancelProgressDialog == null) {
			mCancelProgressDialog = new CancelProgressDialog(this, false);
			mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {

				@Override
				public void cancel() {
				}
			});
			mCancelProgressDialog.setTitle(R.string.regeist_finish_success);
		}
	}

	private void initView() {
		ViewCommomClick.setViewFinishActivity(this, this.findViewById(R.id.leftbutton));
		((TextView) findViewById(R.id.titletext)).setText(R.string.regeist_finish_setting_sex);

		nextButtonClick = (Button) this.findViewById(R.id.next_button);
		nextButtonClick.setOnClickListener(this);
		nextButtonClick.setText(R.string.regeist_finish_success);

		name = (EditText) findViewById(R.id.name_edit);

		// tag ids: 2 = female, 1 = male
		female = (RadioButtonGender) findViewById(R.id.female);
		setRadio(female, R.drawable.register_sex_female, R.string.female, 2);
		male = (RadioButtonGender) findViewById(R.id.male);
		setRadio(male, R.drawable.register_sex_male, R.string.male, 1);

	}
	
	private Handler handle;
	
	private void initHandle(){
		handle = new Handler(){

			public void handleMessage(Message msg) {
				// The dialog is closed on every reply, before the result is examined, so it also
				// closes when the status is not SUCCESS.
				mCancelProgressDialog.cancel();
				// msg.obj is expected to be a Map whose "resultValue" entry holds the
				// VerificationDTO.
				Map resultObject = (Map) msg.obj;
				VerificationDTO dto = (VerificationDTO) resultObject.get("resultValue");

				com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus resultNews = com.syrotro.omc.base.android.util.VerificationNetHandleUtil.handleVerification(dto);
				if (resultNews == com.syrotro.omc.base.android.util.VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					// The tracked activities are cleared before the main screen and the
					// identification screen are started.
					ActivityManager.getInstance().removeAllActivity();
					RecentInfoService.getInService().viewDetail(RegisterGuideFinish.this , OperateTypeEnum.mainActivity, 0);
					openIdentificate();
				}
			}
			
		};
	}

	private void openIdentificate() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), UserIdentificateActivity.class);
		// The user id comes from UserInfo, not from the user field of this activity.
		intent.putExtra("isFirstTime", true);
		intent.putExtra("userId", UserInfo.getUserId());
		this.startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		if (v.equals(female)) {
			setFemaleSelect();
		} else if (v.equals(male)) {
			setMaleSelect();
		} else if (v.equals(nextButtonClick)) {
			nextClick();
		}
	}

	/**
	 * Setting one radio to the selected background and the other to normal keeps exactly one
	 * gender highlighted.
	 */
	private void setFemaleSelect() {
		female.setBackBround(R.drawable.register_sex_selected);
		male.setBackBround(R.drawable.register_sex_normal);
		sexId = female.getTagId();
	}

	private void setMaleSelect() {
		female.setBackBround(R.drawable.register_sex_normal);
		male.setBackBround(R.drawable.register_sex_selected);
		sexId = male.getTagId();
	}

	private void nextClick() {
		String nameStr = name.getText().toString().trim();
		// The name is checked before the gender, so a short name is reported even when no gender
		// is picked yet.
		if (StringUtil.isEmptyString(nameStr) == true || nameStr.length() < NAME_MIN_LEN) {
			CommonUI.showToast(getApplicationContext(), R.string.regeist_finish_setting_name);
			return;
		}
		if(this.sexId <= 0){
			CommonUI.showToast(getApplicationContext(), R.string.regeist_finish_chose_sex);
			return;
		}
		this.user.setSex(this.sexId);
		this.user.setUserName(nameStr);
		// The dialog is shown before the asynchronous call, and the handler cancels it when the
		// reply arrives.
		this.mCancelProgressDialog.show();
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		IUser userBC = (IUser) proxy.getProxyInstance(new UserBC());
		userBC.saveUserRegeistFinish(user, handle, HANDLE_REGISTER_FINISH);
	}

}
