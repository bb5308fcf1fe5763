/*
 * Connects the airport module to the recent-info event interface so the shared recent-info service
 * can open it. Only viewDetail acts: it starts AirportMainActivity from the given context.
 */
package com.syrotro.omc.airport.android.util;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.airport.android.ui.AirportMainActivity;
import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;

import java.util.List;

public class AirportImpl implements IRecentInfoEvent {

    @Override
    public void viewDetail(Context context, Integer type) {
        Intent it = new Intent();
        it.setClass(context, AirportMainActivity.class);
        context.startActivity(it);
    }

    @Override
    public void viewAnswer(Context context, Integer type) {}

    @Override
    public List<RecentInfo> getRecentDataList() {
        return null;
    }

}
