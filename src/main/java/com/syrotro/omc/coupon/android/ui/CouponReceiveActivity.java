package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrotro.omc.coupon.android.R;

/**
 * A full-screen view that closes on any tap, through the llayout click or a touch-down. It returns
 * result code 111 with a "number" extra.
 */
public class CouponReceiveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		this.setContentView(R.layout.coupon_receive);
		findViewById(R.id.llayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	private void back() {
		Intent data = new Intent();
		data.putExtra("number", "265716");
		setResult(111, data);
		finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			back();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	
	
}
