/*
 * Supplies business categories in two ways: a remote list fetched per area through
 * WebServiceClient, and a fixed local list built from BusinessCategoriesEnum with no network call.
 */
package com.syrotro.omc.business.android.bc;

import android.os.Handler;

import com.syrotro.omc.business.model.BusinessCategories;
import com.syrotro.omc.business.model.BusinessCategoriesEnum;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 业务逻辑实现类
 *
 */
public class BusinessCategoriesBC implements IBusinessCategoriesBC{

	/**
	 * Prefix for remote calls; each method appends its service method name, so the final path is
	 * this string followed by the method name.
	 */
	private final static String CLASSPATH = "com.syrotro.omc.business.service.BusinessCategoriesService/";
	
	@Override
	public List<BusinessCategories> getParentCategoriesList(int areaId, Handler handler, int handlerWhat){
		// The area id is the only request parameter, sent under the key "areaId".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId); 
		return WebServiceClient.invokeServiceList(
				CLASSPATH + "getParentCategoriesList", map, BusinessCategories.class,
				DefaultNetConfig.getInstance(), 0, false);
	}
	
	/**
	 * Builds one BusinessCategories per enum constant, in declaration order, without touching the
	 * network.
	 */
	public List<BusinessCategories> getDefaultCategoriesList() {
		// Sized to the constant count because exactly one item is added per constant.
		List<BusinessCategories> list = new ArrayList<BusinessCategories>(
				BusinessCategoriesEnum.values().length);
		for (BusinessCategoriesEnum b : BusinessCategoriesEnum.values()) {
			list.add(getItem(b));
		}
		return list;
	}
	
	/**
	 * Copies the constant's name into the title and its code into the category id; other fields
	 * keep their defaults.
	 */
	private BusinessCategories getItem(BusinessCategoriesEnum item) {
		BusinessCategories b = new BusinessCategories();
		b.setTitle(item.getName());
		b.setCategoriesId(item.getCode());
		return b;
	}
}
