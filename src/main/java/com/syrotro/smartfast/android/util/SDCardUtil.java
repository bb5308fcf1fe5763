/*
 * Lazily created singleton with no state that returns the external storage root path from
 * AccessoryFileUtil.
 */
package com.syrotro.smartfast.android.util;

/**
 * SD卡工具类
 */
public final class SDCardUtil {

	private static SDCardUtil instance;

	private SDCardUtil() {
	}

	/**
	 * 获取实例
	 * @return
	 */
	public static SDCardUtil getInstance() {
		if (instance == null) {
			instance = new SDCardUtil();
		}
		return instance;
	}

	/**
	 * 得到SD卡根目录的路径，不带结尾的"/"
	 * @return
	 */
	public String getSDCardPath() {
		return AccessoryFileUtil.getExternalStorageDirectory();
	}
}
