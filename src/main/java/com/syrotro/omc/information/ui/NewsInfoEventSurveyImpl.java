/*
 * Recent-info handler for news items: viewDetail opens InformationDetailActivity with the news id
 * through startActivityForResult and request code 100, so the context passed in must be an
 * Activity for the cast.
 */
package com.syrotro.omc.information.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;

import java.util.List;

public class NewsInfoEventSurveyImpl implements IRecentInfoEvent {
	
	public NewsInfoEventSurveyImpl() {
	}

	@Override
	public List<RecentInfo> getRecentDataList() {
		return null;
	}

	@Override
	public void viewDetail(Context context, Integer id) {
		Intent it = new Intent();
		it.setClass(context, InformationDetailActivity.class);
		it.putExtra("newsId", id.intValue());
		((Activity)context).startActivityForResult(it, 100);
	}

	@Override
	public void viewAnswer(Context context, Integer id) {

	}

}
