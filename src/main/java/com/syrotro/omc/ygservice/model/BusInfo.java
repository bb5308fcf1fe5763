/*
 * A serializable pair of a line name and a list of stops, both set only by the constructor, which
 * keeps the caller's list reference as is.
 */
package com.syrotro.omc.ygservice.model;

import java.io.Serializable;
import java.util.List;

/**
 * 班车线路：线路名与按上车顺序排列的站点
 */
public class BusInfo implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    
    private String name;
    
    private List<Info> infoList;

    public BusInfo(String name, List<Info> infoList) {
        this.name = name;
        this.infoList = infoList;
    }
}
