/*
 * Maps one row of OMC_FEEDBACK_REFATTACH, which links a feedback to a file id and a user. File
 * details (name, type, suffix, size and a seconds value) are transient and must be filled in
 * separately for display. FeedBack keeps a transient list of these links.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 咨询附件表的实体类 OmcFeedbackRefattach entity.
 * 
 */
@Entity
@Table(name = "OMC_FEEDBACK_REFATTACH")
public class FeedBackRefAttach implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	@Id@GeneratedValue
	@Column(name = "KEYID")
	private Integer keyId;

	/**
	 * Points to FeedBack.feedBackId; neither class keeps this value in step with the attachment
	 * list held by FeedBack.
	 */
	@Column(name = "FEEDBACKID")
	private Integer feedBackId;

	/**
	 * Id of the stored file; the transient fields below describe that file but are not loaded from
	 * it here.
	 */
	@Column(name = "FILEID")
	private Integer fileId;
	
	@Column(name = "USERID")
	private Integer userId;
	
	@Transient
	private String fileName;
	/**
	 * A primitive int, so it reads 0 rather than null when never set, and an unset value cannot be
	 * told apart from 0; the same holds for fileSize and second.
	 */
	@Transient
	private int fileType;
	@Transient
	private String suffix;
	@Transient
	private int fileSize;
	@Transient
	private int second;

	// Property accessors
	public Integer getKeyId() {
		return this.keyId;
	}

	public void setKeyId(Integer newKeyId) {
		keyId = newKeyId;
	}

	public Integer getFeedBackId() {
		return this.feedBackId;
	}

	public void setFeedBackId(Integer newFeedBackId) {
		feedBackId = newFeedBackId;
	}

	public Integer getFileId() {
		return this.fileId;
	}

	public void setFileId(Integer newFileId) {
		fileId = newFileId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer newUserId) {
		userId = newUserId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

}
