/*
 * Bean that carries one city name from the service; the city picker trims it and skips null or
 * blank values.
 */
package com.syrotro.omc.airport.model;

/**
 * 航线城市，航班查询时选择目的地用。
 */
public class AirCityName {

	/** 城市名称 */
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
