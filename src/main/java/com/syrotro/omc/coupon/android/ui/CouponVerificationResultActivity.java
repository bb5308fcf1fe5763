package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;

/**
 * 验证结果
 */
public class CouponVerificationResultActivity extends Activity implements View.OnClickListener{
	
	Button confirmButton;
	TextView explainTextView;
	TextView tipTextView;
	ImageView okImageView;
	ImageView downImageView;
	/**
	 * True means the explanation is collapsed, so the first toggle expands it.
	 */
	boolean downImageViewFlag = true;	//向上向下标示
	LinearLayout explainLinearLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_verification_result);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText("验证结果");
		initView();//初始化
		registerListener();//注册监听器
	}
	/**
	 * 初始化各个view
	 */
	private void initView() {
		confirmButton = (Button) findViewById(R.id.coupon_verification_code_confirm);
		explainTextView = (TextView) findViewById(R.id.coupon_verification_result_explain);
		tipTextView = (TextView) findViewById(R.id.coupon_verification_result_tip);
		okImageView = (ImageView) findViewById(R.id.coupon_verification_result_ok);
		downImageView = (ImageView) findViewById(R.id.coupon_verification_result_down);
		explainLinearLayout = (LinearLayout) findViewById(R.id.coupon_verification_result_explain_linear_layout);
	}
	/**
	 * 注册监听器
	 */
	private void registerListener() {
		confirmButton.setOnClickListener(this);
		downImageView.setOnClickListener(this);
		explainLinearLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Confirm only changes this screen: it shows the OK icon, sets the tip text and applies
		// the finished colour.
		if (v.equals(confirmButton)) {
			okImageView.setVisibility(View.VISIBLE);
			tipTextView.setText("优惠劵验证成功");
			confirmButton.setBackgroundColor(this.getResources().getColor(R.color.coupon_verification_result_finish));
		} else if (v.equals(explainLinearLayout)) {
			changeDownImageView();
		} else if (v.equals(downImageView)) {
			changeDownImageView();
		}
	}
	
	/**
	 * Switches between 50 and 2 max lines and swaps the arrow image. The flag is flipped
	 * afterward, so it always describes the next tap.
	 */
	private void changeDownImageView() {
		if (downImageViewFlag) {
			downImageView.setBackgroundResource(R.drawable.coupon_verification_result_up_x);
			explainTextView.setMaxLines(50);
		} else {
			downImageView.setBackgroundResource(R.drawable.coupon_verification_result_down_x);
			explainTextView.setMaxLines(2);
		}
		downImageViewFlag = !downImageViewFlag;
	}
	
}
