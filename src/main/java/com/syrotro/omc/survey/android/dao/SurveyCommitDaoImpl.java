/*
 * Tracks survey submissions in SURVEY_COMMIT. addCommitSurvey writes a row with type N and the
 * current time, and getCommitSurvey returns the newest N row. updateAlreadyCommitSurvey sets
 * matching rows to Y with a success time, after which getCommitSurvey no longer returns them. The
 * current user id comes from DefaultNetConfig through getUserId, which gives 0 when it is empty.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.syrotro.omc.android.servey.model.SurveyCommit;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 表SURVEY_COMMIT相关处理
 */
public class SurveyCommitDaoImpl extends AbstractBaseDAO<SurveyCommit> implements ISurveyCommitDao {

	@Override
	public int addCommitSurvey(int surveyId) {
		SurveyCommit surveyCommit = new SurveyCommit();
		surveyCommit.setSurveyId(surveyId);
		surveyCommit.setType("N");
		surveyCommit.setUserId( getUserId());
		surveyCommit.setCommitTime(DateUtil.getNowDate());
		saveOrUpdateBO(surveyCommit);
		// Returns 1 whatever saveOrUpdateBO produced, not a row id.
		return 1;
	}
	
	@Override
	public int getCommitSurveyById(int surveyId) {
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator,
				   "select id from SURVEY_COMMIT where surveyId = ? and userId = ?", new String[]{String.valueOf(surveyId),String.valueOf(getUserId())});
		// This is the row count, which is 0 when this user has no record for the survey.
		int listLength = cursor.getCount();
		if(cursor != null){
			cursor.close();
		}
		return listLength;
	}

	@Override
	public Map<String, Integer> getCommitSurvey() {
		// 0 means any survey, because the surveyId filter is only added for ids above 0.
		return getCommitSurvey(0);
	}

	@Override
	public Map<String, Integer> getCommitSurvey(int surveyId) {
		Map<String, Integer> map = null;
		StringBuffer sql = new StringBuffer();
		sql.append("select surveyId, userId from SURVEY_COMMIT where type = ? ");
		String[] whereParam ;
		if(surveyId > 0){
			sql.append("and surveyId = ? ");
			whereParam = new String[]{"N",String.valueOf(surveyId)};
		}else{
			whereParam = new String[]{"N"};
		}
		sql.append("order by commitTime desc ");

		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator, sql.toString(), whereParam);
		int resultSurveyId;
		int resultUserId;
		// Only the first row, the latest commitTime, is read; when no row matches, map stays null
		// and null is returned.
		if (cursor.moveToNext()) {
			resultSurveyId = cursor.getInt(cursor.getColumnIndex("surveyId"));
			resultUserId = cursor.getInt(cursor.getColumnIndex("userId"));
			map = new HashMap<String, Integer>();
			map.put("surveyId", resultSurveyId);
			map.put("userId", resultUserId);
		}
		if(cursor != null){
			cursor.close();
		}
		return map;
	}

	@Override
	public void updateAlreadyCommitSurvey(int surveyId, int userId) {
		// Updates every row for this survey and user, whatever its current type.
		QueryUtil.execSql(sqLiteDBCreator, "update SURVEY_COMMIT set TYPE = ?, commitSuccessTime = ? where surveyId = ? and userId = ?", new String[]{"Y",DateUtil.getNowDate(),String.valueOf(surveyId),String.valueOf(userId)});
	}

	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		return SQLiteDBInitConfig.getInstance();
	}

	@Override
	public Context getContext() {
		return BaseApplication.getApplication();
	}
	
	private int getUserId(){
		// An empty id maps to 0; a non-empty id must parse as an int.
		return StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId()) ? 0 : Integer.parseInt(DefaultNetConfig.getInstance().getUserId()) ;
	}

}
