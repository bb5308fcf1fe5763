/*
 * Unchecked exception whose only content is the detail message passed in.
 */
package com.syrotro.smartfast.android.exception;

/**
 * 服务端异常：响应无法解析（ServerConstant.RESOLVEERROR）或服务端返回错误内容，信息即错误码或错误内容。
 */
public class ServerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServerException(String detailMessage) {
		super(detailMessage);
	}
}
