package com.syrotro.omc.community.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 机构表维护主Model类.
 *
 */
@Entity
@Table(name = "G_Dept")
public class Dept implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 标识ID.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue
    private Integer id;
    /**
     * 父部门ID.
     */
    @Column(name = "FID")
    private Integer fid;
    /**
     * 用户ID.
     */
    @Column(name = "USER_ID")
    private Integer userId;
    /**
     * 顺序.
     */
    @Column(name = "SHORDER")
    private Integer shorder;
    /**
     * 是否主部门.
     */
    @Column(name = "ISMAIN")
    private Integer isMain;
    /**
     * 标志.
     */
    @Column(name = "FLAG")
    private Integer flag;
    /**
     * 同步标志.
     */
    @Column(name = "ISSYNC")
    private Integer isSYNC;
    /**
     * 同步标志（ISSYNC1列）.
     */
    @Column(name = "ISSYNC1")
    private Integer isSYN1C;

    /**
     * @return the id
     */
    public Integer getId() {
        // The mapping annotations sit on the fields, so JPA uses field access, and these accessor
        // names need not match the columns.
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the fid
     */
    public Integer getFid() {
        return fid;
    }

    /**
     * @param fid the fid to set
     */
    public void setFid(Integer fid) {
        // The parent department ID is a plain Integer rather than a mapped relation, so no parent
        // row is loaded or checked.
        this.fid = fid;
    }

    /**
     * @return the userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return the shorder
     */
    public Integer getShorder() {
        return shorder;
    }

    /**
     * @param shorder the shorder to set
     */
    public void setShorder(Integer shorder) {
        this.shorder = shorder;
    }

    /**
     * @return the isMain
     */
    public Integer getIsMain() {
        // The flag is kept as an Integer, so it can be null as well as any number. Its allowed
        // values are not fixed here.
        return isMain;
    }

    /**
     * @param isMain the isMain to set
     */
    public void setIsMain(Integer isMain) {
        this.isMain = isMain;
    }

    /**
     * @return the flag
     */
    public Integer getFlag() {
        return flag;
    }

    /**
     * @param flag the flag to set
     */
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * @return the isSYNC
     */
    public Integer getIsSYNC() {
        return isSYNC;
    }

    /**
     * @param isSYNC the isSYNC to set
     */
    public void setIsSYNC(Integer isSYNC) {
        this.isSYNC = isSYNC;
    }

    /**
     * @return the isSYN1C
     */
    public Integer getIsSYN1C() {
        // Maps the ISSYNC1 column, which is separate from isSYNC on ISSYNC. The two flags are set
        // independently.
        return isSYN1C;
    }

    /**
     * @param isSYN1C the isSYN1C to set
     */
    public void setIsSYN1C(Integer isSYN1C) {
        this.isSYN1C = isSYN1C;
    }

}
