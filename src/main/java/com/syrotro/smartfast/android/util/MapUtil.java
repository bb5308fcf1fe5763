package com.syrotro.smartfast.android.util;

/**
 * Map相关处理类
 * 
 * @ClassName: MapUtil
 * @Description:常用经纬度操作方法
 */
public final class MapUtil {

	private MapUtil() {
	}

	/**
	 * 将double型数值转化为int型
	 * 
	 * @param value
	 *            参数值
	 * @return int
	 */
	public static int doubleToInt(double value) {

		// Degrees to microdegrees, truncated toward zero, e.g. 39.5 becomes 39500000.
		return (int) (value * 1E6);
	}

	/**
	 * int型数据转化为double型数值
	 * 
	 * @param value
	 *            参数值
	 * @return double
	 */
	public static double intToDouble(int value) {

		// Inverse of doubleToInt, e.g. 39500000 becomes 39.5.
		return value / 1E6;
	}
}
