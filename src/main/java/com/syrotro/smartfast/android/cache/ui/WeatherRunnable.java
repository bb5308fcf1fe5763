/*
 * Fetches weather text off the UI thread. It serves the text from the in-memory entry
 * weather_cache while that entry has not expired. Otherwise it requests the text from a URL built
 * from a FrameConfig host value, which stores a new ten-second entry. The result is sent with what
 * 1 under the same key, or what -1 after an exception. The constructor shows the progress dialog,
 * which finally dismisses before the message is sent.
 */
package com.syrotro.smartfast.android.cache.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.cache.Cache;
import com.syrotro.smartfast.android.cache.CacheImpl;

/**
 * 天气异步请求.
 */
public class WeatherRunnable implements Runnable {
	Activity activity;
	private Handler handler;
	private static ProgressDialog progressDialog;

	public WeatherRunnable(Activity activity, Handler handler) {
		this.handler = handler;
		this.activity = activity;
		showProgressDialog(this.activity, "获取天气预报信息...");
	}

	private static void showProgressDialog(Context context, String message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			CacheImpl cacheImpl = new CacheImpl();
			// This key matches the one getCacheDataByService writes, so a second click within ten
			// seconds skips the request.
			Cache cache = cacheImpl.getCacheByKey("weather_cache");
			if (cache == null) {
				cache = cacheImpl.getCacheDataByService(
						FrameConfig.getDynamicValue("weather_host") + "data/101070201.html");
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("weather_cache", cache);
			msg.what = 1;
			msg.setData(bundle);
		} catch (Exception e) {
			msg.what = -1;
			e.printStackTrace();
		} finally {
			progressDialog.dismiss();
			handler.sendMessage(msg);
		}
	}
}
