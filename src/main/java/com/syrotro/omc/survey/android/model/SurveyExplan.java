package com.syrotro.omc.survey.android.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 问卷调查说明
 *
 */
@Entity
@Table(name = "OMC_SURVEYEXPLAN")
public class SurveyExplan implements Serializable {

	/**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /** 调查说明ID. */
    @Id
    @GeneratedValue
    @Column(name = "SURVEYEXPLANID")
    private Integer surveyExplanId;

    /** 问卷ID. */
    @Column(name = "SURVEYID")
    private Integer surveyId;

    /** 说明标题. */
    @Column(name = "TITLE")
    private String explanTitle;

    /** 说明内容. */
    @Column(name = "DETAIL")
    private String detail;

    /**
     * @return the surveyExplanId
     */
    public Integer getSurveyExplanId() {
        // Generated key of OMC_SURVEYEXPLAN.
        return surveyExplanId;
    }

    /**
     * @param surveyExplanId the surveyExplanId to set
     */
    public void setSurveyExplanId(Integer surveyExplanId) {
        this.surveyExplanId = surveyExplanId;
    }

    /**
     * @return the surveyId
     */
    public Integer getSurveyId() {
        // Same SURVEYID column as Survey.surveyId, linking this explanation to one survey. Several
        // explanations may share it.
        return surveyId;
    }

    /**
     * @param surveyId the surveyId to set
     */
    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    /**
     * @return the explanTitle
     */
    public String getExplanTitle() {
        // Backed by column TITLE, although the field is named explanTitle.
        return explanTitle;
    }

    /**
     * @param explanTitle the explanTitle to set
     */
    public void setExplanTitle(String explanTitle) {
        this.explanTitle = explanTitle;
    }

    /**
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail the detail to set
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }



}
