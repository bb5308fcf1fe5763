package com.syrotro.omc.survey.android.model;

import com.syrotro.omc.base.model.Org;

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
 * 满意度调查.
 *
 */
@Entity
@Table(name = "OMC_SURVEY")
public class Survey implements Serializable {

	/** serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** 满意度调查ID. */
    @Id
    @GeneratedValue
    @Column(name = "SURVEYID")
    private Integer surveyId;

    /** 标题. */
    @Column(name = "TITLE")
    private String title;

    /** 调查内容描述. */
    @Column(name = "SURVEYDESC")
    private String surveyDesc;

    /** 创建组织ID. */
    @Column(name = "CREATEORGID")
    private Integer createOrgId;

    /** 创建人ID. */
    @Column(name = "CREATEUSERID")
    private Integer createUserId;

    /** 发布状态. */
    @Column(name = "PUBLISHSTATE")
    private Integer publishState;

    /** 发布时间. */
    @Column(name = "PUBLISHDATE")
    private Date publishDate;

    /** 图片ID. */
    @Column(name = "PICID")
    private Integer picId;

    /** 开始时间. */
    @Column(name = "BEGINDATE")
    private Date beginDate;

    /** 结束时间. */
    @Column(name = "ENDDATE")
    private Date endDate;

    /** 发布次数. */
    @Column(name = "PUBLISHCOUNT")
    private Integer publishCount;

    /** 发布人ID. */
    @Column(name = "PUBLISHUSERID")
    private Integer publishUserId;

    /** 范围设置表达式. */
    @Column(name = "RANGEEXP")
    private String rangeExp;

    /** 奖励描述. */
    @Column(name = "PRIZEDESC")
    private String prizeDesc;
    
    /** 创建时间. */
    @Column(name = "CREATETIME")
    private Date createTime;
    
    /** 是否需要认证（1：需要，0：不需要）. */
    @Column(name = "ISNEEDAUTH")
    private int isNeedAuth;

    /** 问题的集合. */
    @Transient
    private List<SurveyTopic> topicList;

    /** 设置范围的集合. */
    @Transient
    private List<SurveyRange> rangeList;
    
    /**
     * 图片宽度(暂存)
     */
    @Transient
    private Integer picWidth;
    
    /**
     * 图片高度(暂存)
     */
    @Transient
    private Integer picHeight;
    
    /**
     * 是否已回答该问卷(用于是否显示已回答标签)
     */
    @Transient
    private boolean answeredSurvey;
    
    /** 标记是否有奖励描述 */
    @Transient
    private boolean hasPrizeDesc;
    
    /** 标记是否有调查说明 */
    @Transient
    private boolean hasSurveyExplan;
    
    /**
     * 按奖励描述设置标记（空实现，不改变任何状态）
     */
    public final void setHasPrizeDesc(String prizeDesc) {
    }
    
    /**
     * 获取是否有奖励描述
     * @return hasPrizeDesc 是否有奖励描述
     */
    public final boolean isHasPrizeDesc() {
        // Returns only what setHasPrizeDesc(boolean) stored. The String overload leaves this flag
        // untouched, and nothing here derives it from prizeDesc.
        return this.hasPrizeDesc;
    }
    
    /**
     * 设置是否有奖励描述
     * @param hasPrizeDesc 是否有奖励描述
     */
    public final void setHasPrizeDesc(boolean hasPrizeDesc) {
        this.hasPrizeDesc = hasPrizeDesc;
    }
    
    /**
     * 获取是否有调查说明
     * @return hasSurveyExplan 是否有调查说明
     */
    public final boolean isHasSurveyExplan() {
        // Set only through setHasSurveyExplan. It is not derived from explanList, so the two can
        // disagree.
        return this.hasSurveyExplan;
    }
    
    /**
     * 设置是否有调查说明
     * @param hasSurveyExplan 是否有调查说明
     */
    public final void setHasSurveyExplan(boolean hasSurveyExplan) {
        this.hasSurveyExplan = hasSurveyExplan;
    }

    /**
     * 机构
     * */
    @Transient
    private Org org;
    
    @Transient
    private List<SurveyExplan> explanList;

    /**
     * 问卷id
     * @return 问卷id
     */
    public Integer getSurveyId() {
        return surveyId;
    }

    /**
     * 设置问卷id
     * @param newsurveyId 问卷id
     */
    public void setSurveyId(Integer newsurveyId) {
        this.surveyId = newsurveyId;
    }

    /**
     * 标题
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     * @param newtitle 标题
     */
    public void setTitle(String newtitle) {
        this.title = newtitle;
    }

    /**
     * 调查内容描述
     * @return 调查内容描述
     */
    public String getSurveyDesc() {
        return surveyDesc;
    }

    /**
     * 设置调查内容描述
     * @param newsurveyDesc 调查内容描述
     */
    public void setSurveyDesc(String newsurveyDesc) {
        this.surveyDesc = newsurveyDesc;
    }

    /**
     * 创建组织ID
     * @return 创建组织ID
     */
    public Integer getCreateOrgId() {
        return createOrgId;
    }

    /**
     * 设置创建组织ID
     * @param newcreateOrgId 创建组织ID
     */
    public void setCreateOrgId(Integer newcreateOrgId) {
        this.createOrgId = newcreateOrgId;
    }

    /**
     * 创建人ID
     * @return 创建人ID
     */
    public Integer getCreateUserId() {
        return createUserId;
    }

    /**
     * 设置创建人ID
     * @param newcreateUserId 创建人ID
     */
    public void setCreateUserId(Integer newcreateUserId) {
        this.createUserId = newcreateUserId;
    }

    /**
     * 发布状态
     * @return 发布状态
     */
    public Integer getPublishState() {
        return publishState;
    }

    /**
     * 设置发布状态
     * @param newpublishState 发布状态
     */
    public void setPublishState(Integer newpublishState) {
        this.publishState = newpublishState;
    }

    /**
     * 发布时间
     * @return 发布时间
     */
    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * 设置发布时间
     * @param newpublishDate 发布时间
     */
    public void setPublishDate(Date newpublishDate) {
        this.publishDate = newpublishDate;
    }

    /**
     * 图片ID
     * @return 图片ID
     */
    public Integer getPicId() {
        return picId;
    }

    /**
     * 设置图片ID
     * @param newpicId 图片ID
     */
    public void setPicId(Integer newpicId) {
        this.picId = newpicId;
    }

    /**
     * 开始时间
     * @return 开始时间
     */
    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * 设置开始时间
     * @param newbeginDate 开始时间
     */
    public void setBeginate(Date newbeginDate) {
        // Writes beginDate exactly as setBeginDate does. Either setter may be used.
        this.beginDate = newbeginDate;
    }

    /**
     * 结束时间
     * @return 结束时间
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * 设置结束时间
     * @param newendDate 结束时间
     */
    public void setEndDate(Date newendDate) {
        this.endDate = newendDate;
    }

    /**
     * 发布次数
     * @return 发布次数
     */
    public Integer getPublishCount() {
        return publishCount;
    }

    /**
     * 设置发布次数
     * @param newpublishCount 发布次数
     */
    public void setPublishCount(Integer newpublishCount) {
        this.publishCount = newpublishCount;
    }

    /**
     * 发布人ID
     * @return 发布人ID 
     */
    public Integer getPublishUserId() {
        return publishUserId;
    }

    /**
     * 设置发布人ID
     * @param newpublishUserId 发布人ID
     */
    public void setPublishUserId(Integer newpublishUserId) {
        this.publishUserId = newpublishUserId;
    }

    /**
     * 范围设置表达式
     * @return 范围设置表达式
     */
    public String getRangeExp() {
        return rangeExp;
    }

    /**
     * 设置范围设置表达式
     * @param newRangeExp 范围设置表达式
     */
    public void setRangeExp(String newRangeExp) {
        this.rangeExp = newRangeExp;
    }

    /**
     * 奖励描述
     * @return 奖励描述
     */
    public String getPrizeDesc() {
        return prizeDesc;
    }

    /**
     * 设置奖励描述
     * @param newprizeDesc 奖励描述
     */
    public void setPrizeDesc(String newprizeDesc) {
        this.prizeDesc = newprizeDesc;
    }

    
    /**
     * 创建时间
     * @return 创建时间
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 设置创建时间
     * @param createTime 创建时间
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Stored as int, not Integer, so a new instance starts at 0, the value the field comment gives
     * for no authentication.
     */
    public int getIsNeedAuth() {
        return isNeedAuth;
    }

    /**
     * Per the field comment, 1 means authentication is needed and 0 means it is not. Other values
     * are accepted unchecked.
     */
    public void setIsNeedAuth(int isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    /**
     * 问题的集合
     * @return 问题的集合
     */
    public final List<SurveyTopic> getTopicList() {
        // @Transient, so topics are not stored with the survey row. This is null until
        // setTopicList is called.
        return topicList;
    }

    /**
     * 设置问题的集合
     * @param newtopicList 问题的集合
     */
    public final void setTopicList(List<SurveyTopic> newtopicList) {
        this.topicList = newtopicList;
    }

    /**
     * 设置范围的集合
     * @return 设置范围的集合
     */
    public final List<SurveyRange> getRangeList() {
        // @Transient like topicList. Range rows live in OMC_SURVEYRANGE keyed by SURVEYID and must
        // be attached by the caller.
        return rangeList;
    }

    /**
     * 设置范围的集合
     * @param newrangeList 设置范围的集合
     */
    public final void setRangeList(List<SurveyRange> newrangeList) {
        this.rangeList = newrangeList;
    }

    /**
     * 机构.
     * @return org 机构
     */
    public Org getOrg() {
        // @Transient; not persisted with the survey and null unless set.
        return org;
    }

    /**
     * 机构.
     * @param org 机构
     */
    public void setOrg(Org org) {
        this.org = org;
    }

    /**
     * @param beginDate the beginDate to set
     */
    public void setBeginDate(Date beginDate) {
        // Same field as setBeginate.
        this.beginDate = beginDate;
    }

    /**
     * @return the explanList
     */
    public List<SurveyExplan> getExplanList() {
        return explanList;
    }

    /**
     * @param explanList the explanList to set
     */
    public void setExplanList(List<SurveyExplan> explanList) {
        this.explanList = explanList;
    }

    /**
     * 比较问卷标识是否一致.
     * @param obj 问卷对象实例
     * @return true：相等；false：不等
     */
    @Override
    public boolean equals(Object obj) {
        // Identity is surveyId alone. Title, dates and every other field are ignored, and two
        // instances that both have a null surveyId are equal.
        if (obj instanceof Survey) {
            Survey topic = (Survey) obj;
            // If the other id is null, the result is equal only when this id is also null.
            // Otherwise Integer.equals compares values, so 5 equals 5 even as distinct boxes.
            return topic.getSurveyId() != null ? topic.getSurveyId().equals(this.getSurveyId())
                    : this.getSurveyId() == null;
        }
        return false;
    }

    /**
     * 覆盖给定的对象Hashcode.
     * @return 对象Hashcode
     */
    @Override
    public int hashCode() {
        // The hash is the id itself, consistent with equals. Unboxing throws NullPointerException
        // while surveyId is null, so set the id before putting a Survey in a hash-based
        // collection.
        return this.getSurveyId();
    }

    /**
     * 获取图片宽度
     * @return the picWidth
     */
    public Integer getPicWidth() {
        // @Transient holding value; never read from or written to OMC_SURVEY.
        return picWidth;
    }

    /**
     * 设置图片宽度
     * @param picWidth the picWidth to set
     */
    public void setPicWidth(Integer picWidth) {
        this.picWidth = picWidth;
    }

    /**
     * 获取图片高度
     * @return the picHeight
     */
    public Integer getPicHeight() {
        return picHeight;
    }

    /**
     * 设置图片高度
     * @param picHeight the picHeight to set
     */
    public void setPicHeight(Integer picHeight) {
        this.picHeight = picHeight;
    }

    /**
     * 获取是否已经回答过该问卷
     * @return answeredSurvey true已回答 false未回答
     */
    public boolean isAnsweredSurvey() {
        // @Transient flag for showing an "answered" label. It is never stored, so callers must set
        // it on every load.
        return answeredSurvey;
    }

    /**
     * 设置是否已经回答过该问卷
     * @param answeredSurvey true已回答 false未回答
     */
    public void setAnsweredSurvey(boolean answeredSurvey) {
        this.answeredSurvey = answeredSurvey;
    }
}
