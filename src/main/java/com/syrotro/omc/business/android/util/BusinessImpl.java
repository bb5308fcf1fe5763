/*
 * Handles recent-info events for businesses: no recent list is provided, opening a detail ignores
 * the id and opens BusinessSearch, and viewAnswer does nothing.
 */
package com.syrotro.omc.business.android.util;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;
import com.syrotro.omc.business.android.ui.BusinessSearch;

import java.util.List;

public class BusinessImpl implements IRecentInfoEvent{

	@Override
	public List<RecentInfo> getRecentDataList() {
		// Returns null rather than an empty list, so callers must check for null.
		return null;
	}

	@Override
	public void viewDetail(Context context, Integer id) {
		Intent it=new Intent();
		it.setClass(context, BusinessSearch.class);
		context.startActivity(it);
		
	}

	@Override
	public void viewAnswer(Context context, Integer id) {
		
	}

}
