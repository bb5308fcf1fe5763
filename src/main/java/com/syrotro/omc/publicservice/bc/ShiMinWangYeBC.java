/*
 * Implements four remote queries against one server class, each built the same way: a new map
 * holding the user id and id number, plus an id string for the record and bill queries. The map
 * goes through the two-argument WebServiceClient.invokeService with the class prefix and operation
 * name. The reply is returned unchanged as a String, and none of these calls passes the
 * DefaultNetConfig instance.
 */
package com.syrotro.omc.publicservice.bc;

import android.os.Handler;

import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

public class ShiMinWangYeBC implements IShiMinWangYeBC {
	/**
	 * Each operation name is appended directly, so the prefix must keep its trailing slash.
	 */
	private static final String CLASSPATH = "com.syrotro.omc.community.service.ShiMinWangYeService/";
	@Override
	public String queryCarId(int zmtUserId, String zmtIdNumber, Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zmtUserId", zmtUserId);
		params.put("zmtIdNumber", zmtIdNumber);
		return WebServiceClient.invokeService(CLASSPATH + "queryCarId", params);
	}

	@Override
	public String queryCarIllegalRecord(int zmtUserId, String zmtIdNumber, String carIds,
			Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zmtUserId", zmtUserId);
		params.put("zmtIdNumber", zmtIdNumber);
		// carIds is passed through as one string; how several ids are separated is left to the
		// caller and the server.
		params.put("carIds", carIds);
		return WebServiceClient.invokeService(CLASSPATH + "queryCarIllegalRecord", params);
	}

	@Override
	public String queryWaterBill(int zmtUserId, String zmtIdNumber, String waterMeterIds,
			Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zmtUserId", zmtUserId);
		params.put("zmtIdNumber", zmtIdNumber);
		params.put("waterMeterIds", waterMeterIds);
		return WebServiceClient.invokeService(CLASSPATH + "queryWaterBill", params);
	}

	@Override
	public String queryWaterMeterId(int zmtUserId, String zmtIdNumber, Handler handler,
			int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zmtUserId", zmtUserId);
		params.put("zmtIdNumber", zmtIdNumber);
		return WebServiceClient.invokeService(CLASSPATH + "queryWaterMeterId", params);
	}
}
