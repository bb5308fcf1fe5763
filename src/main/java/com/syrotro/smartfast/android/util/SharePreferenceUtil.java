package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public final class SharePreferenceUtil {

	/**工具类方法，不需要实例化*/
	private SharePreferenceUtil() {
	}

	/**
	 * 获取应用私有的SharedPreferences
	 * @param context 上下文环境
	 * @param name 文件名
	 * @return
	 */
	public static SharedPreferences getSharedPreferences(Context context, String name) {
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 保存一个布尔值
	 * @param preferences
	 * @param key
	 * @param value
	 */
	public static void putBoolen(SharedPreferences preferences, String key, boolean value) {
		// commit writes synchronously before returning, and its success result is dropped.
		preferences.edit().putBoolean(key, value).commit();
	}
}
