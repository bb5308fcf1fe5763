/*
 * Measures the pixel bounding box of a string drawn with a default Paint.
 */
package com.syrotro.smartfast.android.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 字符辅助
 */
public final class StringHelp {
	private StringHelp() {
	}

	/**
	 * 获得该字符串的尺寸空间.<br/>
	 * 
	 * @param str
	 * @return
	 */
	public static Rect getTextSize(String str) {
		// Stays null for null or empty input; the bounds are relative to the text baseline, so top
		// is usually negative.
		Rect rect = null;
		if (str != null && str.length() > 0) {
			Paint pFont = new Paint();
			rect = new Rect(); // 矩形
			pFont.getTextBounds(str, 0, str.length(), rect);
		}
		return rect;
	}
}
