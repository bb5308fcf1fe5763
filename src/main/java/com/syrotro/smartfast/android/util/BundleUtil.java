/*
 * Formats a Bundle's keys and values as text for logging.
 */
package com.syrotro.smartfast.android.util;

import android.os.Bundle;

/**
 * Bundle工具类
 */
public final class BundleUtil {

	/**工具类方法，不需要实例化*/
	private BundleUtil() {
	}

	/**
	 * 把Bundle的内容拼成文本，用于日志
	 * @param bundle 可以为null
	 * @return 每个键值一行，如"\nkey:a, value:1"
	 */
	public static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				// Each entry starts with a newline; a null or empty bundle gives an empty string,
				// and entry order follows keySet.
				sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
			}
		}
		return sb.toString();
	}
}
