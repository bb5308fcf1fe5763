/*
 * Implements the reservation operations by packing arguments into a parameter map and handing it
 * to WebServiceClient, addressed as a service class path plus a method name. Two remote classes
 * are used, one for reservations and phone lists and one for reservation services. Paged calls
 * wrap the page index in a PaginationParameter whose row count is GETCOUNT. Apart from
 * saveReserve, each call also passes the shared DefaultNetConfig instance together with 24*60*60
 * and false.
 */
package com.syrotro.omc.mylife.bc;

import android.os.Handler;

import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.omc.reserve.model.ReserveService;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.framework.util.PaginationParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveBC implements IReserveBC {
	/**
	 * Prefix of every reservation and phone-list call; appending a method name gives a path such
	 * as com.syrotro.omc.community.service.ReserveService/saveReserve.
	 */
	private static final String RESERVE_CLASSPATH = "com.syrotro.omc.community.service.ReserveService/";
	private static final String RESERVE_SERVICE_CLASSPATH = "com.syrotro.omc.community.service.ReserveServiceService/";

	@Override
	public String saveReserve(Reserve reserve, Handler handler, int handlerWhat) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("reserve", reserve);

		// Uses the two-argument invokeService, so no config or further options go with this call,
		// and the reserve object is sent as given under the key reserve.
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "saveReserve", sendParameters);
	}
	
		/**
		 * Page size sent with every paged request in this class, paired with the index the caller
		 * supplies.
		 */
		public static final int GETCOUNT = 15;
	@Override
	public String getReserveListByUser(int pageIndex, Handler handler, int handlerWhat) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(pageIndex);
		paginationParameter.setPageRows(GETCOUNT);
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		// Falls back to user id 0 when the stored id is an empty string, while a non-numeric id
		// makes parseInt throw NumberFormatException; for example "42" is sent as 42.
		int userId = 0;
		if(!(StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId()))){
			userId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		}
			sendParameters.put("userId", userId);
		sendParameters.put("paginationParameter", paginationParameter);

		// Calls the remote method getReserveList, whose name differs from this Java method.
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "getReserveList", sendParameters,DefaultNetConfig.getInstance(),24*60*60,false);
	}

	@Override
	public String getReservePhoneList(int index, Handler handler,
			int handlerWhile) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(GETCOUNT);
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("paginationParameter", paginationParameter);

		return WebServiceClient.invokeService(RESERVE_CLASSPATH+ "getReservePhoneList", sendParameters, DefaultNetConfig.getInstance(),24*60*60,false);
	}
	
	@Override
	public String getReservePhoneListByName(String companyName, Handler handler, int handlerWhile) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		// The company name is sent as given, without a PaginationParameter.
		sendParameters.put("companyName", companyName);

		return WebServiceClient.invokeService(RESERVE_CLASSPATH+ "getReservePhoneListByName", sendParameters, DefaultNetConfig.getInstance(),24*60*60,false);
	}
	@Override
	public String getReserveServiceList(int index, Handler handler,
			int handlerWhile) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(GETCOUNT);
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("paginationParameter", paginationParameter);

		return WebServiceClient.invokeService(RESERVE_SERVICE_CLASSPATH+ "getReserveServiceList", sendParameters, DefaultNetConfig.getInstance(),24*60*60,false);
	}
	
	@Override
	public String searchReserveServiceList(String searchContent, Handler handler,
			int handlerWhile) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("searchContent", searchContent);

		return WebServiceClient.invokeService(RESERVE_SERVICE_CLASSPATH+ "searchReserveServiceList", sendParameters, DefaultNetConfig.getInstance(),24*60*60,false);
	}
	
	@Override
	public List<ReserveService> getReserveServiceListByAreaId(int areaId, Handler handler,int handlerWhile) {
		Map<String, Object> sendParameters = new HashMap<String, Object>();
		sendParameters.put("areaId",areaId);
		// Unlike the other methods, this asks for a list of ReserveService elements directly
		// rather than a String, passing the element class and an extra trailing 1.
		List<ReserveService> list = WebServiceClient.invokeServiceList(RESERVE_SERVICE_CLASSPATH + "getReserveServiceListByAreaId",
				sendParameters, ReserveService.class,DefaultNetConfig.getInstance(),24*60*60,false,1);
		return  list;
	}
	
	
	
}
