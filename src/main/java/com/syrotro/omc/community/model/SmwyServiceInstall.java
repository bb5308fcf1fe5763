package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 市民网页应用服务用户表Model类.
 *
 */
@Entity
@Table(name = "WEBSITE_SERVICE_INSTALL")
public class SmwyServiceInstall implements Serializable {
    /**
     * Fixed at 1. Changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标识ID.
     */
    @Id
    @Column(name = "ID")
    private String id;
    /**
     * 服务标识.
     */
    @Column(name = "SERVICE_ID")
    private String serviceId;
    /**
     * 用户ID.
     */
    @Column(name = "USER_ID")
    private String userId;
    /**
     * 事项安装日期.
     */
    @Column(name = "INSTALLDATE")
    private Date installDate;
    /**
     * 使用的用户数量.
     */
    @Column(name = "USENUM")
    private Long userNum;
    /**
     * 创建者编码.
     */
    @Column(name = "DS_CREATEUSER")
    private String dsCreateUser;
    /**
     * 创建日期.
     */
    @Column(name = "DS_CREATEDATE")
    private Date dsCreateDate;
    /**
     * 修改者编码.
     */
    @Column(name = "DS_MODUSER")
    private String dsModUser;
    /**
     * 修改日期.
     */
    @Column(name = "DS_MODDATE")
    private Date dsModDate;
    /**
     * 事项名称.
     */
    @Column(name = "SERVICE_NAME")
    private String serviceName;
    /**
     * 事项类型（公安 低保 签证）.
     */
    @Column(name = "SERVICE_TYPE")
    private Long serviceType;
    /**
     * 是否有新通知.
     */
    @Column(name = "NEWNOTICEFLAG")
    private Long newNoticeflag;

    /**
     * @return the id
     */
    public String getId() {
        // There is no @GeneratedValue on the ID, so it must be set before the entity is persisted.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * @param serviceId
     *            the serviceId to set
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the installDate
     */
    public Date getInstallDate() {
        // This class uses java.sql.Date, not java.util.Date, so a java.util.Date from elsewhere
        // has to be converted before it can be set. The value is meant to carry a date without a
        // time of day.
        return installDate;
    }

    /**
     * @param installDate
     *            the installDate to set
     */
    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    /**
     * @return the userNum
     */
    public Long getUserNum() {
        // The field userNum maps the USENUM column. With field access, the names need not agree.
        return userNum;
    }

    /**
     * @param userNum
     *            the userNum to set
     */
    public void setUserNum(Long userNum) {
        this.userNum = userNum;
    }

    /**
     * @return the dsCreateUser
     */
    public String getDsCreateUser() {
        return dsCreateUser;
    }

    /**
     * @param dsCreateUser
     *            the dsCreateUser to set
     */
    public void setDsCreateUser(String dsCreateUser) {
        this.dsCreateUser = dsCreateUser;
    }

    /**
     * @return the dsCreateDate
     */
    public Date getDsCreateDate() {
        // Like installDate, the audit dates are java.sql.Date values and are set only through
        // these setters.
        return dsCreateDate;
    }

    /**
     * @param dsCreateDate
     *            the dsCreateDate to set
     */
    public void setDsCreateDate(Date dsCreateDate) {
        this.dsCreateDate = dsCreateDate;
    }

    /**
     * @return the dsModUser
     */
    public String getDsModUser() {
        return dsModUser;
    }

    /**
     * @param dsModUser
     *            the dsModUser to set
     */
    public void setDsModUser(String dsModUser) {
        this.dsModUser = dsModUser;
    }

    /**
     * @return the dsModDate
     */
    public Date getDsModDate() {
        return dsModDate;
    }

    /**
     * @param dsModDate
     *            the dsModDate to set
     */
    public void setDsModDate(Date dsModDate) {
        this.dsModDate = dsModDate;
    }

    /**
     * @return the serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * @param serviceName
     *            the serviceName to set
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @return the serviceType
     */
    public Long getServiceType() {
        // The service type is a numeric code. Its values (for police, subsistence allowance, visa
        // and so on) are not defined in this class.
        return serviceType;
    }

    /**
     * @param serviceType
     *            the serviceType to set
     */
    public void setServiceType(Long serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return the newNoticeflag
     */
    public Long getNewNoticeflag() {
        // The flag is held as a boxed Long, so it can be null. Unboxing a null value throws
        // NullPointerException.
        return newNoticeflag;
    }

    /**
     * @param newNoticeflag
     *            the newNoticeflag to set
     */
    public void setNewNoticeflag(Long newNoticeflag) {
        this.newNoticeflag = newNoticeflag;
    }

}
