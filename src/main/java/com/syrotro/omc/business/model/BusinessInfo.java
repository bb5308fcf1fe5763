/*
 * Plain data holder describing one merchant: identity, contact and opening details, a position in
 * degrees, and three nested lists for extra properties, products and pictures. Accessors only
 * store and return references, so a list passed to a setter is the same object later returned. Any
 * field or list may be null when never set.
 */
package com.syrotro.omc.business.model;

import java.util.List;

/**
 * 商户信息
 */
public class BusinessInfo {

	/** 商户ID */
	private Integer businessId;
	/** 商户名称 */
	private String name;
	/** 地址 */
	private String address;
	/** 电话 */
	private String telephone;
	/** 营业时间 */
	private String tradetime;
	/** 简介 */
	private String remark;
	/** 纬度(度) */
	private Double latitude;
	/** 经度(度) */
	private Double longitude;
	/** 扩展信息(电话、网址、文本) */
	private List<BusinessExtinfo> extinfos;
	/** 商品 */
	private List<BusinessProduct> products;
	/** 图片，第一张作为图标 */
	private List<BusinessPic> businessPic;

	/**
	 * Integer wrapper, so an id that was never assigned reads back null rather than 0.
	 */
	public Integer getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Integer businessId) {
		this.businessId = businessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTradetime() {
		return tradetime;
	}

	public void setTradetime(String tradetime) {
		this.tradetime = tradetime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Double wrapper, so a merchant without coordinates gives null rather than 0.0, and callers
	 * must check it before any distance maths.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public List<BusinessExtinfo> getExtinfos() {
		return extinfos;
	}

	public void setExtinfos(List<BusinessExtinfo> extinfos) {
		this.extinfos = extinfos;
	}

	public List<BusinessProduct> getProducts() {
		return products;
	}

	public void setProducts(List<BusinessProduct> products) {
		this.products = products;
	}

	/**
	 * Order matters here: the first entry serves as the icon, so an empty or null list leaves no
	 * icon to show.
	 */
	public List<BusinessPic> getBusinessPic() {
		return businessPic;
	}

	public void setBusinessPic(List<BusinessPic> businessPic) {
		this.businessPic = businessPic;
	}
}
