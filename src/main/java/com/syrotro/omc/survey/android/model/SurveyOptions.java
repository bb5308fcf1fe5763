package com.syrotro.omc.survey.android.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 问题选项表.
 *
 */
@Entity
@Table(name = "OMC_SURVEYOPTIONS")
public class SurveyOptions implements Serializable {

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** 选项ID. */
    @Id
    @GeneratedValue
    @Column(name = "OPTIONSID")
    private Integer optionsId;

    /** 问题ID. */
    @Column(name = "TOPICID")
    private Integer topicId;

    /** 选项内容描述. */
    @Column(name = "OPTIONSTITLE")
    private String optionsTitle;

    /** 是否是其他选项. */
    @Column(name = "ISOTHER")
    private Integer isOther;

    /** 选项次序. */
    @Column(name = "OPTIONSORDER")
    private Integer optionsOrder;

    /** 选择该选项的人数. */
    @Column(name = "OPTIONSCOUNT")
    private int optionsCount;

    /** 选择该选项占全部选项的比例. */
    @Transient
    private String optionRatio;

    /** 用户姓名. */
    @Transient
    private String userName;

    /** 回答日期. */
    @Transient
    private Date answerDate;

    /**
     * 用户姓名.
     * @return userName 用户姓名
     */
    public String getUserName() {
        // userName and answerDate are @Transient. They are not columns of OMC_SURVEYOPTIONS and
        // stay null unless set.
        return userName;
    }

    /**
     * 用户姓名.
     * @param newuserName 用户姓名
     */
    public void setUserName(String newuserName) {
        this.userName = newuserName;
    }

    /**
     * 回答日期.
     * @return answerDate 回答日期
     */
    public Date getAnswerDate() {
        return answerDate;
    }

    /**
     * 回答日期.
     * @param answerDate 回答日期
     */
    public void setAnswerDate(Date answerDate) {
        this.answerDate = answerDate;
    }

    /**
     * 问题ID
     * @return 问题ID
     */
    public Integer getTopicId() {
        // Same TOPICID column as SurveyTopic.topicId, tying the option to one topic.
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
        return optionsId;
    }

    /**
     * 设置选项ID
     * @param newoptionsId 选项ID
     */
    public void setOptionsId(Integer newoptionsId) {
        this.optionsId = newoptionsId;
    }

    /**
     * 选项内容描述
     * @return 选项内容描述
     */
    public String getOptionsTitle() {
        return optionsTitle;
    }

    /**
     * 设置选项内容描述
     * @param newoptionsTitle 选项内容描述
     */
    public void setOptionsTitle(String newoptionsTitle) {
        this.optionsTitle = newoptionsTitle;
    }

    /**
     * 选项次序;
     * @return 选项次序
     */
    public Integer getOptionsOrder() {
        // Integer, so null is possible. Nothing here sorts by it.
        return optionsOrder;
    }

    /**
     * 设置选项次序;
     * @param newoptionsOrder 选项次序;
     */
    public void setOptionsOrder(Integer newoptionsOrder) {
        this.optionsOrder = newoptionsOrder;
    }

    /**
     * 是否是其他选项
     * @return 是否是其他选项
     */
    public Integer getIsOther() {
        // Integer flag rather than boolean. Values are stored as given.
        return isOther;
    }

    /**
     * 设置是否是其他选项
     * @param newisOther 是否是其他选项
     */
    
    public void setIsOther(Integer newisOther) {
        this.isOther = newisOther;
    }

    /**
     * 选择该选项的人数
     * @return 选择该选项的人数
     */
    public int getOptionsCount() {
        // Primitive int, so a new instance counts 0 rather than null.
        return optionsCount;
    }

    /**
     * 设置选择该选项的人数
     * @param newoptionsCount 选择该选项的人数
     */
    
    public void setOptionsCount(int newoptionsCount) {
        this.optionsCount = newoptionsCount;
    }

    /**
     * 选择该选项占全部选项的比例
     * @return 选择该选项占全部选项的比例
     */
    public String getOptionRatio() {
        // A preformatted String kept with @Transient. It is not computed from optionsCount here,
        // so the two can disagree until a caller updates both.
        return optionRatio;
    }

    /**
     * 设置选择该选项占全部选项的比例
     * @param newoptionRatio 选择该选项占全部选项的比例
     */
    public void setOptionRatio(String newoptionRatio) {
        this.optionRatio = newoptionRatio;
    }

}
