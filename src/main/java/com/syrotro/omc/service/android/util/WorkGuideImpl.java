/*
 * Implements the recent-info event hooks for the work guide. Opening a detail starts
 * WorkGuideMainActivity, the answer hook does nothing, and the recent-data list is returned as
 * null.
 */
package com.syrotro.omc.service.android.util;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;
import com.syrotro.omc.service.android.ui.WorkGuideMainActivity;

import java.util.List;

public class WorkGuideImpl implements IRecentInfoEvent {

	@Override
	public void viewDetail(final Context context, Integer id) {
		// The id is not put into the intent, so every detail opens the same screen.
		Intent it = new Intent();
		it.setClass(context, WorkGuideMainActivity.class);
		context.startActivity(it);
	}

	@Override
	public void viewAnswer(Context context, Integer id) {
		
	}

	@Override
	public List<RecentInfo> getRecentDataList() {
		return null;
	}

}
