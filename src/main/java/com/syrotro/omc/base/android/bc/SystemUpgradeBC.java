/*
 * Asks SystemUpgradeService for the upgrade record matching a type string and maps the reply to a
 * SystemUpgrade. The Handler arguments are not used.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.SystemUpgrade;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

public class SystemUpgradeBC implements ISystemUpgradeBC{
    
    private static final String CLASSPATH = "com.syrotro.omc.base.service.SystemUpgradeService/";

    @Override
    public SystemUpgrade getSystemUpgradeByType(String type, Handler handler,
            int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        // CLASSPATH already ends with a slash, so the endpoint name is appended directly.
        return WebServiceClient.invokeService(CLASSPATH+"getSystemUpgradeByType", params, SystemUpgrade.class);
    }
    
}
