/*
 * Holds one bus route for serialization: its id, name, total running time, a direction type string
 * and its stations. The list given to the constructor or setter is stored as the same reference,
 * so later changes made by the caller show through getStations.
 */
package com.syrotro.omc.airport.android.model;

import java.io.Serializable;
import java.util.List;

public class AirPortBusLine implements Serializable {
    private static final long serialVersionUID = 1L;
    private String numId;  //路线Id
    private String lineName; //路线名称
    private String totalTime; //总运营时长
    private String type; //路线是否是到达还是离开
    /**
     * For the whole line to serialize, the list implementation and every AirPortBusStation in it
     * must be serializable.
     */
    private List<AirPortBusStation> stations;

    /**
     * Every field stays null until it is set.
     */
    public AirPortBusLine(){
    }

    public AirPortBusLine(String numId, String lineName,
                          String totalTime, String type,
                          List<AirPortBusStation> stations) {
        this.numId = numId;
        this.lineName = lineName;
        this.totalTime = totalTime;
        this.type = type;
        this.stations = stations;
    }

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AirPortBusStation> getStations() {
        return stations;
    }

    public void setStations(List<AirPortBusStation> stations) {
        this.stations = stations;
    }
}
