/*
 * Static accessors that read the current user from the DefaultNetConfig singleton.
 */
package com.syrotro.omc.base.android.util;

import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.NumberUtil;

public final class UserInfo {
	
	private UserInfo(){
		
	}
	
	/**
	 * 获取用户id
	 *
	 */
	public static int getUserId(){
    	// The stored id is a string; 0 is passed as the fallback for the conversion.
    	return NumberUtil.StringToInteger(DefaultNetConfig.getInstance().getUserId(), 0);
	}
	
	/**
	 * 获取用户信息
	 *
	 */
	public static User getUser(){
		return  (User) DefaultNetConfig.getInstance().getUserObject();
	}

}
