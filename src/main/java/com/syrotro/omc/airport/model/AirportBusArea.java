package com.syrotro.omc.airport.model;

/**
 * 机场大巴地区。目前没有代码读取它的字段。
 */
public class AirportBusArea {
}
