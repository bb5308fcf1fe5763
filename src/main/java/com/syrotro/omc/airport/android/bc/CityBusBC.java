/*
 * Lists city bus lines and the buses of one line from the bus script with ZhAirNetConfig, logging
 * each result as JSON under the tag "long".
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.omc.airport.model.CityBus;
import com.syrotro.omc.airport.model.CityBusLine;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityBusBC implements ICityBusBC{
	final String path = "traffic/bus.php";
	@Override
	public List<CityBusLine> getBusList(Handler handler, int handlerWhat) {
		String serviceName = "getBusList";
		Map<String, Object>urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		
		List<CityBusLine> result = WebServiceClient.invokeServiceList(path, urlParams, CityBusLine.class,
				ZhAirNetConfig.getInstance(), 0,true,2);
		
		Log.i("long", "result-->"+JSON.toJSONString(result));
		return result;
	}
	@Override
	public List<CityBus> getBusByLine(String line,Handler handler, int handlerWhat) {
		String serviceName = "getBusByLine";
		Map<String, Object>urlParams = new HashMap<String, Object>();
		try {
			 // The line name is percent-encoded with GB2312 bytes before it is put in the map, so
			 // a space becomes "+".
			 line= URLEncoder.encode(line,"gb2312");
			urlParams.put("line", line);
			urlParams.put("serviceName", serviceName);
			
			List<CityBus> result = WebServiceClient.invokeServiceList(path, urlParams, CityBus.class,
					ZhAirNetConfig.getInstance(), 0,true,2);
			Log.i("long", "result-->"+JSON.toJSONString(result));
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
		
	}

}
