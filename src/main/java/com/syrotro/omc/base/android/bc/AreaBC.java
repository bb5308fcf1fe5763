/*
 * Calls three AreaService endpoints, each with an empty parameter map, and returns lists of Area.
 * Only getCommunityList uses the overload with DefaultNetConfig, 3600 and false, while the other
 * two use the short overload. The Handler arguments are not read here.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Area;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaBC implements IAreaBC {

	private static final String CLASSPATH = "com.syrotro.omc.base.service.AreaService/";

	@Override
	public List<Area> getCommunityList(Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		return WebServiceClient.invokeServiceList(CLASSPATH + "getCommunityList", params, Area.class, DefaultNetConfig.getInstance(), 3600,false);
	}
	
	@Override
	public List<Area> getAreaList(Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		return WebServiceClient.invokeServiceList(CLASSPATH + "getAreaList", params, Area.class);
	}
	
	@Override
	public List<Area> getCommunityListUse(Handler handler, int handlerWhat) {
		// Initial capacity 0, because no parameter is added.
		Map<String, Object> params = new HashMap<String, Object>(0);
		return WebServiceClient.invokeServiceList(CLASSPATH + "getCommunityListUse", params, Area.class);
	}
}
