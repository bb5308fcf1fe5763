/*
 * Calls MyCollectService through WebServiceClient. Each method fills a map with its arguments and
 * sends it to CLASSPATH plus the endpoint name, then returns the reply converted to String,
 * Boolean or a MyCollect list. The Handler and handlerWhat parameters are not read by any method
 * here.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.MyCollect;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectBC implements IMyCollectBC {
	
	/**
	 * The trailing slash lets endpoint names be appended directly.
	 */
	private static final String CLASSPATH = "com.syrotro.omc.base.service.MyCollectService/";

	@Override
	public String saveMyCollect(int userId, int contentType, int contentId, String title, int companyId, Handler handler, 
			int handlerWhat) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("contentType", contentType);
		map.put("contentId", contentId);
		map.put("title", title);
		map.put("companyId", companyId);
		// collectType is always sent as the Integer 2 on save.
		map.put("collectType", 2);
		return WebServiceClient.invokeService(CLASSPATH+"saveMyCollect", map, String.class);
	}

	@Override
	public String deleteMyCollect(int userId, int contentType, int contentId, Handler handler, int handlerWhat) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("contentType", contentType);
		map.put("contentId", contentId);
		// On delete, the same collectType goes out as the String "2" rather than an Integer.
		map.put("collectType", "2");
		return WebServiceClient.invokeService(CLASSPATH+"deleteMyCollect", map, String.class);
	}

	@Override
	public List<MyCollect> getMyCollectList(int userId, Handler handler, int handlerWhat) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("userId", userId);
		return WebServiceClient.invokeServiceList(CLASSPATH+"getMyCollectList", map, MyCollect.class);
	}

	@Override
	public boolean isCollected(int userId, int contentId, int type, Handler handler, int handlerWhat) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("userId", userId);
		map.put("contentId", contentId);
		map.put("contentType", type);
		// The endpoint is named getIsCollected, and the Boolean reply is auto-unboxed into the
		// primitive return.
		return WebServiceClient.invokeService(CLASSPATH+"getIsCollected", map, Boolean.class);
	}
}
