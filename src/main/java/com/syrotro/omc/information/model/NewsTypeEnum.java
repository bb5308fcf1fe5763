/*
 * Pairs each news type constant with an integer code and a display name; codes 0 to 7 each appear
 * exactly once.
 */
package com.syrotro.omc.information.model;

public enum NewsTypeEnum {
	/**
	 * Declaration order differs from code order, so ordinal() is not the code: specialTopic has
	 * ordinal 3 but code 1.
	 */
	zhuhaiNews(4,"珠海要闻"), notification(2,"通知公告"), conve(3,"便民公告"), specialTopic(1,"热点专题 "),
	snsNews(5,"社区新闻"), snsNotification(6,"社区公告"), snsActivity(7,"社区活动"), information(0,"身边的事");
	int code;
	String name;
	public int getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	NewsTypeEnum(int code, String name){
		this.code = code;
		this.name = name;
	}
	
}
