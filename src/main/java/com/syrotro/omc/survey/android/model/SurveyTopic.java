package com.syrotro.omc.survey.android.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 满意度调查问题.
 *
 */
@Entity
@Table(name = "OMC_SURVEYTOPIC")
public class SurveyTopic implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /** 问题ID. */
    @Id
    @GeneratedValue
    @Column(name = "TOPICID")
    private Integer topicId;

    /** 满意度调查ID. */
    @Column(name = "SURVEYID")
    private Integer surveyId;

    /** 调查问题名称. */
    @Column(name = "TOPICNAME")
    private String topicName;

    /** 调查问题次序. */
    @Column(name = "TOPICORDER")
    private Integer topicOrder;

    /** 该问题是否是必填问题. */
    @Column(name = "ISREQUIRED")
    private Integer isRequired;

    /** 问题选择模式. */
    @Column(name = "CHOISEMODE")
    private Integer choiseMode;

    /** 选项的集合. */
    @Transient
    private List<SurveyOptions> optionsList;
    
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
     * 满意度调查ID
     * @return 满意度调查ID
     */
    public Integer getSurveyId() {
        // Same SURVEYID column as Survey.surveyId, linking this topic to its survey.
        return surveyId;
    }

    /**
     * 设置满意度调查ID
     * @param newsurveyId 满意度调查ID
     */
    public void setSurveyId(Integer newsurveyId) {
        this.surveyId = newsurveyId;
    }

    /**
     * 调查问题名称
     * @return 调查问题名称
     */
    public String getTopicName() {
        return topicName;
    }

    /**
     * 设置调查问题名称
     * @param newtopicName 调查问题名称
     */
    
    public void setTopicName(String newtopicName) {
        this.topicName = newtopicName;
    }

    /**
     * 调查问题次序
     * @return 调查问题次序
     */
    public Integer getTopicOrder() {
        // Integer, so it can be null. No ordering is applied in this class.
        return topicOrder;
    }

    /**
     * 设置调查问题次序
     * @param newtopicOrder 调查问题次序
     */
    public void setTopicOrder(Integer newtopicOrder) {
        this.topicOrder = newtopicOrder;
    }

    /**
     * 问题选择模式
     * @return 问题选择模式
     */
    public Integer getChoiseMode() {
        // Integer mode code stored as given. Its values are not defined or checked in this class.
        return choiseMode;
    }

    /**
     * 设置问题选择模式
     * @param newchoiseMode 问题选择模式
     */
    public void setChoiseMode(Integer newchoiseMode) {
        this.choiseMode = newchoiseMode;
    }

    /**
     * 该问题是否是必填问题
     * @return 该问题是否是必填问题
     */
    public Integer getIsRequired() {
        // Integer flag, not boolean, so it can also be null.
        return isRequired;
    }

    /**
     * 设置该问题是否是必填问题
     * @param newisRequired 该问题是否是必填问题
     */
    public void setIsRequired(Integer newisRequired) {
        this.isRequired = newisRequired;
    }

    /**
     * 选项的集合
     * @return 选项的集合
     */
    public final List<SurveyOptions> getOptionsList() {
        // @Transient, so options are not stored with the topic row. The list is null until
        // setOptionsList is called, and final keeps subclasses from overriding the accessor.
        return optionsList;
    }

    /**
     * 设置选项的集合
     * @param newoptionsList 选项的集合
     */
    public final void setOptionsList(List<SurveyOptions> newoptionsList) {
        this.optionsList = newoptionsList;
    }
}
