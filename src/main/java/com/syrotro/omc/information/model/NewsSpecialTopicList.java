/*
 * Maps one row of OMC_NEWS_SPECIAL_TOPIC_LIST to a JPA entity that links a news id to a module id
 * with a serial number, under a generated topicId key. All three links are plain Integer columns,
 * so nothing checks the referenced rows or keeps serial numbers unique or ordered.
 */
package com.syrotro.omc.information.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "OMC_NEWS_SPECIAL_TOPIC_LIST")
public class NewsSpecialTopicList implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the provider when the row is persisted; null on a new instance.
     */
    @Id
    @Column(name = "TOPIC_ID")
    @GeneratedValue
    private Integer topicId; 
    @Column(name = "MODULE_ID")
    private Integer moduleId;
    @Column(name = "NEWS_ID")
    private Integer newsId;
    @Column(name = "SERIAL_NUM")
    private Integer serialNum;
    public Integer getTopicId() {
        return topicId;
    }
    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }
    public Integer getModuleId() {
        return moduleId;
    }
    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }
    public Integer getNewsId() {
        return newsId;
    }
    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }
    public Integer getSerialNum() {
        return serialNum;
    }
    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }
	
}
