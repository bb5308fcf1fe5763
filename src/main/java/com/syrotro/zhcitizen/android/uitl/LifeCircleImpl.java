/*
 * Supplies the recent-info hooks for the life circle: it has no data list, and opening any item's
 * detail launches the life circle main activity.
 */
package com.syrotro.zhcitizen.android.uitl;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;
import com.syrotro.zhcitizen.android.ui.LifeCircleMainActivity;

import java.util.List;

/**
 * 生活圈最新信息列表实现
 * 
 */
public class LifeCircleImpl implements IRecentInfoEvent {

	@Override
	public List<RecentInfo> getRecentDataList() {
		// Returns null rather than an empty list.
		return null;
	}

	@Override
	public void viewDetail(Context thisContext, Integer intentId) {

		//点击详情时，直接进入生活圈主界面
		Intent it = new Intent();
		// The intentId is not used, so every item opens the same screen.
		it.setClass(thisContext, LifeCircleMainActivity.class);
		thisContext.startActivity(it);
	}

	@Override
	public void viewAnswer(Context thisContext, Integer intentId) {

	}
}
