/*
 * Stores one chosen option of one topic for one answering submission, so a multiple-choice topic
 * produces several rows. answerUserId uses the same column name as SurveyAnswerUser's generated
 * key, topicId the same as SurveyTopic's, and optionsId the same as SurveyOptions'. The options
 * object is transient and lives beside optionsId without being kept in step with it.
 */
package com.syrotro.omc.survey.android.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 一个问题 一个选项一条记录.
 *
 */
@Entity
@Table(name = "OMC_SURVEYANSWERRESULT")
public class SurveyAnswerResult implements Serializable {

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** 用户回答结果ID. */
    @Id
    @GeneratedValue
    @Column(name = "ANSWERRESULTID")
    private Integer answerResultId;

    /** 回答用户ID. */
    @Column(name = "ANSWERUSERID")
    private Integer answerUserId;

    /** 问题ID. */
    @Column(name = "TOPICID")
    private Integer topicId;

    /** 选项ID. */
    @Column(name = "OPTIONSID")
    private Integer optionsId;

    /** 问题选项. */
    @Transient
    private SurveyOptions options;

    /**
     * 问题ID
     * @return 问题ID
     */
    public Integer getTopicId() {
        return topicId;
    }

    /**
     * 设置问题ID
     * @param newtopicId 问题ID
     */
    public void setTopicId(Integer newtopicId) {
        this.topicId = newtopicId;
    }

    /**
     * 选项ID
     * @return 选项ID
     */
    public Integer getOptionsId() {
        // Stored option key; independent of the transient options object.
        return optionsId;
    }

    /**
     * 设置选项ID
     * @param newoptionsId 选项ID
     */
    public void setOptionsId(Integer newoptionsId) {
        // Does not touch options, so a caller changing the option must update both.
        this.optionsId = newoptionsId;
    }

    /**
     * 用户回答结果ID
     * @return 用户回答结果ID
     */
    public Integer getAnswerResultId() {
        // Null until a value is set or assigned through the generated key.
        return answerResultId;
    }

    /**
     * 设置用户回答结果ID
     * @param newanswerResultId 用户回答结果ID
     */
    public void setAnswerResultId(Integer newanswerResultId) {
        this.answerResultId = newanswerResultId;
    }

    /**
     * 回答用户ID
     * @return 回答用户ID
     */
    public Integer getAnswerUserId() {
        // Groups rows into one submission; every row of one submission carries the same value.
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
     * 问题选项
     * @return 问题选项
     */
    public SurveyOptions getOptions() {
        // Null unless a caller has filled it; it is never read from or written to the table.
        return options;
    }

    /**
     * 设置问题选项
     * @param newoptions 问题选项
     */
    
    public void setOptions(SurveyOptions newoptions) {
        // Does not change optionsId; only optionsId is persisted.
        this.options = newoptions;
    }
}
