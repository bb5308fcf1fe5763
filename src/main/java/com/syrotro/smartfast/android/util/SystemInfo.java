/*
 * Reads the screen width and height in pixels from the default display's metrics, and the status
 * bar height from the top of the decor view's visible frame. All three come back together in one
 * array.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 系统(屏幕)信息
 */
public final class SystemInfo {

	/**工具类方法，不需要实例化*/
	private SystemInfo() {
	}

	/**
	 * 获取屏幕尺寸
	 * @param activity
	 * @return {屏幕宽度, 屏幕高度, 状态栏高度}，单位px
	 */
	public static int[] getDisplaySize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The status bar height is the top of the window's visible frame; it is 0 before the
		// window is laid out and for a full-screen window.
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return new int[] { dm.widthPixels, dm.heightPixels, frame.top };
	}
}
