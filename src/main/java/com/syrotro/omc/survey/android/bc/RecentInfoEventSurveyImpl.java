/*
 * Supplies the recent-info list with surveys held in local storage and opens survey screens from
 * that list. getRecentDataList creates both DAOs, reads the user's surveys and maps each one to a
 * RecentInfo. A survey is marked answered when the commit table returns a positive entry for its
 * id. setRecentInfoBySurvey relies on the commit DAO that getRecentDataList has just set.
 * viewDetail and viewAnswer each start an activity with the id passed as the "id" extra.
 */
package com.syrotro.omc.survey.android.bc;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.recentinfo.IRecentInfoEvent;
import com.syrotro.omc.base.model.RecentInfo;
import com.syrotro.omc.survey.android.dao.ILocalSurveyDataDao;
import com.syrotro.omc.survey.android.dao.ISurveyCommitDao;
import com.syrotro.omc.survey.android.dao.LocalSurveyDataDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentInfoEventSurveyImpl implements IRecentInfoEvent {
	
	private ILocalSurveyDataDao localSurveyDataDao;
	private ISurveyCommitDao surveyCommitDao;

	@Override
	public List<RecentInfo> getRecentDataList() {
		// Stays null when the user has no local surveys, so callers get null rather than an empty
		// list.
		List<RecentInfo> recentInfoList = null;
		this.localSurveyDataDao = new LocalSurveyDataDaoImpl();
		this.surveyCommitDao = new SurveyCommitDaoImpl();
		List<Survey> surveyList = this.localSurveyDataDao.getSurveyDataByUser();
		if(surveyList.size() > 0) {
			recentInfoList = new ArrayList<RecentInfo>();
		}
		for(int i = 0; i < surveyList.size(); i++){
			Survey survey = surveyList.get(i);
			RecentInfo recentInfo = setRecentInfoBySurvey(survey);
			// A null survey entry maps to null and is skipped.
			if(recentInfo != null){
				recentInfoList.add(recentInfo);
			}
		}
		return recentInfoList;
	}
	
	/**
	 * 将问卷设置到RecentInfo中
	 * 
	 * @param survey
	 *            问卷实体
	 * @return 构造完成的RecentInfo
	 */
	private RecentInfo setRecentInfoBySurvey(Survey survey) {
		RecentInfo recentInfo = null;
		if (survey != null) {
			recentInfo = new RecentInfo();
			recentInfo.setId(survey.getSurveyId());
			String orgName = survey.getOrg().getOrgName();
			// An empty organisation name is replaced by a placeholder text.
			if (StringUtil.isNotEmptyString(orgName)) {
				recentInfo.setOrgName(orgName);
			} else {
				recentInfo.setOrgName("暂无数据");
			}
			recentInfo.setPersonNum(survey.getPublishCount());
			recentInfo.setPicId(survey.getPicId());
			// If reading or setting the publish date throws, the date is left null and the rest of
			// the entry is still filled in.
			try {
				recentInfo.setPublishDate(survey.getPublishDate());
			} catch (Exception e) {
				recentInfo.setPublishDate(null);
			}
			recentInfo.setContent(survey.getSurveyDesc());
			recentInfo.setTitle(survey.getTitle());
			recentInfo.setBeginDate(survey.getBeginDate());
			recentInfo.setEndDate(survey.getEndDate());
			// Any positive result counts as answered; 0 or less leaves the flag false.
			int alreadyAnswerId = surveyCommitDao.getCommitSurveyById(survey.getSurveyId());
			if(alreadyAnswerId > 0){
				recentInfo.setAlreadyAnswer(true);
			}else{
				recentInfo.setAlreadyAnswer(false);
			}	
		}
		return recentInfo;
	}
	

	@Override
	public void viewDetail(Context context, Integer id) {
		Intent intent = new Intent(context, SurveyDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	public void viewAnswer(Context context, Integer id) {
		Intent intent = new Intent(context, SurveyProcessActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

}
