/*
 * Maps one row of the survey range table, linking a survey to one user it is set for; a survey
 * reaches several users through several rows. Survey holds a transient list of these, which is not
 * filled in from here.
 */
package com.syrotro.omc.survey.android.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 满意度调查设置范围.
 *
 */
@Entity
@Table(name = "OMC_SURVEYRANGE")
public class SurveyRange implements Serializable  {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /** 满意度调查设置范围ID. */
    @Id
    @GeneratedValue
    @Column(name = "SURVEYRANGEID")
    private Integer surveyRangeId;

    /** 满意度调查ID. */
    @Column(name = "SURVEYID")
    private Integer surveyId;

    /** 被设置的用户ID. */
    @Column(name = "USERID")
    private Integer userId;

    /**
     * 获取满意度调查ID.
     * @return 满意度调查ID
     */
    public Integer getSurveyId() {
        // Uses the same column name as Survey's key.
        return surveyId;
    }

    /**
     * 获取满意度调查设置范围ID.
     * @return 满意度调查设置范围ID
     */
    public Integer getSurveyRangeId() {
        // Generated key; null until set or assigned on save.
        return surveyRangeId;
    }

    /**
     * 设置满意度调查范围ID.
     * @param newsurveyRangeId 满意度调查范围ID
     */
    public void setSurveyRangeId(Integer newsurveyRangeId) {
        this.surveyRangeId = newsurveyRangeId;
    }

    /**
     * 设置满意度调查的ID.
     * @param newsurveyId 满意度调查ID
     */
    public void setSurveyId(Integer newsurveyId) {
        this.surveyId = newsurveyId;
    }

    /**
     * 获取被设置的用户ID.
     * @return 被设置的用户ID
     */
    public Integer getUserId() {
        // One user per row, so a range of n users needs n rows.
        return userId;
    }

    /**
     * 设置被设置的用户ID.
     * @param newuserId 被设置的用户ID
     */
    public void setUserId(Integer newuserId) {
        // No check here for repeats of the same user under one survey.
        this.userId = newuserId;
    }
}
