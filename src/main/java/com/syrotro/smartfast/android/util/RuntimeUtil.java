/*
 * Reports memory figures for the running app: native heap use and VM free and total memory in
 * kilobytes, plus the per-app memory class from ActivityManager.
 */
package com.syrotro.smartfast.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.syrotro.smartfast.android.BaseApplication;

public final class RuntimeUtil {
	/**
	 * 数值标识.
	 */
	private static final int VALUE = 1024;
	
	private RuntimeUtil() {
	}

	/**
	 * 获得当前使用消耗内存.<br/>
	 * 
	 * @return K_Byte 内存.
	 */
	public static long getNativeHeapAllocatedSize() {
		return Debug.getNativeHeapAllocatedSize() / VALUE;
	}

	/**
	 * 获得虚拟机剩余内存.<br/>
	 * 
	 * @return K_Byte 内存
	 */
	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory() / VALUE;
	}

	/**
	 * 获得虚拟机分配内存.<br/>
	 * 
	 * @return K_Byte 内存
	 */
	public static long getTotalMemory() {
		return Runtime.getRuntime().totalMemory() / VALUE;
	}

	/**
	 * 获得应用程序所使用的最大内存.<br/>
	 * @return M内存
	 */
	public static int getAppUserMemory() {
		// Takes the application object from BaseApplication instead of a passed Context;
		// getMemoryClass reports megabytes.
		ActivityManager activityManager = (ActivityManager) BaseApplication.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		return activityManager.getMemoryClass();
	}

}
