/*
 * Sends a user's feedback text, with device and app details, to the remote feedback service.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Build;
import android.os.Handler;

import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈业务处理类
 *
 */
public class UserFeedbackBC implements IUserFeedbackBC{

	/**
	 * Ends in "/", so method names are appended directly.
	 */
	static final String CLASSPATH = "com.syrotro.omc.base.service.UserFeedbackSerivce/";

	@Override
	public String sendUserFeedback(int screenWidth, int screenHeight,
			String version, String text,Handler handle, int handleWhat) {
		// The current user comes from DefaultNetConfig and the device model from Build.MODEL; both
		// are sent along with the screen size, version and text.
		User user = (User) DefaultNetConfig.getInstance().getUserObject();
		String phoneType = Build.MODEL;
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", user);
		map.put("phoneType", phoneType);
		map.put("screenWidth", screenWidth);
		map.put("screenHeight", screenHeight);
		map.put("version", version);
		map.put("text", text);
		
		return WebServiceClient.invokeService(CLASSPATH+"saveSendUserFeedback", map, String.class);
	}

}
