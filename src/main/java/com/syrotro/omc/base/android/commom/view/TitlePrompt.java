/*
 * A banner that either warns of a network problem or announces a count of new messages, and hides
 * itself when neither applies. Both setters share the isNetError flag, which decides what a tap
 * does. A tap either opens the system network settings, or opens openClass and hides the banner.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.NetToolUtil;

/**
 * 描述：Title提醒，可以积极提醒 和 网络提醒
 * 
 * 使用方法：
 * <com.syrotro.omc.base.android.commom.view.TitlePrompt
 * android:id="@+id/titlePrompt"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * />
 * 
 *
 */
public class TitlePrompt extends AbstractBaseControls{
	TextView titleView;
	boolean isNetError=false;
	int messageCount=0;
	int messageId=0;
	Class<?> openClass;
	public TitlePrompt(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	private void initView(){
		this.setLayoutId(R.layout.title_prompt);
		mMainView.setOnClickListener(titleClick);
		titleView=(TextView)findView(R.id.title);
	}
	/**
	 * 设置title显示网络状态
	 * @param isOk 是否网络正常
	 */
	public void setNetStatus(boolean isOk){
		isNetError=!isOk;
		if(isNetError){
			titleView.setText("网络异常,请点击进行设置.");
			this.setVisibility(View.VISIBLE);
		}else{
			this.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置被点击应到到的界面
	 * @param count 大于1就进入界面，否则参数id
	 * @param id 
	 * @param openClass
	 */
	public void setTipCount(int count,int id,Class<?> openClass){
		messageCount=count;
		messageId=id;
		this.openClass=openClass;
		// A zero or negative count hides the banner. A positive count clears any network warning,
		// so a tap opens the message screen.
		if(count<=0){
			this.setVisibility(View.GONE);
		}else{
			isNetError=false;
			this.setVisibility(View.VISIBLE);
			String sAgeFormat = getResources().getString(R.string.new_title_message);
			// For count 3, a red font tag wrapping <b>3</b> fills the placeholder in the resource
			// string, and the result is rendered through Html.fromHtml.
			String newMessageInfo ="<font color='red'><b>"+count+ "</b></font>";
			String sFinalAge = String.format(sAgeFormat, newMessageInfo);
			titleView.setText(Html.fromHtml(sFinalAge));
		}
	}
	
	View.OnClickListener titleClick=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(isNetError){
				NetToolUtil.startSystemNetSetView(getContext());
			}else{
				// More than one message opens openClass plainly, while a single message also
				// passes its id as the feedBackId extra.
				if(messageCount>1){
					Intent intent= new Intent(getContext(),openClass);				
					getContext().startActivity(intent);
				}else{
					Intent intent= new Intent();
					intent.setClass(getContext(), openClass);
					intent.putExtra("feedBackId", messageId);
					getContext().startActivity(intent);
				}
				TitlePrompt.this.setVisibility(View.GONE);
			}
		}
	};
}
