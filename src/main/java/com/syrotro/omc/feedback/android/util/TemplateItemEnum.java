/*
 * Mixes numeric constants (template items 1–4, plus base numbers 2, 8 and 5) with one text tip.
 * Constants built from an int have a null tip, and the text constant has code 0.
 */
package com.syrotro.omc.feedback.android.util;

/**
 * 
 *  <li/>Description：模板项枚举类
 */
public enum TemplateItemEnum {
	
	Template_Item_ONE(1),
	Template_Item_TWO(2),
	Template_Item_THREE(3),
	Template_Item_FOUR(4),
	
	Base_String_Tip("最多只能上传5张图片！"),
	
	Base_Number_TWO(2),
	Base_Number_Eight(8),
	Base_Number_Five(5)
;
	
	private TemplateItemEnum(int code) {
		this.code = code;
	}
	
	private TemplateItemEnum(String tip) {
		this.tip = tip;
	}
	
	private int code;
	private String tip;
	
	public String getTip(){
		return tip;
	}
	
	public int getCode() {
		return code;
	}
}
