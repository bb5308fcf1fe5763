/*
 * Holds one praise row of OMC_MY_PRAISE: which user praised, the praise type, the content id and
 * when it happened. JPA reads and writes the four mapped columns and generates praiseId on insert.
 * isPraised is @Transient, so it lives only in memory and is false on every freshly loaded row
 * until setPraised is called.
 */
package com.syrotro.omc.base.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "OMC_MY_PRAISE")
public class MyPraise implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "PRAISE_ID")
	@GeneratedValue
	@Id
	private Integer praiseId;
	
	@Column(name = "USER_ID")
	private Integer userId; // 用户id
	
	/**
	 * praiseType and contentId are primitive int, so an unset value reads 0 rather than null,
	 * unlike the Integer fields userId and praiseId.
	 */
	@Column(name = "PRAISE_TYPE")
	private int praiseType; // 赞的类型(自定字典表)
	
	@Column(name = "CONTENT_ID")
	private int contentId; // 内容id
	
	@Column(name = "PRAISE_DATE")
	private Date praiseDateTime; // 赞的时间

	@Transient
	private boolean isPraised; // 已经翻过或者赞过
	
	public Integer getPraiseId() {
		return praiseId;
	}
	
	public void setPraiseId(Integer praiseId) {
		this.praiseId = praiseId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public int getPraiseType() {
		return praiseType;
	}

	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public Date getPraiseDateTime() {
		return praiseDateTime;
	}

	public void setPraiseDateTime(Date praiseDateTime) {
		this.praiseDateTime = praiseDateTime;
	}

	/**
	 * With boolean is/set accessor naming, the bean property these two methods expose is praised,
	 * not isPraised.
	 */
	public boolean isPraised() {
		return isPraised;
	}

	/**
	 * 设置 isPraised 为参数 newisPraised
	 *
	 */
	public void setPraised(boolean newisPraised) {
		isPraised = newisPraised;
	}

}
