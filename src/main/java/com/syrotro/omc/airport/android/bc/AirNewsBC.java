/*
 * Reads news categories, a page of news items and one news detail from two kinds of endpoint.
 * Categories come from the news script in the path field with ZhAirNetConfig and a serviceName
 * parameter. The list and detail calls instead build a class/method path from CALASSPATH and use
 * DefaultNetConfig with no serviceName.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.omc.airport.model.AirNews;
import com.syrotro.omc.airport.model.AirNewsDetail;
import com.syrotro.omc.airport.model.AirNewsType;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirNewsBC implements IAirNewsBC {

	static final String CALASSPATH = "com.syrotro.omc.airport.service.ArticleService";
	final String path = "news/news.php";
	
	@Override
	public List<AirNewsType> getNewsType(Handler handler, int handlerWhat) {
		String serviceName = "getNewsType";
		Map<String, Object> urlParams = new HashMap<String, Object>(); 
		urlParams.put("serviceName", serviceName);
		
		List<AirNewsType> result = WebServiceClient.invokeServiceList(path, urlParams, AirNewsType.class,
				ZhAirNetConfig.getInstance(), 0,true,2);
		
		return result;
	}
	
	@Override
	public List<AirNews> getAirNewsList(String type, int index, Handler handler,
			int handlerWhat) {
		final String methodName = "getNewsList";
		// The local path shadows the field: class path plus "/" plus method name, e.g.
		// "com.syrotro.omc.airport.service.ArticleService/getNewsList".
		String path = CALASSPATH + "/" + methodName;
		Map<String, Object> urlParams = new HashMap<String, Object>(); 
		// Each page asks for 15 rows; the caller's index goes in unchanged as pageIndex, and type
		// is put even when null, since HashMap accepts null values.
		urlParams.put("type", type);
		urlParams.put("pageIndex", index);
		urlParams.put("rows", 15);
		
		List<AirNews> lists = WebServiceClient.invokeServiceList(path, urlParams, AirNews.class,
				DefaultNetConfig.getInstance(), 0,true,2);
		return lists;
	}
	
	@Override
	public AirNewsDetail getAirNewsById(int airId, String type, Handler handler,
			int handlerWhat) {

		final String methodName = "getNewsById";
		// Same class/method scheme as the list call, giving a path ending in "/getNewsById"; the
		// reply is mapped to a single AirNewsDetail.
		String path = CALASSPATH + "/" + methodName;
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("id", airId);
		urlParams.put("type", type);

		AirNewsDetail airNewsDetail = WebServiceClient.invokeService(path,
				urlParams, AirNewsDetail.class, DefaultNetConfig.getInstance(), 2);

		return airNewsDetail;
	}

}
