/*
 * Holds the key used to look up the server address in dynamic configuration.
 */
package com.syrotro.zhcitizen.android.uitl;

/**
 * 客户端常量类
 * 
 */

public final class ZhcitizenConst {

	private ZhcitizenConst() {

	}

	/**
	 * 服务器key
	 */
	public final static String MAINHOSTKEY = "zhserver";
}
