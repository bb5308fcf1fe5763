/*
 * Maps one row of OMC_NEWS_RESPONSE, user-written content tied to a news item by id, to a JPA
 * entity. newsId and userId are plain Integer columns with no mapped relationship, so the provider
 * neither joins nor checks them. The @Transient fields (user head id, title, user name, praise
 * count and praise flag) are never stored; they stay null or false until set.
 */
package com.syrotro.omc.information.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "OMC_NEWS_RESPONSE")
public class NewsResponse implements Serializable{
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "RESPONSE_ID")
    @GeneratedValue
    private Integer responseId;
    /**
     * Holds the same kind of key as News.newsId, but nothing enforces that a matching news row
     * exists.
     */
    @Column(name = "NEWS_ID")
    private Integer newsId;
    @Column(name = "USER_ID")
    private Integer userId;
    @Column(name = "CONTENT")
    private String content;
    @Column(name = "RESPONSE_DATETIME")
    private Date responseDateTime;
    /**
     * A new response starts with this flag false; loading a row overwrites it with the column
     * value, which may be null.
     */
    @Column(name = "IS_CENSORING")
    private Boolean isCensoring = false;
    
    @Transient
    private Integer userHeadId;
    @Transient
    private String title;
    @Transient
    private String userName;
    
    /**
     * Starts at 0 on a new instance; this class gives the numbers no meaning.
     */
    @Column(name = "USER_SHOW_TYPE")
    private Integer userShowType = 0;
    
    @Transient 
    private Integer praiseCount ;
    /**
     * Primitive, so it reads false until set; the isPraise/setPraise pair exposes it as the bean
     * property "praise".
     */
    @Transient    
    private boolean isPraise;
    
    public boolean isPraise() {
        return isPraise;
    }
    public void setPraise(boolean newisPraise) {
        this.isPraise = newisPraise;
    }
    public String getUserName() {	    
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public Integer getResponseId() {
        return responseId;
    }
    public void setResponseId(Integer responseId) {
        this.responseId = responseId;
    }
    public Integer getNewsId() {
        return newsId;
    }
    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }
    public Integer getUserId() {
        return userId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Date getResponseDateTime() {
        return responseDateTime;
    }
    public void setResponseDateTime(Date responseDateTime) {
        this.responseDateTime = responseDateTime;
    }
    public Boolean getIsCensoring() {
        return isCensoring;
    }
    public void setIsCensoring(Boolean isCensoring) {
        this.isCensoring = isCensoring;
    }
    public Integer getUserHeadId() {
        return userHeadId;
    }
    public void setUserHeadId(Integer userHeadId) {
        this.userHeadId = userHeadId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public Integer getUserShowType() {
        return userShowType;
    }
    public void setUserShowType(Integer userShowType) {
        this.userShowType = userShowType;
    }
    
    public Integer getPraiseCount() {
        return praiseCount;
    }
    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

}
