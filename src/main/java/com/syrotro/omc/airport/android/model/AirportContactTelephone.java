/*
 * Plain bean for one airport phone entry: its display name and its number, both kept as text
 * exactly as given.
 */
package com.syrotro.omc.airport.android.model;

/**
 * 机场常用电话：名称和号码。
 */
public class AirportContactTelephone {

	private String name;
	private String number;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
