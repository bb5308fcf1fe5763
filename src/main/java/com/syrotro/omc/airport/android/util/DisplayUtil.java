/*
 * Eager singleton that reports the screen width in pixels. The width is read from the given
 * context on every call and never cached.
 */
package com.syrotro.omc.airport.android.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public final class DisplayUtil {

	private static final DisplayUtil INSTANCE = new DisplayUtil();

	private DisplayUtil() {
	}

	public static DisplayUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * 屏幕宽度(像素)
	 */
	public int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
