package com.syrotro.omc.community.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 投诉与反馈关联表Model类.
 *
 */
@Entity
@Table(name = "OMC_COMPLAINTS_FEEDBACK")
public class ComplaintsFeedBack implements Serializable {
    /**
     * Fixed at 1. Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标识ID.
     */
    @Id    
    @Column(name = "ID")
    @GeneratedValue
    private Integer id;
    /**
     * 投诉ID.
     */
    @Column(name = "COMPLAINTSID")
    private Integer complaintsId;
    
    /**
     * 反馈ID.
     */
    @Column(name = "FEEDBACKID")
    private Integer feedBackId;

    /**
     * @return the id
     */
    public Integer getId() {
        // This is null until the entity is persisted, because the ID is generated then.
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the complaintsId
     */
    public Integer getComplaintsId() {
        // Both link IDs are plain columns, not mapped associations, so nothing here checks that
        // the complaint or feedback row exists.
        return complaintsId;
    }

    /**
     * @param complaintsId the complaintsId to set
     */
    public void setComplaintsId(Integer complaintsId) {
        this.complaintsId = complaintsId;
    }

    /**
     * @return the feedBackId
     */
    public Integer getFeedBackId() {
        return feedBackId;
    }

    /**
     * @param feedBackId the feedBackId to set
     */
    public void setFeedBackId(Integer feedBackId) {
        this.feedBackId = feedBackId;
    }

}
