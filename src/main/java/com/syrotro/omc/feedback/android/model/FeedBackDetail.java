/*
 * Maps one row of OMC_FEEDBACK_TEMPLATE, pairing a feedback id with a content item id and that
 * item's value; the item's name is carried only in memory.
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
 * 咨询细节表的实体类 OmcFeedbackDetail entity.
 * 
 */
@Entity
@Table(name = "OMC_FEEDBACK_TEMPLATE")
public class FeedBackDetail implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;

	/**
	 * The key column is FEEDBACKTEMPLATEID although the field is named feedBackDetailId, so native
	 * SQL must use the column name and JPA queries the field name.
	 */
	@Id@GeneratedValue
	@Column(name = "FEEDBACKTEMPLATEID")
	private Integer feedBackDetailId;

	/**
	 * Links this detail to FeedBack.feedBackId. The class declares no equals or hashCode, so
	 * instances compare by reference.
	 */
	@Column(name = "FEEDBACKID")
	private Integer feedBackId;

	@Column(name = "CONTENTITEMID")
	private Integer contentItemId;
	
	/**
	 * Not persisted; it stays null after a load until it is set from the content item it names.
	 */
	@Transient
	private String itemName;

	@Column(name = "CONTENTITEMVALUE")
	private String contentItemValue;

	// Property accessors

	public Integer getFeedBackDetailId() {
		return this.feedBackDetailId;
	}

	public void setFeedBackDetailId(Integer newFeedBackDetailId) {
		feedBackDetailId = newFeedBackDetailId;
	}

	public Integer getFeedBackId() {
		return this.feedBackId;
	}

	public void setFeedBackId(Integer newFeedBackId) {
		feedBackId = newFeedBackId;
	}

	public Integer getContentItemId() {
		return this.contentItemId;
	}

	public void setContentItemId(Integer newContentItemId) {
		contentItemId = newContentItemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getContentItemValue() {
		return this.contentItemValue;
	}

	public void setContentItemValue(String newContentItemValue) {
		contentItemValue = newContentItemValue;
	}

}
