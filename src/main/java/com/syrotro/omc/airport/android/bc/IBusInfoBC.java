package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.model.AirportBusArea;
import com.syrotro.omc.airport.android.model.AirPortBusLine;
import com.syrotro.omc.airport.android.model.AirPortBusStation;

import java.util.List;

/**
 * Three-step lookup for airport buses: areas, then the lines in an area by area id, then the
 * stations of a line by line id and type.
 */
public interface IBusInfoBC {


	/**
	 * 获取机场大巴地区
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirportBusArea> getAriPortBusArea(Handler handler, int handlerWhat);
	/**
	 * 获取路线列表
	 * @param areaId
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirPortBusLine> getAriPortBusList(int areaId,Handler handler, int handlerWhat);
	/**
	 * 获取路线详情
	 * @param lineId 路线id
	 * @param type 
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirPortBusStation> getAirPortBusInfoById(int lineId,int type,Handler handler, int handlerWhat);

}
