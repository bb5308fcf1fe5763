/*
 * Supplies the recent-info callbacks: getRecentDataList returns null rather than a list,
 * viewDetail opens AndroidAppActivity through an explicit intent that carries no extras, and
 * viewAnswer does nothing.
 */
package com.syrotro.omc.androidapp.util;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;

import java.util.List;

public class MainImpl implements IRecentInfoEvent {
    @Override
    public List<RecentInfo> getRecentDataList() {
        return null;
    }

    @Override
    public void viewDetail(Context context, Integer id) {
        Intent it = new Intent();
        it.setClass(context, AndroidAppActivity.class);
        context.startActivity(it);
    }

    @Override
    public void viewAnswer(Context context, Integer id) {
        
    }
}
