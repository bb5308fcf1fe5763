/*
 * Records one submission of a survey by a user, keyed by a generated answerUserId that
 * SurveyAnswerResult rows carry to point back to it. Only the id, user, survey, commit time and
 * commit info map to columns. The result list and the user's name, sex and mobile are transient,
 * so they are empty until a caller fills them and are dropped on save.
 */
package com.syrotro.omc.survey.android.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 问卷与回答用户关联表;一条曾经回答过此问卷的用户一条记录.
 *
 */
@Entity
@Table(name = "OMC_SURVEYANSWERUSER")
public class SurveyAnswerUser implements Serializable {


	/**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /** 回答用户ID. */
    @Id
    @GeneratedValue
    @Column(name = "ANSWERUSERID")
    private Integer answerUserId;

    /** 用户ID. */
    @Column(name = "USERID")
    private Integer userId;

    /** 问卷ID. */
    @Column(name = "SURVEYID")
    private Integer surveyId;

    /** 提交时间. */
    @Column(name = "COMMITDATE")
    private Date commitDate;

    /** 提交信息(预留字段). */
    @Column(name = "COMMITINFO")
    private String commitInfo;
    
    /**
     * 回答结果列表.
     */
    @Transient
    private List<SurveyAnswerResult> surveyAnswerResultList;
    
    
    /**
     * Transient: filled by the caller for display, never stored in this table.
     */
    @Transient
    private String username;    //用户名
    
    /**
     * Transient; the meaning of its integer values is not defined in this class.
     */
    @Transient
    private Integer sex;          //性别
    
    /**
     * Transient like username and sex.
     */
    @Transient
    private String mobile;        //电话

    /**
     * 回答用户ID
     * @return 回答用户ID
     */
    public Integer getAnswerUserId() {
        // Null before the row is saved or a value is set; answer results rely on this value to
        // find their submission.
        return answerUserId;
    }

    /**
     * 设置回答用户ID
     * @param newanswerUserId 回答用户ID
     */
    public void setAnswerUserId(Integer newanswerUserId) {
        this.answerUserId = newanswerUserId;
    }

    /**
     * 用户ID
     * @return 用户ID
     */
    public Integer getUserId() {
        // Plain user key; no reference to a user object is kept here.
        return userId;
    }

    /**
     * 设置用户ID
     * @param newuserId 用户ID
     */
    public void setUserId(Integer newuserId) {
        this.userId = newuserId;
    }

    /**
     * 问卷ID
     * @return 问卷ID
     */
    public Integer getSurveyId() {
        // Uses the same column name as Survey's key, linking the submission to its survey.
        return surveyId;
    }

    /**
     * 设置问卷ID
     * @param newsurveyId 问卷ID
     */
    public void setSurveyId(Integer newsurveyId) {
        this.surveyId = newsurveyId;
    }

    /**
     * 提交时间
     * @return 提交时间
     */
    public Date getCommitDate() {
        // Null unless set; no default time is filled in here.
        return commitDate;
    }

    /**
     * 设置提交时间
     * @param commitDate 提交时间
     */
    public void setCommitDate(Date commitDate) {
        this.commitDate = commitDate;
    }

    /**
     * 提交信息(预留字段)
     * @return commitInfo 提交信息(预留字段)
     */
    public String getCommitInfo() {
        return commitInfo;
    }

    /**
     * 设置提交信息(预留字段)
     * @param newcommitInfo 提交信息(预留字段)
     */
    public void setCommitInfo(String newcommitInfo) {
        // Stores the text as given, with no length or format check here.
        this.commitInfo = newcommitInfo;
    }

    /**
     * 回答结果列表.
     * @return surveyAnswerResultList 回答结果列表
     */
    public List<SurveyAnswerResult> getSurveyAnswerResultList() {
        // Null until a caller sets it, since the transient field is never loaded from the table.
        return surveyAnswerResultList;
    }

    /**
     * 设置回答结果列表.
     * @param newsurveyAnswerResultList 回答结果列表
     */
    public void setSurveyAnswerResultList(List<SurveyAnswerResult> newsurveyAnswerResultList) {
        // Keeps the given list itself, so later changes by the caller to that list show through
        // this object.
        this.surveyAnswerResultList = newsurveyAnswerResultList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    
}
