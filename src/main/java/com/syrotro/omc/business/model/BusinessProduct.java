/*
 * Plain data holder for one merchant product, nested in BusinessInfo's product list. It holds a
 * title, descriptive text and the product's own picture list, all stored and returned as given, so
 * picList may be null.
 */
package com.syrotro.omc.business.model;

import java.util.List;

/**
 * 商户商品
 */
public class BusinessProduct {

	/** 名称 */
	private String title;
	/** 介绍 */
	private String context;
	/** 图片 */
	private List<BusinessProductPic> picList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public List<BusinessProductPic> getPicList() {
		return picList;
	}

	public void setPicList(List<BusinessProductPic> picList) {
		this.picList = picList;
	}
}
