/*
 * Calls the remote MyAreaService by building each endpoint from CLASSPATH plus a method name and
 * passing a parameter map to WebServiceClient. The three area list getters use the overload that
 * also takes DefaultNetConfig, 3600 and false, while the other calls use shorter overloads. The
 * two around/voice save methods post the chosen ids, then remove the stored entry keyed to the
 * matching getter's URL, and return null. The Handler and handlerWhat parameters are not read in
 * these bodies; they fill the (Handler, int) tail that AccessServerBCProxy reads from call
 * arguments.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.remote.CommonNetConfigInfo;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.HttpUtil;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCommunityBC implements IAllCommunity {

    /**
     * The trailing slash lets a method name be appended directly, for example CLASSPATH +
     * "getAreas".
     */
    private static final String CLASSPATH = "com.syrotro.omc.base.service.MyAreaService/";

    @Override
    public List<Area> getAreas(Handler handler, int handlerWhat) {
        // Empty map, so the service call is sent with no parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        return WebServiceClient.invokeServiceList(CLASSPATH + "getAreas", params, Area.class, DefaultNetConfig.getInstance(), 3600, false);
    }

    @Override
    public List<MyArea> getAroundMyAreas(Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        return WebServiceClient.invokeServiceList(CLASSPATH + "getAroundMyAreas", params, MyArea.class, DefaultNetConfig.getInstance(), 3600, false);
    }

    @Override
    public List<MyArea> getVoiceMyAreas(Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        return WebServiceClient.invokeServiceList(CLASSPATH + "getVoiceMyAreas", params, MyArea.class, DefaultNetConfig.getInstance(), 3600, false);
    }

    @Override
    public VerificationDTO saveOrUpdateAroundMyArea(String Ids, Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Ids is passed through unchanged as one string under the key areaIds.
        params.put("areaIds", Ids);
        WebServiceClient.invokeService(CLASSPATH + "saveOrUpdateAroundMyArea", params);
        // cache refresh
        String key = HttpUtil.convertCacheKey(CommonNetConfigInfo.getUrl(DefaultNetConfig.getInstance(), CLASSPATH + "getAroundMyAreas"), null, 1);
        // The key is derived from the getAroundMyAreas URL with null parameters, so the removed
        // entry is the one tied to that getter rather than to this save call.
        CacheFactory.getCache().remove(key, 2);
        // The reply from invokeService is not kept, so callers receive null whether or not the
        // save succeeded.
        return null;
    }

    @Override
    public VerificationDTO saveOrUpdateVoiceMyArea(String Ids, Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("areaIds", Ids);
        WebServiceClient.invokeService(CLASSPATH + "saveOrUpdateVoiceMyArea", params);
        // cache refresh
        String key = HttpUtil.convertCacheKey(CommonNetConfigInfo.getUrl(DefaultNetConfig.getInstance(), CLASSPATH + "getVoiceMyAreas"), null, 1);
        // Same removal for the voice list, keyed to the getVoiceMyAreas URL.
        CacheFactory.getCache().remove(key, 2);
        return null;
    }

    @Override
    public MyArea getLiveArea(Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        return WebServiceClient.invokeService(CLASSPATH + "getLiveArea", params, MyArea.class);
    }

    @Override
    public List<MyArea> getMyAreas(int moduleId, Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        // moduleId is boxed into the map; this getter uses the short overload without the 3600 and
        // false arguments.
        params.put("moduleId", moduleId);

        return WebServiceClient.invokeServiceList(CLASSPATH + "getMyAreas", params, MyArea.class);
    }

    @Override
    public String saveOrUpdateMyAreas(int moduleId, String areaIds, Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("moduleId", moduleId);
        params.put("areaIds", areaIds);

        // The service reply is returned directly as a String.
        return WebServiceClient.invokeService(CLASSPATH + "saveOrUpdateMyAreas", params);
    }
}
