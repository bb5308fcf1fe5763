/*
 * Converts Chinese text to lowercase toneless pinyin with pinyin4j, either as full syllables or as
 * initials; both public methods walk the string one char at a time through toPinyin and lowercase
 * all other chars. Both require a non-null string.
 */
package com.syrotro.smartfast.android.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(pinyin4j)，用于按拼音检索
 */
public final class PinyinUtil {

	/**
	 * Configured once in the static block and only read afterwards; WITH_V writes ü as v, e.g. 绿
	 * gives "lv".
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	private PinyinUtil() {
	}

	/**
	 * 全拼：每个汉字转为小写无声调拼音(多音字取第一个读音)，其它字符转小写后原样保留。 例如"珠海 a"得到"zhuhai a"
	 * 
	 * @param str
	 * @return
	 */
	public static String getPinYin(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			String pinyin = toPinyin(str.charAt(i));
			if (pinyin != null) {
				sb.append(pinyin);
			} else {
				sb.append(Character.toLowerCase(str.charAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * 拼音首字母：每个汉字取拼音的第一个字母，其它字符转小写后原样保留。例如"珠海"得到"zh"
	 * 
	 * @param str
	 * @return
	 */
	public static String getPinYinHeadChar(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			String pinyin = toPinyin(str.charAt(i));
			if (pinyin != null) {
				// Only the first letter of each syllable is kept, so 张 and 珠 both give "z".
				sb.append(pinyin.charAt(0));
			} else {
				sb.append(Character.toLowerCase(str.charAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * 单个汉字的第一个拼音，不是汉字时返回null
	 */
	private static String toPinyin(char c) {
		try {
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			if (pinyins != null && pinyins.length > 0) {
				return pinyins[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// The format settings are fixed, so a bad combination is a programming error rather
			// than an input problem.
			throw new IllegalStateException(e);
		}
		return null;
	}
}
