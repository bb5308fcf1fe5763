/*
 * Pairs string network error codes with default tip texts. The codes are public, while the tips
 * are private and reachable only through getDefaulErrorTip, which compares the given code against
 * each known code in turn.
 */
package com.syrotro.smartfast.android.exception;

/**
 * 网络异常错误码和tip常量定义
 */
public final class NetIOConstant {
	
	private NetIOConstant(){
		
	}
	
	//网络连接超时错误码
	public static final String TIMEOUT = "1001";
	private static final String TIMEOUTTIP = "网络超时";
	
	//URL ,主域名连接错误
	public static final String HOSTERROR = "1004";
	private static final String HOSTERRORTIP = "主域名连接错误 ";
	
   //IO请求错误码
	public static final String IOEXCEPTION = "1002";
	private static final String IOEXCEPTIONTIP = "网络连接错误";
	
	
	 //网络错误
	public final static String NETERROR = "1003";
	private static final String NETERRORTIP = "网络请求错误";
	
	
	/**
	 * 获取编码对应的默认错误提示
	 */
	public static String getDefaulErrorTip(String code) {
		
		// Calling equals on the constant rather than on the argument means a null code cannot
		// throw; for example, "1002" falls through to the IO tip.
		if (TIMEOUT.equals(code)) {
			return TIMEOUTTIP;
		}else if(HOSTERROR.equals(code)){
			return HOSTERRORTIP;
		}else if(IOEXCEPTION.equals(code)){
			return IOEXCEPTIONTIP;
		}else if(NETERROR.equals(code)){
			return NETERRORTIP;
		}else{
			// An unknown code, including null, gets null, so callers must supply their own
			// fallback text.
			return null;
		}
	}
}
