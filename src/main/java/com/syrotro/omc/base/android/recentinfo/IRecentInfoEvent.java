/*
 * Declares the per-module callbacks that RecentInfoService forwards to: supplying a module's
 * recent items, and opening an item's detail or answer view by id.
 */
package com.syrotro.omc.base.android.recentinfo;

import android.content.Context;

import com.syrotro.omc.base.model.RecentInfo;

import java.util.List;

public interface IRecentInfoEvent {

	List<RecentInfo> getRecentDataList();

	void viewDetail(Context context, Integer id);
	
	void viewAnswer(Context context,Integer id);
}
