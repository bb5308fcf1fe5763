/*
 * Records, for each sync job, when that job last updated, as a JPA entity on OMC_DATA_SYNTIME. The
 * five METHODNAME_ constants are the job labels that can be stored in methodName, and
 * lastUpdateTime holds the job's last update moment. The ID is generated on insert.
 */
package com.syrotro.omc.community.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 记录同步定时器更新时间用的类.
 *
 */
@Entity
@Table(name = "OMC_DATA_SYNTIME")
public class DataSyntime {
    /**
     * 方法名称：市区门户网站同步.
     * */
    public static final String METHODNAME_COMMUNITYWEB = "市区门户网站同步";
    /**
     * 方法名称：商圈数据同步.
     * */
    public static final String METHODNAME_BUSINESS = "商圈数据同步";
    /**
     * 方法名称：要闻同步.
     * */
    public static final String METHODNAME_IMPORTANTNEWS = "珠海要闻同步";
    /**
     * 方法名称：便民公告同步.
     * */
    public static final String METHODNAME_NOTICE = "便民公告同步";
    /**
     * 方法名称：市民网页用户同步.
     * */
    public static final String METHODNAME_WEB = "市民网页用户同步";
    /**
     * 标识ID.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue
    private Integer id;

    /**
     * 方法名.
     * 
     */
    @Column(name = "METHODNAME")
    private String methodName;

    /**
     * 上次更新的时间
     * 
     */
    @Column(name = "LASTUPDATETIME")
    private Date lastUpdateTime;

    /**
     * @return the id
     */
    public Integer getId() {
        // This is null until the entity is persisted, because @GeneratedValue leaves assigning the
        // ID to the persistence provider.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the methodName
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * @param methodName
     *            the methodName to set
     */
    public void setMethodName(String methodName) {
        // Stores the label exactly as given. Nothing checks it against the METHODNAME_ constants,
        // so a misspelled label will not match any of them.
        this.methodName = methodName;
    }

    /**
     * @return the lastUpdateTime
     */
    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * @param lastUpdateTime
     *            the lastUpdateTime to set
     */
    public void setLastUpdateTime(Date lastUpdateTime) {
        // Keeps the caller's Date reference, so later changes to that Date object also change this
        // value.
        this.lastUpdateTime = lastUpdateTime;
    }

}
