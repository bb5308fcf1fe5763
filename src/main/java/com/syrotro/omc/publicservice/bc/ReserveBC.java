/*
 * Implements the reservation operations as remote calls. Each method fills a fresh parameter map,
 * names the server operation by joining a class-path prefix with an operation name, and returns
 * what WebServiceClient gives back. Paged methods wrap the caller's index in a PaginationParameter
 * with a fixed row count. The class holds no instance state, since its only fields are static
 * constants.
 */
package com.syrotro.omc.publicservice.bc;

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
	 * Row count sent by all three paged methods alongside the caller's page index.
	 */
	private static final int MAXCOUNT_PAGE = 15;
	/**
	 * For example, "saveReserve" becomes
	 * "com.syrotro.omc.community.service.ReserveService/saveReserve".
	 */
	private static final String RESERVE_CLASSPATH = "com.syrotro.omc.community.service.ReserveService/";
	/**
	 * Prefix for the list, search and area operations, joined to the operation name in the same
	 * way as RESERVE_CLASSPATH.
	 */
	private static final String RESERVE_SERVICE_CLASSPATH = "com.syrotro.omc.community.service.ReserveServiceService/";

	/**
	 * Sends the whole Reserve under the key "reserve"; this is the only call in the class that
	 * omits the DefaultNetConfig instance.
	 */
	@Override
	public String saveReserve(Reserve reserve, Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("reserve", reserve);
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "saveReserve", params);
	}
	
	
	@Override
	public String getReserveListByUser(int index, Handler handler, int what) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(MAXCOUNT_PAGE);
		Map<String, Object> params = new HashMap<String, Object>();
		// A missing or empty user id in the shared config leaves userId at 0; a non-numeric one
		// makes Integer.parseInt throw NumberFormatException.
		int userId = 0;
		if(!StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId()))
			userId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		params.put("userId", userId);
		params.put("paginationParameter", paginationParameter);
		// The server operation is getReserveList, so its name differs from this method's name.
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "getReserveList", params, DefaultNetConfig.getInstance(), 86400, false);
	}


	@Override
	public String getReservePhoneList(int index, Handler handler, int what) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(MAXCOUNT_PAGE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("paginationParameter", paginationParameter);
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "getReservePhoneList", params, DefaultNetConfig.getInstance(), 86400, false);
	}
	
	/**
	 * Sends companyName unchanged and without a pagination parameter, unlike getReservePhoneList.
	 */
	@Override
	public String getReservePhoneListByName(String companyName, Handler handler,
			int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("companyName", companyName);
		return WebServiceClient.invokeService(RESERVE_CLASSPATH + "getReservePhoneListByName", params, DefaultNetConfig.getInstance(), 86400, false);
	}

	@Override
	public List<ReserveService> getReserveServiceList(int index, Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>(0);
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(MAXCOUNT_PAGE);
		params.put("paginationParameter", paginationParameter);
		// The reply comes back as ReserveService objects built from the given class, rather than
		// the raw String the other methods return.
		List<ReserveService> reserveServiceList = WebServiceClient.invokeServiceList(RESERVE_SERVICE_CLASSPATH + "getReserveServiceList", params, ReserveService.class,
				DefaultNetConfig.getInstance(), 3600,false,1);
		return reserveServiceList;
	}
	
	@Override
	public List<ReserveService> searchReserveServiceList(String searchContent, Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		// No trimming or empty check is done here, so an empty search string is still sent.
		params.put("searchContent", searchContent);
		List<ReserveService> reserveServiceList = WebServiceClient.invokeServiceList(RESERVE_SERVICE_CLASSPATH + "searchReserveServiceList", params, ReserveService.class,
				DefaultNetConfig.getInstance(), 3600,false,1);
		return reserveServiceList;
	}


	@Override
	public String getReserveServiceListByAreaId(int areaId, Handler handler, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sent without paging; the int area id is boxed into the Object map.
		params.put("areaId", areaId);
		return WebServiceClient.invokeService(RESERVE_SERVICE_CLASSPATH + "getReserveServiceListByAreaId", params, DefaultNetConfig.getInstance(), 86400, false);
	}

}
