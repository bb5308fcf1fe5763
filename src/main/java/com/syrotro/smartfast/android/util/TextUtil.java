/*
 * Moves an EditText's cursor through setSelection. An index beyond the text's length makes
 * setSelection throw.
 */
package com.syrotro.smartfast.android.util;

import android.widget.EditText;

/**
 * 文本框工具类
 */
public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * 把输入框的光标移到指定位置
	 * 
	 * @param editText
	 * @param location
	 */
	public static void setTextLocation(EditText editText, int location) {
		editText.setSelection(location);
	}
}
