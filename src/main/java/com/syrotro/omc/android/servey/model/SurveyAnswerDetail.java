/*
 * Persistence entity for table SURVEY_ANSWER_DETAIL. Each row links a survey and one of its topics
 * with two integer flags, one for required and one for answered. Columns are mapped field by field
 * through annotations and reached through plain getters and setters.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SURVEY_ANSWER_DETAIL")
public class SurveyAnswerDetail implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable only as long as field changes remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, mapped from the ID column.
	 */
	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "TOPICID")
	private Integer topicId;
	/**
	 * These flags are Integer, not boolean, so each one stays null until it is set or loaded.
	 */
	@Column(name = "ISREQUIRED")
	private Integer isRequired;
	
	@Column(name = "HASANSWER")
	private Integer hasAnswer;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(Integer surveyId) {
		this.surveyId = surveyId;
	}
	

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public Integer getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(Integer isRequired) {
		this.isRequired = isRequired;
	}

	public Integer getHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(Integer hasAnswer) {
		this.hasAnswer = hasAnswer;
	}
}
