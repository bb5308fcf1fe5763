/*
 * Fetches one merchant's activities from the remote ActivityService. The merchant id and a fixed
 * pagination map go into one request map, which WebServiceClient sends to getActivityList.
 * Activity here is the model class, not the Android one.
 */
package com.syrotro.omc.coupon.android.bc;

import android.os.Handler;

import com.syrotro.omc.coupon.android.model.Activity;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 优惠活动
 *
 */
public class CouponMerchantBC implements ICouponMerchantBC {
    
	private static final String CLASSPATH= "com.syrotro.omc.coupon.service.ActivityService/";
    
	@Override
	public List<Activity> getActivityList(String merchantId, Handler handler, int handlerWhat) {
		
		Map<String, Object> pageMap = new HashMap<String, Object>();
		// Always asks for start index 1 with page size 15, the same values the merchant list
		// request uses.
		pageMap.put("pageStartIndex", 1);
		pageMap.put("pageSize", 15);
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("pagination", pageMap);
		// merchantId is sent unchanged under its own key, alongside pagination.
		map.put("merchantId", merchantId);

		return WebServiceClient.invokeServiceList(CLASSPATH + "getActivityList", map, Activity.class);
		
	}
}
