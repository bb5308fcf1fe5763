/*
 * Null-safe string checks, trimming and blank handling.
 */
package com.syrotro.smartfast.android.util;

/**
 * 字符串工具类
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * 字符串是否为空：null、""或只含空白字符都算空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmptyString(String str) {
		// String.trim drops only chars up to U+0020, so a string of full-width spaces (U+3000)
		// does not count as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 字符串是否不为空，与isEmptyString相反
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotEmptyString(String str) {
		return !isEmptyString(str);
	}

	/**
	 * 字符串是否为null或""
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null转为""，其它原样返回
	 * 
	 * @param str
	 * @return
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 去掉首尾空白，null返回null
	 * 
	 * @param str
	 * @return
	 */
	public static String trim(String str) {
		return str == null ? null : str.trim();
	}

	/**
	 * 去掉字符串首尾的空白字符，包括全角空格和不换行空格
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceStartAndEndEmptyString(String str) {
		if (str == null) {
			return null;
		}
		return str.replaceAll("^[\\s\\u3000\\u00A0]+|[\\s\\u3000\\u00A0]+$", "");
	}
}
