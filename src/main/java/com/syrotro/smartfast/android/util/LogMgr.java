/*
 * Sends messages to Android's log under one fixed tag, at a level picked by one of five integer
 * codes, while the logOn switch is true.
 */
package com.syrotro.smartfast.android.util;

import android.util.Log;

/**
 * 日志管理控制类
 * 
 * @ClassName: LogMgr
 * @Description:提供给控制台输出日志
 */
public class LogMgr {

	/** 调试日志模式 */
	public static final int DEBUG = 111;
	/** 错误日志模式 */
	public static final int ERROR = 112;
	/** 消息日志模式 */
	public static final int INFO = 113;
	/** 详细版模式 */
	public static final int VERBOSE = 114;
	/** 警告模式 */
	public static final int WARN = 115;
	/** 默认TAG */
	private static final String TAG = "sampleUserLog";
	/** 打印调试日志控制开关 */
	private static boolean logOn = true;

	public static void showLog(String showStr, int status) {
		if (logOn) {
			switch (status) {
			case DEBUG:
				Log.d(TAG, showStr);
				break;
			case ERROR:
				Log.e(TAG, showStr);
				break;
			case VERBOSE:
				Log.v(TAG, showStr);
				break;
			case INFO:
				Log.i(TAG, showStr);
				break;
			case WARN:
				Log.w(TAG, showStr);
				break;
			// Any code other than the five constants is ignored, so nothing is logged.
			default:
				break;
			}
		}
	}

	public static void showLog(String showStr) {
		// The single-argument form logs at INFO.
		showLog(showStr, INFO);
	}

}
