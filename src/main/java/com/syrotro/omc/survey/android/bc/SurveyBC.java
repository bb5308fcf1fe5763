/*
 * Implements the survey business calls against the remote SurveyService and the local answer
 * tables. The two list methods build an argument map and return the decoded Survey list from
 * WebServiceClient. Both send the user id; the paged call also sends the page index, 15 rows per
 * page and the area ids. commitSurveyAnswer reads the pending commit entry for a survey, gathers
 * its stored answers through SurveyDBOpera, sends them to saveSurveyAnswerUser and passes the
 * reply text to hadlerMessage. On a success reply, commitSucessBack deletes the local answers and
 * marks the commit entry as sent, using the DAO fields set at the start of commitSurveyAnswer.
 */
package com.syrotro.omc.survey.android.bc;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.survey.android.dao.ISurveyAnswerDao;
import com.syrotro.omc.survey.android.dao.ISurveyCommitDao;
import com.syrotro.omc.survey.android.dao.ISurveyOtherAnswerDao;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyOtherAnswerDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.model.SurveyAnswerUser;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.LogMgr;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.framework.util.PaginationParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷业务逻辑实现
 */
public class SurveyBC implements ISurveyBC {
	private SurveyDBOpera surveyDBOpera;
	private ISurveyAnswerDao surveyAnswerDao;
	private ISurveyOtherAnswerDao surveyOtherAnswerDao;
	private ISurveyCommitDao surveyCommitDao;

	private static final int PAGE_ROWS = 15; // 每页记录数
	private static final String CLASSPATH = "omc.base.service.SurveyService/";  //调用远程服务的类路径

	/**
	 * 获取问卷列表
	 * 
	 * @param newIndex
	 *            需要获取新的问卷的页码
	 * @param cacheTimeoutLevel
	 *            缓存的超时时间
	 */
	@Override
	public List<Survey> getSurveyList(int newIndex, int cacheTimeoutLevel,
			Integer[] areaIds, Handler handler,
			int handlerWhat) {
		int userId = UserInfo.getUserId();
		PaginationParameter paginationParameter = new PaginationParameter();
		// newIndex is passed through unchanged as the page index; each page holds PAGE_ROWS (15)
		// surveys.
		paginationParameter.setPageIndex(newIndex);
		paginationParameter.setPageRows(PAGE_ROWS);
		String serviceName = "getSurveyByPaginationParameter";
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("paginationParameter", paginationParameter);
		argsMap.put("userId", userId);
		argsMap.put("areaIds", areaIds);
		List<Survey> resultValue = WebServiceClient.invokeServiceList(CLASSPATH + serviceName, argsMap, Survey.class);
		return resultValue;
	}

	/**
	 * 获取热点问卷
	 * 
	 */
	@Override
	public List<Survey> getSurveyTopList(Handler handler,
			int handlerWhat) {
		int userId = UserInfo.getUserId();
		String serviceName = "getHotSurveyList";
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("userId", userId);
		List<Survey> resultValue = WebServiceClient.invokeServiceList(CLASSPATH + serviceName, argsMap, Survey.class);
		return resultValue;
	}

	/*
	 * 提交问卷的选项数据
	 * 
	 * @param needSurveyId 需要提交的问卷Id
	 * @param handler 消息处理者
	 * @param handlerWhat 回调函数中区别不同接口的自定义消息码
	 */
	@Override
	public Boolean commitSurveyAnswer(int needSurveyId, Handler handler,
			int handlerWhat) {
		boolean hadlerMessage = false;
		// The DAOs are rebuilt on every call and stored in fields because commitSucessBack reads
		// them later in the same call.
		this.surveyAnswerDao = new SurveyAnswerDaoImpl();
		this.surveyOtherAnswerDao = new SurveyOtherAnswerDaoImpl();
		this.surveyCommitDao = new SurveyCommitDaoImpl();		
		this.surveyDBOpera = new SurveyDBOpera();
		int surveyId = 0; // 问卷Id
		int userId = 0; // 用户Id
		// 查询需要提交的问卷信息
		Map<String, Integer> map = surveyCommitDao
				.getCommitSurvey(needSurveyId);
		// With no pending entry (a null or empty map), nothing is sent and the method returns
		// false.
		if (map != null && map.size() > 0) {
			surveyId = map.get("surveyId");
			userId = map.get("userId");
			LogMgr.showLog("需要提交的问卷Id：" + surveyId + ";用户Id：" + userId);
			SurveyAnswerUser surveyAnswerUser = this.surveyDBOpera
					.getSurveyAnswers(surveyId, userId);
			LogMgr.showLog("需要提交的问卷答案内容：" + JSON.toJSONString(surveyAnswerUser));
			String CLASSSERVICE = "saveSurveyAnswerUser";
			Map<String, Object> argsMap = new HashMap<String, Object>();
			argsMap.put("surveyAnswerUser", surveyAnswerUser);
			argsMap.put("surveyId", surveyId);
			argsMap.put("userId", userId);
			String jsonResult = WebServiceClient.invokeService(CLASSPATH + CLASSSERVICE, argsMap);
			hadlerMessage = hadlerMessage(jsonResult, userId, surveyId);
		}
		return hadlerMessage;
	}
	
	/**
	 * handler消息处理者处理消息
	 * 
	 * @param jsonResult 保存问卷答案返回值
	 * @param userId 用户Id
	 * @param surveyId 问卷ID
	 * @return true：提交成功，false：提交失败
	 */
	private boolean hadlerMessage(String jsonResult, int userId, int surveyId) {
		boolean flag = false;
		// Matching ignores case, so "t" or "e" also count. "T" and "E" both clear the local data
		// and return true. "F", an empty reply or any other text only logs and returns false, and
		// the local answers stay in place.
		if(StringUtil.isNotEmptyString(jsonResult) && jsonResult.equalsIgnoreCase("T")){
			commitSucessBack(surveyId, userId);
			flag = true;
		}else if(StringUtil.isNotEmptyString(jsonResult) && jsonResult.equalsIgnoreCase("E")){
			commitSucessBack(surveyId, userId);
			flag = true;
		}else if(StringUtil.isNotEmptyString(jsonResult) && jsonResult.equalsIgnoreCase("F")){
			LogMgr.showLog("失败");
		}else{
			LogMgr.showLog("其他");
		}
		return flag;
	}


	/**
	 * 答案数据发送成功后返回处理
	 * 
	 * @param surveyId
	 *            问卷Id
	 * @param userId
	 *            用户Id
	 */
	private void commitSucessBack(int surveyId, int userId) {
		// Passes 0 for topic and option, leaving row selection to the DAO; the commit entry is
		// updated last, after both answer tables are cleared.
		this.surveyAnswerDao.delSurveyAnswer(surveyId, 0, 0);
		this.surveyOtherAnswerDao.delSurveyOtherAnswers(surveyId);
		this.surveyCommitDao.updateAlreadyCommitSurvey(surveyId, userId);
	}

}
