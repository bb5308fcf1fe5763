/*
 * Lets the user change their mobile number. When the number field loses focus, it is validated,
 * which sets isMobile and shows a tick or error icon. submitClick then runs checkForm and, if no
 * request is in flight, calls updateMobile on a proxied UserBC with the current user, the trimmed
 * number and the trimmed password. The reply arrives in submitHandle, which maps the result code
 * to a toast, finishes on success, and always clears isRun and the button's progress.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.ProgressButton;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.RegexUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class UpdateMobile extends AbstractActivity
{
	/**
	 * Passed along with the request. submitHandle never checks message.what, so it treats any
	 * message it receives as the reply.
	 */
	private static final int UPDATE_HANDLE = 1;
	
	EditText newMobileEditText;
	ImageView mobileTipImageView;
	EditText loginPasswordEditText;
	ProgressButton mSubmit;
	
	/**
	 * Guards against double submission. It is set before the request starts and cleared only in
	 * submitHandle, so clicks while a reply is pending do nothing.
	 */
	boolean isRun = false;
	/**
	 * Set only by checkPhone when the field loses focus with non-empty text. It stays false until
	 * that has happened at least once, so checkForm rejects a number that was typed but never
	 * left.
	 */
	boolean isMobile;
	/**
	 * Cancelling the progress dialog runs this empty callback, so the pending request and isRun
	 * are left as they are.
	 */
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
			if (checkForm() && !isRun)
			{
				isRun = true;
				mSubmit.showProgress();
				User user = (User) DefaultNetConfig.getInstance().getUserObject();
				AccessServerBCProxy proxy = new AccessServerBCProxy(false);
				IUser userBC = (IUser) proxy.getProxyInstance(new UserBC());
				userBC.updateMobile(user, newMobileEditText.getText().toString().trim(), loginPasswordEditText.getText().toString().trim(), submitHandle, UPDATE_HANDLE);
			}
		}
	};
	
	private final Handler submitHandle = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			// message.obj must be a Map. A missing "resultValue" leaves resultValue null, and null
			// then falls through to the generic unknown-error text.
			Map<String, Object> map = (Map<String, Object>) message.obj;
			String resultValue = null;
			if (map.get("resultValue") != null)
			{
				resultValue = map.get("resultValue").toString();
			}
			// Result codes are compared as strings. "1" means success, "0" and "-1" to "-4" each
			// get their own message, and anything else gets the generic one.
			if ("1".equals(resultValue))
			{
				resultValue = "修改成功";
				CommonUI.showToast(getApplicationContext(), resultValue);
				finish();
			}
			else
			{
				if ("-1".equals(resultValue))
					resultValue = "操作失败";
				else if ("-2".equals(resultValue))
					resultValue = "该手机号码已经存在！";
				else if ("-3".equals(resultValue))
					resultValue = "该邮箱已经存在！";
				else if ("-4".equals(resultValue))
					resultValue = "类型不正确！";
				else if ("0".equals(resultValue))
					resultValue = "登录密码错误";
				else
					resultValue = "未知错误";
				CommonUI.showToast(getApplicationContext(), resultValue);
			}
			// Runs on success and on every failure code, so the user can retry after an error.
			isRun = false;
			mSubmit.closeProgress();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_mobile);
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
		
		((TextView) findViewById(R.id.titletext)).setText("修改手机号码");
		
		newMobileEditText = ((EditText) findViewById(R.id.new_mobile));
		mobileTipImageView = (ImageView) findViewById(R.id.mobile_tip_image);
		loginPasswordEditText = ((EditText) findViewById(R.id.login_password));
		mSubmit = (ProgressButton) findViewById(R.id.submit);
		mSubmit.setDialogInfo(getBaseContext(), mProgressCallBack);
		mSubmit.setOnClickListener(submitClick);
		
		newMobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					checkPhone();
			}
		});
	}
	
	private void checkPhone()
	{
		// An empty field leaves both the icon and isMobile unchanged.
		if (!StringUtil.isEmptyString(newMobileEditText.getText().toString().trim()))
		{
			mobileTipImageView.setVisibility(View.VISIBLE);
			isMobile = RegexUtil.isMobilePhoneNumber(newMobileEditText.getText().toString().trim());
			if (isMobile)
				mobileTipImageView.setBackgroundResource(R.drawable.base_draw_x);
			else
				mobileTipImageView.setBackgroundResource(R.drawable.base_draw_error_x);
		}
	}
	
	private boolean checkForm()
	{
		String loginPass = loginPasswordEditText.getText().toString();
		if (!isMobile)
		{
			CommonUI.showToast(getApplicationContext(), "手机号码错误!");
			return false;
		}
		// The password is measured untrimmed here, while submitClick sends it trimmed.
		if (loginPass.length() < 8)
		{
			CommonUI.showToast(getApplicationContext(), "请输入8~16位密码!");
			return false;
		}
		return true;
		
	}
}
