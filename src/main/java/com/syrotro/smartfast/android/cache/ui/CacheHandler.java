/*
 * Puts the bitmap from a CacheRunnable message into one of two ImageViews, choosing the view by
 * msg.what. A what of 1 or 2 picks the view, and any other value shows an error toast. It runs on
 * the looper of the thread that created it, here the activity's UI thread.
 */
package com.syrotro.smartfast.android.cache.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.cache.Cache;

/**
 * 缓存事件处理.
 */
public class CacheHandler extends Handler {
	Activity activity;
	
	public CacheHandler(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		Cache cache = (Cache) bundle.getSerializable("cache");
		// 出错时消息中没有缓存数据
		Bitmap bitmap = cache == null ? null : (Bitmap)cache.getValue();
		
		switch (msg.what) {
		case 1:
			ImageView cacheImageView = (ImageView)activity.findViewById(R.id.cache);
			// A null bitmap leaves the view with no image.
			cacheImageView.setImageBitmap(bitmap);
			break;
			
		case 2:
			cacheImageView = (ImageView)activity.findViewById(R.id.cache_2);
			cacheImageView.setImageBitmap(bitmap);
			break;
		default:
			// Reached for what -1, which CacheRunnable sends after an exception.
			Toast.makeText(activity, "操作异常  ...", Toast.LENGTH_LONG).show();
			
		}
	}
}
