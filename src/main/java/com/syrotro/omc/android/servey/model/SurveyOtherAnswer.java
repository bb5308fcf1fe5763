/*
 * JPA-mapped row of SURVEY_OTHER_ANSWER that keeps the free text a user wrote for one option or
 * topic of a survey, together with its survey, topic, option and user ids.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 其他选项及文字题的答案内容
 */
@Entity
@Table(name = "SURVEY_OTHER_ANSWER")
public class SurveyOtherAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the key that SurveyAnswer.otherOptionId refers to.
	 */
	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "TOPICID")
	private Integer topicId;

	@Column(name = "OPTIONID")
	private Integer optionId;

	@Column(name = "ANSWERDETAIL")
	private String answerDetail;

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

	public void setAnswerDetail(String answerDetail) {
		this.answerDetail = answerDetail;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
