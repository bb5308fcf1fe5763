/*
 * Shares plain text through the system send chooser.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * 应用分享工具类：通过系统分享把文字发给其他应用
 */
public final class AppShareUtil {

	/**工具类方法，不需要实例化*/
	private AppShareUtil() {
	}

	/**
	 * 分享文字
	 * @param context 上下文环境
	 * @param title 分享标题，也是选择应用对话框的标题
	 * @param content 分享内容
	 */
	public static void share(Context context, String title, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// The chooser is shown every time, even when the user has a default app for ACTION_SEND.
		context.startActivity(Intent.createChooser(intent, title));
	}
}
