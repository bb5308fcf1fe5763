/*
 * Maps each third-party login platform to a fixed integer code, which getCode returns.
 */
package com.syrotro.omc.base.model;

/**
 * 第三方登录类型
 */
public enum ExternalPlatformEnum {

	sina(1), qq(2), qqBlog(3);

	int code;

	ExternalPlatformEnum(int code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
}
