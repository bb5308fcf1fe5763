/*
 * Unchecked exception that carries a string code, which is also its message, and optionally the
 * cause that triggered it.
 */
package com.syrotro.smartfast.android.exception;

/**
 * 网络IO异常，code为NetIOConstant中的错误码（或服务端返回的错误内容），同时作为异常信息。
 */
public class NetIOExcepion extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public NetIOExcepion(String code) {
		super(code);
		this.code = code;
	}

	public NetIOExcepion(String code, Throwable throwable) {
		super(code, throwable);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
