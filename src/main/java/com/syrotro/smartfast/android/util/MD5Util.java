/*
 * Hashes a UTF-8 string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package com.syrotro.smartfast.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public final class MD5Util {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
			'e', 'f' };

	private MD5Util() {
	}

	/**
	 * 字符串(UTF-8)的MD5值，32位小写十六进制；null返回null
	 * 
	 * @param str
	 * @return
	 */
	public static String MD5(String str) {
		if (str == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			char[] chars = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each byte becomes two digits, high nibble first; the & 0x0f drops sign
				// extension, e.g. byte -91 gives (-6 & 15) = 10 and 5, so "a5".
				chars[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
				chars[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
			}
			return new String(chars);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5 and UTF-8, so these are not expected.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
