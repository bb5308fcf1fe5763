/*
 * Shows weather text from a WeatherRunnable message in an alert dialog when what is 1, reading the
 * Cache stored under weather_cache. Any other what shows an error toast.
 */
package com.syrotro.smartfast.android.cache.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrotro.smartfast.android.cache.Cache;

/**
 * 天气消息事件处理.
 */
public class WeatherHandler extends Handler {
	Activity activity;
	public WeatherHandler(Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			Bundle bundle = msg.getData();
			Cache cache = (Cache) bundle.getSerializable("weather_cache");
			// The value is a String because getCacheDataByService stores the response text, or
			// null when the request failed.
			String content = (String)cache.getValue();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("天气预报 ...");
			builder.setMessage(content);
			builder.create().show();
			break;
		default:
			Toast.makeText(activity, "操作异常 ...", Toast.LENGTH_LONG).show();
		}
	}
}
