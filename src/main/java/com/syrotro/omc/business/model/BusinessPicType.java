/*
 * Picture kind codes; license (3) is declared before photo (2), so ordinals differ from codes.
 */
package com.syrotro.omc.business.model;

//1:logo 2:相册 3:营业执照
public enum BusinessPicType{
	logo(1),
	license(3),
	photo(2);
	int code = 0;
	BusinessPicType(int code){
		this.code = code;
	}
	
	public int getCode(){
		return this.code;
	}
}
