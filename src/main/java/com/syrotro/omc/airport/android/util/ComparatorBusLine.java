/*
 * Orders AirPortBusLine objects by their type value, for sorting bus-line lists.
 */
package com.syrotro.omc.airport.android.util;

import com.syrotro.omc.airport.android.model.AirPortBusLine;

import java.util.Comparator;

public class ComparatorBusLine implements Comparator{
	 
	 /**
	  * Uses the raw Comparator, so both arguments are cast to AirPortBusLine. Passing any other
	  * type throws ClassCastException. The result is the natural ordering of the getType values.
	  */
	 public int compare(Object busLineLeft, Object busLineRight) {
		   AirPortBusLine b1 = (AirPortBusLine) busLineLeft;
		   AirPortBusLine b2 = (AirPortBusLine) busLineRight;
		   	int flag = b1.getType().compareTo(b2.getType());
		    return flag;
	  }
	}
