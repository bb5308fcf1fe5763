/*
 * Process-wide network settings object for the airport module. getInstance hands out one shared
 * object and makes sure the server URL is loaded from FrameConfig's dynamic value "zhuhaiair". The
 * networking layer then reads the URL, headers, encoding and session from it. The login flow sets
 * the session id and user fields, and clearData drops the user fields again.
 */
package com.syrotro.omc.airport.android.util;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.remote.INetConfig;

import java.util.HashMap;

public class ZhAirNetConfig implements INetConfig {

    /**
     * Set by the networking layer through setSessionId. clearData leaves it in place.
     */
    private String mSessionId;
    private static ZhAirNetConfig instance;
    /**
     * Static, so the URL is shared by every caller and outlives clearData.
     */
    private static String mUrl;
    private String userId;
    private String userName;
    Object userObject;
    
    private ZhAirNetConfig()
    {}
    
    /**
     * Lazily creates the single instance. On every call it also reloads the URL from FrameConfig
     * when the URL is null or empty. So a blank value set through setServerUrl is replaced again
     * on the next getInstance.
     */
    public static ZhAirNetConfig getInstance(){
        if(instance==null){
            instance=new ZhAirNetConfig();
        }
        
        if(mUrl==null || mUrl.equals("")) {
        	mUrl= FrameConfig.getDynamicValue("zhuhaiair");
        }
        
        return instance;
    }
    

    @Override
    public String getSessionId() {
        
        return mSessionId;
    }

    @Override
    public void setSessionId(String id) {
        mSessionId=id;
    }

    @Override
    public HashMap<String, String> getHttpHeader() {
        
        HashMap<String, String> hs=new HashMap<String, String>();
        hs.put("MOBILE", "android");
        return hs;
    }

    @Override
    public String getServerUrl() {
        return mUrl;
    }

    /**
     * The static URL is overwritten for every user of the singleton.
     */
    @Override
    public void setServerUrl(String url) {
        mUrl=url;
    }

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
        return this.userId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public void setUserObject(Object obj) {
        this.userObject = obj;
    }

    @Override
    public Object getUserObject() {
        return this.userObject;
    }
    
    @Override
    public boolean isRestful() {
        return false;
    }


    /**
     * Clears only the user identity. The session id and server URL are kept.
     */
    public void clearData() {
    	userObject = null;
    	userId = null;
    	userName = null;
    }
}
