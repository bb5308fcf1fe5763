package com.syrotro.omc.airport.model;

/**
 * 市内公交线路上的一班车。目前没有代码读取它的字段。
 */
public class CityBus {
}
