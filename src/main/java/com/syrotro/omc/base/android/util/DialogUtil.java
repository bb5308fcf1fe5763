package com.syrotro.omc.base.android.util;

import android.app.Activity;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.control.SimpleDiloag;

/**
 * 通用对话框
 */
public final class DialogUtil {

	private DialogUtil() {

	}

	/**
	 * 放弃编辑的确认框：确定时关闭activity，取消时留在当前页面
	 */
	public static void back(final Activity activity) {
		SimpleDiloag.oKCancelDialog(activity, activity.getString(R.string.base_warm_prompt), "确定放弃当前编辑的内容吗？",
				new SimpleDiloag.DialogSimpleInterface() {
					@Override
					public void buttonCallBack(int status) {
						if (status == SimpleDiloag.DialogSimpleInterface.OK) {
							activity.finish();
						}
					}
				});
	}
}
