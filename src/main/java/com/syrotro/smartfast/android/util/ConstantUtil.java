/*
 * Stores and reads simple values in one app-private SharedPreferences file, fetched through the
 * application object on every call rather than cached.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrotro.smartfast.android.BaseApplication;

/**
 * 应用常量的本地保存与读取，保存在通用的SharedPreferences文件中
 */
public final class ConstantUtil {

	/** 通用的SharedPreferences文件 */
	private static final String SP_NAME = "shared_preferences_util";

	private ConstantUtil() {
	}

	private static SharedPreferences getPreferences() {
		return BaseApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 读取字符串，没有时返回null
	 */
	public static String getString(String key) {
		return getString(key, null);
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void writeString(String key, String value) {
		// commit writes to disk before returning, so the call blocks the calling thread; its
		// success flag is discarded.
		getPreferences().edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void writeBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	/**
	 * 读取整数，没有时返回0
	 */
	public static int getInt(String key) {
		// A stored 0 and a missing key both read as 0.
		return getPreferences().getInt(key, 0);
	}

	public static void writeInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	/**
	 * 读取长整数，没有时返回0
	 */
	public static long getLong(String key) {
		return getPreferences().getLong(key, 0);
	}

	public static void writeLong(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}
}
