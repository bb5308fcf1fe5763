package com.syrotro.omc.survey.android.bc;

import android.os.Handler;

import com.syrotro.omc.survey.android.model.Survey;

import java.util.List;

/**
 * 问卷业务逻辑层的接口
 */
public interface ISurveyBC { 

	/**
	 * 获取问卷列表
	 * 
	 * @param newIndex
	 *            需要获取新的问卷的页码
	 * @param cacheTimeoutLevel
	 *            缓存的超时时间
	 */
	public abstract List<Survey> getSurveyList(int newIndex,
			int cacheTimeoutLevel, Integer[] areaIds, Handler handler, int handlerWhat);

	/**
	 * 获取热点问卷
	 * 
	 */
	public abstract List<Survey> getSurveyTopList(Handler handler, int handlerWhat); 

	/**
	 * 提交问卷的选项数据
	 * @param needSurveyId 需要提交的问卷Id
	 * @return commitResult 问卷提交结果，true：提交成功，false：提交失败
	 */
	// A Boolean: called through AccessServerBCProxy, which returns null and hands the result to the handler.
	public abstract Boolean commitSurveyAnswer(int needSurveyId, Handler handler, int handlerWhat);
	
}
