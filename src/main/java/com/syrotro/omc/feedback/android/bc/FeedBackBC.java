/*
 * Builds parameter maps for the remote feedback service and calls its methods through
 * WebServiceClient, addressing each one as CLASSPATH plus the method name. Each map key names a
 * parameter of the remote method, so keys have to match what the service expects. Each call
 * returns what WebServiceClient decodes: a list of FeedBack, a map or a string.
 */
package com.syrotro.omc.feedback.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.ExternalPlatformParam;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackDetail;
import com.syrotro.omc.feedback.android.model.FeedBackHandler;
import com.syrotro.omc.feedback.android.model.FeedBackMobileQueryParameter;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.framework.util.PaginationParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackBC implements IFeedBackBC {

	/**
	 * Rows requested per page by getFeedBackList.
	 */
	public static final int GETCOUNT = 15;

	private static final String  CLASSPATH = "com.syrotro.omc.template.service.FeedBackService/";

	@Override
	public List<FeedBack> getFeedBackList(int pageIndex,int templateTypeId ,
			Integer[] areaIds, Handler handler, int what) {
		PaginationParameter paginationParameter = new PaginationParameter();
		paginationParameter.setPageIndex(pageIndex);
		paginationParameter.setPageRows(GETCOUNT);
		FeedBackMobileQueryParameter queryParameter = new FeedBackMobileQueryParameter();
		queryParameter.setTemplateTypeId(templateTypeId);
		// The user id is added only when the network config holds a non-empty user id, although
		// the value itself is read from UserInfo.
		if (!StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId())){
			queryParameter.setUserId(UserInfo.getUserId());
		}
		queryParameter.setAreaIds(areaIds);
		queryParameter.setIsPublic(1);
		queryParameter.setIsReply(2);
		Map<String, Object> paramMap = new HashMap<String, Object>(2);
        paramMap.put("queryParameter", queryParameter);
        paramMap.put("paginationParameter", paginationParameter);
        
		return  WebServiceClient.invokeServiceList(CLASSPATH + "getFeedBackListMobile", paramMap, FeedBack.class);
	}

	@Override
	public String saveFeedBackAndroid(ExternalPlatformParam externalPlatformParam, FeedBack feedBack,
			List<FeedBackDetail> list, FeedBackHandler feedBackHandler, List<FeedBackRefAttach> feedBackRefAttachList,
			String path, String idCard, int areaId, List<FileData> fileDataList, Handler handler, int what) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("externalPlatformParam", externalPlatformParam);
		paramMap.put("feedBack", feedBack);
		paramMap.put("list", list);
		paramMap.put("feedBackHandler", feedBackHandler);
		paramMap.put("areaId", areaId);
		paramMap.put("idCard", idCard);
		// Optional arguments are left out of the map when null, while the other arguments are
		// always put in, even when null.
		if (feedBackRefAttachList != null) {
			paramMap.put("feedBackRefAttachList", feedBackRefAttachList);
		}
		if (path != null) {
			paramMap.put("path", path);
		}
		if (fileDataList != null){
			paramMap.put("fileDataList", fileDataList);
		}
		return  WebServiceClient.invokeService(CLASSPATH + "saveFeedBackAndroid",  paramMap);
	}

	@Override
	public Map<String, Object> getFeedBackById(int feedBackId, Handler handler, int what) {
		int userId = 0;
		// A caller with no stored user id sends userId 0; a stored id that is not numeric makes
		// parseInt throw NumberFormatException.
		if (!StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId())) {
			userId =  Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		}
		Map<String, Object> paramMap = new HashMap<String, Object>(2);
		paramMap.put("feedBackId", feedBackId);
		paramMap.put("userId", userId);
		
		// The service returns the feedback together with whether this user has collected it,
		// decoded as a plain Map.
		return (Map<String, Object>) WebServiceClient.invokeService(CLASSPATH + "getFeedBackAndIsCollectedById", 
				paramMap,Map.class);
	}

	@Override
	public String saveUserFeedBackHandler(FeedBackHandler feedBackHandler, Handler handler, int what) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("feedBackHandler", feedBackHandler);
		return (String)  WebServiceClient.invokeService(CLASSPATH + "saveUserFeedBackHandler", paramMap);
	}

	@Override
	public String updateFeedBackState(int feedBackId, int typeId, String content, Handler handler, int what) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("feedBackId", feedBackId);
        paramMap.put("typeId", typeId);
        paramMap.put("content", content);
        // Requires a numeric user id in the network config; a null or non-numeric one makes
        // Integer.valueOf throw NumberFormatException.
        paramMap.put("userId", Integer.valueOf(DefaultNetConfig.getInstance().getUserId()).intValue());
		return (String) WebServiceClient.invokeService(CLASSPATH + "updateFeedBackState", paramMap);
	}

	@Override
	public String giveUpComplaintTo12345(int feedBackId, int userId, Handler handler, int what) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // Unlike updateFeedBackState, this method takes the user id from the caller rather than
        // from the network config.
        paramMap.put("feedBackId", feedBackId);
        paramMap.put("userId", userId);
		return (String)WebServiceClient.invokeService(CLASSPATH + "giveUpComplaintTo12345", paramMap);
	}

}
