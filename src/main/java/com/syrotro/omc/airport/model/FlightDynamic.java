/*
 * Bean for one row of live flight status. equals and hashCode use all six fields, so two rows
 * match only when number, place, time, summary, status and direction all agree.
 */
package com.syrotro.omc.airport.model;

import java.util.Objects;

/**
 * 首页实时航班动态。字段全部相同的两条动态视为同一条。
 */
public class FlightDynamic {

	/** 航班号 */
	private String flightNumber;
	/** 目的地/始发地 */
	private String destination;
	/** 发布时间 */
	private String time;
	/** 摘要，为空时按状态显示 */
	private String mark;
	/** 航班状态码，见AirportDynamicNewsEnum */
	private String status;
	/** input:进港 output:出港 */
	private String type;

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FlightDynamic)) {
			return false;
		}
		FlightDynamic other = (FlightDynamic) o;
		// Objects.equals treats two nulls as equal, so rows missing the same fields still match.
		// instanceof rejects null and every other type.
		return Objects.equals(flightNumber, other.flightNumber) && Objects.equals(destination, other.destination)
				&& Objects.equals(time, other.time) && Objects.equals(mark, other.mark)
				&& Objects.equals(status, other.status) && Objects.equals(type, other.type);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, which keeps the two consistent; change
		// both together.
		return Objects.hash(flightNumber, destination, time, mark, status, type);
	}
}
