/*
 * Reads the int extra "count" from each received broadcast, getting -1 when the extra is absent.
 */
package com.syrotro.omc.base.android.recentinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecentInfoBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int count = intent.getIntExtra("count", -1);
	}

}
