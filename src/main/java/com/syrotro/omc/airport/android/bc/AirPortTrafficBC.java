/*
 * Fetches every airport bus line in one request to the planebus script, naming the service
 * getAllAirPortBusLine and using ZhAirNetConfig; BusInfoBC reaches the same script for lines
 * filtered by area.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.model.AirPortBusLine;
import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirPortTrafficBC implements IAirPortTrafficBC{
	
	private static final String SERVER_PATH = "traffic/planebus.php";
	 private static final String AIRPORT_BUSLINE_ALL = "getAllAirPortBusLine";
	 
	@Override
	public List<AirPortBusLine> getAllAirPortBusLine(Handler handler, int handlerWhat) {
		// The null initial value is always replaced by the call's result, which is returned as is.
		List<AirPortBusLine> airPortBusLines = null;
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("serviceName", AIRPORT_BUSLINE_ALL);
		airPortBusLines = WebServiceClient.invokeServiceList(SERVER_PATH, urlParams, AirPortBusLine.class, 
				ZhAirNetConfig.getInstance(), 0,
				true, 2);
		return airPortBusLines;
	}
	
}
