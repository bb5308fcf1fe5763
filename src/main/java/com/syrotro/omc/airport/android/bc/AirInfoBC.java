/*
 * Queries flight, city and real-time flight lists and saves favourites, building a fresh parameter
 * map per call and handing it to WebServiceClient with ZhAirNetConfig. The three list queries
 * share the path field and differ only by the serviceName value and the element class.
 * saveFlightCollect instead posts to its own collect path and returns the raw string reply.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.airport.android.model.Flight;
import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.omc.airport.model.AirCityName;
import com.syrotro.omc.airport.model.FlightDynamic;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirInfoBC implements IAirInfoBC{
	final String path = "planestate/planestate.php";
	
	@Override
	public List<Flight> getAirInfoList(String type,String destination , String flightnumber,String date,int userId,
			Handler handler, int handlerWhat) {
		String serviceName = "getAirPortList";
		Map<String, Object>urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		// Null filters are left out of the map rather than sent empty; userId, being an int, is
		// always sent.
		if(type !=null)
			urlParams.put("type", type);
		if(destination!= null){
			// The destination is percent-encoded with GB2312 bytes before sending, so a space
			// becomes "+"; if that charset is unsupported the search is abandoned and null is
			// returned without any request.
			try {
				destination =  URLEncoder.encode(destination, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
			urlParams.put("destination", destination);
		}
		if(flightnumber !=null)
			urlParams.put("flightnumber", flightnumber);
		if(date !=null)
			urlParams.put("date", date);
		urlParams.put("userId", userId);
		
		List<Flight> result = WebServiceClient.invokeServiceList(path, urlParams, Flight.class,
				ZhAirNetConfig.getInstance(), 0,true,2);
		
		Log.i("long", "result-->"+JSON.toJSONString(result));
		return result;
	}
	
	
	@Override
	public List<AirCityName> getCityList(Handler handler, int handlerWhat) {
		String serviceName = "getCityList";
		Map<String, Object>urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		
		List<AirCityName> result = WebServiceClient.invokeServiceList(path, urlParams, AirCityName.class,
				ZhAirNetConfig.getInstance(), 0,true,2);
		return result;
	}
	
	@Override
	public List<FlightDynamic> getFlightInfoRealtime(Handler handler,
			int handlerWhat) {
		String serviceName = "getFlightInfoRealtime";
		Map<String, Object>urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		
		List<FlightDynamic> result = WebServiceClient.invokeServiceList(path, urlParams, FlightDynamic.class,
				ZhAirNetConfig.getInstance(), 0,true,2);
		return result;
	}

	
	@Override
	public String saveFlightCollect(int userId,int type,int collectId,Handler handler,
			int handlerWhat){
		// This local path shadows the field, so the favourite request goes to the collect script,
		// not the flight one.
		String path = "collect/collect.php";
		Map<String, Object> urlParams = new HashMap<String, Object>();
		// Every other value here is an int, so all four keys are always present.
		urlParams.put("serviceName", "saveCollect");
		urlParams.put("userId", userId);
	    urlParams.put("type", type);
	    urlParams.put("collectId", collectId);

		String result = WebServiceClient.invokeService(path, urlParams, String.class,
				ZhAirNetConfig.getInstance(), 2);
		 return result;
	}
}
