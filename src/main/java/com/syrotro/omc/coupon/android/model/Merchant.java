package com.syrotro.omc.coupon.android.model;

/**
 * 商户：优惠首页的商户列表项（MerchantService/getMerchantList的返回项）
 *
 */
public class Merchant {

}
