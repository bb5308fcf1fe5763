/*
 * Changes the login password. canSubmit checks the three fields locally. submitClick then, if no
 * request is in flight, calls saveUpdatePassword on a proxied UserBC. submitHandle treats an empty
 * result as success: it removes every activity tracked by ActivityManager, broadcasts a logout
 * action and finishes. A non-empty result is shown as the error text. The show-password checkbox
 * switches the input type of both new-password fields.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.ProgressButton;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.EditTextUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class UpdatePassword extends AbstractActivity
{
	private static final int UPDATE_HANDLE = 1;
	public static final int EXIT_APPLICATION = 1;
	/**
	 * Double-submit guard: set in submitClick and cleared only in submitHandle once the reply
	 * arrives.
	 */
	boolean isRun = false;

	EditText mOldPassword;
	EditText mNewPassword1;
	EditText mNewPassword2;
	ProgressButton mSubmit;
	CompoundButton.OnCheckedChangeListener passwordChange = new CompoundButton.OnCheckedChangeListener()
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// Only the two new-password fields follow the checkbox; the old-password field keeps
			// its own input type.
			EditTextUtil.setTextPassWordType(mNewPassword1, isChecked);
			EditTextUtil.setTextPassWordType(mNewPassword2, isChecked);
		}

	};
	CancelProgressDialog.IProgressCallBack mProgressCallBack = new CancelProgressDialog.IProgressCallBack()
	{

		@Override
		public void cancel()
		{

		}
	};

	View.OnClickListener submitClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (canSubmit() && !isRun)
			{
				isRun = true;
				mSubmit.showProgress();
				AccessServerBCProxy proxy = new AccessServerBCProxy(false);
				IUser userBC = (IUser) proxy.getProxyInstance(new UserBC());
				// The new password goes first, then the old one. Both are sent untrimmed, matching
				// how canSubmit measured them.
				userBC.saveUpdatePassword(mNewPassword1.getText().toString(), mOldPassword.getText().toString(), submitHandle, UPDATE_HANDLE);
			}
		}

		
	};
	
	private final Handler submitHandle = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			Map<String, Object> map = (Map<String, Object>) message.obj;
			String result = null;
			if (map.get("resultValue") != null)
			{
				result = map.get("resultValue").toString();
			}
			// Success is signalled by the absence of a message. A null or empty resultValue counts
			// as success, and any other text is the server's error, shown verbatim.
			if (StringUtil.isEmptyString(result))
			{
				CommonUI.showToast(getApplicationContext(), "操作成功");
				// Activities are cleared before the broadcast. The intent's "action" extra carries
				// the logout code, so a receiver registered for this action string can log the
				// user out.
				ActivityManager.getInstance().removeAllActivity();
				// 通知退出登录
				Intent intent = new Intent("com.syrotro.omc.androidapp.user.receiver");
				intent.putExtra("action", AppConstant.Action.logout.getCode());
				sendBroadcast(intent);
				finish();
			}
			else
			{
				CommonUI.showToast(getApplicationContext(), result);
			}
			// Runs after both branches; on success the progress is still closed after finish has
			// been called.
			isRun = false;
			mSubmit.closeProgress();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password);
		initView();

	}

	private void initView()
	{
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		((TextView) findViewById(R.id.titletext)).setText("修改密码");
		mOldPassword = ((EditText) findViewById(R.id.oldpassword));
		mNewPassword1 = ((EditText) findViewById(R.id.newpassword1));
		mNewPassword2 = ((EditText) findViewById(R.id.newpassword2));
		mSubmit = (ProgressButton) findViewById(R.id.submit);
		mSubmit.setDialogInfo(getBaseContext(), mProgressCallBack);
		mSubmit.setOnClickListener(submitClick);
		CheckBox check = (CheckBox) findViewById(R.id.showcheck);
		check.setOnCheckedChangeListener(passwordChange);
	}

	private boolean canSubmit()
	{
		String oldpass = mOldPassword.getText().toString();
		String pass1 = mNewPassword1.getText().toString();
		String pass2 = mNewPassword2.getText().toString();
		// The checks stop at the first failure. For example, new "abcdefgh" with confirmation
		// "abcdefg" fails the second length check before the mismatch check runs. The old password
		// is never length-checked; it only has to differ from the new one.
		if (pass1.length() < 8)
		{
			CommonUI.showToast(getApplicationContext(), "请输入8~16位新密码");
			return false;
		}
		if (pass2.length() < 8)
		{
			CommonUI.showToast(getApplicationContext(), "请再输入8~16位新密码");
			return false;
		}
		if (!pass1.equals(pass2))
		{
			CommonUI.showToast(getApplicationContext(), "两次密码输入不一致，请重新输入");
			return false;
		}
		if (pass1.equals(oldpass))
		{
			CommonUI.showToast(getApplicationContext(), "新密码和旧密码一致!");
			return false;
		}
		return true;
	}
}
