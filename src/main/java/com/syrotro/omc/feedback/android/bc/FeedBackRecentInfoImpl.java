/*
 * Lets the recent-info feature open a feedback record in FeedbackDetailActivity; it supplies no
 * recent data of its own.
 */
package com.syrotro.omc.feedback.android.bc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;

import java.util.List;

public class FeedBackRecentInfoImpl implements IRecentInfoEvent {

	/* (non-Javadoc)
	 * @see com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent#getRecentDataList()
	 */
	@Override
	public List<RecentInfo> getRecentDataList() {
		// Returns null, not an empty list, so callers have to check for null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent#viewDetail(android.content.Context, java.lang.Integer)
	 */
	@Override
	public void viewDetail(Context context, Integer id) {
		// The context must be an Activity, since it is cast to start the detail screen with
		// request code 100. The id must be non-null because it is unboxed.
		Intent intent=new Intent();
		intent.setClass(context, FeedbackDetailActivity.class);
        intent.putExtra("feedBackId", id.intValue());
        ((Activity)context).startActivityForResult(intent, 100);
	}

	/* (non-Javadoc)
	 * @see com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent#viewAnswer(android.content.Context, java.lang.Integer)
	 */
	@Override
	public void viewAnswer(Context context, Integer id) {

	}

}
