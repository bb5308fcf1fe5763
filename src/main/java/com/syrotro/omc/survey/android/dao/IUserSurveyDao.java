package com.syrotro.omc.survey.android.dao;

/**
 * 下载表 TABLE(SURVEY_USER)操作
 */
public interface IUserSurveyDao {
    /**
     * 添加一条用户问卷记录
     */
    public int addUserSurvey(int surveyId);

    /**
     * 获取用户下载问卷列表
     */
    public int getUserSurveyBySurveyId(int surveyId);
}
