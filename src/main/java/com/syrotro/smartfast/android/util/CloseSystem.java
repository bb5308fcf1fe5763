/*
 * Closes the app by asking ActivityManager to remove all activities and then finishing the calling
 * one.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;

import com.syrotro.smartfast.android.activity.ActivityManager;

/**
 * 关闭应用
 */
public final class CloseSystem {

	/**工具类方法，不需要实例化*/
	private CloseSystem() {
	}

	/**
	 * 结束栈中所有界面，再结束当前界面，应用随之关闭
	 * @param activity 当前界面
	 */
	public static void close(Activity activity) {
		ActivityManager.getInstance().removeAllActivity();
		activity.finish();
	}
}
