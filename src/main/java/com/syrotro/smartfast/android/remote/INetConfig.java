package com.syrotro.smartfast.android.remote;

import java.util.HashMap;

/**
 * 网络通信基础参数
 * 
 */
public interface INetConfig {
    //请求头
	public HashMap<String, String> getHttpHeader();
	//HTTP编码
	public String getHttpEncoded();
	//会话ID
	public String getSessionId();
	
	//sessionid设置
	public void setSessionId(String sessionId);
	//是否使用GZIP
	public boolean userGZIP();
	//是否可用restful
	public boolean isRestful();
	// 用户编码
	public String getUserId();
	
	//用户编码设置
	public void setUserId(String userId);
	//用户名～
	public String getUserName();
	
	//用户民设置
	public void setUserName(String userName);
	
	//用户对象
	public Object getUserObject();
	
	//用户对象设置
	public void setUserObject(Object Object);
	
	//服务器地址
	public String getServerUrl();
	//服务器地址设置
	public void setServerUrl(String serverUrl);
}
