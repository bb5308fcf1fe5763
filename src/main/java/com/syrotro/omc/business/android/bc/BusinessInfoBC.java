/*
 * Queries businesses from the remote BusinessInfoService through WebServiceClient. Both list
 * methods call the same "getBusinessInfoListPage" method with a key, an id list, an area id and a
 * PaginationParameter of fixed page size. They differ only in where the area id comes from: the
 * logged-in user held by DefaultNetConfig, or the caller. The count method sends the same filters
 * without pagination and returns one Integer.
 */
package com.syrotro.omc.business.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.User;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.framework.util.PaginationParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 业务逻辑实现类
 *
 */
public class BusinessInfoBC implements IBusinessInfoBC{

	private final static String CLASSPATH = "com.syrotro.omc.business.service.BusinessInfoService/";
	/**
	 * Rows requested per page; the caller chooses only the page index.
	 */
	private final static int COUNT_ONE_PAGE = 10;
	
	@Override
	public List<BusinessInfo> getBusinessInfoList(int index, String key, List<Integer> idList, Handler handler, int handlerWhat){
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(COUNT_ONE_PAGE);
		// The user object held by DefaultNetConfig must be a User, or this cast fails; its area id
		// becomes the filter.
		User u = (User) DefaultNetConfig.getInstance().getUserObject();
		Map<String, Object> map = new HashMap<String, Object>(42);
		map.put("areaId", u.getAreaId()); 
		map.put("key", key); 
		map.put("ids", idList); 
		map.put("paginationParameter", paginationParameter);
		// Passes 86400 (60 * 60 * 24) to invokeServiceList, where the category lookup passes 0.
		return WebServiceClient.invokeServiceList(
				CLASSPATH + "getBusinessInfoListPage", map, BusinessInfo.class,
				DefaultNetConfig.getInstance(), 60 * 60 * 24, false);
	}
	
	@Override
	public List<BusinessInfo> getBusinessInfoList(int index, String key, List<Integer> idList, int areaId, Handler handler, int handlerWhat){
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(index);
		paginationParameter.setPageRows(COUNT_ONE_PAGE);
		User u = (User) DefaultNetConfig.getInstance().getUserObject();
		Map<String, Object> map = new HashMap<String, Object>(42);
		map.put("areaId", areaId);
		map.put("key", key); 
		map.put("ids", idList);
		map.put("paginationParameter", paginationParameter);
		return WebServiceClient.invokeServiceList(
				CLASSPATH + "getBusinessInfoListPage", map, BusinessInfo.class,
				DefaultNetConfig.getInstance(), 60 * 60 * 24, false);
	}

	@Override
	public Integer getBusinessInfoCount(String key, List<Integer> idList, int areaId, Handler handler, int handlerWhat){
		Map<String, Object> map = new HashMap<String, Object>(0);
		User u = (User) DefaultNetConfig.getInstance().getUserObject();
		map.put("areaId", areaId);
		map.put("key", key); 
		map.put("ids", idList);
		// Uses invokeService, not invokeServiceList, because the reply is a single Integer.
		return WebServiceClient.invokeService(
				CLASSPATH + "getBusinessInfoCount", map, Integer.class,
				DefaultNetConfig.getInstance(), 60 * 60 * 24, false);
	}

}
