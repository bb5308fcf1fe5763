/*
 * Maps one row of OMC_FEEDBACK_HANDLE, which records a handling step on a feedback: which
 * feedback, which company and user handled it, when, the handling text, and a quick reply id. Rows
 * in omc_handle_refattach point at its key through their HANDLEFEEDBACKID column, and FeedBack
 * holds a transient list of these objects. The organisation and user names and picture ids, and
 * the attachment ids in list or comma-joined form, are @Transient and never stored in this table.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 处理表的实体类 OmcFeedbackHandle entity.
 * 
 */
@Entity
@Table(name = "OMC_FEEDBACK_HANDLE")
public class FeedBackHandler implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	@Id@GeneratedValue
	@Column(name = "HANDLEFEEDBACKID")
	private Integer feedBackHandlerId;

	/**
	 * Matches the FEEDBACKID key of FeedBack and ties this handling row to one feedback; no
	 * uniqueness is declared here, so one feedback may have several handling rows.
	 */
	@Column(name = "FEEDBACKID")
	private Integer feedBackId;

	/**
	 * Company id; its display name and picture id go in the transient orgName and orgPicId, and
	 * the class does not derive either from this value.
	 */
	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "USERID")
	private Integer userId;

	@Column(name = "HANDLETIME")
	private Date handleTime;

	@Column(name = "HANDLEIDEA")
	private String handleIdea;

	/**
	 * Refers to FeedBackQuickReply through the same QUICKREPLYID column name; it is an Integer, so
	 * it may be null.
	 */
	@Column(name = "QUICKREPLYID")
	private Integer quickReplyId;
	
	@Transient
	private String orgName;
	
	@Transient
	private String userName;
	
	@Transient
	private Integer orgPicId;
	
	@Transient
	private Integer userPicId;
	
	/**
	 * Holds the same ids as fileIds in list form. Each setter writes only its own field, so a
	 * caller that sets one must also set the other to keep them matching.
	 */
	@Transient
	private List<String> picIdList;	//图片id列表（附件id）
	
	/**
	 * Joined form, for example "12,15" for the ids 12 and 15; nothing in this class splits or
	 * joins it.
	 */
	@Transient
	private String fileIds;	//图片id列表（附件id）,逗号隔开

	public Integer getQuickReplyId() {
		return quickReplyId;
	}

	public void setQuickReplyId(Integer quickReplyId) {
		this.quickReplyId = quickReplyId;
	}

	// Property accessors
	public Integer getFeedBackHandlerId() {
		return this.feedBackHandlerId;
	}

	public void setFeedBackHandlerId(Integer newFeedBackHandlerId) {
		feedBackHandlerId = newFeedBackHandlerId;
	}

	public Integer getFeedBackId() {
		return this.feedBackId;
	}

	public void setFeedBackId(Integer newFeedBackId) {
		feedBackId = newFeedBackId;
	}

	public Integer getCompanyId() {
		return this.companyId;
	}

	public void setCompanyId(Integer newCompanyId) {
		companyId = newCompanyId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer newUserId) {
		userId = newUserId;
	}

	public Date getHandleTime() {
		return this.handleTime;
	}

	public void setHandleTime(Date newHandleTime) {
		handleTime = newHandleTime;
	}

	public String getHandleIdea() {
		return this.handleIdea;
	}

	public void setHandleIdea(String newHandleIdea) {
		handleIdea = newHandleIdea;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getOrgPicId() {
		return orgPicId;
	}

	public void setOrgPicId(Integer orgPicId) {
		this.orgPicId = orgPicId;
	}

	public Integer getUserPicId() {
		return userPicId;
	}

	public void setUserPicId(Integer userPicId) {
		this.userPicId = userPicId;
	}

	public List<String> getPicIdList() {
		return picIdList;
	}

	public void setPicIdList(List<String> picIdList) {
		this.picIdList = picIdList;
	}

	public String getFileIds() {
		return fileIds;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

}
