/*
 * JPA-mapped row of SURVEY_COMMIT that records one user's submission of one survey. The TYPE
 * string tells whether the upload went through, and the commit time is kept as text.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 问卷提交记录：TYPE为N时未提交成功，为Y时已提交
 */
@Entity
@Table(name = "SURVEY_COMMIT")
public class SurveyCommit implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "TYPE")
	private String type;

	@Column(name = "USERID")
	private Integer userId;

	/**
	 * Plain text, so its format is whatever the caller sets.
	 */
	@Column(name = "COMMITTIME")
	private String commitTime;

	public void setSurveyId(Integer surveyId) {
		this.surveyId = surveyId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setCommitTime(String commitTime) {
		this.commitTime = commitTime;
	}
}
