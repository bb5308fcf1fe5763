package com.syrotro.omc.base.model;

/**
 * 外部平台操作类型枚举类
 */
public enum ExternalPlatformOperateType {

	/**
	 * 登入
	 */
	login(1),
	/**
	 * 绑定
	 */
	bind(2),
	/**
	 * 删除
     */	
	del(-1)
	;

	int code;

	/**
	 * Because del uses -1, the codes are not contiguous and cannot be derived from ordinal().
	 */
	ExternalPlatformOperateType(int code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
}
