/*
 * Serves the airport bus area, line and station lists from the planebus script with
 * ZhAirNetConfig, one serviceName per method. The methods take in turn an area id and a line id,
 * so a caller can narrow from areas to the lines of one area to the stations of one line. Each
 * result is logged as JSON under the tag "long" before being returned.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.omc.airport.model.AirportBusArea;
import com.syrotro.omc.airport.android.model.AirPortBusLine;
import com.syrotro.omc.airport.android.model.AirPortBusStation;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusInfoBC implements IBusInfoBC {

	final String path = "traffic/planebus.php";
	
	@Override
	public List<AirportBusArea> getAriPortBusArea(Handler handler,
			int handlerWhat) {
		String serviceName = "getAirPortBusArea";
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);

		// The list comes back exactly as the call returned it, with no copying or null check here.
		List<AirportBusArea> result = WebServiceClient.invokeServiceList(path,
				urlParams, AirportBusArea.class, ZhAirNetConfig.getInstance(),
				0, true, 2);
		Log.i("long", "result-->" + JSON.toJSONString(result));
		return result;
	}

	@Override
	public List<AirPortBusLine> getAriPortBusList(int areaId,Handler handler,
			int handlerWhat) {
		String serviceName = "getAirPortBusList";
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		// The key is sent as lower-case "areaid", not "areaId".
		urlParams.put("areaid", areaId);
		List<AirPortBusLine> result = WebServiceClient.invokeServiceList(path,
				urlParams, AirPortBusLine.class, ZhAirNetConfig.getInstance(),
				0, true, 2);

		Log.i("long", "result-->" + JSON.toJSONString(result));
		return result;
	}

	
	

	@Override
	public List<AirPortBusStation> getAirPortBusInfoById(int lineId, int type,Handler handler,
			int handlerWhat) {
		String serviceName = "getAirPortBusInfoById";
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", serviceName);
		// Likewise "lineid" is lower-case; type is sent alongside it as a plain int.
		urlParams.put("lineid", lineId);
		urlParams.put("type", type);
		List<AirPortBusStation> result = WebServiceClient.invokeServiceList(path,
				urlParams, AirPortBusStation.class, ZhAirNetConfig.getInstance(),
				0, true, 2);
		Log.i("long", "result-->" + JSON.toJSONString(result));
		return result;
	}

}
