/*
 * JPA-mapped row of the SURVEY_DATA table. It holds one downloaded survey as text, keyed by an
 * Integer ID. Of its fields, only the survey text has a getter here.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 本地问卷数据：每份下载的问卷以JSON文本保存一条记录
 */
@Entity
@Table(name = "SURVEY_DATA")
public class LocalSurveyData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;

	@Column(name = "SURVEYDATA")
	private String surveyData;

	/**
	 * The download time is kept as a string, not a date column, so its format is whatever the
	 * caller passes.
	 */
	@Column(name = "DOWNLOADTIME")
	private String downLoadTime;

	public void setSurveyId(Integer surveyId) {
		this.surveyId = surveyId;
	}

	public String getSurveyData() {
		return surveyData;
	}

	public void setSurveyData(String surveyData) {
		this.surveyData = surveyData;
	}

	public void setDownLoadTime(String downLoadTime) {
		this.downLoadTime = downLoadTime;
	}
}
