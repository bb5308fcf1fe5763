/*
 * Fixed list of business categories, each pairing a display name with a numeric code from 1 to 21.
 */
package com.syrotro.omc.business.model;

public enum  BusinessCategoriesEnum {
	Catering("餐饮",1),
	Recreation("休闲娱乐",2),
	Hotels("酒店",3),
	Beauty("美容健身",4),
	Shopping("购物中心",5),
	Bank("银行",6),
	Convenience("便民",7),
	Transportation("景点",8),
	Hospital("医院",9),
	Cinema("电影院",10),
	GasStation("加油站",11),
	Committee("居委会",12),
	Supermarket("超市",13),
	Drugstore("药店",14),
	KTV("KTV",15),
	ATM("ATM",16),
	ParkingArea("停车场",17),
	School("学校",18),
	PostOffice("邮局",19),
	Goverment("政府机关",20),
	Other("其他",21);

	private String  name;
	private int     code;

	BusinessCategoriesEnum(String name, int code){
		this.name = name;
		this.code = code;
	}

	public int getCode(){
		return this.code;
	}

	public String getName(){
		return this.name;
	}

	/**
	 * Scans the constants and returns the code of the first one whose name equals the argument,
	 * e.g. "酒店" gives 3. An unmatched or null name returns null.
	 */
	public static Integer getCodeByName(String name){
		for(BusinessCategoriesEnum b : BusinessCategoriesEnum.values()){
			if(b.getName().equals(name)){
				return b.getCode();
			}
		}
		return null;
	}
}
