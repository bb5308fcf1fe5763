/*
 * Loads one of two images off the UI thread. The flag picks a relative storage path and a download
 * URL built from a FrameConfig host value. The file is tried first, and the network only on a
 * miss. The result goes to the handler in a Bundle under the key cache, with what set to the flag.
 * The constructor shows the progress dialog, so the object must be built on the UI thread.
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
 * 缓存异步请求.
 */
public class CacheRunnable implements Runnable {
	private Handler handler;
	/**
	 * Static, so it is shared by every instance and holds the dialog from the most recent
	 * constructor call. run dismisses that one.
	 */
	private static ProgressDialog progressDialog;
	private int flag;
	public CacheRunnable(Activity activity, Handler handler, int flag) {
		this.flag = flag;
		this.handler = handler;
		showProgressDialog(activity,"获取图片 ...");
	}

	private static void showProgressDialog(Context context,String message) {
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
			String sdCardURL = "";
			String httpURL = "";
			if (1 == flag) {
				sdCardURL = "wwww/ss/dd/img_1868-150x150.jpg";
				httpURL = FrameConfig.getDynamicValue("photos_host") + "wp-content/uploads/2012/11/img_1868-150x150.jpg";
			} else if (2 == flag) {
				sdCardURL = "wwww/ss/dd/baidu_jgylogo3.gif";
				httpURL = FrameConfig.getDynamicValue("baidu_host") + "img/baidu_jgylogo3.gif";
			}

			CacheImpl cacheImpl = new CacheImpl();
			// The same CacheImpl must serve both calls, since this one records the path that
			// getCacheBitmapByService writes the downloaded image to.
			Cache cache = cacheImpl.getCacheBySDCard(sdCardURL);
			if (cache == null) {
				cache = cacheImpl.getCacheBitmapByService(httpURL);
			}
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("cache", cache);
			msg.what = flag;
			msg.setData(bundle);
		} catch (Exception e) {
			msg.what = -1;
			e.printStackTrace();
		} finally {
			// Runs whether or not the load succeeded, so the dialog always closes and the handler
			// always gets a message.
			progressDialog.dismiss();
			handler.sendMessage(msg);
		}
	}
}
