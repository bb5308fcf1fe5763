/*
 * Reads a file from the APK's assets into a String.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;

import java.io.IOException;

/**
 * assets目录文件读取工具类
 */
public final class AssetsUtil {

	/**工具类方法，不需要实例化*/
	private AssetsUtil() {
	}

	/**
	 * 以UTF-8文本读取assets下的文件
	 * @param context 上下文环境
	 * @param fileName assets下的文件名，如base.sql
	 * @return 文件的全部文本
	 */
	public static String getText(Context context, String fileName) {
		try {
			// readInputStream closes the asset stream itself; the bytes are decoded as UTF-8, so
			// files in another encoding come out garbled.
			return new String(StreamUtil.readInputStream(context.getAssets().open(fileName)), "UTF-8");
		} catch (IOException e) {
			// A missing asset is a packaging fault, so it is not turned into empty text.
			throw new RuntimeException(e);
		}
	}
}
