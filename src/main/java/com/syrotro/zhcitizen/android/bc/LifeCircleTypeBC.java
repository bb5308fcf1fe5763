/*
 * Fetches the list of life-circle types from a remote service. It names the remote method by
 * joining the service class path with the method suffix, passes no arguments and asks for
 * LivingCircleType elements.
 */
package com.syrotro.zhcitizen.android.bc;

import android.os.Handler;

import com.syrotro.omc.zhliving.model.LivingCircleType;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.List;

public class LifeCircleTypeBC implements ILifeCircleTypeBC {
	
private final static String CLASSPATH="com.syrotro.omc.zhliving.service.LivingCircleTypeService";
	
	@Override
	public List<LivingCircleType> getLifeCircleTypeList(Handler completedHandler, int requestedId) {
		List<LivingCircleType> result = WebServiceClient.invokeServiceList(CLASSPATH + "/getLifeCircleTypeListAndroid", null, LivingCircleType.class);
		return result;
	}

}
