package com.syrotro.smartfast.android.util;

/**
 * 数字工具类
 */
public final class NumberUtil {

	private NumberUtil() {
	}

	/**
	 * 字符串转为整数，为null或不是整数时返回默认值
	 * 
	 * @param str
	 * @param defaultValue
	 * @return
	 */
	public static int StringToInteger(String str, int defaultValue) {
		if (str == null) {
			return defaultValue;
		}
		try {
			// Surrounding whitespace is ignored, so " 42 " gives 42; "4.2", "" and out-of-range
			// values such as "3000000000" give the default.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
