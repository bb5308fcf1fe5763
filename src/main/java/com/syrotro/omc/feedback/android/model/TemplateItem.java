/*
 * Serializable holder exposing only an order number, which is null until it is set.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

/**
 * 反馈模板项，按 orderNo 排序（TemplateItemComparator）
 */
public class TemplateItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer orderNo;

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}
}
