/*
 * Fetches the airport introduction as a raw string from one remote service, through
 * WebServiceClient with the DefaultNetConfig settings; nothing is cached, so each call makes a new
 * request.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

public class AboutAirBC implements IAboutAirBC{
	
	/**
	 * The path already ends in the method name, and the same name is sent again as the serviceName
	 * parameter.
	 */
	private static final String SERVER_PATH = "com.syrotro.omc.airport.service.ArticleService/getAirport";
	private static final String URL_PARAM_KEY_SERVICENAME = "serviceName";

	private static final String AIRPORT_ABOUT = "getAirport";
	
	@Override
	public String getAirport(Handler handler, int handlerWhat) {
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put(URL_PARAM_KEY_SERVICENAME, AIRPORT_ABOUT);
		String info = WebServiceClient.invokeService(SERVER_PATH, urlParams, String.class, 
				DefaultNetConfig.getInstance(), 2);
		
		return info;
	}
}
