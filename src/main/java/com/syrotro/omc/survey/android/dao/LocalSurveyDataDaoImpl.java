/*
 * Stores each downloaded survey as a serialized string in SURVEY_DATA and turns it back into
 * Survey objects with fastjson. The list query joins SURVEY_USER, so only surveys linked to a user
 * row are returned. That list is narrowed to the current user when a user id is set. Lookup by id
 * reads SURVEY_DATA alone and returns null when no row exists.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.android.servey.model.LocalSurveyData;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.LogMgr;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷数据表 TABLE(SURVEY_DATA)操作
 */
public class LocalSurveyDataDaoImpl extends AbstractBaseDAO<LocalSurveyData> implements ILocalSurveyDataDao {

    /**
     * 添加一条问卷数据记录
     */
    public int addSurveyData(int surveyId, String surveyData) {
        LocalSurveyData localSurveyData = new LocalSurveyData();
        localSurveyData.setSurveyId(surveyId);
        localSurveyData.setSurveyData(surveyData);
        localSurveyData.setDownLoadTime(DateUtil.getNowDate());
        // The download time is taken at the moment of the call. The row id from saveOrUpdateBO is
        // narrowed to int.
        int rowId = (int) saveOrUpdateBO(localSurveyData);
        return rowId;
    }

    /*
     * 获取所有已下载问卷列表
     */
    public List<Survey> getSurveyDataByUser() {
        List<Survey> surveyList = new ArrayList<Survey>();
        StringBuffer sql = new StringBuffer();
        String[] args = null;
        sql.append("select d.surveyData from SURVEY_DATA d, SURVEY_USER u ");
        sql.append(" where d.surveyId = u.surveyId ");
        // With no user id, args stays null and no user filter is added, so surveys linked to any
        // user are listed.
        String userId = DefaultNetConfig.getInstance().getUserId();
        if (!StringUtil.isEmptyString(userId)) {
            sql.append(" and u.userId = ?");
            args = new String[]{userId};
        }
        // GROUP BY surveyId gives one row per survey even when several user rows match. Results
        // are sorted by highest survey id first.
        sql.append(" GROUP BY d.surveyId ");
        sql.append(" order by d.SURVEYID desc");
        LogMgr.showLog("获取问卷列表sql:" + sql.toString());
        List<LocalSurveyData> localSurveyDataList = QueryUtil.queryBySql(this.sqLiteDBCreator, sql.toString(),
                args, LocalSurveyData.class);
        for (int i = 0; i < localSurveyDataList.size(); i++) {
            // Each stored string is parsed as a Survey, and the list keeps the query's order.
            Survey survey = JSON.parseObject(localSurveyDataList.get(i).getSurveyData(), Survey.class);
            surveyList.add(survey);
        }
        return surveyList;
    }

    /*
	 * 根据ID获取绑定数据
	 */
    public Survey getSurveyDataById(int surveyId) {
        List<LocalSurveyData> localSurveyDataList = QueryUtil.queryBySql(this.sqLiteDBCreator, "select d.surveyData from SURVEY_DATA d where d.surveyId = ?",
                new String[]{String.valueOf(surveyId)}, LocalSurveyData.class);

        // Only the first matching row is parsed. The result is null when the survey has no stored
        // data.
        return localSurveyDataList.size() > 0 ? JSON.parseObject(localSurveyDataList.get(0).getSurveyData(), Survey.class) : null;
    }

    @Override
    public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
        // Base DAO hook that supplies the shared SQLite configuration singleton.
        return SQLiteDBInitConfig.getInstance();
    }

    @Override
    public Context getContext() {
        // Base DAO hook that supplies the application context.
        return BaseApplication.getApplication();
    }
}
