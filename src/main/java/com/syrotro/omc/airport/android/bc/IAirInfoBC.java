package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.model.Flight;
import com.syrotro.omc.airport.model.AirCityName;
import com.syrotro.omc.airport.model.FlightDynamic;

import java.util.List;

/**
 * Flight search, city list, realtime flights and favourites. In the implementation, null type,
 * destination, flightnumber or date are left out of the query, and the flight list is null if
 * GB2312 encoding is unavailable.
 */
public interface IAirInfoBC {
	
	/**
	 * 我的航班 条件输入输出
	 * @param type 
	 * @param destination 
	 * @param flightnumber 
	 * @param date 
	 * @return
	 */
	List<Flight> getAirInfoList(String type,String destination,String flightnumber,String date,int userId,Handler handler, int handlerWhat);
	
	/**
	 * 城市列表
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirCityName> getCityList(Handler handler, int handlerWhat);
	
	/**
	 * 首页实时航班列表
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<FlightDynamic> getFlightInfoRealtime(Handler handler, int handlerWhat);
	
	/**
	 * 我的收藏的添加和删除
	 * @param userId 用户id
	 * @param type 收藏类型
	 * @param collectId 收藏id
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	String saveFlightCollect(int userId,int type,int collectId,Handler handler, int handlerWhat);

}
