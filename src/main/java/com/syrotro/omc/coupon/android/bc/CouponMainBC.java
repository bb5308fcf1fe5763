/*
 * Fetches the merchant list from the remote MerchantService. It builds a request map holding a
 * nested pagination map, calls getMerchantList through WebServiceClient, and returns the result
 * typed as a list of Merchant.
 */
package com.syrotro.omc.coupon.android.bc;

import android.os.Handler;

import com.syrotro.omc.coupon.android.model.Merchant;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 优惠首页
 *
 */
public class CouponMainBC implements ICouponMainBC {
    
	private static final String CLASSPATH= "com.syrotro.omc.coupon.service.MerchantService/";
    
	@Override
	public List<Merchant> getMerchantList(Handler handler, int handlerWhat) {
		
		// The page is fixed at start index 1 and size 15, whatever the caller passes.
		Map<String, Object> pageMap = new HashMap<String, Object>();
		pageMap.put("pageStartIndex", 1);
		pageMap.put("pageSize", 15);
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pagination", pageMap);

		// The path is CLASSPATH plus the method name, giving
		// com.syrotro.omc.coupon.service.MerchantService/getMerchantList.
		return WebServiceClient.invokeServiceList(CLASSPATH + "getMerchantList", map, Merchant.class);
		
	}
}
