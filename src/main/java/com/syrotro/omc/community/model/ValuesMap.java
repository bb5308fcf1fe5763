package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @Description: 地图标识地点实体
 */
@Entity
@Table(name = "MAP")
public class ValuesMap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The Integer key is not generated, so assign ID before persisting. JPQL refers to these
     * fields by their upper-case names, such as ID and NAME.
     */
    @Id
    @Column(name = "ID")
    private Integer ID;// id

    @Column(name = "NAME")
    private String NAME;// 名称

    @Column(name = "ADDRESS")
    private String ADDRESS;// 地址

    @Column(name = "TEL")
    private String TEL;// 电话

    @Column(name = "BQ")
    private String BQ;// 标签

    @Column(name = "BZ")
    private String BZ;// 备注(正常营业)

    /**
     * POINTX and POINTY are Double wrappers, so a place without coordinates reads back as null;
     * check before unboxing into a double.
     */
    @Column(name = "POINTX")
    private Double POINTX;// X坐标

    @Column(name = "POINTY")
    private Double POINTY;// Y坐标

    /**
     * SQ is free text; this class neither parses nor checks it.
     */
    @Column(name = "SQ")
    private String SQ;// 画圈坐标信息

    @Column(name = "UPDATE_RQ")
    private Date UPDATE_RQ;// 更新日期

    /**
     * 获取ID
     * @return
     */
    public Integer getID() {
        return ID;
    }

    /**
     * 设置ID
     * @param iD ID
     */
    public void setID(Integer iD) {
        // The parameter is iD, not ID, so the bare assignment reaches the field. Renaming the
        // parameter to ID would turn this into a self-assignment and the setter would do nothing.
        // Every setter below follows the same pattern.
        ID = iD;
    }

    /**
     * 获取NAME
     * @return
     */
    public String getNAME() {
        return NAME;
    }

    /**
     * 设置NAME
     * @param nAME NAME
     */
    public void setNAME(String nAME) {
        NAME = nAME;
    }

    /**
     * 获取 ADDRESS
     * @return
     */
    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * 设置 ADDRESS
     * @param aDDRESS  ADDRESS
     */
    public void setADDRESS(String aDDRESS) {
        ADDRESS = aDDRESS;
    }

    /**
     * 获取TEL
     * @return
     */
    public String getTEL() {
        return TEL;
    }

    /**
     * 设置TEL
     * @param tEL TEL
     */
    public void setTEL(String tEL) {
        TEL = tEL;
    }

    /**
     * 获取BQ
     * @return
     */
    public String getBQ() {
        return BQ;
    }

    /**
     * 设置BQ
     * @param bQ BQ
     */
    public void setBQ(String bQ) {
        BQ = bQ;
    }

    /**
     * 获取BZ
     * @return
     */
    public String getBZ() {
        return BZ;
    }

    /**
     * 设置BZ
     * @param bZ BZ
     */
    public void setBZ(String bZ) {
        BZ = bZ;
    }

    /**
     * 获取POINTX
     * @return
     */
    public Double getPOINTX() {
        return POINTX;
    }

    /**
     * 设置POINTX
     * @param pOINTX POINTX
     */
    public void setPOINTX(Double pOINTX) {
        POINTX = pOINTX;
    }

    /**
     * 获取POINTY
     * @return
     */
    public Double getPOINTY() {
        return POINTY;
    }

    /**
     * 设置POINTY
     * @param pOINTY POINTY
     */
    public void setPOINTY(Double pOINTY) {
        POINTY = pOINTY;
    }

    /**
     * 获取SQ
     * @return
     */
    public String getSQ() {
        return SQ;
    }

    /**
     * 设置SQ
     * @param sQ SQ
     */
    public void setSQ(String sQ) {
        SQ = sQ;
    }

    /**
     * 获取UPDATE_RQ
     * @return
     */
    public Date getUPDATE_RQ() {
        return UPDATE_RQ;
    }

    /**
     * 设置UPDATE_RQ
     * @param uPDATE_RQ UPDATE_RQ
     */
    public void setUPDATE_RQ(Date uPDATE_RQ) {
        UPDATE_RQ = uPDATE_RQ;
    }

}
