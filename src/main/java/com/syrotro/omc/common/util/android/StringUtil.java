/*
 * Static text helpers used before dialling or display; the private constructor blocks
 * instantiation.
 */
package com.syrotro.omc.common.util.android;

import com.syrotro.smartfast.android.util.Html2Text;

/**
 * 字符串处理
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * 去掉电话号码中拨号用不到的符号，只留数字和+，例如"0756-7771111"得到"07567771111"
	 */
	public static String escapeTelephoneSymbol(String phone) {
		// replaceAll is called on the argument directly, so a null phone throws
		// NullPointerException.
		return phone.replaceAll("[^0-9+]", "");
	}

	/**
	 * 去掉html标签，null得到""
	 */
	public static String htmlRemoveTag(String html) {
		return Html2Text.Html2Text(html);
	}
}
