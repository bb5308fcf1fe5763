/*
 * Fetches the catalogs of one type from CatalogService, sending catalogType as the only parameter.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Catalog;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogBC implements ICatalogBC {

	private static final String CLASSPATH = "com.syrotro.omc.base.service.CatalogService/";

	@Override
	public List<Catalog> getCatalogList(String catalogType, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("catalogType", catalogType);
		// Uses the longest overload, with 0, false and a trailing 1, unlike the 3600 passed by the
		// area getters.
		List<Catalog> catalogList = WebServiceClient.invokeServiceList(CLASSPATH + "getCatalogList", params, Catalog.class, DefaultNetConfig.getInstance(), 0 ,false, 1);
		return catalogList;
	}
}
