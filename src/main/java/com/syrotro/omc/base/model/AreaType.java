package com.syrotro.omc.base.model;

/**
 * 区域类型
 */
public enum AreaType {
	/**
	 * 省级
	 */
	Province(1),
	/**
	 * 市级
	 */
	City(2),
	/**
	 * 县级
	 */
	District(3),
	/**
	 * 乡镇级
	 */
	Town(4),
	/**
	 * 一级街道
	 */
	Street(5),
	/**
	 * 二级街道
	 */
	Neighborhood(6),
	/**
	 * 物业小区
	 */
	Community(7);

	/**
	 * 参数
	 */
	int code;

	/**
	 * This code is the value stored in Area.areaType. It runs from 1 for Province to 7 for
	 * Community and is always one more than the ordinal.
	 */
	AreaType(int code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
}
