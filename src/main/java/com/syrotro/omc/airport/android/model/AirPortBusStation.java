/*
 * Describes one bus stop, with its id, name, aliases, integer coordinates, times, phone number and
 * a separate stationTime. It turns the coordinates into a Baidu GeoPoint when the stop is drawn on
 * a map. The class can be serialized together with AirPortBusLine.
 */
package com.syrotro.omc.airport.android.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;

public class AirPortBusStation implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String aliases;
    /**
     * Latitude and longitude are kept as ints and passed to GeoPoint unchanged, so they must
     * already be in the integer form that GeoPoint's constructor takes.
     */
    private int latitude;
    private int longitude;
    private String times;
    private String tel;
    /**
     * The seven-argument constructor does not set this field. It is set only through
     * setStationtime.
     */
    private String stationTime;

    public AirPortBusStation(String id, String name, String aliases, int latitude,
                      int longitude, String times, String tel) {
        this.id = id;
        this.name = name;
        this.aliases = aliases;
        this.latitude = latitude;
        this.longitude = longitude;
        this.times = times;
        this.tel = tel;
    }

    public AirPortBusStation() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GeoPoint getGeoPoint(){
        // A new GeoPoint is built on each call from the current fields, with latitude first and
        // then longitude. Later setter calls change only the points built after them.
        GeoPoint point =
                new GeoPoint(new Integer(latitude),new Integer(longitude));
        return point;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationTime() {
        return stationTime;
    }

    public void setStationtime(String stationTime) {
        this.stationTime = stationTime;
    }
}
