/*
 * Plain holder for one claimed coupon within a day's record, with every field a String as
 * received: name, type, time, user, coupon number and verification code. The type is text here,
 * unlike the int code in CouponMerchant, and this class does no mapping between the two.
 */
package com.syrotro.omc.coupon.android.model;

/**
 * 领取记录明细
 *
 */
public class CouponRecordDetail {

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 优惠类型
	 */
	private String type;

	/**
	 * 时间
	 */
	private String time;

	/**
	 * 使用人
	 */
	private String user;

	/**
	 * 优惠卷编号
	 */
	private String identifier;

	/**
	 * 验证码
	 */
	private String verificationCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
