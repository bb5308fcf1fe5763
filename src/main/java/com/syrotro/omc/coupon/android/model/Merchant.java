/*
 * Plain holder for a merchant list entry with an id and a name. The Integer id is null until it is
 * set.
 */
package com.syrotro.omc.coupon.android.model;

/**
 * 商户：优惠首页的商户列表项（MerchantService/getMerchantList的返回项）
 *
 */
public class Merchant {

	/**
	 * 商户ID
	 */
	private Integer merchantId;

	/**
	 * 商户名称
	 */
	private String name;

	public Integer getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Integer merchantId) {
		this.merchantId = merchantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
