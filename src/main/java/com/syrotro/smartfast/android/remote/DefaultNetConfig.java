/*
 * Keeps one lazily created, shared network configuration. It holds the session id, the server URL
 * and the current user's id, name and object. It reports fixed values for everything else: a
 * header map with MOBILE set to android, UTF-8 encoding, no gzip and restful mode, which makes
 * CommonNetConfigInfo.getUrl insert the base path. getServerUrl falls back to FrameConfig.server
 * while no URL is set, and clearData resets only the user fields.
 */
package com.syrotro.smartfast.android.remote;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.HashMap;

/**
 * 默认配置信息
 *
 */
public class DefaultNetConfig implements INetConfig {
	/**
	 * Package-visible static holder for the single instance returned by getInstance.
	 */
	static DefaultNetConfig mDefaultNetConfig;
	private String mSessionId;
	private String mUrl;

	private String userId;
	private String userName;
	Object userObject;



	/**
	 * 获取DefaultNetConfig实例
	 */
	public static final DefaultNetConfig getInstance() {
		// Created on the first call; later calls return the same object, so state set anywhere is
		// seen everywhere.
		if (mDefaultNetConfig == null) {
			mDefaultNetConfig = new DefaultNetConfig();
		}
		return mDefaultNetConfig;
	}
	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getSessionId()
	 */
	@Override
	public String getSessionId() {
		return mSessionId;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#setSessionId(java.lang.String)
	 */
	@Override
	public void setSessionId(String id) {
		this.mSessionId = id;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getHttpHeader()
	 */
	@Override
	public HashMap<String, String> getHttpHeader() {
		// A new map on every call, so a caller that adds headers does not change what later
		// callers receive.
		HashMap<String, String> hs = new HashMap<String, String>();
		hs.put("MOBILE", "android");
		return hs;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getServerUrl()
	 */
	@Override
	public String getServerUrl() {
		// The fallback is stored in mUrl, so later changes to FrameConfig.server are not seen
		// until setServerUrl sets an empty or null URL again.
		if (StringUtil.isEmptyString(mUrl)) {
			mUrl = FrameConfig.server;
		}
		return mUrl;
	}


	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#setServerUrl(java.lang.String)
	 */
	@Override
	public void setServerUrl(String url){
		mUrl = url;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getHttpEncoded()
	 */
	@Override
	public String getHttpEncoded() {
		return "UTF-8";
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#userGZIP()
	 */
	@Override
	public boolean userGZIP() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#setUserId(java.lang.String)
	 */
	@Override
	public void setUserId(String userId) {
		this.userId = userId;

	}
	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getUserId()
	 */
	@Override
	public String getUserId() {
		return userId;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#setUserName(java.lang.String)
	 */
	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getUserName()
	 */
	@Override
	public String getUserName() {
		return userName;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#setUserObject(java.lang.Object)
	 */
	@Override
	public void setUserObject(Object obj) {
		this.userObject = obj;
	}
	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.remote.INetConfig#getUserObject()
	 */
	@Override
	public Object getUserObject() {
		return userObject;
	}

	@Override
	public boolean isRestful() {
		return true;
	}

	/**
	 * Session id and server URL are kept; only the user fields are cleared.
	 */
	public void clearData(){
		this.userObject = null;
		this.userId = null;
		this.userName = null;
	}


}
