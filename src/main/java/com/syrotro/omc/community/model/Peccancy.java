package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrePersist;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 交通违章信息表Model类.
 *
 */
@Entity
@Table(name = "EX_ZH_GONGAN_49_SMWZFH")
public class Peccancy implements Serializable {
    /**
     * Fixed at 1. Changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标识ID.
     */
    @Id
    @Column(name = "S_GUID")
    private String S_GUID;
    /**
     * 创建时间.
     */
    @Column(name = "S_CREATION_TIME")
    private Date S_CREATION_TIME;
    /**
     * 最后更新时间.
     */
    @Column(name = "S_LAST_UPDATED")
    private Date S_LAST_UPDATED;
    /**
     * 操作类型.
     */
    @Column(name = "S_STATUS")
    private String S_STATUS;
    /**
     * 事务状态.
     */
    @Column(name = "S_TRANS_STATUS")
    private String S_TRANS_STATUS;
    /**
     * 路由状态.
     */
    @Column(name = "S_ROUTE_STATUS")
    private String S_ROUTE_STATUS;
    /**
     * 源节点.
     */
    @Column(name = "S_SRC_NODE")
    private String S_SRC_NODE;
    /**
     * 目标节点.
     */
    @Column(name = "S_DEST_NODE")
    private String S_DEST_NODE;
    /**
     * 号牌号码.
     */
    @Column(name = "HPHM")
    private String HPHM;

    /**
     * 号牌种类.
     */
    @Column(name = "HPZL")
    private String HPZL;
    /**
     * 违章时间.
     */
    @Column(name = "WFSJ")
    private Date WFSJ;
    /**
     * 违章地点.
     */
    @Column(name = "WFDZ")
    private String WFDZ;
    /**
     * 罚款额度.
     */
    @Column(name = "FKJE")
    private String FKJE;
    /**
     * 违法行为.
     */
    @Column(name = "WFXW")
    private String WFXW;
    /**
     * 身份证号码.
     */
    @Column(name = "SFZMHM")
    private String SFZMHM;
    /**
     * 缴款标记.
     */
    @Column(name = "JKBJ")
    private String JKBJ;

    /**
     * 生成标识ID.
     */
    @PrePersist
    private void generateS_GUID() {
        if (S_GUID == null) {
            S_GUID = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * @return the s_GUID
     */
    public String getS_GUID() {
        // The annotations are on the fields, so JPA reads the upper-case fields directly, and the
        // accessor names do not have to match the column names.
        return S_GUID;
    }

    /**
     * @param s_GUID
     *            the s_GUID to set
     */
    public void setS_GUID(String s_GUID) {
        // The parameter differs from the field only in the case of its first letter, so this
        // assigns the field. A parameter named S_GUID would assign the parameter to itself.
        S_GUID = s_GUID;
    }

    /**
     * @return the s_CREATION_TIME
     */
    public Date getS_CREATION_TIME() {
        // The Date is stored and returned by reference, so changing it after a set or get changes
        // this entity.
        return S_CREATION_TIME;
    }

    /**
     * @param s_CREATION_TIME
     *            the s_CREATION_TIME to set
     */
    public void setS_CREATION_TIME(Date s_CREATION_TIME) {
        S_CREATION_TIME = s_CREATION_TIME;
    }

    /**
     * @return the s_LAST_UPDATED
     */
    public Date getS_LAST_UPDATED() {
        return S_LAST_UPDATED;
    }

    /**
     * @param s_LAST_UPDATED
     *            the s_LAST_UPDATED to set
     */
    public void setS_LAST_UPDATED(Date s_LAST_UPDATED) {
        S_LAST_UPDATED = s_LAST_UPDATED;
    }

    /**
     * @return the s_STATUS
     */
    public String getS_STATUS() {
        // The synchronization columns (status, transaction, route, source and target node) are
        // plain strings with no values defined here.
        return S_STATUS;
    }

    /**
     * @param s_STATUS
     *            the s_STATUS to set
     */
    public void setS_STATUS(String s_STATUS) {
        S_STATUS = s_STATUS;
    }

    /**
     * @return the s_TRANS_STATUS
     */
    public String getS_TRANS_STATUS() {
        return S_TRANS_STATUS;
    }

    /**
     * @param s_TRANS_STATUS
     *            the s_TRANS_STATUS to set
     */
    public void setS_TRANS_STATUS(String s_TRANS_STATUS) {
        S_TRANS_STATUS = s_TRANS_STATUS;
    }

    /**
     * @return the s_ROUTE_STATUS
     */
    public String getS_ROUTE_STATUS() {
        return S_ROUTE_STATUS;
    }

    /**
     * @param s_ROUTE_STATUS
     *            the s_ROUTE_STATUS to set
     */
    public void setS_ROUTE_STATUS(String s_ROUTE_STATUS) {
        S_ROUTE_STATUS = s_ROUTE_STATUS;
    }

    /**
     * @return the s_SRC_NODE
     */
    public String getS_SRC_NODE() {
        return S_SRC_NODE;
    }

    /**
     * @param s_SRC_NODE
     *            the s_SRC_NODE to set
     */
    public void setS_SRC_NODE(String s_SRC_NODE) {
        S_SRC_NODE = s_SRC_NODE;
    }

    /**
     * @return the s_DEST_NODE
     */
    public String getS_DEST_NODE() {
        return S_DEST_NODE;
    }

    /**
     * @param s_DEST_NODE
     *            the s_DEST_NODE to set
     */
    public void setS_DEST_NODE(String s_DEST_NODE) {
        S_DEST_NODE = s_DEST_NODE;
    }

    /**
     * @return the hPHM
     */
    public String getHPHM() {
        return HPHM;
    }

    /**
     * @param hPHM
     *            the hPHM to set
     */
    public void setHPHM(String hPHM) {
        HPHM = hPHM;
    }

    /**
     * @return the hPZL
     */
    public String getHPZL() {
        return HPZL;
    }

    /**
     * @param hPZL
     *            the hPZL to set
     */
    public void setHPZL(String hPZL) {
        HPZL = hPZL;
    }

    /**
     * @return the wFSJ
     */
    public Date getWFSJ() {
        // The violation time is a Date here, while CarDetails carries its time as a String, so
        // copying between them needs a conversion.
        return WFSJ;
    }

    /**
     * @param wFSJ
     *            the wFSJ to set
     */
    public void setWFSJ(Date wFSJ) {
        WFSJ = wFSJ;
    }

    /**
     * @return the wFDZ
     */
    public String getWFDZ() {
        return WFDZ;
    }

    /**
     * @param wFDZ
     *            the wFDZ to set
     */
    public void setWFDZ(String wFDZ) {
        WFDZ = wFDZ;
    }

    /**
     * @return the fKJE
     */
    public String getFKJE() {
        // The fine amount is text, not a number. Any arithmetic or comparison needs parsing and
        // must handle null or non-numeric values.
        return FKJE;
    }

    /**
     * @param fKJE
     *            the fKJE to set
     */
    public void setFKJE(String fKJE) {
        FKJE = fKJE;
    }

    /**
     * @return the wFXW
     */
    public String getWFXW() {
        return WFXW;
    }

    /**
     * @param wFXW
     *            the wFXW to set
     */
    public void setWFXW(String wFXW) {
        WFXW = wFXW;
    }

    /**
     * @return the sFZMHM
     */
    public String getSFZMHM() {
        // Holds an identity-document number as given. No format check is made.
        return SFZMHM;
    }

    /**
     * @param sFZMHM
     *            the sFZMHM to set
     */
    public void setSFZMHM(String sFZMHM) {
        SFZMHM = sFZMHM;
    }

    /**
     * @return the jKBJ
     */
    public String getJKBJ() {
        // The payment flag is a String whose allowed values are not fixed in this class.
        return JKBJ;
    }

    /**
     * @param jKBJ
     *            the jKBJ to set
     */
    public void setJKBJ(String jKBJ) {
        JKBJ = jKBJ;
    }

}
