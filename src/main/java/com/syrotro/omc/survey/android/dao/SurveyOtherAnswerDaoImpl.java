/*
 * Keeps the free-text detail of answers in SURVEY_OTHER_ANSWER. Rows are written through
 * saveOrUpdateBO. They are read, updated or deleted by optionId, topicId or surveyId with
 * QueryUtil on sqLiteDBCreator. Most of these calls also filter on the user id from
 * DefaultNetConfig, but delSurveyOtherAnswersByTopId matches every user.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.syrotro.omc.android.servey.model.SurveyOtherAnswer;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.omc.survey.android.model.SurveyOptions;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.LogMgr;

public class SurveyOtherAnswerDaoImpl extends AbstractBaseDAO<SurveyOtherAnswer> implements ISurveyOtherAnswerDao {

	@Override
	public int addOtherAnswer(int surveyId, int topicId, int optionId,
			String answerDetail) {
		SurveyOtherAnswer surveyOtherAnswer = new SurveyOtherAnswer();
		surveyOtherAnswer.setSurveyId(surveyId);
		surveyOtherAnswer.setTopicId(topicId);
		surveyOtherAnswer.setOptionId(optionId);
		surveyOtherAnswer.setAnswerDetail(answerDetail);
		// The configured user id must parse as an int here; there is no fallback to 0.
		surveyOtherAnswer.setUserId(Integer.parseInt(DefaultNetConfig.getInstance().getUserId()));
		// Returns the result of saveOrUpdateBO narrowed to int.
		return (int)saveOrUpdateBO(surveyOtherAnswer);
	}

	@Override
	public SurveyOptions getOtherAnswerByOptionId(int optionId) {
		// These defaults are returned when no row matches: id 0 and an empty title.
		int otherOptionId = 0;
		String answerDetail = "";
		SurveyOptions surveyOption = new SurveyOptions();
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator, "select id,ANSWERDETAIL from SURVEY_OTHER_ANSWER where optionId = ? and userId = ?", new String[]{String.valueOf(optionId),DefaultNetConfig.getInstance().getUserId()});
		// When several rows match, the last one read wins.
		while(cursor.moveToNext()){
			otherOptionId = cursor.getInt(cursor.getColumnIndex("id"));
			answerDetail = cursor.getString(cursor.getColumnIndex("answerDetail"));
		}
		// The row id and the text come back in a SurveyOptions, placed in its id and title fields.
		surveyOption.setOptionsId(otherOptionId);
		surveyOption.setOptionsTitle(answerDetail);
		return surveyOption;
	}

	@Override
	public boolean updateOtherAnswerByOptionId(int type, int optionId,
			String answerDetail) {
		
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE SURVEY_OTHER_ANSWER SET ANSWERDETAIL = ?");
		String[] args = {answerDetail,String.valueOf(optionId),DefaultNetConfig.getInstance().getUserId()};
		// Type 2 matches the first placeholder against the topicId column, and any other type
		// matches it against optionId. The args keep the same order in both cases.
		if(type == 2){
			sql.append(" WHERE topicId = ? AND userId = ?");
		}else{
			sql.append(" WHERE optionId = ? AND userId = ?");
		}
		LogMgr.showLog("sql:" + sql.toString());
		QueryUtil.execSql(sqLiteDBCreator, sql.toString(), args);
		// Always returns true; the outcome of execSql is not checked.
		return true;
	}

	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		return SQLiteDBInitConfig.getInstance();
	}

	@Override
	public Context getContext() {
		return BaseApplication.getApplication();
	}

	@Override
	public String getOtherAnswerByTopicId(int topicId) {
		// Stays empty when nothing matches; when several rows match, the text of the last one read
		// is returned.
		String answerDetail = "";
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator, "select ANSWERDETAIL from SURVEY_OTHER_ANSWER where topicId = ? and userId = ?", new String[]{String.valueOf(topicId),DefaultNetConfig.getInstance().getUserId()});
		while(cursor.moveToNext()){
			answerDetail = cursor.getString(cursor.getColumnIndex("answerDetail"));
		}
		return answerDetail;
	}

	@Override
	public void delSurveyOtherAnswers(int surveyId) {
		QueryUtil.execSql(sqLiteDBCreator, "delete from SURVEY_OTHER_ANSWER where surveyId = ? and userId = ?", new String[]{String.valueOf(surveyId),DefaultNetConfig.getInstance().getUserId()});
		
	}

	@Override
	public void delSurveyOtherAnswersByTopId(int topicId) {
		// Unlike the other deletes, this one removes the topic's rows for all users.
		QueryUtil.execSql(sqLiteDBCreator, "delete from SURVEY_OTHER_ANSWER where topicId = ?", new String[]{String.valueOf(topicId)});
	}

}
