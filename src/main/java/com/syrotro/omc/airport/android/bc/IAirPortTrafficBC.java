package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.model.AirPortBusLine;

import java.util.List;

/**
 * Airport shuttle bus lines; no filter is taken, so all lines return.
 */
public interface IAirPortTrafficBC {
	//此描述为 机场大巴接口
	/**
	 * 机场班车信息
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirPortBusLine> getAllAirPortBusLine(Handler handler, int handlerWhat);
}
