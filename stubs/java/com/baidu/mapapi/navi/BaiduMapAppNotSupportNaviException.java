// Stand-in for the Baidu map SDK's exception (com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException),
// which is not served to this build: thrown when no Baidu map app can navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
