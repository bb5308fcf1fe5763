/*
 * Plain holder for one coupon home entry: an id, a name, and an int that CouponMainAdapter passes
 * to setBackgroundResource as a drawable id.
 */
package com.syrotro.omc.coupon.android.model;

/**
 * 优惠首页列表项
 *
 */
public class CouponMain {

	/**
	 * 优惠ID
	 */
	private Integer couponId;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 图片（图片资源ID）
	 */
	private int imageUrl;

	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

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
}
