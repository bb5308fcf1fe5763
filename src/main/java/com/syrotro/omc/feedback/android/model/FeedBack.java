/*
 * Maps one row of the OMC_FEEDBACK table to a JPA entity. Persisted columns hold the submission's
 * title, content, flags, dates and the ids of its user and template. @Transient fields carry extra
 * display data that is never written to that table. The three transient lists hold related
 * FeedBackRefAttach, FeedBackDetail and FeedBackHandler objects, whose rows point back here
 * through their own feedBackId columns; nothing in this class loads or saves them. equals and
 * hashCode rest on feedBackId alone, so two objects of this class are equal exactly when their ids
 * match, including when both ids are null.
 */
package com.syrotro.omc.feedback.android.model;

import com.syrotro.omc.base.model.User;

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
 * 咨询主表的实体类 OmcFeedback entity.
 * 
 */
@Entity
@Table(name = "OMC_FEEDBACK")
public class FeedBack implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	@Id@GeneratedValue
	@Column(name = "FEEDBACKID")
	private Integer feedBackId;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "CONTENT")
	private String content;

	/**
	 * The accessors are getIspublic/setIspublic with a lowercase p, while the query parameter
	 * classes use getIsPublic, so the bean property names on the two sides differ.
	 */
	@Column(name = "ISPUBLIC")
	private Integer ispublic;

	@Column(name = "SHARETYPE")
	private Integer shareType;

	@Column(name = "HAPPENDATE")
	private Date happendDate;

	@Column(name = "HAPPENTIME")
	private Date happendTime;

	@Column(name = "ADDRESSINFO")
	private String addressInfo;

	/**
	 * Id of the submitting user; the transient user field is not tied to this column, so setting
	 * one does not change the other.
	 */
	@Column(name = "USERID")
	private Integer userId;

	/**
	 * Template id; its display name goes in the transient templateName, and templateTypeId further
	 * down is a separate column.
	 */
	@Column(name = "TEMPLATEID")
	private Integer templateId;
	
	@Column(name = "SATISFIED")
	private Integer satisfied;
	
	@Column(name = "ISREPLY")
	private Integer isReply;
	
	/**
	 * Numeric state code; the transient stateAndIsReply and feedbackState strings are set
	 * separately and are not derived from it here.
	 */
	@Column(name = "STATE")
	private Integer state;

	@Column(name = "CREATEDATETIME")
	private Date createDateTime;
	
	//是否匿名 0-否 1-是
	@Column(name = "ISANONYMOUS")
	private Integer isAnonymous=0;
	
	//用于满意度处理选择的类型
	@Column(name = "TEMPLATETYPEID")
	private Integer templateTypeId;

	// Transient Fields
	@Transient
	private User user;

	/**
	 * Transient fields from here on are skipped by the persistence mapping, so after a plain load
	 * they are null until whatever assembles the object sets them.
	 */
	@Transient
	private String templateName;
	
	@Transient
	private String mobile;
	
	@Transient
	private String templateTypeName;
	
	@Transient
	private String stateAndIsReply;
	
	/**
	 * Unlike the other accessors, the getter and setter for this count are final, so a subclass
	 * cannot override them.
	 */
	@Transient
	private Integer collectCount;
	
	@Transient
	private String feedbackState;
	
	@Transient
	private Integer userPicId;
	
	@Transient
	private String userAreaName;
	
	@Transient
	private String userName;
	
	/**
	 * Attachment links whose own feedBackId should equal this object's feedBackId; the setter
	 * stores the list reference as given.
	 */
	@Transient
	private List<FeedBackRefAttach> feedBackRefAttachList;
	
	@Transient
	private List<FeedBackDetail> feedBackDetailList;
	
	@Transient
	private List<FeedBackHandler> feedBackHandlerList;

	/**
	 * 匿名标志
	 */
	public static final int ANONYMOUS_TAG = 1;
	// Property accessors
	public Integer getFeedBackId() {
		return feedBackId;
	}

	public void setFeedBackId(Integer feedBackId) {
		this.feedBackId = feedBackId;
	}
	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getIspublic() {
		return ispublic;
	}

	public void setIspublic(Integer ispublic) {
		this.ispublic = ispublic;
	}

	public Integer getShareType() {
		return shareType;
	}

	public void setShareType(Integer shareType) {
		this.shareType = shareType;
	}

	public Date getHappendDate() {
		return happendDate;
	}

	public void setHappendDate(Date happendDate) {
		this.happendDate = happendDate;
	}

	public Date getHappendTime() {
		return happendTime;
	}

	public void setHappendTime(Date happendTime) {
		this.happendTime = happendTime;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public List<FeedBackRefAttach> getFeedBackRefAttachList() {
		return feedBackRefAttachList;
	}

	public void setFeedBackRefAttachList(
			List<FeedBackRefAttach> feedBackRefAttachList) {
		this.feedBackRefAttachList = feedBackRefAttachList;
	}

	public List<FeedBackDetail> getFeedBackDetailList() {
		return feedBackDetailList;
	}

	public void setFeedBackDetailList(List<FeedBackDetail> feedBackDetailList) {
		this.feedBackDetailList = feedBackDetailList;
	}
	public List<FeedBackHandler> getFeedBackHandlerList() {
		return feedBackHandlerList;
	}

	public void setFeedBackHandlerList(List<FeedBackHandler> feedBackHandlerList) {
		this.feedBackHandlerList = feedBackHandlerList;
	}

	public String getTemplateTypeName() {
		return templateTypeName;
	}

	public void setTemplateTypeName(String templateTypeName) {
		this.templateTypeName = templateTypeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getIsReply() {
		return isReply;
	}

	public void setIsReply(Integer isReply) {
		this.isReply = isReply;
	}
	
	public String getStateAndIsReply() {
		return stateAndIsReply;
	}

	public void setStateAndIsReply(String stateAndIsReply) {
		this.stateAndIsReply = stateAndIsReply;
	}

	/**
	 * @return the collectCount
	 */
	public final Integer getCollectCount() {
		return collectCount;
	}

	/**
	 * @param collectCount the collectCount to set
	 */
	public final void setCollectCount(Integer collectCount) {
		this.collectCount = collectCount;
	}

	public Integer getUserPicId() {
		return userPicId;
	}

	public void setUserPicId(Integer userPicId) {
		this.userPicId = userPicId;
	}

	public String getFeedbackState() {
		return feedbackState;
	}

	public void setFeedbackState(String feedbackState) {
		this.feedbackState = feedbackState;
	}

	public Integer getSatisfied() {
		return satisfied;
	}

	public void setSatisfied(Integer satisfied) {
		this.satisfied = satisfied;
	}

	/**
	 * Returns 0 for a new object because the field starts at 0, so it is null only if null is set
	 * explicitly; compare it with ANONYMOUS_TAG (1) to test for anonymity.
	 */
	public Integer getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(Integer isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public Integer getTemplateTypeId() {
		return templateTypeId;
	}

	public void setTemplateTypeId(Integer templateTypeId) {
		this.templateTypeId = templateTypeId;
	}

	public String getUserAreaName() {
		return userAreaName;
	}

	public void setUserAreaName(String userAreaName) {
		this.userAreaName = userAreaName;
	}

	@Override
	public int hashCode() {
		// 31-based hash over feedBackId only: result = 31 * 1 + id hash, so id 5 gives 36 and a
		// null id gives 31. The hash therefore changes once an id is assigned.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((feedBackId == null) ? 0 : feedBackId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match rather than instanceof, so an instance of any subclass never
		// equals a FeedBack, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		FeedBack other = (FeedBack) obj;
		// Two objects whose ids are both null count as equal; otherwise the ids must be equal by
		// Integer.equals.
		if (feedBackId == null) {
			if (other.feedBackId != null)
				return false;
		} else if (!feedBackId.equals(other.feedBackId))
			return false;
		return true;
	}
	
}
