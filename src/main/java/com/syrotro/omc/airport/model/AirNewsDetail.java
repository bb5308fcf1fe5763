/*
 * Bean for the full view of one news item: title, publish Date and HTML body. All may be null
 * until set, and the Date is stored by reference.
 */
package com.syrotro.omc.airport.model;

import java.util.Date;

/**
 * 机场资讯详情，content为html正文。
 */
public class AirNewsDetail {

	private String title;
	/** 发布时间 */
	private Date date;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
