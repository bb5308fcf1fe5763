/*
 * Maps the parse error code "2001" to its public tip text; getDefaulErrorTip returns null for any
 * other code, including null.
 */
package com.syrotro.smartfast.android.exception;

/**
 * 解析异常错误码和tip常量定义
 */
public class ServerConstant {
	public  static final String RESOLVEERROR = "2001";
	public  static final String RESOLVEERRORTIP = "信息解析失败";

	public static String getDefaulErrorTip(String code) {
		if (RESOLVEERROR.equals(code)) {
			return RESOLVEERRORTIP;
		} else {
			return null;
		}
	}

}
