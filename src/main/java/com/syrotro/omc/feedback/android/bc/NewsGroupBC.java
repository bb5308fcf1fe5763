/*
 * Calls two methods of the remote template-type service through WebServiceClient, and neither
 * method takes parameters.
 */
package com.syrotro.omc.feedback.android.bc;

import android.os.Handler;

import com.syrotro.omc.information.model.NewsGroup;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.List;

public class NewsGroupBC implements INewsGroupBC {

	private static final String CLASSPATH = "com.syrotro.omc.template.service.TemplateTypeService/";

	/* (non-Javadoc)
	 * @see com.syrotro.omc.feedback.android.bc.INewsGroupBC#getTemplateTypeList(android.os.Handler, int)
	 */
	@Override
	public List<NewsGroup> getTemplateTypeList(Handler dataHandler, int what) {
		// Passes null instead of a parameter map, along with 24*60*60 = 86400, the number of
		// seconds in a day. getNewsGroupList passes 6*60*60 = 21600 and discards the reply.
		return WebServiceClient.invokeServiceList(CLASSPATH + "getTemplateTypeList", null,
				NewsGroup.class, DefaultNetConfig.getInstance(),24*60*60,false);
	}

	/* (non-Javadoc)
	 * @see com.syrotro.omc.feedback.android.bc.INewsGroupBC#getNewsGroupList(android.os.Handler, int)
	 */
	@Override
	public void getNewsGroupList(Handler dataHandler, int what) {
		WebServiceClient.invokeService(CLASSPATH + "getNewsGroupList", null,6 * 60 * 60,false);
	}

}
