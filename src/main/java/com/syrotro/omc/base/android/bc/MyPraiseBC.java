/*
 * Wraps MyPraiseService calls. Each method puts its int arguments into a map and invokes the
 * service path plus the endpoint name through WebServiceClient, returning the reply as a String.
 * Save and delete send the same three keys: userId, praiseType and contentId. Handler and
 * handlerWhat are accepted but unused.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

public class MyPraiseBC implements IMyPraiseBC {
    
    private static final String CLASSPATH = "com.syrotro.omc.base.service.MyPraiseService/";

    @Override
    public String saveMyPraise(int userId, int praiseType, int contentId, Handler handler, int handlerWhat) {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("userId", userId);
        map.put("praiseType", praiseType);
        map.put("contentId", contentId);
        return WebServiceClient.invokeService(CLASSPATH + "saveMyPraise",map,String.class);
    }

    @Override
    public String deleteMyPraise(int userId, int praiseType, int contentId,
            Handler handler, int handlerWhat) {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("userId", userId);
        map.put("praiseType", praiseType);
        map.put("contentId", contentId);
        return WebServiceClient.invokeService(CLASSPATH + "deleteMyPraise",map,String.class);
    }

    @Override
    public String getPraiseCount(int praiseType, int contentId, Handler handler,
            int handlerWhat) {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("praiseType", praiseType);
        map.put("contentId", contentId);
        return WebServiceClient.invokeService(CLASSPATH + "getPraiseCount",map,String.class);
    }

    @Override
    public String isPraised(int userId, int contentId,int type, Handler handler,
            int handlerWhat) {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("userId", userId);
        map.put("contentId", contentId);
        map.put("praiseType", type);
        return WebServiceClient.invokeService(CLASSPATH + "getIsPraised",map,String.class);
    }
    

}
