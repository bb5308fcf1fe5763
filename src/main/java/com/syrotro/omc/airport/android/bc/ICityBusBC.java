package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.model.CityBus;
import com.syrotro.omc.airport.model.CityBusLine;

import java.util.List;

/**
 * City bus lines. getBusByLine takes a line name that must not be null.
 */
public interface ICityBusBC {

	/**
	 * 公交线路列表
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<CityBusLine> getBusList(Handler handler, int handlerWhat);
	
	/**
	 * 各条路线
	 * @param line
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<CityBus> getBusByLine(String line,Handler handler, int handlerWhat);
}
