/*
 * Bean that collects what the user types into the message form before it is sent: title, sender
 * name, phone, email and content. Nothing here checks or trims a field, so empty or null values
 * pass through unchanged.
 */
package com.syrotro.omc.airport.android.model;

/**
 * 提交的机场留言。
 */
public class AirportLeaveMessageSubmition {

	private String title;
	/** 留言人姓名 */
	private String name;
	private String phoneNum;
	private String email;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
