/*
 * Checks for a connected network and opens the system wireless settings.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络工具类
 */
public final class NetToolUtil {

	private NetToolUtil() {
	}

	/**
	 * 检查当前是否有可用的网络连接
	 * 
	 * @param context
	 * @return 有已连接的网络时为true
	 */
	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// getActiveNetworkInfo is null when there is no default network, as in airplane mode.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 打开系统的网络设置界面
	 * 
	 * @param context
	 */
	public static void startSystemNetSetView(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
			// Android throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
