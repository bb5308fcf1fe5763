/*
 * Mutable holder for the display data of one flight. It keeps the times at the local airport and
 * at the other city, the flight number, airline, aircraft model, destination, status, and whether
 * the flight is specially followed. Every value except f_id is a string that is stored and
 * returned as given, with no parsing or checks. Any format for times, status or the follow flag is
 * defined by the code that fills this object.
 */
package com.syrotro.omc.airport.android.model;

public class Flight {

    private String otherGoFlyTime; // 到达城市起飞时间
    private String otherArriveTime; // 到达城市到达时间
    private String  flightNumber;// 航班号
    private String  company; // 所属公司
    private String  model; // 型号
    private String  destination; // 目的地
    /**
     * The follow flag is a string and not a boolean, so callers must agree on the exact values it
     * holds.
     */
    private String isCollection; // 是否是特别关注
    private String   zhGoFlyTime;//本地机场起飞时间
    private String    zhArriveTime;//本地机场到达时间
    /**
     * The field is 0 until setF_id is called, because ints default to zero.
     */
    private int  f_id; //特别关注的表的id
    private String state;//航班状态

    public String getOtherGoFlyTime() {
        return otherGoFlyTime;
    }

    public void setOtherGoFlyTime(String otherGoFlyTime) {
        this.otherGoFlyTime = otherGoFlyTime;
    }

    public String getOtherArriveTime() {
        return otherArriveTime;
    }

    public void setOtherArriveTime(String otherArriveTime) {
        this.otherArriveTime = otherArriveTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getZhGoFlyTime() {
        return zhGoFlyTime;
    }

    public void setZhGoFlyTime(String zhGoFlyTime) {
        this.zhGoFlyTime = zhGoFlyTime;
    }

    public String getZhArriveTime() {
        return zhArriveTime;
    }

    public void setZhArriveTime(String zhArriveTime) {
        this.zhArriveTime = zhArriveTime;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getState() {
        return state;
    }

    /**
     * The argument is named status, but it is stored in state and read back by getState.
     */
    public void setState(String status) {
        this.state = status;
    }
}
