/*
 * Maps a row of OMC_NEWS_GROUP to a JPA entity that holds a generated key, a name, a sort number
 * and an Integer published flag. A new group starts published (ISPUBLISHED_TRUE, 1), while a
 * loaded one takes whatever the column holds, null included.
 */
package com.syrotro.omc.information.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "OMC_NEWS_GROUP")
public class NewsGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Group type numbers 3, 5 and 7; the same numbers are the codes of conve, snsNews and
     * snsActivity in NewsTypeEnum.
     */
    public static final int NEWSGROUPTYPE_NOTICE = 3;
    public static final int NEWSGROUPTYPE_NEWS = 5;
    public static final int NEWSGROUPTYPE_ACTIVITY = 7;
    /**
     * Intended values for isPublished, but the Integer field accepts any number or null.
     */
    public static final int ISPUBLISHED_TRUE = 1;
    public static final int ISPUBLISHED_FALSE = 0;
	@Id
	@Column(name = "GROUP_ID")
	@GeneratedValue
	private Integer groupId;
	@Column(name = "NAME")
	private String name;
	@Column(name = "SORT_ID")
	private Integer sortId;
	@Column(name = "IS_PUBLISHED")	
	private Integer isPublished = ISPUBLISHED_TRUE;
    public Integer getGroupId() {
        return groupId;
    }
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Integer getIsPublished() {
        return isPublished;
    }
    public void setIsPublished(Integer isPublished) {
        this.isPublished = isPublished;
    }
    public Integer getSortId() {
        return sortId;
    }
    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }
	
}
