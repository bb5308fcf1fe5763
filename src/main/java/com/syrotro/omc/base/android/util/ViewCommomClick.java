package com.syrotro.omc.base.android.util;

import android.app.Activity;
import android.view.View;

/**
 * 通用的控件点击事件
 */
public final class ViewCommomClick {

	private ViewCommomClick() {

	}

	/**
	 * 点击view时关闭activity(标题栏的返回按钮)
	 */
	public static void setViewFinishActivity(final Activity activity, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
