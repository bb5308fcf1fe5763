/*
 * Static helper that builds and immediately shows a titled message box with one button; the button
 * has no listener, so pressing it only dismisses the box.
 */
package com.syrotro.omc.publicservice.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 弹出提示框。
 */
public class AlertDialogUtil {

	/**
	 * 显示一个带"确定"按钮的提示框，点击后关闭。
	 */
	public static void showTip(Context context, String message) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}
}
