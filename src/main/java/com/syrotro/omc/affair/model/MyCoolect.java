package com.syrotro.omc.affair.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 类名: MyCoolect.java
 * 功能:我的收藏实体表
 */
@Entity
@Table(name = "OMC_COLLECT")
public class MyCoolect implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated on insert. Leave it null for a new collect record.
	 */
	@Column(name = "ID")
	@Id
	@GeneratedValue
	private Integer myCoolectId;
	/**
	 * userId and affairGuideId are plain ids, not mapped relations. Nothing in this mapping stops
	 * the same user collecting the same guide twice.
	 */
	@Column(name = "USER_ID")
	private Integer userId;
	@Column(name = "AFFAIR_GUIDE_ID")
	private Integer affairGuideId;
	/**
	 * java.sql.Timestamp carries nanoseconds. The getter returns the stored mutable instance.
	 */
	@Column(name = "COLLECT_DATETIME")
	private Timestamp collectDateTime;

	/**
	 * @return the myCoolectId
	 */
	public Integer getMyCoolectId() {
		return myCoolectId;
	}

	/**
	 * @param myCoolectId
	 *            the myCoolectId to set
	 */
	public void setMyCoolectId(Integer myCoolectId) {
		this.myCoolectId = myCoolectId;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * @return the affairGuideId
	 */
	public Integer getAffairGuideId() {
		return affairGuideId;
	}

	/**
	 * @param affairGuideId
	 *            the affairGuideId to set
	 */
	public void setAffairGuideId(Integer affairGuideId) {
		this.affairGuideId = affairGuideId;
	}

	/**
	 * @return the collectDateTime
	 */
	public Timestamp getCollectDateTime() {
		return collectDateTime;
	}

	/**
	 * @param collectDateTime
	 *            the collectDateTime to set
	 */
	public void setCollectDateTime(Timestamp collectDateTime) {
		this.collectDateTime = collectDateTime;
	}

}
