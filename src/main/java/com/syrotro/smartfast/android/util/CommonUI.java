/*
 * Shows toasts from any thread: the two short overloads delegate to the three-argument one, which
 * shows the toast directly on the main thread and otherwise posts it there.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 通用界面提示
 */
public final class CommonUI {

	private CommonUI() {
	}

	/**
	 * 短时间显示提示信息
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 短时间显示字符串资源对应的提示信息
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showToast(Context context, int resId) {
		// The string resource is resolved on the calling thread, before any hand-off to the main
		// thread.
		showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * 显示提示信息，在非主线程调用时转到主线程显示
	 * 
	 * @param context
	 * @param msg
	 * @param duration
	 *            Toast.LENGTH_SHORT或Toast.LENGTH_LONG
	 */
	public static void showToast(final Context context, final String msg, final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, duration).show();
		} else {
			// Toast.makeText needs a thread with a Looper, which worker threads usually lack.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, duration).show();
				}
			});
		}
	}
}
