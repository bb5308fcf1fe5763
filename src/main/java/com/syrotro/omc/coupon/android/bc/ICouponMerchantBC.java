/*
 * Contract for loading a merchant's activities by id, implemented by CouponMerchantBC through a
 * remote call.
 */
package com.syrotro.omc.coupon.android.bc;

import android.os.Handler;

import com.syrotro.omc.coupon.android.model.Activity;

import java.util.List;

public interface ICouponMerchantBC {

	List<Activity> getActivityList(String merchantId, Handler handler, int handlerWhat);
	
}
