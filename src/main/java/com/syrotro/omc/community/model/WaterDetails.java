package com.syrotro.omc.community.model;

import java.io.Serializable;

/**
 * @Description: 水电费用明细
 */
public class WaterDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Not an entity: nothing maps this class to a table, so callers fill it by hand. address,
     * waterTotal, sfzq, sewagePrice, rubbishPrice and waterPriceTotal carry the same comments as
     * the like-named WaterMeter columns. No format is enforced on userId.
     */
    private String userId;

    private String address;// 地址

    private String waterTotal;// 用水总量

    private String sfzq;// 是否有效

    /**
     * The amounts are Strings. Adding them needs parsing first, and an empty or non-numeric value
     * makes new BigDecimal(...) throw NumberFormatException. Comparing them as text is wrong too:
     * "9" sorts after "10".
     */
    private String sewagePrice;// 污水费

    private String rubbishPrice;// 垃圾清扫费

    private String waterPriceTotal;// 	水费总计（元）

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.userId
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.userId
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.address
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.address
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.waterTotal
     * @return the waterTotal
     */
    public String getWaterTotal() {
        return waterTotal;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.waterTotal
     * @param waterTotal the waterTotal to set
     */
    public void setWaterTotal(String waterTotal) {
        this.waterTotal = waterTotal;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.sfzq
     * @return the sfzq
     */
    public String getSfzq() {
        return sfzq;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.sfzq
     * @param sfzq the sfzq to set
     */
    public void setSfzq(String sfzq) {
        this.sfzq = sfzq;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.sewagePrice
     * @return the sewagePrice
     */
    public String getSewagePrice() {
        return sewagePrice;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.sewagePrice
     * @param sewagePrice the sewagePrice to set
     */
    public void setSewagePrice(String sewagePrice) {
        this.sewagePrice = sewagePrice;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.rubbishPrice
     * @return the rubbishPrice
     */
    public String getRubbishPrice() {
        return rubbishPrice;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.rubbishPrice
     * @param rubbishPrice the rubbishPrice to set
     */
    public void setRubbishPrice(String rubbishPrice) {
        this.rubbishPrice = rubbishPrice;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.WaterDetails.waterPriceTotal
     * @return the waterPriceTotal
     */
    public String getWaterPriceTotal() {
        return waterPriceTotal;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.WaterDetails.waterPriceTotal
     * @param waterPriceTotal the waterPriceTotal to set
     */
    public void setWaterPriceTotal(String waterPriceTotal) {
        this.waterPriceTotal = waterPriceTotal;
    }

}
