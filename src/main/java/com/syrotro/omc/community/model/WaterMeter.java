package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @Description: 水表数据
 */
@Entity
@Table(name = "WEBSITE_WATERRATE")
public class WaterMeter implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Maps one row of WEBSITE_WATERRATE. The String ID is the only key and is not generated, so
     * callers assign it. Nothing here makes USER_ID, YEAR or NOTICE unique, so one user can have
     * many rows.
     */
    @Id
    @Column(name = "ID")
    private String ID;// 记录ID

    @Column(name = "YEAR")
    private String YEAR;// 年份

    @Column(name = "ADDRESS")
    private String ADDRESS;// 地址

    @Column(name = "NOTICE")
    private String NOTICE;// 通知单号

    @Column(name = "WATER_NUMBER")
    private String WATER_NUMBER;// 户号

    @Column(name = "PUBLIC_NUMBER")
    private String PUBLIC_NUMBER;// 公户号

    /**
     * Every reading, quantity and amount in this class is a String, stored and returned as given.
     * The class computes and checks nothing, so a total such as WATER_PRICE_TOTAL or FYZJ agrees
     * with its parts only if the writer made it so.
     */
    @Column(name = "NOW_COPY")
    private String NOW_COPY;// 本期抄表

    @Column(name = "LAST_COPY")
    private String LAST_COPY;// 上期抄表

    /**
     * Text comparison does not follow numeric order: "9" sorts after "10", and "10.0" is not equal
     * to "10". Parse to BigDecimal before comparing or summing; an empty string throws
     * NumberFormatException there.
     */
    @Column(name = "WATER_TOTAL")
    private String WATER_TOTAL;// 用水总量

    @Column(name = "WATER_TYPE")
    private String WATER_TYPE;// 用水类别

    @Column(name = "SCALE")
    private String SCALE;// 分户比例

    @Column(name = "CHARGE_WATER_NUMBER")
    private String CHARGE_WATER_NUMBER;// 计费用量

    @Column(name = "UNIT_PRICE")
    private String UNIT_PRICE;// 单价

    @Column(name = "WATER_PRICE")
    private String WATER_PRICE;// 水费

    @Column(name = "WATER_NUMBER_AVG")
    private String WATER_NUMBER_AVG;// 户均用水量

    @Column(name = "PENAL_SUM")
    private String PENAL_SUM;// 欠费总额

    /**
     * A count of months kept as text; parse it before comparing it with a number.
     */
    @Column(name = "PENAL_TIME")
    private String PENAL_TIME;// 累计欠费月数

    @Column(name = "WATER_PRICE_TOTAL")
    private String WATER_PRICE_TOTAL;// 	水费总计（元）

    @Column(name = "SEWAGE_PRICE")
    private String SEWAGE_PRICE;// 污水费

    @Column(name = "RUBBISH_PRICE")
    private String RUBBISH_PRICE;// 垃圾清扫费

    @Column(name = "SECOND_PRICE")
    private String SECOND_PRICE;// 二次供水费

    @Column(name = "COLLECTING_PRICE")
    private String COLLECTING_PRICE;// 代收费

    @Column(name = "LSQSF")
    private String LSQSF;// 增量付费标准

    /**
     * LSQWSF and LSQLJF carry the same labels as SEWAGE_PRICE and RUBBISH_PRICE but map to
     * different columns, so select by column name, not by label.
     */
    @Column(name = "LSQWSF")
    private String LSQWSF;// 污水费

    @Column(name = "LSQLJF")
    private String LSQLJF;// 拉圾费

    @Column(name = "LSECJYF")
    private String LSECJYF;// 二次加压费

    @Column(name = "LSQFHJ")
    private String LSQFHJ;// 增量支付总计（元）

    @Column(name = "FYZJ")
    private String FYZJ;// 费用总计（元）

    /**
     * The four DS_ columns are set only through their setters; nothing in this class fills them on
     * insert or update.
     */
    @Column(name = "DS_CREATEUSER")
    private String DS_CREATEUSER;// 系统字段
    
    /**
     * Unlike SmwyUserInfo, where the same-named columns are Strings, the two DS_ dates here are
     * java.util.Date. Copying between the two classes needs a conversion.
     */
    @Column(name = "DS_CREATEDATE")
    private Date DS_CREATEDATE;
    
    @Column(name = "DS_MODUSER")
    private String DS_MODUSER;
    
    @Column(name = "DS_MODDATE")
    private Date DS_MODDATE;

    /**
     * A plain column, not the key and not a mapped relation to SmwyUserInfo. Any match between the
     * two is made by the caller comparing values.
     */
    @Column(name = "USER_ID")
    private String USER_ID;// 身份证

    @Column(name = "SFZQ")
    private String SFZQ;// 是否有效

    @Column(name = "WXTS")
    private String WXTS;// 温馨提示

    /**
     * Per this comment the values are "0" and "1". The column is a String, so test with
     * "1".equals(...) rather than ==, which compares references, not text. A null value matches
     * neither.
     */
    @Column(name = "ISWEIBO")
    private String ISWEIBO;//是否公示  --0不公示已读、1公示已读
    
    /**
     * Per its comment the display value is "2", not "1", so a test copied from ISWEIBO that looks
     * for "1" never matches.
     */
    @Column(name = "ISLOOK")
    private String ISLOOK;//是否跑马灯显示 --0不显示、2显示
    
    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.iD
     * @return the iD
     */
    public String getID() {
        return ID;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.iD
     * @param id the iD to set
     */
    public void setID(String id) {
        // Parameter id differs in case from field ID, so the bare assignment reaches the field.
        ID = id;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.yEAR
     * @return the yEAR
     */
    public String getYEAR() {
        return YEAR;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.yEAR
     * @param yEAR the yEAR to set
     */
    public void setYEAR(String yEAR) {
        YEAR = yEAR;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.sFZQ
     * @return the sFZQ
     */
    public String getSFZQ() {
        return SFZQ;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.sFZQ
     * @param sFZQ the sFZQ to set
     */
    public void setSFZQ(String sFZQ) {
        SFZQ = sFZQ;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.uSER_ID
     * @return the uSER_ID
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.uSER_ID
     * @param uSER_ID the uSER_ID to set
     */
    public void setUSER_ID(String uSER_ID) {
        USER_ID = uSER_ID;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.aDDRESS
     * @return the aDDRESS
     */
    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.aDDRESS
     * @param aDDRESS the aDDRESS to set
     */
    public void setADDRESS(String aDDRESS) {
        ADDRESS = aDDRESS;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.nOTICE
     * @return the nOTICE
     */
    public String getNOTICE() {
        return NOTICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.nOTICE
     * @param nOTICE the nOTICE to set
     */
    public void setNOTICE(String nOTICE) {
        NOTICE = nOTICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.nOW_COPY
     * @return the nOW_COPY
     */
    public String getNOW_COPY() {
        return NOW_COPY;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.nOW_COPY
     * @param nOW_COPY the nOW_COPY to set
     */
    public void setNOW_COPY(String nOW_COPY) {
        NOW_COPY = nOW_COPY;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lAST_COPY
     * @return the lAST_COPY
     */
    public String getLAST_COPY() {
        return LAST_COPY;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lAST_COPY
     * @param lAST_COPY the lAST_COPY to set
     */
    public void setLAST_COPY(String lAST_COPY) {
        LAST_COPY = lAST_COPY;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_NUMBER
     * @return the wATER_NUMBER
     */
    public String getWATER_NUMBER() {
        return WATER_NUMBER;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_NUMBER
     * @param wATER_NUMBER the wATER_NUMBER to set
     */
    public void setWATER_NUMBER(String wATER_NUMBER) {
        WATER_NUMBER = wATER_NUMBER;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.pUBLIC_NUMBER
     * @return the pUBLIC_NUMBER
     */
    public String getPUBLIC_NUMBER() {
        return PUBLIC_NUMBER;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.pUBLIC_NUMBER
     * @param pUBLIC_NUMBER the pUBLIC_NUMBER to set
     */
    public void setPUBLIC_NUMBER(String pUBLIC_NUMBER) {
        PUBLIC_NUMBER = pUBLIC_NUMBER;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_TOTAL
     * @return the wATER_TOTAL
     */
    public String getWATER_TOTAL() {
        return WATER_TOTAL;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_TOTAL
     * @param wATER_TOTAL the wATER_TOTAL to set
     */
    public void setWATER_TOTAL(String wATER_TOTAL) {
        WATER_TOTAL = wATER_TOTAL;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_TYPE
     * @return the wATER_TYPE
     */
    public String getWATER_TYPE() {
        return WATER_TYPE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_TYPE
     * @param wATER_TYPE the wATER_TYPE to set
     */
    public void setWATER_TYPE(String wATER_TYPE) {
        WATER_TYPE = wATER_TYPE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.sCALE
     * @return the sCALE
     */
    public String getSCALE() {
        return SCALE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.sCALE
     * @param sCALE the sCALE to set
     */
    public void setSCALE(String sCALE) {
        SCALE = sCALE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.cHARGE_WATER_NUMBER
     * @return the cHARGE_WATER_NUMBER
     */
    public String getCHARGE_WATER_NUMBER() {
        return CHARGE_WATER_NUMBER;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.cHARGE_WATER_NUMBER
     * @param cHARGE_WATER_NUMBER the cHARGE_WATER_NUMBER to set
     */
    public void setCHARGE_WATER_NUMBER(String cHARGE_WATER_NUMBER) {
        CHARGE_WATER_NUMBER = cHARGE_WATER_NUMBER;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.uNIT_PRICE
     * @return the uNIT_PRICE
     */
    public String getUNIT_PRICE() {
        return UNIT_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.uNIT_PRICE
     * @param uNIT_PRICE the uNIT_PRICE to set
     */
    public void setUNIT_PRICE(String uNIT_PRICE) {
        UNIT_PRICE = uNIT_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_PRICE
     * @return the wATER_PRICE
     */
    public String getWATER_PRICE() {
        return WATER_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_PRICE
     * @param wATER_PRICE the wATER_PRICE to set
     */
    public void setWATER_PRICE(String wATER_PRICE) {
        WATER_PRICE = wATER_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_NUMBER_AVG
     * @return the wATER_NUMBER_AVG
     */
    public String getWATER_NUMBER_AVG() {
        return WATER_NUMBER_AVG;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_NUMBER_AVG
     * @param wATER_NUMBER_AVG the wATER_NUMBER_AVG to set
     */
    public void setWATER_NUMBER_AVG(String wATER_NUMBER_AVG) {
        WATER_NUMBER_AVG = wATER_NUMBER_AVG;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.pENAL_SUM
     * @return the pENAL_SUM
     */
    public String getPENAL_SUM() {
        return PENAL_SUM;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.pENAL_SUM
     * @param pENAL_SUM the pENAL_SUM to set
     */
    public void setPENAL_SUM(String pENAL_SUM) {
        PENAL_SUM = pENAL_SUM;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.pENAL_TIME
     * @return the pENAL_TIME
     */
    public String getPENAL_TIME() {
        return PENAL_TIME;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.pENAL_TIME
     * @param pENAL_TIME the pENAL_TIME to set
     */
    public void setPENAL_TIME(String pENAL_TIME) {
        PENAL_TIME = pENAL_TIME;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_PRICE_TOTAL
     * @return the wATER_PRICE_TOTAL
     */
    public String getWATER_PRICE_TOTAL() {
        return WATER_PRICE_TOTAL;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wATER_PRICE_TOTAL
     * @param wATER_PRICE_TOTAL the wATER_PRICE_TOTAL to set
     */
    public void setWATER_PRICE_TOTAL(String wATER_PRICE_TOTAL) {
        WATER_PRICE_TOTAL = wATER_PRICE_TOTAL;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.sEWAGE_PRICE
     * @return the sEWAGE_PRICE
     */
    public String getSEWAGE_PRICE() {
        return SEWAGE_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.sEWAGE_PRICE
     * @param sEWAGE_PRICE the sEWAGE_PRICE to set
     */
    public void setSEWAGE_PRICE(String sEWAGE_PRICE) {
        SEWAGE_PRICE = sEWAGE_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.rUBBISH_PRICE
     * @return the rUBBISH_PRICE
     */
    public String getRUBBISH_PRICE() {
        return RUBBISH_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.rUBBISH_PRICE
     * @param rUBBISH_PRICE the rUBBISH_PRICE to set
     */
    public void setRUBBISH_PRICE(String rUBBISH_PRICE) {
        RUBBISH_PRICE = rUBBISH_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.sECOND_PRICE
     * @return the sECOND_PRICE
     */
    public String getSECOND_PRICE() {
        return SECOND_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.sECOND_PRICE
     * @param sECOND_PRICE the sECOND_PRICE to set
     */
    public void setSECOND_PRICE(String sECOND_PRICE) {
        SECOND_PRICE = sECOND_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.cOLLECTING_PRICE
     * @return the cOLLECTING_PRICE
     */
    public String getCOLLECTING_PRICE() {
        return COLLECTING_PRICE;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.cOLLECTING_PRICE
     * @param cOLLECTING_PRICE the cOLLECTING_PRICE to set
     */
    public void setCOLLECTING_PRICE(String cOLLECTING_PRICE) {
        COLLECTING_PRICE = cOLLECTING_PRICE;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQSF
     * @return the lSQSF
     */
    public String getLSQSF() {
        return LSQSF;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQSF
     * @param lSQSF the lSQSF to set
     */
    public void setLSQSF(String lSQSF) {
        LSQSF = lSQSF;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQWSF
     * @return the lSQWSF
     */
    public String getLSQWSF() {
        return LSQWSF;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQWSF
     * @param lSQWSF the lSQWSF to set
     */
    public void setLSQWSF(String lSQWSF) {
        LSQWSF = lSQWSF;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQLJF
     * @return the lSQLJF
     */
    public String getLSQLJF() {
        return LSQLJF;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQLJF
     * @param lSQLJF the lSQLJF to set
     */
    public void setLSQLJF(String lSQLJF) {
        LSQLJF = lSQLJF;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSECJYF
     * @return the lSECJYF
     */
    public String getLSECJYF() {
        return LSECJYF;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSECJYF
     * @param lSECJYF the lSECJYF to set
     */
    public void setLSECJYF(String lSECJYF) {
        LSECJYF = lSECJYF;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQFHJ
     * @return the lSQFHJ
     */
    public String getLSQFHJ() {
        return LSQFHJ;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.lSQFHJ
     * @param lSQFHJ the lSQFHJ to set
     */
    public void setLSQFHJ(String lSQFHJ) {
        LSQFHJ = lSQFHJ;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.fYZJ
     * @return the fYZJ
     */
    public String getFYZJ() {
        return FYZJ;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.fYZJ
     * @param fYZJ the fYZJ to set
     */
    public void setFYZJ(String fYZJ) {
        FYZJ = fYZJ;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterMeter.wXTS
     * @return the wXTS
     */
    public String getWXTS() {
        return WXTS;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterMeter.wXTS
     * @param wXTS the wXTS to set
     */
    public void setWXTS(String wXTS) {
        WXTS = wXTS;
    }

	public String getDS_CREATEUSER() {
		return DS_CREATEUSER;
	}

	public void setDS_CREATEUSER(String dS_CREATEUSER) {
		DS_CREATEUSER = dS_CREATEUSER;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing the returned object changes this
	 * instance; the same holds for DS_MODDATE.
	 */
	public Date getDS_CREATEDATE() {
		return DS_CREATEDATE;
	}

	public void setDS_CREATEDATE(Date dS_CREATEDATE) {
		DS_CREATEDATE = dS_CREATEDATE;
	}

	public String getDS_MODUSER() {
		return DS_MODUSER;
	}

	public void setDS_MODUSER(String dS_MODUSER) {
		DS_MODUSER = dS_MODUSER;
	}

	public Date getDS_MODDATE() {
		return DS_MODDATE;
	}

	public void setDS_MODDATE(Date dS_MODDATE) {
		DS_MODDATE = dS_MODDATE;
	}

	public String getISWEIBO() {
		return ISWEIBO;
	}

	public void setISWEIBO(String iSWEIBO) {
		ISWEIBO = iSWEIBO;
	}

	public String getISLOOK() {
		return ISLOOK;
	}

	public void setISLOOK(String iSLOOK) {
		ISLOOK = iSLOOK;
	}
	
}
