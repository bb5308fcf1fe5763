/*
 * Sets a new password, either as a registration step or to finish a forgot-password flow, chosen
 * by the "type" extra. onCreate reads the User from "data" and the type. A valid click stores the
 * MD5 hash on that user, then either submits a password update or passes the user on to area
 * selection. The update reply arrives on the Handler; on success it shows a toast and closes the
 * screen.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.util.VerificationNetHandleUtil;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.AreaType;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.MD5Util;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TextUtil;

import java.util.Map;

public class RegeistGuidePassword extends AbstractActivity implements
		View.OnClickListener {
	private User user;
	private EditText password;// 密码编辑
	private CheckBox isOpen;// 显示密码
	/**
	 * Public because both login screens reuse this minimum in their own length checks.
	 */
	public static final int PASSWORDMINLEN = 8;// 密码最小长度
	private CompoundButton.OnCheckedChangeListener openCheckListener;
	private IUser userBC;
	private CancelProgressDialog mCancelProgressDialog;
	private Handler handle;
	private String operaType;
	private static final int UPDATE_PASSWORD_SUBMIT_CODE = 1001;// 找回密码提交修改

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.register_guide_password);
		// The launching intent must carry extras with a User under "data"; the click handler
		// writes the hash into it.
		this.user = (User) this.getIntent().getExtras().getSerializable("data");
		this.operaType = this.getIntent().getExtras().getString("type");
		this.initView();
		this.inithandle();
		this.initDate();
	}

	private void initDate() {
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		this.userBC = (IUser) proxy.getProxyInstance(new UserBC());

	}

	/**
	 * Called first in initView, so the dialog exists before any click can show it.
	 */
	private void initProgress() {
		if (this.mCancelProgressDialog == null) {
			this.mCancelProgressDialog = new CancelProgressDialog(this, false);
			this.mCancelProgressDialog
					.setCallBack(new CancelProgressDialog.IProgressCallBack() {
						public void cancel() {
						}
					});
			this.mCancelProgressDialog.setTitle(R.string.progress_verification);
		}
	}

	/**
	 * 提交修改密码
	 */
	private void updatePasswordSubmit() {
		// UPDATE_PASSWORD_SUBMIT_CODE tags the reply so handleMessage can recognise it.
		this.userBC.updatePhoneUserPassword(this.password.getText().toString(),
				this.handle, RegeistGuidePassword.UPDATE_PASSWORD_SUBMIT_CODE);
	}

	private void inithandle() {
		this.handle = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(android.os.Message msg) {
				// Closes the dialog before inspecting the result, so it closes on failure too.
				RegeistGuidePassword.this.mCancelProgressDialog.cancel();
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				VerificationDTO dto = (VerificationDTO) result
						.get("resultValue");
				VerificationNetHandleUtil.VerificationStatus status = VerificationNetHandleUtil
						.handleVerification(dto);
				if (status == VerificationNetHandleUtil.VerificationStatus.SUCCESS) {
					if (msg.what == RegeistGuidePassword.UPDATE_PASSWORD_SUBMIT_CODE)// 修改密码
					{
						CommonUI.showToast(
								RegeistGuidePassword.this
										.getApplicationContext(),
								R.string.regeist_password_success);
						// The screen closes only on success; after a failure it stays open for
						// another try.
						RegeistGuidePassword.this.finish();
					}
				}
			}
		};
	}

	private void initView() {
		this.initProgress();
		ViewCommomClick.setViewFinishActivity(this,
				this.findViewById(R.id.leftbutton));
		((TextView) this.findViewById(R.id.titletext))
				.setText(R.string.regeist_password_title);
		Button nextButton = (Button) this.findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		this.initNextButton(nextButton);
		this.password = (EditText) this.findViewById(R.id.password);
		this.isOpen = (CheckBox) this.findViewById(R.id.passwork_i);
		this.initCHeckList();
		this.isOpen.setOnCheckedChangeListener(this.openCheckListener);

	}

	/**
	 * 初始化下一步按钮
	 * 
	 * @param button
	 */
	private void initNextButton(Button button) {
		// Only the forgot-password code gets the confirm label; any other value, including a
		// missing type, gets the next label.
		if (SmsOperateType.forgetPassword.getCode().equals(this.operaType)) {// 找回密码
			button.setText(R.string.confirm);
		} else {
			button.setText(R.string.next_tip_msg);
		}

	}

	private void initCHeckList() {
		this.openCheckListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A checked box sets the password variation, which masks the text; unchecked shows
				// plain text.
				if (isChecked) {
					RegeistGuidePassword.this.password
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					RegeistGuidePassword.this.password
							.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				// Changing the input type can move the caret, so it is placed again at the current
				// text length.
				TextUtil.setTextLocation(RegeistGuidePassword.this.password,
						RegeistGuidePassword.this.password.getText().length());

			}
		};
	}

	@Override
	public void onClick(View v) {
		// Only the next button has this listener, so no view check is needed.
		String tmpPass = this.password.getText().toString().trim();
		if (StringUtil.isEmptyString(tmpPass)
				|| tmpPass.length() < RegeistGuidePassword.PASSWORDMINLEN) {
			CommonUI.showToast(this.getApplicationContext(),
					String.format(
							this.getResources().getString(
									R.string.login_password_len_tip),
							String.valueOf(RegeistGuidePassword.PASSWORDMINLEN)));
		} else {
			// The hash is stored on the user in both branches, so area selection receives the user
			// with its password already set.
			this.user.setLoginPswd(MD5Util.MD5(tmpPass));
			if (SmsOperateType.forgetPassword.getCode().equals(this.operaType)) {// 找回密码
				this.mCancelProgressDialog.show();
				this.updatePasswordSubmit();
			} else {
				this.showAreaActivity();
			}
		}
	}

	private void showAreaActivity() {
		Intent it = new Intent();
		it.setClass(this, AreaSelectActivity.class);
		it.putExtra("data", this.user);
		it.putExtra("areaType",
				new long[] { AreaType.Neighborhood.getCode() });
		this.startActivity(it);
	}

}
