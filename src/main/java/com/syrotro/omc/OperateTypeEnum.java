/*
 * Maps numeric operation codes to display titles. getTitle(int) walks every constant in
 * declaration order and returns the title of the first one whose code matches, or an empty string
 * if none matches.
 */
package com.syrotro.omc;

public enum OperateTypeEnum {
    /**
     * 参与调查
     */
    survey(1,"参与调查"),
    /**
     * 身边的事
     */
    message(2, "身边的事"),
    governmentAffairs(3, "办事指南 "),
    /**
     * 留言信箱
     */
    feedBack(4,"我的声音"),
    
    messageTopic(10,"信息公开专题"),
    /**
     * 我的社区
     */
    BusinessSearch(11,"我的社区"),
    /**
     * 机场
     */
    Airport(12,"机场"),
    /**
     * 珠海生活圈
     */
    LifeCircle(13,"珠海生活圈"),
    /**
     *办事指南
     */
    WorkGuide(14,"办事指南"),
    /**
     * 主界面
     */
    mainActivity(-100,"政民通"),
    /**
     * 市民网页个人信息
     */
    personInformation(200,"市民网页个人信息");
    
    OperateTypeEnum(int code){
    	this.code = code;
    }
    
    OperateTypeEnum(int code, String title){
    	this.code = code;
    	this.title = title;
    }
    
    /**
     * These fields are package-private and not final, so code in the same package can change a
     * constant's code or title.
     */
    int code;
    String title;
	public int getCode() {
		return code;
	}
	public String getTitle() {
		return title;
	}
	
	/**
	 * For example, getTitle(12) returns the Airport title, while getTitle(5) matches no constant
	 * and returns "".
	 */
	public static String getTitle(int code) {
		String title = "";
		OperateTypeEnum[] values = values();
		for (OperateTypeEnum type : values) {
			if(type.getCode() == code) {
				title = type.getTitle();
				break;
			}
		}
		return title;
	}
    
}
