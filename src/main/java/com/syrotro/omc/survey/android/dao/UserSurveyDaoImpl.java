/*
 * Records that the current user has a survey, in the SURVEY_USER table. addUserSurvey inserts a
 * row with the configured user id and the current time. getUserSurveyBySurveyId counts the rows
 * for a survey and that same user, so a count of 0 means nothing is recorded.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.syrotro.omc.android.servey.model.SurveyUser;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.DateUtil;

/**
 * 表SURVEY_USER相关处理
 */
public class UserSurveyDaoImpl extends AbstractBaseDAO<SurveyUser> implements IUserSurveyDao{

	@Override
	public int addUserSurvey(int surveyId) {
		SurveyUser surveyUser = new SurveyUser();
		// The configured user id must parse as an int; there is no fallback for an empty id.
		surveyUser.setUserId(Integer.parseInt(DefaultNetConfig.getInstance().getUserId()));
		surveyUser.setSurveyId(surveyId);
		surveyUser.setUpdateTime(DateUtil.getNowDate());
		// Returns the result of saveOrUpdateBO narrowed to int.
		return (int)saveOrUpdateBO(surveyUser);
	}

	@Override
	public int getUserSurveyBySurveyId(int surveyId) {
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator,
				 "select id from SURVEY_USER where surveyId = ? and USERID = ?", new String[]{String.valueOf(surveyId),DefaultNetConfig.getInstance().getUserId()});
		// Counts the matching rows; 0 means there is no record for this survey and user.
		int listLength = cursor.getCount();
		if(cursor != null){
			cursor.close();
		}
		return listLength;
	}
	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		return SQLiteDBInitConfig.getInstance();
	}

	@Override
	public Context getContext() {
		return BaseApplication.getApplication();
	}
}
