/*
 * Rejects any single insertion of three or more characters that the pattern does not fully match,
 * putting back the text and cursor saved just before the edit. beforeTextChanged takes the
 * snapshot and onTextChanged checks only the inserted span. resetText bridges the restore so that
 * the restore's own events neither overwrite the snapshot nor get checked.
 */
package com.syrotro.omc.common.util.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框表情过滤：一次输入3个及以上字符时，内容须符合 reg（字母、数字、汉字或网址类文字），
 * 否则视为表情，恢复为输入前的内容与光标位置，并提示不支持表情输入。
 */
public class ExpressionTextWatcher implements TextWatcher {

	/**
	 * Because matches() must cover the whole span, the anchors add nothing. A span passes if it is
	 * all letters, digits or characters from U+2E80 to U+9FFF, an @-domain, a fixed-length run
	 * from one of the bracketed sets, or three or more URL characters.
	 */
	private final String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|"
			+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|"
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|"
			+ "[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}|"
			+ "[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]{3,}$";
	private final Pattern pattern = Pattern.compile(reg);
	private final int expressionMinLength = 3;

	private Context context;
	private EditText editText;
	private String tempContent;
	private int beforeExpressionCursorPos;
	private boolean resetText;

	public ExpressionTextWatcher(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (!resetText) {
			beforeExpressionCursorPos = editText.getSelectionEnd();
			tempContent = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 下面的 setText 会再次触发本方法，resetText 使那一次跳过检查
		if (!resetText) {
			// Edits shorter than three characters pass unchecked, such as ordinary typing or a
			// deletion where count is 0.
			if (count >= expressionMinLength) {
				CharSequence input = s.subSequence(start, start + count);
				Matcher m = pattern.matcher(input.toString());
				if (!m.matches()) {
					resetText = true;
					editText.setText(tempContent);
					// Clamped with min so the saved cursor position can never exceed the restored
					// text's length.
					editText.setSelection(Math.min(beforeExpressionCursorPos, editText.getText().length()));
					editText.invalidate();
					Toast.makeText(context, "不支持表情输入", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			resetText = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
