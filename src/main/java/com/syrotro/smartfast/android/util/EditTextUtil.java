/*
 * Configures EditText widgets: a maximum input length, and whether password text is shown or
 * masked.
 */
package com.syrotro.smartfast.android.util;

import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * 输入框设置工具类
 */
public final class EditTextUtil {

	private EditTextUtil() {
	}

	/**
	 * 限制输入框最多可输入的字符数
	 * 
	 * @param maxLength
	 * @param editText
	 */
	public static void setTextLength(int maxLength, EditText editText) {
		// setFilters replaces every filter already on the field, not just an earlier length limit.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * 设置密码输入框的显示方式
	 * 
	 * @param editText
	 * @param isShow
	 *            true明文显示密码，false以圆点隐藏密码
	 */
	public static void setTextPassWordType(EditText editText, boolean isShow) {
		if (isShow) {
			// Switching the transformation method changes only how the text is displayed, not the
			// text itself.
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
