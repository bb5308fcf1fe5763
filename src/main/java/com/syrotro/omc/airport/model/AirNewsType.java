/*
 * Bean for one news category. It pairs the id sent when listing news with the name shown for it;
 * both stay null until set.
 */
package com.syrotro.omc.airport.model;

/**
 * 机场资讯类型，每个类型一页资讯列表。
 */
public class AirNewsType {

	/** 类型id，查询资讯列表时作为type */
	private String id;
	/** 类型名称，作为页标题 */
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
