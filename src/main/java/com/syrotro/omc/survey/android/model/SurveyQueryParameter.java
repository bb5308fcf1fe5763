package com.syrotro.omc.survey.android.model;

import java.io.Serializable;

/**
 * 调查问卷查询参数.
 *
 */
public class SurveyQueryParameter  implements Serializable {

	/** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** 标题. */
    private String title;

    /** 开始时间从. */
    private String beginDateFrom;

    /** 开始时间到. */
    private String beginDateTo;

    /** 结束时间从. */
    private String endDateFrom;

    /** 结束时间到. */
    private String endDateTo;

    /** 机构ID. */
    private String orgId;

    /** 用户ID. */
    private String userId;

    /** 发布状态. */
    private String publishState;

    /**
     * 标题
     * @return 标题
     */
    public String getTitle() {
        // Every filter here is a String, even ids and states that are Integer on Survey. Callers
        // must convert them before comparing with entity fields.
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
     * 开始时间从
     * @return 开始时间从
     */
    public String getBeginDateFrom() {
        // Dates are kept as text. This class does no parsing or range checking, so the format and
        // whether From precedes To are up to the callers.
        return beginDateFrom;
    }

    /**
     * 设置开始时间从
     * @param newbeginDateFrom 开始时间从
     */
    public void setBeginDateFrom(String newbeginDateFrom) {
        this.beginDateFrom = newbeginDateFrom;
    }

    /**
     * 开始时间到
     * @return 开始时间到
     */
    public String getBeginDateTo() {
        return beginDateTo;
    }

    /**
     * 设置开始时间到
     * @param newbeginDateTo 开始时间到
     */
    public void setBeginDateTo(String newbeginDateTo) {
        this.beginDateTo = newbeginDateTo;
    }

    /**
     * 结束时间从
     * @return 结束时间从
     */
    public String getEndDateFrom() {
        return endDateFrom;
    }

    /**
     * 设置结束时间从
     * @param newendDateFrom 结束时间从
     */
    public void setEndDateFrom(String newendDateFrom) {
        this.endDateFrom = newendDateFrom;
    }

    /**
     * 结束时间到
     * @return 结束时间到
     */
    public String getEndDateTo() {
        return endDateTo;
    }

    /**
     * 设置结束时间到
     * @param newendDateTo 结束时间到
     */
    public void setEndDateTo(String newendDateTo) {
        this.endDateTo = newendDateTo;
    }

    /**
     * 机构ID
     * @return 机构ID
     */
    public String getOrgId() {
        // String here, while Survey.createOrgId is Integer.
        return orgId;
    }

    /**
     * 设置机构ID
     * @param neworgId 机构ID
     */
    public void setOrgId(String neworgId) {
        this.orgId = neworgId;
    }

    /**
     * 用户ID
     * @return 用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     * @param newuserId 用户ID
     */
    public void setUserId(String newuserId) {
        this.userId = newuserId;
    }

    /**
     * 发布状态
     * @return 发布状态
     */
    public String getPublishState() {
        // String here, while Survey.publishState is Integer. A null value is stored as is.
        return publishState;
    }

    /**
     * 设置发布状态
     * @param newpublishState 发布状态
     */
    public void setPublishState(String newpublishState) {
        this.publishState = newpublishState;
    }
}
