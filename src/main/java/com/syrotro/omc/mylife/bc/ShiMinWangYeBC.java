/*
 * Implements the id-number queries by sending a parameter map to one remote service class, always
 * under the same method name as the Java method. Every map carries zmtUserId and zmtIdNumber; the
 * car and water queries add the id string, and their plural forms also add numRecord. Each call
 * uses the two-argument invokeService and returns its String unchanged.
 */
package com.syrotro.omc.mylife.bc;

import android.os.Handler;

import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

public class ShiMinWangYeBC implements IShiMinWangYeBC {
	/**
	 * Prefix of every remote path here; queryCarId is sent to
	 * com.syrotro.omc.community.service.ShiMinWangYeService/queryCarId.
	 */
	private static final String CLASSPATH = "com.syrotro.omc.community.service.ShiMinWangYeService/";
	
	@Override
	public String queryCarId(int zmtUserId, String zmtIdNumber, Handler handler,
			int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		// zmtUserId is boxed to an Integer because the map holds Objects.
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);

		return WebServiceClient.invokeService(CLASSPATH + "queryCarId", sendParameters);

	}

	@Override
	public String queryCarIllegalRecord(int zmtUserId, String zmtIdNumber,
			String carIds, Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);
		// carIds is one String, sent as given without splitting or checking here.
		sendParameters.put("carIds", carIds);

		return WebServiceClient.invokeService(CLASSPATH + "queryCarIllegalRecord", sendParameters);
	}

	@Override
	public String queryWaterBill(int zmtUserId, String zmtIdNumber,
			String waterMeterIds, Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);
		sendParameters.put("waterMeterIds", waterMeterIds);

		return WebServiceClient.invokeService(CLASSPATH + "queryWaterBill", sendParameters);
	}

	@Override
	public String queryWaterMeterId(int zmtUserId, String zmtIdNumber,
			Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);

		return WebServiceClient.invokeService(CLASSPATH + "queryWaterMeterId", sendParameters);

	}

	@Override
	public String queryCostsInfo(int zmtUserId, String zmtIdNumber,
			Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		// Sends the same two keys as queryCarId and queryWaterMeterId; only the remote method name
		// differs.
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);

		return WebServiceClient.invokeService(CLASSPATH + "queryCostsInfo", sendParameters);

	}

	@Override
	public String queryWaterBills(int zmtUserId, String zmtIdNumber,
			String waterMeterIds, int numRecord, Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);
		sendParameters.put("waterMeterIds", waterMeterIds);
		// numRecord is the only argument separating this from queryWaterBill; for example
		// numRecord 5 adds the entry numRecord=5 to the three keys queryWaterBill sends.
		sendParameters.put("numRecord", numRecord);

		return WebServiceClient.invokeService(CLASSPATH + "queryWaterBills", sendParameters);
	}

	@Override
	public String queryCarIllegalRecords(int zmtUserId, String zmtIdNumber,
			String carIds, int numRecord, Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("zmtUserId", zmtUserId);
		sendParameters.put("zmtIdNumber", zmtIdNumber);
		sendParameters.put("carIds", carIds);
		// Same four-key shape as queryWaterBills, with carIds in place of waterMeterIds.
		sendParameters.put("numRecord", numRecord);

		return WebServiceClient.invokeService(CLASSPATH + "queryCarIllegalRecords", sendParameters);

	}

	
}
