package com.syrotro.omc.community.model;

import java.io.Serializable;

/**
 * 车辆违章明细返回信息.
 *
 */
public class CarDetails implements Serializable {

    /**
     * Fixed at 1, so instances serialized before a field was added still deserialize, with the new
     * field left null. Changing this number breaks reading them.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 车牌号码.
     */
    private String carNum;
    /**
     * 车牌类型.
     */
    private String carNumType;
    /**
     * 处理明细.
     */
    private String penalty;
    /**
     * 违章地点.
     */
    private String peccancyPlace;
    /**
     * 违章时间.
     */
    private String peccancyTime;
    /**
     * 违章名称.
     */
    private String name;

    /**
     * @return the carNum
     */
    public String getCarNum() {
        return carNum;
    }

    /**
     * @param carNum the carNum to set
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    /**
     * @return the carNumType
     */
    public String getCarNumType() {
        return carNumType;
    }

    /**
     * @param carNumType the carNumType to set
     */
    public void setCarNumType(String carNumType) {
        this.carNumType = carNumType;
    }

    /**
     * @return the penalty
     */
    public String getPenalty() {
        // Holds the handling details as free text. It is null until set.
        return penalty;
    }

    /**
     * @param penalty the penalty to set
     */
    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    /**
     * @return the peccancyPlace
     */
    public String getPeccancyPlace() {
        return peccancyPlace;
    }

    /**
     * @param peccancyPlace the peccancyPlace to set
     */
    public void setPeccancyPlace(String peccancyPlace) {
        this.peccancyPlace = peccancyPlace;
    }

    /**
     * @return the peccancyTime
     */
    public String getPeccancyTime() {
        // The time is kept as text, not a Date, so its format is whatever the producer wrote, and
        // nothing here parses or checks it.
        return peccancyTime;
    }

    /**
     * @param peccancyTime the peccancyTime to set
     */
    public void setPeccancyTime(String peccancyTime) {
        this.peccancyTime = peccancyTime;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
