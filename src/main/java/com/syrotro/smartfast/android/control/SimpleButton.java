/*
 * Builds a Button whose background is a selector made from a default drawable and a selected
 * drawable. When the button is created from XML, the attributes defpic and selpic are read with no
 * namespace and turned into drawables through ResourcesUtil. They are then passed to
 * setBackGround, which changes the background only when both drawables are non-null. The
 * context-only constructor leaves the background as it is.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.ResourcesUtil;

/**
 * 自定义按钮，按默认图片与选中图片设置背景
 */
public class SimpleButton extends Button{
	static final String mDefDrawableName="defpic";
	static final String mSelDrawableName="selpic";
	public SimpleButton(Context context) {
		// The application context goes to the base class, so getContext() later returns it instead
		// of the caller's context.
		super(context.getApplicationContext());
	}

	public SimpleButton(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		setAttribute(attrs);
	}
	
	public SimpleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
		setAttribute(attrs);
	}
	
	private void setAttribute(AttributeSet attrs){
		setBackGround(ResourcesUtil.getrResourceDrawable(getContext(), ResourcesUtil.resourceStringName( attrs.getAttributeValue(null, mDefDrawableName)))
					 , ResourcesUtil.getrResourceDrawable(getContext(), ResourcesUtil.resourceStringName(attrs.getAttributeValue(null, mSelDrawableName))));
	}
	
	public void setBackGround(Drawable defDrawable,Drawable selDrawable){
		// If either drawable is null, the current background is kept unchanged.
		if(defDrawable!=null&&selDrawable!=null)
			setBackgroundDrawable(BitmapUtil.getNnewSelector(defDrawable, selDrawable));
	}
	
	
	public void setBackGround(int defDrawableId, int selDrawableId) {
		setBackGround(getContext().getResources().getDrawable(defDrawableId),getContext().getResources().getDrawable(selDrawableId));
	}
}
