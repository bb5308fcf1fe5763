/*
 * Reads device build properties and the running app's version name, exposing them as strings
 * through static methods.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 * 
 * @ClassName: PhoneBaseInfo
 * @Description:提供当前宿主相关信息
 */
public final class PhoneBaseInfo {

	/**
	 * Taken from the first Context passed to getTelephonyManager and reused after that.
	 */
	private static TelephonyManager mTelephonyManager;

	private PhoneBaseInfo() {
	}

	/**
	 * 获取手机基本信息
	 * 
	 * @Title: getMobileAllInfo
	 * @return
	 */
	public static String getMobileAllInfo() {
		// Joins "Key: value" pairs with ", " in the fixed order below, e.g. "Product: x, CPU_ABI:
		// y, ...".
		StringBuilder phoneInfo = new StringBuilder();

		phoneInfo.append("Product: ").append(Build.PRODUCT); // 产品名称
		phoneInfo.append(", CPU_ABI: ").append(Build.CPU_ABI); // CPU指令集
		phoneInfo.append(", TAGS: ").append(Build.TAGS);
		// VERSION_CODES.BASE is the constant 1 on every device, not the device's API level.
		phoneInfo.append(", VERSION_CODES.BASE: ")
				.append(Build.VERSION_CODES.BASE);
		phoneInfo.append(", MODEL: ").append(Build.MODEL);
		phoneInfo.append(", SDK: ").append(Build.VERSION.SDK);
		phoneInfo.append(", VERSION.RELEASE: ").append(Build.VERSION.RELEASE);
		phoneInfo.append(", DEVICE: ").append(Build.DEVICE);
		phoneInfo.append(", DISPLAY: ").append(Build.DISPLAY);
		phoneInfo.append(", BRAND: ").append(Build.BRAND);
		phoneInfo.append(", BOARD: ").append(Build.BOARD);
		phoneInfo.append(", FINGERPRINT: ").append(Build.FINGERPRINT);
		phoneInfo.append(", ID: ").append(Build.ID);
		phoneInfo.append(", MANUFACTURER: ").append(Build.MANUFACTURER);
		phoneInfo.append(", USER: ").append(Build.USER);
		return phoneInfo.toString();
	}

	/**
	 * 获取手机SDK版本
	 * 
	 * @return
	 */
	public static String getPhoneSDK() {
		// Returns the API level as a string, such as "19".
		return Build.VERSION.SDK;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getPhoneModel() {
		return Build.MODEL;
	}

	private static TelephonyManager getTelephonyManager(Context ct) {
		if (mTelephonyManager == null) {
			mTelephonyManager = (TelephonyManager) ct
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return mTelephonyManager;
	}

	/**
	 * 返回当前程序版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A version name that StringUtil.isEmptyString treats as empty is returned as "".
			if (StringUtil.isEmptyString(versionName)) {
				return "";
			} else {
				return versionName;
			}
		} catch (Exception e) {
			// Any failure, such as the package not being found, is rethrown unchecked; only the
			// exception's text is kept, not the original exception as cause.
			throw new RuntimeException(e.toString());
		}
	}

}
