/*
 * Integer codes that classify the outcome of a client request, from 0 for normal communication
 * through 7 for returned data that fails its check; the class holds only these constants.
 */
package com.syrotro.smartfast.android.exception;

/**
 * 客户端异常类型定义
 */
public final class ClientExceptionCodeConst {
	/** 通信正常 */
	public final static int REQUEST_NORMAL = 0;
	/** 网络超时 */
	public final static int REQUEST_TIME_OUT_EXCEPTION = 1;
	/** 通信异常 */
	public final static int REQUEST_CONNECT_EXCEPTION = 2;
	/** 其他异常 */
	public final static int REQUEST_EXCEPTION = 3;
	/** 服务器内部异常 */
	public final static int REQUEST_SERVER_INTERNAL_EXCEPTION = 4;
	/** 通信中数据解析异常 **/
	public final static int REQUEST_DATA_PARSE_EXCEPTION = 5;
	/** 未连接到网络 */
	public final static int REQUEST_NOT_NET_WORK_EXCEPTION = 6;
	/** 返回数据校验失败 */
	public final static int CONTENT_VALIDATE_FAIL_EXCEPTION = 7;
	/**
	 * A private constructor keeps the class from being instantiated, so its codes are used only
	 * through the static fields.
	 */
	private ClientExceptionCodeConst() {
		// Do nothing.
	}
}
