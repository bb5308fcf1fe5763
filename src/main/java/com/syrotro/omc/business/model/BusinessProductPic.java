/*
 * Single-field holder for one product picture's address, an entry of BusinessProduct's picture
 * list.
 */
package com.syrotro.omc.business.model;

/**
 * 商品图片
 */
public class BusinessProductPic {

	/** 图片地址，相对地址以服务器地址为前缀 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
