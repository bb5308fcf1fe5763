/*
 * A selectable option tile with an icon, a title and a background. It carries a caller-chosen
 * integer id so that a group can tell its tiles apart.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;

public class RadioButtonGender extends AbstractBaseControls {
	int tagId;
	public RadioButtonGender(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RadioButtonGender(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		this.setLayoutId(R.layout.radio_button_gender);
	}
	
	public void setData(int iconId,String title,int id){
		((ImageView)findView(R.id.icon)).setImageResource(iconId);
		((TextView)findView(R.id.button_title)).setText(title);
		// The id is only stored here and returned by getTagId; it is separate from the view's own
		// id and tag.
		tagId=id;
	}
	
	public void setBackBround(int drawableId){
		((LinearLayout)findView(R.id.bg)).setBackgroundResource(drawableId);
	}
	
	public int getTagId(){
		return tagId;
	}
}
