package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;

/**
 * 输入验证码
 */
public class CouponVerificationCodeActivity extends Activity implements View.OnClickListener{
	
	EditText exchangeEditText;
	
	Button verificationButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_verification_code);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText("示例商户");
		initView();
		registerListener();
	}
	
	/**
	 * 初始化
	 */
	private void initView() {
		exchangeEditText = (EditText) findViewById(R.id.coupon_verification_code_exchange);
		// A prefilled code; the button below opens the result screen without reading this field.
		exchangeEditText.setText("123654");//测试用
		verificationButton = (Button) findViewById(R.id.coupon_verification_code_verification);
		Button rightButton = (Button) this.findViewById(R.id.right_button);
		// INVISIBLE hides the title bar's right button but keeps its space in the layout.
		rightButton.setVisibility(View.INVISIBLE);
	}
	/**
	 * 注册监听
	 */
	private void registerListener() {
		verificationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The verification button is the only view that has this listener.
		if (v.equals(verificationButton)) {
			Intent intent = new Intent(CouponVerificationCodeActivity.this, CouponVerificationResultActivity.class);
			this.startActivity(intent);
		}
	}
}
