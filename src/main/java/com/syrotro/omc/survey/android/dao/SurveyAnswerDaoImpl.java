/*
 * Stores and reads the options a user chose in survey answers, in the SURVEY_ANSWER table. Rows
 * are saved through the base DAO's saveOrUpdateBO, and all other access is raw SQL run by
 * QueryUtil on sqLiteDBCreator. Most queries scope rows to the user id held by DefaultNetConfig,
 * so answers from different users on the device stay apart; getAnswerData takes the user id as an
 * argument instead. getSQLiteDBInitConfig and getContext supply the database configuration and
 * application context that the base class works with. A zero id acts as a wildcard in
 * delSurveyAnswer, and an optionId of zero does the same in getCount.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.syrotro.omc.android.servey.model.SurveyAnswer;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.LogMgr;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyAnswerDaoImpl extends AbstractBaseDAO<SurveyAnswer> implements ISurveyAnswerDao {

	@Override
	public void addSurveyAnswers(int surveyId, int topicId, int optionId,
			int otherOptionId, int isOther) {
		SurveyAnswer surveyAnswer = new SurveyAnswer();
		surveyAnswer.setSurveyId(surveyId);
		surveyAnswer.setTopicId(topicId);
		surveyAnswer.setOptionId(optionId);
		surveyAnswer.setOtherOptionId(otherOptionId);
		surveyAnswer.setIsOther(isOther);
		// An empty configured user id is stored as 0; any other value must parse as an int.
		surveyAnswer.setUserId(StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId()) ? 0 : Integer.parseInt(DefaultNetConfig.getInstance().getUserId()));
		saveOrUpdateBO(surveyAnswer);
	}

	@Override
	public void delSurveyAnswer(int surveyId, int topicId, int optionId) {
		StringBuffer sqlBuffer = new StringBuffer();
		String[] args = new String[]{};
		// The always-true 1 = 1 lets each optional filter below begin with "and", so any mix of
		// zero and non-zero ids still builds valid SQL. For example, surveyId 5, topicId 0 and
		// optionId 3 give "where 1 = 1 and surveyId = 5 and optionId = 3".
		sqlBuffer.append("delete from SURVEY_ANSWER where 1 = 1 ");
		if(surveyId != 0){
			sqlBuffer.append(" and surveyId = " + surveyId);
		}
		if(topicId != 0){
			sqlBuffer.append(" and topicId = " + topicId);
		}
		if(optionId !=0){
			sqlBuffer.append(" and optionId = " +optionId);
		}
		// With no user id the delete is not limited to one user, and args stays empty to match the
		// missing placeholder.
		if(StringUtil.isNotEmptyString(DefaultNetConfig.getInstance().getUserId())){
			sqlBuffer.append(" and userId = ?");
			args = new String[]{DefaultNetConfig.getInstance().getUserId()};
		}
		QueryUtil.execSql(sqLiteDBCreator, sqlBuffer.toString(), args);
	}

	@Override
	public List<Integer> getOptionId(int surveyId, int topicId) {
		List<Integer> list = new ArrayList<Integer>();
		// Every stored option for the topic is returned, so a topic with several chosen options
		// yields several ids; no match gives an empty list.
		Cursor optionCurson = QueryUtil.rawQuery(sqLiteDBCreator, "select optionId from SURVEY_ANSWER where surveyId = ? and topicId = ? and userId = ?",new String[]{String.valueOf(surveyId),String.valueOf(topicId),DefaultNetConfig.getInstance().getUserId()});
		while (optionCurson.moveToNext()) {
			list.add(optionCurson.getInt(0));
		}
		return list;
	}

	@Override
	public List<Integer> getAlreadyAnsweredTopicId(int surveyId) {
		List<Integer> list = new ArrayList<Integer>();
		// group by topicId collapses the several rows of a multi-option topic into one id per
		// topic.
		String sql = "select topicId from SURVEY_ANSWER where surveyId = ? and userId = ? group by topicId";
		Cursor topicCursor = QueryUtil.rawQuery(sqLiteDBCreator, sql, new String[]{String.valueOf(surveyId),DefaultNetConfig.getInstance().getUserId()});
		while (topicCursor.moveToNext()) {
			list.add(topicCursor.getInt(0));
		}
		for(int i = 0; i < list.size(); i++){
			LogMgr.showLog("list的值：" + String.valueOf(list.get(i)));
		}
		return list;
	}

	@Override
	public int getCount(int surveyId, int topicId, int optionId) {
		// Counts rows rather than reading ids. With optionId 0 it counts all of this user's
		// answers to the topic; otherwise it counts only rows for that option, so a result above 0
		// shows the option was chosen.
		String sql = "select id from SURVEY_ANSWER where surveyId = ? and topicId = ? and userId = ?";
		if(optionId != 0){
			sql += " and optionId = " + optionId;
		}
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator, sql , new String[]{String.valueOf(surveyId),String.valueOf(topicId),DefaultNetConfig.getInstance().getUserId()});
		return cursor.getCount();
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
	public List<Map<String,Integer>> getAnswerData(int surveyId, int userId) {
		List<Map<String,Integer>> list = new ArrayList<Map<String,Integer>>();
		// Filters by the userId argument, not by the configured user id.
		Cursor cursor = QueryUtil.rawQuery(sqLiteDBCreator, "select topicId, optionId, isOther from SURVEY_ANSWER where surveyId = ? and userId = ?", new String[]{String.valueOf(surveyId),String.valueOf(userId)});
		
		while(cursor.moveToNext()){
			// Each row becomes its own map with the keys topicId, optionId and isOther, added in
			// cursor order.
			Map<String,Integer> map = new HashMap<String,Integer>();
			int topicId = cursor.getInt(0);
			int optionId = cursor.getInt(1);
			int isOther = cursor.getInt(2);
			map.put("topicId", topicId);
			map.put("optionId", optionId);
			map.put("isOther", isOther);
			list.add(map);
		}
		return list;
	}

}
