/*
 * Formats dates and millisecond times with the patterns that FormatTimeType holds, parses strings
 * back into Date or Timestamp, and turns past times into relative labels. Every formatting path
 * ends in formateDate, which builds a new SimpleDateFormat on each call, so no formatter instance
 * is shared between callers. The two relative-label methods take the gap from the current clock
 * and pass gaps under a day to converTimeInDay. Beyond their range they fall back to an absolute
 * pattern.
 */
package com.syrotro.smartfast.android.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化、解析与相对时间显示
 */
public final class TimeUtil {

	/**
	 * Unit lengths are in milliseconds. The L suffix makes the first product a long, and each
	 * later constant multiplies that long.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;
	/** monthConverTime中一个月按30天计 */
	private static final long MONTH = 30 * DAY;

	/**
	 * 时间格式类型
	 */
	public enum FormatTimeType {
		/** 日期，如2013-06-01 */
		Date("yyyy-MM-dd"),
		/** 日期时间，如2013-06-01 08:30:00 */
		DateTime("yyyy-MM-dd HH:mm:ss"),
		/** 不带秒的日期时间，如2013-06-01 08:30 */
		SimpleDateTime("yyyy-MM-dd HH:mm"),
		/** 中文日期时间，如2013年06月01日 08:30 */
		CDateTime("yyyy年MM月dd日 HH:mm");

		private final String pattern;

		private FormatTimeType(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}
	}

	private TimeUtil() {
	}

	/**
	 * 按格式类型格式化日期，日期为null时返回""
	 * 
	 * @param date
	 * @param type
	 * @return
	 */
	public static String formateDate(Date date, FormatTimeType type) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(type.getPattern()).format(date);
	}

	/**
	 * 按格式类型格式化毫秒时间
	 * 
	 * @param time
	 *            毫秒
	 * @param type
	 * @return
	 */
	public static String getStandardTime(long time, FormatTimeType type) {
		return formateDate(new Date(time), type);
	}

	/**
	 * 当前时间，格式"yyyy-MM-dd HH:mm:ss"，用于显示刷新时间
	 * 
	 * @return
	 */
	public static String getNowCurrentTime() {
		return formateDate(new Date(), FormatTimeType.DateTime);
	}

	/**
	 * 毫秒时间格式化为"yyyy-MM-dd HH:mm"
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDate(long time) {
		return getStandardTime(time, FormatTimeType.SimpleDateTime);
	}

	/**
	 * 时间戳格式化到日："yyyy-MM-dd"，为null时返回""
	 * 
	 * @param date
	 * @return
	 */
	public static String formateTimeStampDay(Date date) {
		return formateDate(date, FormatTimeType.Date);
	}

	/**
	 * 一天内显示相对时间("刚刚"、"N分钟前"、"N小时前")，更早的显示"yyyy-MM-dd HH:mm"
	 * 
	 * @param time
	 *            毫秒
	 * @return
	 */
	public static String dayConverTime(long time) {
		long gap = System.currentTimeMillis() - time;
		if (gap < DAY) {
			return converTimeInDay(gap);
		}
		return getStandardTime(time, FormatTimeType.SimpleDateTime);
	}

	/**
	 * 一个月(30天)内显示相对时间("刚刚"、"N分钟前"、"N小时前"、"N天前")，更早的显示"yyyy-MM-dd"
	 * 
	 * @param time
	 *            毫秒
	 * @return
	 */
	public static String monthConverTime(long time) {
		long gap = System.currentTimeMillis() - time;
		if (gap < DAY) {
			return converTimeInDay(gap);
		}
		if (gap < MONTH) {
			// Integer division floors to whole days. A 47-hour gap gives 1天前, and a gap of 29.9
			// days still gives 29天前 before the 30-day cut-off.
			return gap / DAY + "天前";
		}
		return getStandardTime(time, FormatTimeType.Date);
	}

	/**
	 * 一天内的时间差转为相对时间，时间差小于1分钟(含将来的时间)为"刚刚"
	 */
	private static String converTimeInDay(long gap) {
		if (gap < MINUTE) {
			return "刚刚";
		}
		if (gap < HOUR) {
			// Floors to whole minutes, so a gap of 119 seconds reads 1分钟前.
			return gap / MINUTE + "分钟前";
		}
		// Floors to whole hours, so a gap of 23h59m reads 23小时前.
		return gap / HOUR + "小时前";
	}

	/**
	 * 日期转为Timestamp，null返回null
	 * 
	 * @param date
	 * @return
	 */
	public static Timestamp dateToTimeStamp(Date date) {
		if (date == null) {
			return null;
		}
		return new Timestamp(date.getTime());
	}

	/**
	 * 按格式类型解析日期字符串，解析不了时返回null
	 * 
	 * @param str
	 * @param type
	 * @return
	 */
	public static Date stringToDate(String str, FormatTimeType type) {
		try {
			return new SimpleDateFormat(type.getPattern()).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 字符串转Timestamp：全为数字时按毫秒值(GeneralDAO按毫秒保存日期)，否则按"yyyy-MM-dd HH:mm:ss[.f...]"
	 * 
	 * @param str
	 * @return
	 */
	public static Timestamp stringToTimestamp(String str) {
		String value = str.trim();
		// The optional minus sign lets times before 1970 through. Anything else, such as
		// "2013-06-01 08:30:00", goes to Timestamp.valueOf, which throws IllegalArgumentException
		// for any other layout.
		if (value.matches("-?\\d+")) {
			return new Timestamp(Long.parseLong(value));
		}
		return Timestamp.valueOf(value);
	}

	/**
	 * 把时间字符串转成指定格式类型。字符串可以是毫秒值，或DateTime、SimpleDateTime、Date、CDateTime格式之一；
	 * 都不是时原样返回，null返回""
	 * 
	 * @param time
	 * @param type
	 * @return
	 */
	public static String convertTimeTypeFormat(String time, FormatTimeType type) {
		if (time == null) {
			return "";
		}
		String value = time.trim();
		// Only unsigned digits are read as milliseconds. Long.parseLong throws
		// NumberFormatException when the digits exceed the long range.
		if (value.matches("\\d+")) {
			return getStandardTime(Long.parseLong(value), type);
		}
		// Longer patterns are tried first, and a pattern that fails returns null, so the loop
		// moves on. For example, "2013-06-01 08:30" fails DateTime because the seconds are
		// missing, then parses under SimpleDateTime.
		for (FormatTimeType from : new FormatTimeType[] { FormatTimeType.DateTime,
				FormatTimeType.SimpleDateTime, FormatTimeType.Date, FormatTimeType.CDateTime }) {
			Date date = stringToDate(value, from);
			if (date != null) {
				return formateDate(date, type);
			}
		}
		// Returns the caller's original, untrimmed string when no pattern matches.
		return time;
	}
}
