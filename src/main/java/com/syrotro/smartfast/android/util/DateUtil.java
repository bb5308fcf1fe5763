/*
 * Formats and parses dates either with the shared default formatter from MyDateFormat or with a
 * pattern given per call, and shifts dates by whole days with Calendar.
 */
package com.syrotro.smartfast.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类，默认格式为MyDateFormat的"yyyy-MM-dd"
 */
public final class DateUtil implements MyDateFormat {

	/** 日期时间格式 */
	private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private DateUtil() {
	}

	/**
	 * 按默认格式"yyyy-MM-dd"格式化日期
	 * 
	 * @param date
	 * @return
	 */
	public static String format(Date date) {
		// SimpleDateFormat keeps mutable state, so the shared instance is locked for each use;
		// concurrent callers would otherwise corrupt each other's results.
		synchronized (SIMPLEDATEFORMAT) {
			return SIMPLEDATEFORMAT.format(date);
		}
	}

	/**
	 * 按指定格式格式化日期
	 * 
	 * @param date
	 * @param pattern
	 *            如"yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String format(Date date, String pattern) {
		// A new formatter per call needs no lock; it uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按默认格式"yyyy-MM-dd"解析日期，解析不了时返回null
	 * 
	 * @param str
	 * @return
	 */
	public static Date parse(String str) {
		synchronized (SIMPLEDATEFORMAT) {
			try {
				return SIMPLEDATEFORMAT.parse(str);
			} catch (ParseException e) {
				return null;
			}
		}
	}

	/**
	 * 按指定格式解析日期，解析不了时返回null
	 * 
	 * @param str
	 * @param pattern
	 * @return
	 */
	public static Date parse(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 当前时间，格式"yyyy-MM-dd HH:mm:ss"
	 * 
	 * @return
	 */
	public static String getNowDate() {
		return format(new Date(), DATE_TIME_PATTERN);
	}

	/**
	 * 日期加上(负数为减去)指定天数
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static Date addDate(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries the result over month and year boundaries, and days count in the
		// default time zone.
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}
}
