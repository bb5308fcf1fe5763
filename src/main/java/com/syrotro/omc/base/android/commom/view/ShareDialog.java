/*
 * A themed dialog offering three share targets plus a cancel label. onCreate binds one shared
 * click listener to all four views. Clicking a target launches its intent, closes the dialog and
 * then reports the clicked view id to the optional callback, while clicking cancel only closes it.
 * The feedback screen and mail receive contentSina, the SMS screen receives contentMsg, and mail
 * also carries the title.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.view.activity.platform.UserFeedbackActivity;
import com.syrotro.smartfast.android.util.SystemInfo;

public class ShareDialog extends Dialog{
	TextView cancleTextView;
	Activity activity;
	Context context;
	LinearLayout sina,mail,phone;
	String contentSina;
	String contentMsg;
	String title;
	IClickCallBack clickCallBack;
	/**
	 * The activity is kept apart from the context because it starts the feedback screen and
	 * supplies the display size for the window width.
	 */
	public ShareDialog(Context context, String title,String contentSina,String contentMsg,Activity activity) {
		super(context, R.style.myDialogTheme);
		this.title=title;
		this.context=context;
		this.contentSina=contentSina;
		this.contentMsg=contentMsg;
		this.activity=activity;
	}

	public void setClickListener(IClickCallBack clickCallBack) {
		this.clickCallBack=clickCallBack;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_share);
		sina = (LinearLayout) findViewById(R.id.share_sina);
		sina.setOnClickListener(clickListener);
		mail= (LinearLayout) findViewById(R.id.share_mail);
		mail.setOnClickListener(clickListener);
		phone = (LinearLayout) findViewById(R.id.share_phone);
		phone.setOnClickListener(clickListener);
		cancleTextView = (TextView) findViewById(R.id.cancle);
		cancleTextView.setOnClickListener(clickListener);
		setWindowWidth();
	}
	/**
	 * 描述：获取屏幕宽度并设置窗口宽度
	 */
	private void setWindowWidth(){

		Window window = getWindow();
		int[] displays = SystemInfo.getDisplaySize(activity);
		// 设置窗口的宽度
		WindowManager.LayoutParams params = window.getAttributes();
		// A 1080-pixel-wide display gives a 1040-pixel dialog; the 40 is in raw pixels, not dp.
		params.width=displays[0]-40;
		this.onWindowAttributesChanged(params);
	}
	View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cancel skips the callback, so clickCallBack sees only the three share ids, and only
			// after the matching send method has already cancelled the dialog.
			if(v.getId()==R.id.cancle){
				ShareDialog.this.cancel();
			}else{
				if(v.getId()==R.id.share_sina){
					sendSina();
				}else if(v.getId()==R.id.share_mail){
					sendMail();
				}else if(v.getId()==R.id.share_phone){
					sendPhone();
				}
				if(clickCallBack!=null){
					clickCallBack.click(v.getId());
				}
			}
		}
	};
	
	/*
	 * 打开反馈界面分享内容
	 */
	private void sendSina(){
		Intent intent=new Intent(getContext(),UserFeedbackActivity.class);
		intent.putExtra("content", contentSina);
		activity.startActivity(intent);
		ShareDialog.this.cancel();
	}
	/*
	 * 一键分享到邮件
	 */
	private void sendMail(){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The chooser title comes from a string resource, and the mail body reuses contentSina
		// rather than contentMsg.
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_TITLE,title);  
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, contentSina);  
		getContext().startActivity(Intent.createChooser(emailIntent, getContext().getResources().getString(R.string.base_please_send_email_hint)));
		ShareDialog.this.cancel();
	}
	
	/*
	 * 一键分享到短信
	 */
	private void sendPhone(){
		Uri smsToUri = Uri.parse("smsto:");
		Intent phoneIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		// 这里是发送短信内容
		phoneIntent.putExtra("sms_body", contentMsg);  

		phoneIntent.setType("vnd.android-dir/mms-sms");
		getContext().startActivity(phoneIntent);
		ShareDialog.this.cancel();
	}
	
	public interface IClickCallBack{
		void click(int idId);
	}
}
