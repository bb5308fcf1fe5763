/*
 * Turns a request status code into a user-facing Chinese message and shows it as a toast through
 * CommonUI; showDataLoadException reads the code from a result map and feeds it to
 * getExceptionHintMsg.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;

import com.syrotro.smartfast.android.exception.ClientExceptionCodeConst;

import java.util.Map;

/**
 * 把BCTool返回的请求状态码(requestStatusCode，见ClientExceptionCodeConst)转为给用户看的提示信息
 */
public final class ClientExceptionUtil {

	private ClientExceptionUtil() {
	}

	/**
	 * 状态码对应的提示信息
	 * 
	 * @param requestStatusCode
	 * @return
	 */
	public static String getExceptionHintMsg(int requestStatusCode) {
		switch (requestStatusCode) {
		case ClientExceptionCodeConst.REQUEST_NORMAL:
			// 通信正常但没有得到数据
			return "没有获取到数据";
		case ClientExceptionCodeConst.REQUEST_TIME_OUT_EXCEPTION:
			return "网络连接超时，请稍后再试";
		case ClientExceptionCodeConst.REQUEST_CONNECT_EXCEPTION:
			return "网络通信异常，请稍后再试";
		case ClientExceptionCodeConst.REQUEST_SERVER_INTERNAL_EXCEPTION:
			return "服务器内部异常，请稍后再试";
		case ClientExceptionCodeConst.REQUEST_DATA_PARSE_EXCEPTION:
			return "数据解析异常";
		case ClientExceptionCodeConst.REQUEST_NOT_NET_WORK_EXCEPTION:
			return "未连接到网络，请检查网络设置";
		case ClientExceptionCodeConst.CONTENT_VALIDATE_FAIL_EXCEPTION:
			return "返回数据校验失败";
		// REQUEST_EXCEPTION shares the default branch, so it and any unknown code get the same
		// generic message.
		case ClientExceptionCodeConst.REQUEST_EXCEPTION:
		default:
			return "请求出现异常，请稍后再试";
		}
	}

	/**
	 * 按BCTool返回结果中的requestStatusCode提示数据加载失败的原因
	 * 
	 * @param context
	 * @param result
	 *            BCTool交给Handler的结果，含requestStatusCode
	 */
	public static void showDataLoadException(Context context, Map<String, Object> result) {
		// The map must hold an Integer under "requestStatusCode"; a missing entry fails on
		// unboxing and a value of another type fails the cast.
		CommonUI.showToast(context, getExceptionHintMsg((Integer) result.get("requestStatusCode")));
	}
}
