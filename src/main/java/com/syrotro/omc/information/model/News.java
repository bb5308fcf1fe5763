/*
 * Maps one row of the OMC_NEWS table to a JPA entity; because the mapping annotations sit on
 * fields, the provider reads and writes the fields directly rather than through the accessors.
 * Fields marked @Transient are never stored: they live only in memory, and whatever loads a News
 * must fill them. On every new or loaded instance they start null, false, or the initializer
 * shown. Every method is a plain getter or setter with no checks, so null, negative or duplicate
 * values pass through unchanged.
 */
package com.syrotro.omc.information.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "OMC_NEWS")
public class News implements Serializable{
    /**
     * Fixed at 1 so a serialized instance keeps the same stream version after edits; Java
     * serialization then matches fields by name, skipping unknown ones and leaving new ones at
     * their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the provider's default generation strategy when the entity is persisted, so a
     * new instance has a null id until then.
     */
    @Id
    @Column(name = "NEWS_ID")
    @GeneratedValue
    private Integer newsId;
    @Column(name = "TITLE")
    private String title;
    /**
     * These flags are Integer columns rather than Boolean, so null, 0, 1 or any other number can
     * be stored; this class gives the numbers no meaning.
     */
    @Column(name = "IS_HEADLINES")
    private Integer isHeadLines;
    @Column(name = "IS_ACTIVITY")
    private Integer isActivity;
    @Column(name = "SUMMARY")
    private String summary;
    @Column(name = "CONTENT")
    private String content;
    @Column(name = "PUBLISH_DATETIME")
    private Date publishDateTime;
    @Column(name = "PUBLISH_ORG_ID")
    private Integer publishOrgId;
    /**
     * A new instance starts at 1; loading a row overwrites it with the column value, which may be
     * null.
     */
    @Column(name = "RESPONSE_TYPE")
    private Integer responseType = 1;
    /**
     * Not stored and null until set, unlike joinCount, which starts at 0.
     */
    @Transient
    private Integer praiseCount ;
    /**
     * Primitive, so it reads false until set; the isPraise/setPraise accessor pair makes the bean
     * property name "praise" rather than "isPraise".
     */
    @Transient
    private boolean isPraise;
    @Column(name = "SHARE_COUNT")
    private Integer shareCount;
    @Column(name = "NEWS_TYPE")
    private Integer newsType;
    /**
     * A new instance is unpublished until set; NewsGroup stores its published flag as an Integer
     * instead.
     */
    @Column(name = "IS_PUBLISHED")
    private Boolean isPublished = false;
    @Column(name = "TITLE_IMAGE_ID")
    private Integer titleImageId;
    /**
     * The table has no column for this, so the value exists only on the in-memory instance.
     */
    @Transient
    private Integer areaId;
    @Transient
    private String newGroupTypeName;
    @Transient
    private Integer newGroupTypeId;
    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show through this object.
     */
    @Transient
    private List<NewsSpecialTopicModule> newsSpecialTopicModules;
    /**
     * A String column, not a mapped relationship, so the provider does no join and no existence
     * check on it.
     */
    @Column(name = "FKID")
    private String fkID;
    @Transient
    private String orgName;
    @Transient
    private Integer collectCount;
    @Transient
    private boolean isCollected;
    /**
     * Nothing in this class derives this from content, so it stays null until set and does not
     * follow later changes to content.
     */
    @Transient
    private String noHtmlTagContent;    //去掉html标签的内容
    /**
     * Starts false on every instance, loaded ones included, because transient fields keep their
     * initializer; the bean property name is "read".
     */
    @Transient
    private boolean isRead = false;
    @Transient
    private Integer responseCount;
    /**
     * Stored as given; this class does no sorting with it.
     */
    @Column(name = "ORDERRULE")
    private Integer orderRule;
    /**
     * Because the no-argument construction runs these initializers, every instance, loaded or new,
     * starts with joinCount 0 and isJoin false until a caller sets them.
     */
    @Transient  
    private Integer joinCount = 0;
    @Transient
    private Boolean isJoin = false;
    /**
     * Kept apart from publishDateTime; nothing here fills either one, so both stay null until set.
     */
    @Column(name = "CREATETIME")
    private Date createTime;
    
    public Integer getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(Integer joinCount) {
        this.joinCount = joinCount;
    }

    /**
     * Unlike isPraise, this flag is a Boolean with a get-prefixed accessor, so its bean property
     * name is "isJoin".
     */
    public Boolean getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(Boolean isJoin) {
        this.isJoin = isJoin;
    }

    public Integer getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * The parameter is a primitive boolean, so passing a null Boolean throws a
     * NullPointerException when it is unboxed.
     */
    public void setCollected(boolean newisCollected) {
        this.isCollected = newisCollected;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean newisPraise) {
        this.isPraise = newisPraise;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getNewsId() {
        return newsId;
    }

    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIsHeadLines() {
        return isHeadLines;
    }

    public void setIsHeadLines(Integer isHeadLines) {
        this.isHeadLines = isHeadLines;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(Date publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public Integer getPublishOrgId() {
        return publishOrgId;
    }

    public void setPublishOrgId(Integer publishOrgId) {
        this.publishOrgId = publishOrgId;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getNewsType() {
        return newsType;
    }

    public void setNewsType(Integer newsType) {
        this.newsType = newsType;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public Integer getTitleImageId() {
        return titleImageId;
    }

    public void setTitleImageId(Integer titleImageId) {
        this.titleImageId = titleImageId;
    }

    public String getNewGroupTypeName() {
        return newGroupTypeName;
    }

    public void setNewGroupTypeName(String newGroupTypeName) {
        this.newGroupTypeName = newGroupTypeName;
    }

    public Integer getNewGroupTypeId() {
        return newGroupTypeId;
    }

    public void setNewGroupTypeId(Integer newGroupTypeId) {
        this.newGroupTypeId = newGroupTypeId;
    }

    public List<NewsSpecialTopicModule> getNewsSpecialTopicModules() {
        return newsSpecialTopicModules;
    }

    /**
     * Stores the reference as given, without copying it, and accepts null.
     */
    public void setNewsSpecialTopicModules(List<NewsSpecialTopicModule> newNewsSpecialTopicModules) {
        this.newsSpecialTopicModules = newNewsSpecialTopicModules;
    }

    public String getFkID() {
        return fkID;
    }

    public void setFkID(String fkID) {
        this.fkID = fkID;
    }

    public String getNoHtmlTagContent() {
        return noHtmlTagContent;
    }

    public void setNoHtmlTagContent(String noHtmlTagContent) {
        this.noHtmlTagContent = noHtmlTagContent;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean newisRead) {
        this.isRead = newisRead;
    }

    public Integer getOrderRule() {
        return orderRule;
    }

    public void setOrderRule(Integer orderRule) {
        this.orderRule = orderRule;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Static, so bean introspection skips it; it just returns the constant 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
