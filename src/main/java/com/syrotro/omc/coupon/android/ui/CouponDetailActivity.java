/*
 * Shows the coupon detail screen and sends clicks on three views to one onClick. The phone icon
 * opens a call dialog for a fixed number, and the right button opens CouponRecordActivity. The
 * receive button starts CouponReceiveActivity for a result with request code 123. When that screen
 * answers with result code 111, the receive button's text is replaced by a fixed coupon code.
 */
package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.coupon.android.R;

/**
 * 优惠活动详情主页
 *
 */
public class CouponDetailActivity extends Activity implements View.OnClickListener{

	TextView titleTextView;
	ImageView phoneImageView;
	Button rightButton;
	Button receiveButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail);
		
		// initView must run first, because registerListener sets listeners on the fields it fills
		// and would hit null otherwise.
		initView();
		
		registerListener();
	}

	private void initView(){
		titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText("优惠详情");
		phoneImageView = (ImageView) findViewById(R.id.coupon_detail_phone);
		rightButton = (Button) findViewById(R.id.right_button);
		receiveButton = (Button) findViewById(R.id.coupon_detail_receive);
	}
	
	private void registerListener(){
		rightButton.setOnClickListener(this);
		phoneImageView.setOnClickListener(this);
		receiveButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view){
		if(view.equals(phoneImageView)){
			PhoneDialog.showCallPhoneDialog(this, "13800138000");
		}else if(view.equals(rightButton)){
			Intent intent = new Intent(this,CouponRecordActivity.class);
			startActivity(intent);
		}else if(view.equals(receiveButton)){
			Intent intent = new Intent(this,CouponReceiveActivity.class);
			startActivityForResult(intent,123);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair 123 and 111 changes the button; any other answer, such as a cancelled
		// receive screen, leaves the text unchanged.
		if(requestCode == 123 && resultCode == 111){
			receiveButton.setText("优惠码："+265716);
		}
	}
}
