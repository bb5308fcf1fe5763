/*
 * Persistence entity for table SURVEY_DOWNLOAD. Each row records a download of a survey: the
 * survey id, a download type string and a creation time. The creation time is kept as a String and
 * is never parsed here.
 */
package com.syrotro.omc.android.servey.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SURVEY_DOWNLOAD")
public class SurveyDownload implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, mapped from the ID column.
	 */
	@Column(name = "ID")
	@Id
	private Integer id;

	@Column(name = "SURVEYID")
	private Integer surveyId;
	
	@Column(name = "DOWNLOADTYPE")
	private String downloadType;
	
	@Column(name = "CREATETIME")
	private String createTime;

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

	public String getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(String downloadType) {
		this.downloadType = downloadType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	
}
