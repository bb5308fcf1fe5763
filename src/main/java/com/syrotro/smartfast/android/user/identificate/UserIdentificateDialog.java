/*
 * Modal dialog that collects phone number, ID card number, name, password and verification code,
 * checks them on submit, and reports the outcome through IUserIdentificate. onCreate inflates the
 * layout, binds the views into fields and registers this as click listener, so the view fields
 * stay null until the dialog is first shown. Either button reports a result and then dismisses the
 * dialog.
 */
package com.syrotro.smartfast.android.user.identificate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;

public class UserIdentificateDialog extends Dialog implements View.OnClickListener {

	private TextView identificateTitle;
	
	private EditText identificatePhoneNum;
	
	private EditText identificateIdCardNum;
	
	private EditText identificateUserName;
	
	private EditText identificateLoginGovPW;
	
	private EditText identificateValidateCode;
	
	private Button identificateSubmit;
	
	private Button identificateCancel;
	
	/**
	 * Receives one result per click on submit or cancel, right before the dialog dismisses.
	 */
	private IUserIdentificate mCallBack;
	
	private Context mContext;
	
	private int mUserId;
	
	private LayoutInflater mInflater;
		
	private boolean hasCancel = false;
	
	public UserIdentificateDialog(Context pContext, int pUserId, IUserIdentificate pCallBack) {
		super(pContext, R.style.menuDialogTheme);
		mContext = pContext;
		mUserId = pUserId;
		mInflater = LayoutInflater.from(mContext);
		mCallBack = pCallBack;
	}
	
	private View getContentView() {
		View view = mInflater.inflate(R.layout.bind_user_to_gov_dialog, null);
		identificateTitle = (TextView) view.findViewById(R.id.identificate_title);
		identificatePhoneNum = (EditText) view.findViewById(R.id.identificate_phoneNum);
		identificateIdCardNum = (EditText) view.findViewById(R.id.identificate_idCardNum);
		identificateUserName = (EditText) view.findViewById(R.id.identificate_userName);
		identificateLoginGovPW = (EditText) view.findViewById(R.id.identificate_loginGovPW);
		identificateValidateCode = (EditText) view.findViewById(R.id.identificate_validateCode);
		identificateSubmit = (Button) view.findViewById(R.id.identificate_submit);
		identificateCancel = (Button) view.findViewById(R.id.identificate_cancel);
		return view;
	}
	
	private void registerListener() {
		identificateSubmit.setOnClickListener(this);
		identificateCancel.setOnClickListener(this);
	}
	
	/**
	 * Checks the fields in a fixed order against literal values and stops at the first mismatch,
	 * so only one error is shown and only that field is cleared. The title is reset to white
	 * default text first, so a passing run shows no leftover error. Input is trimmed, so an entry
	 * with trailing spaces still matches.
	 */
	private boolean validateUserInfo() {
		boolean validateResult = true;
		identificateTitle.setTextColor(Color.parseColor("#FFFFFF"));
        identificateTitle.setText("市民网实名认证");
        
        if (!"13666666666".equals(identificatePhoneNum.getText().toString().trim())) {
        	identificateTitle.setTextColor(Color.parseColor("#FF0000"));
        	identificateTitle.setText("手机号码错误");
        	identificatePhoneNum.setText("");
        	validateResult = false;
        } else if (!"3713888888888888".equals(identificateIdCardNum.getText().toString().trim())) {
        	identificateTitle.setTextColor(Color.parseColor("#FF0000"));
        	identificateTitle.setText("身份证号码错误");
        	identificateIdCardNum.setText("");
        	validateResult = false;
        } else if (!"张三".equals(identificateUserName.getText().toString().trim())) {
        	identificateTitle.setTextColor(Color.parseColor("#FF0000"));
        	identificateTitle.setText("姓名错误");
        	identificateUserName.setText("");
        	validateResult = false;
        } else if (!"000000".equals(identificateLoginGovPW.getText().toString().trim())) {
        	identificateTitle.setTextColor(Color.parseColor("#FF0000"));
        	identificateTitle.setText("密码错误");
        	identificateLoginGovPW.setText("");
        	validateResult = false;
        } else if (!"bp35".equals(identificateValidateCode.getText().toString().trim().toLowerCase())) {
        	identificateTitle.setTextColor(Color.parseColor("#FF0000"));
        	identificateTitle.setText("验证码错误");
        	identificateValidateCode.setText("");
        	validateResult = false;
        }
        
        return validateResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = getContentView();
		setContentView(contentView);
		registerListener();
		// The back key and outside touches cannot close the dialog, so the callback is reached
		// only through one of the two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		// Views are compared against the two bound buttons; a click from any other view would do
		// nothing.
		if (v.equals(identificateCancel)) {
			mCallBack.userIdentificateResult(false);
			dismiss();
			hasCancel = true;
		} else if (v.equals(identificateSubmit)) {
			boolean validateResult = validateUserInfo();
			if (validateResult) {
				mCallBack.userIdentificateResult(true);
				dismiss();
			} else {
				mCallBack.userIdentificateResult(false);
				dismiss();
			}
		}
	}

}
