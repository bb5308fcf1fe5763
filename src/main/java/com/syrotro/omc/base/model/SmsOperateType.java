/*
 * Lists the SMS operation kinds; each constant's code string equals its constant name.
 */
package com.syrotro.omc.base.model;

public enum SmsOperateType {
	//注册
	regeist("regeist"),
	//忘记密码
	forgetPassword("forgetPassword"),
	//修改绑定手机号
	modifyBindingPhone("modifyBindingPhone");
	
	String code;
	
	SmsOperateType(String code){
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	
}
