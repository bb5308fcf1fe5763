/*
 * JPA-mapped row of SURVEY_ANSWER for one option that one user chose on one topic of one survey.
 * When the choice is an other option, its text lives in a separate SURVEY_OTHER_ANSWER row, linked
 * through otherOptionId and marked by isOther.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 问题答案：用户每选择一个选项一条记录
 */
@Entity
@Table(name = "SURVEY_ANSWER")
public class SurveyAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "TOPICID")
	private Integer topicId;

	@Column(name = "OPTIONID")
	private Integer optionId;

	/** 其他选项内容记录(SURVEY_OTHER_ANSWER)的ID */
	@Column(name = "OTHEROPTIONID")
	private Integer otherOptionId;

	/** 是否其他选项，是为1，否为0 */
	@Column(name = "ISOTHER")
	private Integer isOther;

	@Column(name = "USERID")
	private Integer userId;

	public void setSurveyId(Integer surveyId) {
		this.surveyId = surveyId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public void setOtherOptionId(Integer otherOptionId) {
		this.otherOptionId = otherOptionId;
	}

	/**
	 * Stored as an Integer rather than a boolean, and nothing here limits it to 0 or 1.
	 */
	public void setIsOther(Integer isOther) {
		this.isOther = isOther;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
