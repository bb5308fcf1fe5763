/*
 * Numeric codes for business extension kinds: phone 1, URL 2, text 3.
 */
package com.syrotro.omc.business.model;

//商户扩展类型,1:电话;2:Url;3:文本
public enum BusinessExtType{
	phone(1),
	url(2),
	text(3);
	int code = 0;
	BusinessExtType(int code){
		this.code = code;
	}
	
	public int getCode(){
		return this.code;
	}
}
