/*
 * Exposes a concrete refresh list whose setup and notification methods can be called publicly.
 * Each override only passes its argument on to the parent implementation. refreshData starts a top
 * load the same way a tap on the header's load area does.
 */
package com.syrotro.smartfast.android.refreshListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 实例化刷新列表
 */
public class InstanceRefreshListView extends RefreshListView{

	public InstanceRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public InstanceRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public InstanceRefreshListView(Context context) {
		super(context);
	}

	@Override
	public void setAlwaysShowStateActionTopView(boolean alwaysShowStateActionTopView) {
		super.setAlwaysShowStateActionTopView(alwaysShowStateActionTopView);
	}
	
	@Override
	public void setAlwaysShowStateActionBottomView(boolean alwaysShowStateActionBottomView) {
		super.setAlwaysShowStateActionBottomView(alwaysShowStateActionBottomView);
	}
	
	@Override
	public void setStateActionTopViewTrigger(RefreshTriggerType stateActionTopViewTrigger) {
		super.setStateActionTopViewTrigger(stateActionTopViewTrigger);
	}
	
	@Override
	public void setStateActionBottomViewTrigger(RefreshTriggerType stateActionBottomViewTrigger) {
		super.setStateActionBottomViewTrigger(stateActionBottomViewTrigger);
	}
	
	@Override
	public void setHeaderHintText(String value) {
		// RefreshListView declares this protected, so overriding it as public lets other packages
		// set the header hint. It still needs the header view to have been created first.
		super.setHeaderHintText(value);
	}
	
	@Override
	public void setFooterHintText(String value) {
		super.setFooterHintText(value);
	}

	
	@Override
	public void notifyNoMoreBottomData() {
		super.notifyNoMoreBottomData();
	}
	
	@Override
	public void notifyHasMoreBottomData() {
		super.notifyHasMoreBottomData();
	}
	
	/**
	 * 刷新列表数据
	 */
	public void refreshData(){
		// This is the same call the header's click listener makes, so a refresh started from code
		// and one started by a tap follow one path.
		super.executeLoadTopData();
	}
	
}
