/*
 * Holds fixed user-facing message strings for network failure, success and response-parsing
 * failure.
 */
package com.syrotro.omc.base.android.util;

public final class HttpConstant {
	private HttpConstant(){
		
	}
	
	public static final String NETERROR="网络连接失败";
	public static final String SUCCESS="操作成功";
	public static final String VALUEERROR="网络信息解析失败";
}
