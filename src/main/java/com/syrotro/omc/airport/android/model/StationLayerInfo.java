/*
 * Describes one station marker on the bus map. It holds the Baidu ItemizedOverlay that draws it, a
 * type marking it as a start, end or pass-through stop, its name, alias and times, and a map from
 * each line that passes through it to this stop's id on that line. Lines that share a stop can add
 * their ids to a single object. getStationAliasName breaks long aliases over two lines for the
 * marker label.
 */
package com.syrotro.omc.airport.android.model;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.HashMap;
import java.util.Map;

public class StationLayerInfo {
    /**
     * The three type codes are 1, 2 and 3. Any value can still be passed to setStationType.
     */
    public static final int STATION_TYPE_OF_START = 0x001;
    public static final int STATION_TYPE_OF_END = 0x002;
    public static final int STATION_TYPE_OF_PASS = 0x003;
    /**
     * A station counts as a pass-through stop until setStationType marks it as a start or end.
     */
    private int stationType = STATION_TYPE_OF_PASS;
    private String stationName;
    private String stationAliasName;
    private String stationTimes;
    private Map<String, String> passLineInfo;//经过的路线键是lineId ,值是本站站的id
    private ItemizedOverlay<OverlayItem> layer;

    public StationLayerInfo(String stationName,String stationAliasName,
                            ItemizedOverlay<OverlayItem> layer) {
        this.stationName = stationName;
        this.stationAliasName = stationAliasName;
        // The map is always created here, so getPassLineInfo never returns null on an object built
        // by this constructor.
        this.passLineInfo = new HashMap<String, String>();
        this.layer = layer;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public ItemizedOverlay<OverlayItem> getLayer() {
        return layer;
    }

    public void setLayer(ItemizedOverlay<OverlayItem> layer) {
        this.layer = layer;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public String getStationAliasName() {
        String aliasName = null;
        // The alias must not be null, because length() is called on it. For example, a
        // four-character alias "ABCD" comes back as "AB\nCD", and a two-character alias comes back
        // unchanged.
        if(stationAliasName.length() > 2){ //超过两个字时在前两个字后换行
            StringBuffer sb = new StringBuffer();
            String aliansPrexParty = stationAliasName.substring(0,2);
            sb.append(aliansPrexParty);
            sb.append("\n");
            String aliansSuffixParty = stationAliasName.substring(2,stationAliasName.length());
            sb.append(aliansSuffixParty);
            aliasName = sb.toString();
        }else{
            aliasName = stationAliasName;
        }
        return aliasName;
    }

    public void setStationAliasName(String stationAliasName) {
        this.stationAliasName = stationAliasName;
    }

    public Map<String, String> getPassLineInfo() {
        // This returns the live map, so changes made by a caller change this station's line data.
        return passLineInfo;
    }

    public void addPassLineInfo(String lineId,String stationId) {
        // A second call with the same lineId replaces the earlier stop id. A line can record only
        // one stop id per station.
        passLineInfo.put(lineId, stationId);
    }

    public String getStationTimes() {
        return stationTimes;
    }

    public void setStationTimes(String stationTimes) {
        this.stationTimes = stationTimes;
    }
}
