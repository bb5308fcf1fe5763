/*
 * Maintains the SURVEY_DOWNLOAD table, where DOWNLOADTYPE 'N' marks a survey not yet downloaded
 * and 'Y' one that has been. Rows are inserted as 'N' with a creation time. The newest 'N' row is
 * read back as the survey to fetch, and rows are switched to 'Y' or deleted by survey id.
 */
package com.syrotro.omc.survey.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.syrotro.omc.android.servey.model.SurveyDownload;
import com.syrotro.omc.survey.android.db.SQLiteDBInitConfig;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.LogMgr;

/**
 * 下载表 TABLE(SURVEY_DOWNLOAD)操作
 *
 */
public class DownLoadSurveyDaoImpl extends AbstractBaseDAO<SurveyDownload> implements IDownLoadSurveyDao{

    @Override
    public int addDownLoadSurvey(int surveyId) {
        SurveyDownload surveyDownload = new SurveyDownload();
        surveyDownload.setSurveyId(surveyId);
        surveyDownload.setDownloadType("N");
        surveyDownload.setCreateTime(DateUtil.getNowDate());
        // saveOrUpdateBO returns the row id as a long; it is narrowed to int here.
        int rowId = (int) saveOrUpdateBO(surveyDownload);
        return rowId;
    }

    @Override
    public boolean deleteDownLoadSurveyBySurveyId(int surveyId) {
        // Returns true whether or not any row matched.
        QueryUtil.execSql(sqLiteDBCreator, "delete from SURVEY_DOWNLOAD where SURVEYID = ?", new String[]{String.valueOf(surveyId)});
        return true;
    }

    @Override
    public ISQLiteDBInitConfig getSQLiteDBInitConfig(){
        // Base DAO hook that supplies the shared SQLite configuration singleton.
        return SQLiteDBInitConfig.getInstance();
    }

    @Override
    public Context getContext(){
        // Base DAO hook that supplies the application context.
        return BaseApplication.getApplication();
    }

    /*
     * 将下载表中的下载类型改为已下载(Y)
     */
    public boolean updateDownLoadSurveyTypeBySurveyId(int surveyId){
        QueryUtil.execSql(this.sqLiteDBCreator, "update SURVEY_DOWNLOAD set DOWNLOADTYPE = 'Y' where SURVEYID = ?", new String[]{String.valueOf(surveyId)});
        return true;
    }

    /*
     * 获取未下载问卷ID
     */
    public int getDownLoadSurveyId(){
        int surveyId = 0;
        // Sorted newest first and only the first row is read, so the most recently added 'N'
        // survey is returned. The result is 0 when there is none.
        String sql = "select surveyId from SURVEY_DOWNLOAD where DOWNLOADTYPE = ? order by CREATETIME desc";
        Cursor cursor = QueryUtil.rawQuery(this.sqLiteDBCreator, sql, new String[]{"N"});
        if (null != cursor){
            if (cursor.moveToFirst()){
                surveyId = cursor.getInt(0);
            }
            cursor.close();
        }
        LogMgr.showLog("获取到的下载表中的surveyId:"+surveyId);
        return surveyId;
    }

    /*
     * 获取下载表里是否有纪录
     */
    public int getDownLoadBySurveyId(int surveyId){
        Cursor cursor = QueryUtil.rawQuery(this.sqLiteDBCreator, "select id from SURVEY_DOWNLOAD where surveyId = ?", new String[]{String.valueOf(surveyId)});
        // The result is the number of rows for this survey, so 0 means there is no download
        // record.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
