/*
 * URL-encodes text using the GB2312 charset instead of UTF-8.
 */
package com.syrotro.omc.airport.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringEncode {

	/**
	 * If the charset is unsupported, the exception is printed and the initial empty value is
	 * returned instead of throwing.
	 */
	public static final String encodeStr(String srcString) {
		String desString="";
		try {
			desString = URLEncoder.encode(srcString, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return desString;
	}
}
