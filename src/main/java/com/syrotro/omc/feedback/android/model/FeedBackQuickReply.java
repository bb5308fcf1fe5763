/*
 * Maps one row of OMC_FEEDBACK_QUICKREPLY: a stored reply text owned by a user, with its last edit
 * time and two numeric type codes. FeedBackHandler refers to these rows by quickReplyId. The class
 * has no logic and no transient fields, so every field is stored.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 快捷文字表的实体类 OmcFeedbackQuickreply entity.
 * 
 */
@Entity
@Table(name = "OMC_FEEDBACK_QUICKREPLY")
public class FeedBackQuickReply implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	/**
	 * Generated key; FeedBackHandler.quickReplyId holds the same value under the same column name.
	 */
	@Id@GeneratedValue
	@Column(name = "QUICKREPLYID")
	private Integer quickReplyId;

	@Column(name = "USERID")
	private Integer userId;

	@Column(name = "REPLYCONTENT")
	private String replyContent;
	
	/**
	 * Holds whatever the caller sets; nothing in this class updates it when the reply text
	 * changes.
	 */
	@Column(name = "EDITTIME")
	private Date editTime;
	
	/**
	 * modifyType and ownerType are stored as plain integers with no constants or checks in this
	 * class, so any value is accepted.
	 */
	@Column(name = "MODIFYTYPE")
	private Integer modifyType;
	
	@Column(name = "OWNERTYPE")
	private Integer ownerType;

	// Property accessors
	public Integer getModifyType() {
		return modifyType;
	}

	public void setModifyType(Integer modifyType) {
		this.modifyType = modifyType;
	}

	public Integer getQuickReplyId() {
		return this.quickReplyId;
	}

	public void setQuickReplyId(Integer newQuickReplyId) {
		quickReplyId = newQuickReplyId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer newUserId) {
		userId = newUserId;
	}

	public String getReplyContent() {
		return this.replyContent;
	}

	public void setReplyContent(String newReplyContent) {
		replyContent = newReplyContent;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	public Integer getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(Integer ownerType) {
		this.ownerType = ownerType;
	}

}
