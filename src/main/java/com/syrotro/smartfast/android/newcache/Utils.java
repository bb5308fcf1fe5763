/*
 * Maps the app's cache directory, subdirectories of it and download URLs to filesystem paths,
 * creating directories on demand; a URL's file name is its MD5 hex digest.
 */
package com.syrotro.smartfast.android.newcache;

import android.content.Context;

import com.syrotro.smartfast.android.util.MD5Util;

import java.io.File;

/**
 * 缓存目录和缓存文件路径工具。返回的目录以"/"结尾，调用方直接在后面拼文件名。
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * 应用的缓存目录
	 * @param context 上下文
	 * @return 以"/"结尾的目录路径
	 */
	public static String getCacheDir(Context context) {
		return dirPath(context.getCacheDir());
	}

	/**
	 * 应用缓存目录下的子目录，不存在时创建
	 * @param context 上下文
	 * @param dir 相对路径
	 * @return 以"/"结尾的目录路径
	 */
	public static String getCacheDir(Context context, String dir) {
		return dirPath(new File(context.getCacheDir(), dir));
	}

	/**
	 * 把URL换成缓存目录中的文件路径，同一URL总得到同一文件（文件名为URL的MD5）。
	 * @param context 上下文
	 * @param url 下载地址
	 * @return 文件路径
	 */
	public static String convertUrl2Path(Context context, String url) {
		return getCacheDir(context) + MD5Util.MD5(url);
	}

	/**
	 * Creates the directory and any missing parents first, so callers can write into it at once;
	 * e.g. subdirectory "img" gives "<cacheDir>/img/".
	 */
	private static String dirPath(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}
}
