/*
 * Maps one row of omc_handle_refattach, which links a FeedBackHandler row to a stored file id
 * through HANDLEFEEDBACKID. It mirrors FeedBackRefAttach for handling results and has no logic or
 * transient fields.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 处理结果附件表的实体类 OmcHandleRefattach entity.
 * 
 */
@Entity
@Table(name = "omc_handle_refattach")
public class HandleRefattach implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	@Id@GeneratedValue
	@Column(name = "REFATTACHID")
	private Integer refattachId;

	/**
	 * Uses the same column name as FeedBackHandler's key, so the value is that handler row's
	 * feedBackHandlerId.
	 */
	@Column(name = "HANDLEFEEDBACKID")
	private Integer handleFeedbackId;

	/**
	 * Unlike FeedBackRefAttach, no user id is stored with this link.
	 */
	@Column(name = "FILEID")
	private Integer fileId;
	
	// Property accessors
	public Integer getRefattachId() {
		return this.refattachId;
	}

	public void setRefattachId(Integer refattachId) {
		this.refattachId = refattachId;
	}

	public Integer getHandleFeedbackId() {
		return this.handleFeedbackId;
	}

	public void setHandleFeedbackId(Integer handleFeedbackId) {
		this.handleFeedbackId = handleFeedbackId;
	}

	public Integer getFileId() {
		return this.fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

}
