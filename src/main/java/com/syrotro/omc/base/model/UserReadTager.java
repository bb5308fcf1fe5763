/*
 * JPA entity recording that a user has read one piece of content of a given type. Only setters
 * exist, so instances are built and saved but their values cannot be read back through this class.
 */
package com.syrotro.omc.base.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户已读标记, 保存在本地库 OMC_USERREADTAGER
 */
@Entity
@Table(name = "OMC_USERREADTAGER")
public class UserReadTager {

	@Column(name = "TAGERID")
	@GeneratedValue
	@Id
	private Integer tagerId; // 标记id

	@Column(name = "CONTEXTID")
	private Integer contextId; // 已读内容的id

	@Column(name = "TYPE")
	private Integer type; // 内容类型

	@Column(name = "USERID")
	private Integer userId; // 用户id

	public void setContextId(Integer contextId) {
		this.contextId = contextId;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
