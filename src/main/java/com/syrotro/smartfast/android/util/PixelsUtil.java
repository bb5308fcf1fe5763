/*
 * Converts between pixels and dp using the display density from ActivityUtils.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;

/**
 * 像素(px)与密度无关像素(dp)的换算
 */
public final class PixelsUtil {

	/**工具类方法，不需要实例化*/
	private PixelsUtil() {
	}

	/**
	 * px换算成dp
	 * @param context 上下文环境
	 * @param px 像素值
	 * @return 对应的dp值(四舍五入)
	 */
	public static int pxTodp(Context context, int px) {
		// At density 2.0, 25 px gives 13 dp; -10 px gives -5 dp.
		return Math.round(px / ActivityUtils.getDisplayDensity(context));
	}

	/**
	 * dp换算成px
	 * @param context 上下文环境
	 * @param dip dp值
	 * @return 对应的像素值(四舍五入)
	 */
	public static int dipTopx(Context context, int dip) {
		// Math.round rounds halves up, e.g. at density 1.5, 3 dp is 4.5 and gives 5 px.
		return Math.round(dip * ActivityUtils.getDisplayDensity(context));
	}
}
