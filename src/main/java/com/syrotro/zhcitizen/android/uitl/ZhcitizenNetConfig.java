/*
 * Keeps one shared network configuration: session id, server URL, user fields and fixed request
 * settings (UTF-8, no GZIP, RESTful, a MOBILE header set to android). getInstance creates the
 * single instance on first call and returns it afterwards. The server URL is read on first use
 * from FrameConfig's dynamic value for the zhserver key and cached until setServerUrl replaces it.
 * clearData resets only the user fields.
 */
package com.syrotro.zhcitizen.android.uitl;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.remote.INetConfig;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.HashMap;

/**
 * 网络配置信息
 * 
 */
public class ZhcitizenNetConfig implements INetConfig {

	private static ZhcitizenNetConfig instance;

	/**
	 * 用户id
	 */
	private String userId;

	/**
	 * 用户名称
	 */
	private String userName;

	/**
	 * 用户对象
	 */
	Object userObject;

	private String mSessionId;

	private String mUrl;

	private ZhcitizenNetConfig() {

	}

	public static ZhcitizenNetConfig getInstance() {
		if (instance == null) {
			instance = new ZhcitizenNetConfig();
		}
		return instance;
	}

	@Override
	public String getSessionId() {
		return this.mSessionId;
	}

	@Override
	public void setSessionId(String id) {
		this.mSessionId = id;
	}

	@Override
	public HashMap<String, String> getHttpHeader() {
		// A new map is built on each call, so changes a caller makes to it do not reach later
		// requests.
		HashMap<String, String> hs = new HashMap<String, String>();
		hs.put("MOBILE", "android");
		return hs;
	}

	@Override
	public String getServerUrl() {
		// A URL this check treats as empty, including one passed to setServerUrl, is replaced by
		// the configured value on the next call.
		if (StringUtil.isEmptyString(this.mUrl)) {
			this.mUrl = FrameConfig.getDynamicValue(ZhcitizenConst.MAINHOSTKEY);
		}
		return this.mUrl;
	}

	@Override
	public void setServerUrl(String url) {
		this.mUrl = url;
	}

	/**
	 * 请求HTTP编码
	 */
	@Override
	public String getHttpEncoded() {
		return "UTF-8";
	}

	@Override
	public boolean userGZIP() {

		return false;
	}

	@Override
	public void setUserId(String userId) {

		this.userId = userId;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getUserName() {

		return userName;
	}

	@Override
	public void setUserObject(Object obj) {
		userObject = obj;
	}

	@Override
	public Object getUserObject() {
		return userObject;
	}

	/**
	 * 清理缓存数据
	 */
	public void clearData() {

		// The session id and server URL are kept, so later requests still use the same session and
		// host.
		userObject = null;
		userId = null;
		userName = null;

	}

	@Override
	public boolean isRestful() {
		return true;
	}
}
