/*
 * A serializable handling entry pairing a written reply with the moment it was made. Both fields
 * can be null and change only through their setters.
 */
package com.syrotro.omc.reserve.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 预约的一条处理记录：处理意见和处理时间。
 */
public class ReserveHandler implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 处理内容
	 */
	private String content;
	/**
	 * 处理时间
	 */
	private Date handlerDateTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getHandlerDateTime() {
		return handlerDateTime;
	}

	public void setHandlerDateTime(Date handlerDateTime) {
		this.handlerDateTime = handlerDateTime;
	}
}
