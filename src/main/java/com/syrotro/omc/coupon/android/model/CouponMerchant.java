/*
 * Plain holder for one merchant coupon row: name, drawable id, number of people who claimed it, a
 * type code and an amount. money is a String because its meaning depends on type: an amount for
 * types 1 and 2, and a discount for type 3.
 */
package com.syrotro.omc.coupon.android.model;

/**
 * 商家优惠列表项
 *
 */
public class CouponMerchant {

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 图片（图片资源ID）
	 */
	private int imageUrl;

	/**
	 * 领取人数
	 */
	private int receivePerson;

	/**
	 * 优惠类型（1现金卷-2满减-3打折）
	 */
	private int type;

	/**
	 * 优惠金额或折扣
	 */
	private String money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(int imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getReceivePerson() {
		return receivePerson;
	}

	public void setReceivePerson(int receivePerson) {
		this.receivePerson = receivePerson;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
