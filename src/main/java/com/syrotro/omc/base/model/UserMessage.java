/*
 * JPA entity for one row of the local message-centre table. It links a user to a piece of content
 * and stores the message's type code, title, time and how many messages share that content. Each
 * field maps to its column through the annotation beside it, and the key is generated on insert.
 */
package com.syrotro.omc.base.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户消息(消息中心), 保存在本地库 OMC_USERMESSAGE
 */
@Entity
@Table(name = "OMC_USERMESSAGE")
public class UserMessage {

	/**
	 * Left null on a new object and filled by the persistence provider when the row is inserted.
	 * The Integer wrapper is what lets unsaved and saved messages be told apart.
	 */
	@Column(name = "MESSGEID")
	@GeneratedValue
	@Id
	private Integer messgeId; // 消息id

	@Column(name = "CONTEXTID")
	private int contextId; // 消息对应内容的id

	@Column(name = "USERID")
	private int userId; // 用户id

	@Column(name = "TYPE")
	private int type; // 消息类型(OperateTypeEnum的code)

	@Column(name = "TITLE")
	private String title; // 标题

	@Column(name = "DATETIME")
	private Date dateTime; // 消息时间

	/**
	 * Integer wrapper, so a message whose count was never set reads back null, not 0.
	 */
	@Column(name = "REPEATCOUNT")
	private Integer repeatCount; // 同一内容的消息条数

	public Integer getMessgeId() {
		return messgeId;
	}

	public void setMessgeId(Integer messgeId) {
		this.messgeId = messgeId;
	}

	public int getContextId() {
		return contextId;
	}

	public void setContextId(int contextId) {
		this.contextId = contextId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}
}
