package com.syrotro.omc.base.android.view.activity.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;

/**
 * 免责声明界面
 */
public class ClainActivity extends AbstractActivity {

	
		private final String mPageName = "免责声明界面";
		
		TextView titleTextView;
		Button aboutClickButton;
		TextView versionTextView;
		TextView copyRightZh;
		Button leftButton;
		ImageView iconImageView;
		
		TextView zmtDisclaimerSummary;
		TextView zmtDisclaimerDetails;
		private TextView zmtDisclaimerEndnote;
		
		private Context mContext;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.setting_about);
			mContext = this;
			
			zmtDisclaimerSummary = (TextView) findViewById(R.id.about_zmt_summary);
			// Two full-width spaces indent each paragraph, in the usual Chinese typographic style.
			String disclaimerSummary = "　　"+StringResUtil.getStringWithResId(mContext,R.string.zmt_disclaimer_summary);
			zmtDisclaimerSummary.setText(disclaimerSummary);
			zmtDisclaimerDetails = (TextView) findViewById(R.id.about_zmt_details);
			String disclaimerDetails = "　　"+StringResUtil.getStringWithResId(mContext,R.string.zmt_disclaimer_details);
			zmtDisclaimerDetails.setText(disclaimerDetails);
			zmtDisclaimerEndnote = (TextView) findViewById(R.id.about_zmt_endnote);
			String disclaimerEndnote = "　　"+StringResUtil.getStringWithResId(mContext,R.string.zmt_disclaimer_endnote);
			zmtDisclaimerEndnote.setText(disclaimerEndnote);
			
			titleTextView = (TextView)findViewById(R.id.titletext);
			titleTextView.setText("免责声明");
			versionTextView = (TextView)findViewById(R.id.version);
			// The label is the fixed prefix plus getAppVersionCode's result, so it shows the
			// prefix alone when that result is empty.
			String version = "政民通V"+getAppVersionCode(this);
			versionTextView.setText(version);
			leftButton = (Button) findViewById(R.id.leftbutton);
			copyRightZh = (TextView)findViewById(R.id.bottom_text);
			// INVISIBLE keeps the bottom text's space in the layout, whereas GONE on the about
			// button below frees its space.
			copyRightZh.setVisibility(View.INVISIBLE);
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			iconImageView = (ImageView) findViewById(R.id.about_icon);
			aboutClickButton = (Button) findViewById(R.id.about_click);
			
			aboutClickButton.setVisibility(View.GONE);
		}
		
		public boolean onKeyDown(int keyCode, KeyEvent event){
			// Back finishes directly and consumes the event, so the default key handling never
			// runs.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				finish();
				Log.i("finish:", "success");
				return true;
			}
			return super.onKeyDown(keyCode, event); 
		}
		
		//获取版本号，取 versionName 中 "-" 之前的部分，没有 "-" 时返回空串
		private String getAppVersionCode(Context context){
	        String code = "";  
	        try {  
	             //---get the package info---  
	             PackageManager pm = context.getPackageManager();  
	             PackageInfo pi = pm.getPackageInfo(context.getPackageName(),0);
	             if(pi.versionName!=null){
	            	 if(pi.versionName.indexOf("-")>=0){
	            		 // The cut is at the first '-': a versionName of 2.1-beta-3 gives 2.1.
	            		 code = pi.versionName.substring(0,pi.versionName.indexOf("-"));
	            	 }
	                 
	             }
	        } catch (Exception e) {  
	             // A failed package lookup is only logged, and the empty string is returned.
	             e.printStackTrace();  
	        }  
	        
	        return code;
		}
		
}
