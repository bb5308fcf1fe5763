package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输入手机号获得核销验证码
 */
public class CouponVerificationActivity extends Activity implements View.OnClickListener{
	//倒计时秒数，每秒（1000毫秒）刷新一次
	private static final int BASE_TIME = 59;
	/**
	 * One tick per 1000 ms, starting at 59, so the button counts down from 59 to 1.
	 */
	private static final int RECIPROCAL_TIME = 1000;
	private Handler handler;
	private SmsBroadcastReceiver smsBroadCastReceiver;
	EditText codeEditText;
	Button sendButton;
	Button nextButton;
	/**
	 * Shared by the countdown thread and the UI. Receiving an SMS sets it to -1, and it is never
	 * set back to BASE_TIME.
	 */
	private int time = BASE_TIME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_verification);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText("示例商户");
		initView();
		registerListener();
		initHandler();
	}
	/**
	 * 初始化
	 */
	private void initView() {
		codeEditText = (EditText) findViewById(R.id.coupon_verification_code);
		sendButton = (Button) findViewById(R.id.coupon_verification_send);
		nextButton = (Button) findViewById(R.id.coupon_verification_next);
		codeEditText.setFocusable(true);
		Button rightButton = (Button) this.findViewById(R.id.right_button);
		rightButton.setBackgroundResource(R.drawable.coupon_verification_top_right);
	}
	/**
	 * 注册监听
	 */
	private void registerListener() {
		sendButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(sendButton)) {
			// The countdown and the receiver start before the SMS is sent, so a fast reply still
			// reaches the receiver. The receiver is registered on the first tap and kept until
			// destroy.
			initRunnableTime();//开始收验证码倒计时
			if (smsBroadCastReceiver == null) {
				smsBroadCastReceiver = new SmsBroadcastReceiver();
				IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
				registerReceiver(smsBroadCastReceiver, intentFilter);//注册接收短信广播接收者
			}
			testSendSMS();
		} else if (v.equals(nextButton)) {
			//测试，给没有手机装备的人用，读取不到手机内容用，亦可直接跳过上面的验证
			Intent intent = new Intent(CouponVerificationActivity.this, CouponVerificationCodeActivity.class);
			this.startActivity(intent);
		}
	}
	
	private void testSendSMS() {
		String mobile = "10086";
		String content = "1";
		SmsManager smsManager = SmsManager.getDefault();  
        // Request code 0 with an empty Intent; SmsManager broadcasts it once the send finishes or
        // fails.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);          
		smsManager.sendTextMessage(mobile, null, content, sentIntent, null);
		System.out.println("发送短信 。。。。。");
	}
	/**
	 * 短信接收广播接收者
	 */
	public class SmsBroadcastReceiver extends BroadcastReceiver{
		/**
		 * Writes every PDU's sender and body into the code field, stops the countdown and relabels
		 * the button. An SMS_RECEIVED intent with no extras changes nothing.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("接收到短信：");
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				abortBroadcast();
				StringBuffer sb = new StringBuffer();
				Bundle bundle = intent.getExtras();
				if(bundle != null){
					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] mges = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++) {
						mges[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
					for (SmsMessage mge : mges) {
								sb.append("acme短信来自：" + mge.getDisplayOriginatingAddress() + "\n");
								sb.append("acme短信内容：" + mge.getMessageBody());
								mge.getDisplayOriginatingAddress();//发送者号码
								mge.getMessageBody();//短信的内容
								Date date = new Date(mge.getTimestampMillis());		
								SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								sdfs.format(date);//短信接收时间	
					}
					sendButton.setFocusable(false);
					sendButton.setText("重新获取");
					// -1 ends the countdown loop at its next time > 0 check.
					time = -1;
					System.out.println("sms>>> received");
					codeEditText.setText(sb.toString());
				}
			}
		}
	}
	
	/**
	 * 初始化handler
	 */
	private void initHandler() {
		// Created in onCreate, so handleMessage runs on the main thread. Messages carry no data;
		// the text reads time at the moment each message is handled.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				sendButton.setText(time+getString(R.string.regeist_guide_verification_retrans_tip_title));
			}
		};
	}
	
	/**
	 * While time > 0, posts one update, sleeps a second, then decrements: the first update shows
	 * 59. If time is already 0 or below, it restores the resend text and listener instead.
	 */
	private void initRunnableTime() {
		new Thread() {
			public void run() {
				try {
					if (time > 0) {
						while (time > 0) {
							Message msg = new Message();
							handler.sendMessage(msg);
							sleep(RECIPROCAL_TIME);
							time--;
						}
					} else {
						// the views belong to the main thread
						runOnUiThread(new Runnable() {
							public void run() {
								setSendCanClick();
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsBroadCastReceiver != null) {
			unregisterReceiver(smsBroadCastReceiver);
		}
	}

	/**
	 * 发送框可以重新点击
	 */
	private void setSendCanClick() {
		sendButton.setText(R.string.regeist_guide_verification_retrans_title);
		sendButton.setOnClickListener(this);
	}
}
