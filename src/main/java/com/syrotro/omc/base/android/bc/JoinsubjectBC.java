/*
 * Sends join-subject requests to a remote service through WebServiceClient. Each request is a
 * parameter map sent to the service class path plus a method name. One call fetches a user's list
 * and the other builds a Joinsubject and posts it. The Handler and handlerWhat arguments are
 * accepted but never used.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Joinsubject;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinsubjectBC implements IJoinsubjectBC {
    
    /**
     * There is no trailing slash here, so each method name is appended with its own leading slash.
     */
    private static final String CLASSPATH = "com.syrotro.omc.base.service.JoinsubjectService";

    @Override
    public List<Joinsubject> getUserJoinsubjectList(String userId,
            Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        return WebServiceClient.invokeServiceList(CLASSPATH + "/getUserJoinsubjectList",
                params, Joinsubject.class);
    }

    @Override
    public void saveUserJoinsubject(String title, int subjectId,
            int subjectType, int companyId, Handler handler, int handlerWhat) {
        Joinsubject info = new Joinsubject();
        info.setSubjectTitle(title);
        info.setCompanyId(companyId);
        info.setSubjectType(subjectType);
        info.setSubjectId(subjectId);
        // The user id comes from the shared DefaultNetConfig instance rather than from a
        // parameter.
        info.setUserId(Integer.valueOf(DefaultNetConfig.getInstance().getUserId()));
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("joinsubject", info);
        // The service reply is discarded, so callers get no result from this save.
        WebServiceClient.invokeService(CLASSPATH + "/saveUserJoinsubject",
                params);
    }

}
