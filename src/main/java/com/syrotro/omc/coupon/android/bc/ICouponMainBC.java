/*
 * Contract for loading the merchant list, implemented by CouponMainBC through a remote call.
 */
package com.syrotro.omc.coupon.android.bc;

import android.os.Handler;

import com.syrotro.omc.coupon.android.model.Merchant;

import java.util.List;

public interface ICouponMainBC {

	List<Merchant> getMerchantList(Handler handler, int handlerWhat);
	
}
