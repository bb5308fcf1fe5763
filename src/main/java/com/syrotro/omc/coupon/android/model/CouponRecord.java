/*
 * Groups one day's coupon claims as a date string plus that day's detail entries. id has only a
 * setter, so it can be filled in but never read through this class.
 */
package com.syrotro.omc.coupon.android.model;

import java.util.List;

/**
 * 领取记录：一天一条，含当天的领取明细
 *
 */
public class CouponRecord {

	/**
	 * 记录ID
	 */
	private int id;

	/**
	 * 日期
	 */
	private String date;

	/**
	 * 领取明细
	 */
	private List<CouponRecordDetail> list;

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<CouponRecordDetail> getList() {
		return list;
	}

	public void setList(List<CouponRecordDetail> list) {
		this.list = list;
	}
}
