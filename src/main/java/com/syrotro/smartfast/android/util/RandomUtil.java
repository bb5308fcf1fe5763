/*
 * Builds random strings of letters and digits from one shared Random.
 */
package com.syrotro.smartfast.android.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public final class RandomUtil {

	/** 随机字符取自字母和数字 */
	private static final String CHAR_NUMBERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final Random RANDOM = new Random();

	private RandomUtil() {
	}

	/**
	 * 生成指定长度的随机字母数字串
	 * 
	 * @param length
	 * @return
	 */
	public static String getCharNumberLength(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each position picks uniformly from the 62 characters; length 0 gives an empty
			// string, and a negative length throws from the StringBuilder constructor.
			sb.append(CHAR_NUMBERS.charAt(RANDOM.nextInt(CHAR_NUMBERS.length())));
		}
		return sb.toString();
	}
}
