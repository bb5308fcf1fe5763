/*
 * JPA-mapped row of SURVEY_USER that links a user id to a survey id, with an update time kept as
 * text. The class has only setters, and nothing here stops a second row for the same pair.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户问卷：用户下载过的问卷，一个用户一份问卷一条记录
 */
@Entity
@Table(name = "SURVEY_USER")
public class SurveyUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "USERID")
	private Integer userId;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "UPDATETIME")
	private String updateTime;

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setSurveyId(Integer surveyId) {
		this.surveyId = surveyId;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
