/*
 * A serializable pair of strings, an organisation name and the phone number for booking with it.
 * The accessors are plain and the number's format is never checked.
 */
package com.syrotro.omc.reserve.model;

import java.io.Serializable;

/**
 * 电话预约中的一个单位：单位名称和预约电话。
 */
public class ReservePhone implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 单位名称
	 */
	private String companyName;
	/**
	 * 预约电话
	 */
	private String phoneNumber;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
