/*
 * Builds the About screen. initView sets the title, a version label built from the app's version
 * name, two indented summary texts, and an icon width that depends on screen width. It also wires
 * the back and feedback buttons. Pressing the feedback button opens UserFeedbackActivity only when
 * a stored user id is above zero. Otherwise a login prompt is shown, and its confirm button opens
 * OMCLoginActivity.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.android.view.activity.platform.UserFeedbackActivity;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.util.SystemInfo;

public class SettingAboutActivity extends AbstractActivity implements View.OnClickListener
{
	ImageView iconImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about);
		initView();
	}

	private void initView()
	{
		((TextView) findViewById(R.id.titletext)).setText("关于");
		TextView versionTextView = (TextView)this.findViewById(R.id.version);				
		// The label is the prefix plus the part of versionName before the first hyphen. For
		// "2.1-release" it ends in "V2.1"; with no hyphen only the prefix remains.
		String version = "政民通V" + this.getAppVersionCode(this);
		versionTextView.setText(version);
		ViewCommomClick.setViewFinishActivity(this, findViewById(R.id.leftbutton));
		
		iconImageView = (ImageView) findViewById(R.id.about_icon);
		setImageWidth();
		
		Button aboutClickButton = (Button) findViewById(R.id.about_click);
		aboutClickButton.setOnClickListener(this);
		
		TextView aboutZmtSummary = (TextView) findViewById(R.id.about_zmt_summary);
		TextView aboutZmtDetails = (TextView) findViewById(R.id.about_zmt_details);
		// Each paragraph is prefixed with two full-width spaces as a first-line indent. context is
		// not declared in this class, so it comes from AbstractActivity.
		aboutZmtSummary.setText("　　" + StringResUtil.getStringWithResId(context, R.string.zmt_summary));
		aboutZmtDetails.setText("　　" + StringResUtil.getStringWithResId(context, R.string.zmt_details));
	}
	
	private boolean isUserIdExist()
	{
		// Returns true only for a positive id. For zero or a negative id it shows the dialog and
		// returns false at once, without waiting for the user's choice, so the click that
		// triggered it never opens feedback.
		if(UserInfo.getUserId() > 0)
		{
			return true;
		}
		else
		{
			SimpleDiloag.oKCancelDialog(this, "温馨提示", "您尚未登录，请先登录", "登录", "取消", new SimpleDiloag.DialogSimpleInterface()
			{
				@Override
				public void buttonCallBack(int flag)
				{
					//flag 0确定
					if(flag == 0)
					{
						Intent intent = new Intent(SettingAboutActivity.this,OMCLoginActivity.class);
						startActivity(intent);
					}
				}
			});
			return false;
		}
	}
	
	private void setImageWidth()
	{
		int screenWidth = 0;
		screenWidth = SystemInfo.getDisplaySize(this)[0];
		// Only when the first value of getDisplaySize is at least 720 is the icon's minimum width
		// raised to 250. Narrower screens keep the layout's own size.
		if(screenWidth >= 720)
		{
			iconImageView.setMinimumWidth(250);
		}
	}
	
	/**
	 * 取版本名中 "-" 之前的部分，没有 "-" 时返回空串
	 */
	private String getAppVersionCode(Context context) 
	{
        String versionCode = "";
        try 
        {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = pi.versionName;
            if(versionName != null)
            {
            	int index = versionName.indexOf("-");
            	if (index >= 0)
            	{
            		versionCode = versionName.substring(0, index);
            	}
            }
        }
        catch (Exception e) 
        {
	        e.printStackTrace();
        }

        return versionCode;
	}

	@Override
	public void onClick(View v)
	{
		if(isUserIdExist())
		{
			Intent intent = new Intent(this,UserFeedbackActivity.class);
			startActivity(intent);
		}
	}
}
