/*
 * Places a phone call immediately through ACTION_CALL.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具类
 */
public final class PhoneUtil {

	/**工具类方法，不需要实例化*/
	private PhoneUtil() {
	}

	/**
	 * 直接拨打电话(需要CALL_PHONE权限)，调用前应由用户确认
	 * @param context 上下文环境
	 * @param phone 电话号码
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_CALL dials without first showing the dialer, and the number is appended to "tel:"
		// as given.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
