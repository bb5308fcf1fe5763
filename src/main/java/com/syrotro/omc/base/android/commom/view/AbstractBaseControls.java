/*
 * Base for custom linear-layout controls. setLayoutId inflates a layout and adds it as the single
 * main child, and findView looks views up inside that main view and caches them by id.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AbstractBaseControls extends LinearLayout{
	
	
	View  mMainView=null;

	private Map<Integer,View>     viewMap=new HashMap<Integer,View>();
	
	public AbstractBaseControls(Context context) {	
		
		super(context);
	}
	public AbstractBaseControls(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public void setLayoutId(int id){
		// Defaults to content height; the width is always full parent width.
		setLayoutId(id,LayoutParams.WRAP_CONTENT);
	}
	public void setLayoutId(int id,int height){
		// Inflated without a parent, so the layout's own root parameters are replaced by the ones
		// passed to addView.
		mMainView=LayoutInflater.from(getContext()).inflate(id, null, true);		
		if(mMainView!=null){
			addView(mMainView,new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> T findView(int id){
		T  v=null;
		Integer idInteger = Integer.valueOf(id);
		if(viewMap.containsKey(idInteger)){
			v=(T)viewMap.get(idInteger);
		}else{
			v=(T)getMainView().findViewById(id);
			viewMap.put(idInteger,(View)v);
		}
		return v;
	}
	
	
	public View getMainView(){
		return mMainView;
	}
	
	
	public Drawable getResourcesDrawable(int id){
		return getContext().getResources().getDrawable(id);
	}
	public  String getResString(int resId){
		return getContext().getResources().getString(resId);
	}
	
	
	
}
