/*
 * Plain holder for one extra merchant property, made of a type code, a display name and its text,
 * carried in BusinessInfo's extinfos list.
 */
package com.syrotro.omc.business.model;

/**
 * 商户扩展信息
 */
public class BusinessExtinfo {

	/** 扩展类型，见BusinessExtType */
	private Integer propertyType;
	/** 名称 */
	private String propertyName;
	/** 内容 */
	private String info;

	/**
	 * Null when never set, since the field is an Integer wrapper.
	 */
	public Integer getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(Integer propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
