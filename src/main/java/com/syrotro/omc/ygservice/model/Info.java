/*
 * A serializable pair of a time string and a stop name, fixed at construction and with no setters.
 */
package com.syrotro.omc.ygservice.model;

import java.io.Serializable;

/**
 * 班车站点：到站时间与站名
 */
public class Info implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    
    private String time;
    
    private String name;

    public Info(String time, String name) {
        this.time = time;
        this.name = name;
    }
}
