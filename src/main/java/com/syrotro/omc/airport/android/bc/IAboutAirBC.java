package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

/**
 * Source of the airport introduction; the service response is returned as a String.
 */
public interface IAboutAirBC {
	/**
	 * 获取机场介绍信息
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	String getAirport(Handler handler, int handlerWhat);
}
