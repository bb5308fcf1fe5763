/*
 * Holds the two arguments of a message query in one object; the fields start as 0 and null until
 * the setters run.
 */
package com.syrotro.omc;

import java.util.Date;

/**
 * 查询用户消息的参数: 用户id和上次取得消息的时间(为空时取全部)
 */
public class UserMessageParameter {
	private int userId;
	private Date date;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
