/*
 * Contract for the feedback operations of the remote service, implemented by FeedBackBC. Every
 * method also takes a Handler and a message code named what.
 */
package com.syrotro.omc.feedback.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.ExternalPlatformParam;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackDetail;
import com.syrotro.omc.feedback.android.model.FeedBackHandler;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;

import java.util.List;
import java.util.Map;

/**
 * 反馈
 */
public interface IFeedBackBC {

	/**
	 * Returns one page of feedback for a template type and a set of area ids; pageIndex selects
	 * the page and the implementation fixes the page size.
	 */
	public List<FeedBack> getFeedBackList(int pageIndex,int templateTypeId,
					Integer[] areaIds,Handler handler, int what);
	
	/**
	 * Submits a new feedback with its details, handler record and optional attachments, and
	 * returns the service's string reply.
	 */
	public String saveFeedBackAndroid(ExternalPlatformParam externalPlatformParam, FeedBack feedBack, List<FeedBackDetail> list,
			FeedBackHandler feedBackHandler, List<FeedBackRefAttach> feedBackRefAttachList, String path, String idCard, int areaId,
			List<FileData> fileDataList, Handler handler, int what);

	/**
	 * Fetches one feedback by id as a map that also reports whether the current user has collected
	 * it.
	 */
	public Map<String, Object> getFeedBackById(int feedBackId, Handler handler, int what);
	
	/**
	 * Saves a user's handler record for a feedback and returns the service's reply.
	 */
	public String saveUserFeedBackHandler(FeedBackHandler feedBackHandler, Handler handler, int what);
	
	/**修改反馈的状态，操作记录
	 * @param feedBackId
	 * @param typeId
	 * @param handleContent
	 * @param handler
	 * @param what
	 */
	public String updateFeedBackState(int feedBackId, int typeId, String handleContent, Handler handler,int what);
	
	/**放弃投诉单给12345
	 * @param feedBackId
	 * @param userId
	 * @param handler
	 * @param what
	 */
	public String giveUpComplaintTo12345(int feedBackId, int userId, Handler handler,int what);
}
