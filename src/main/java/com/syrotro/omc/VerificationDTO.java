package com.syrotro.omc;

/**
 * Reports a verification result. statusCode covers the request (SUCCESS/ERROR) and codeStatus
 * covers the code check. Both default to success, so only failures need setting. Success codes are
 * positive and failures negative.
 */
public class VerificationDTO {

	/**
	 * 验证码检测成功
	 */
	public static final int CODESUCCESS = 1002;
	/**
	 * 验证码检测失败
	 */
	public static final int CODEERROR = -1002;
	/**
	 * 验证码检测超时
	 */
	public static final int CODETIMEOUT = -1003;
	/**
	 * 手机验证过程中电话号码不存在
	 */
	public static final int PHONEERROR = -1004;

	/**
	 * 手机验证过程中电话号码已经存在
	 */
	public static final int PHONEISREGEIST = -1005;
	
	/**
	 * 发送验证失败
	 */
	public static final int SENDCODEERROR = -1006;
	

	/**
	 * 验证请求成功
	 */
	public static final int SUCCESS = 1001;

	/**
	 * 验证请求失败
	 */
	public static final int ERROR = -1001;

	/**
	 * 回调函数字符串
	 */
	private String callBackInfoString;

	/**
	 * 携带的数据
	 */
	private Object obj;

	/**
	 * 验证请求返回状态
	 */
	private int statusCode = SUCCESS;

	/**
	 * 验证码返回状态
	 */
	private int codeStatus = CODESUCCESS;

	/**
	 * 获取回调函数字符串
	 * 
	 * @return
	 */
	public String getCallBackInfoString() {
		return callBackInfoString;
	}

	/**
	 * 设置回调函数字符串
	 * 
	 * @param callBackInfoString
	 */
	public void setCallBackInfoString(String callBackInfoString) {
		this.callBackInfoString = callBackInfoString;
	}

	/**
	 * 获取数据对象
	 * 
	 * @return
	 */
	public Object getObj() {
		return obj;
	}

	/**
	 * 设置数据对象
	 * 
	 * @param obj
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}

	/**
	 * 获取请求返回状态
	 * 
	 * @return
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * 设置请求返回状态
	 * 
	 * @param statusCode
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 获取验证码返回状态
	 * 
	 * @return
	 */
	public int getCodeStatus() {
		return codeStatus;
	}

	/**
	 * 设置验证码返回状态
	 * 
	 * @param statuscode
	 */
	public void setCodeStatus(int statuscode) {
		this.codeStatus = statuscode;
	}
}
