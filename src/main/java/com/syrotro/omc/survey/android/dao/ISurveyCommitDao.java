package com.syrotro.omc.survey.android.dao;

import java.util.Map;

/**
 * 类描述：问题答案统计接口
 */
public interface ISurveyCommitDao {
    // 添加一条未提交的问卷记录
    public int addCommitSurvey(int surveyId);

    // 获取本地数据库中所有未提交的问卷ID
    public Map<String, Integer> getCommitSurvey();

    // 获取本地数据库中所有未提交的问卷ID(根据surveyId)
    public Map<String, Integer> getCommitSurvey(int surveyID);

    // 根据问卷surveyId获取COMMITSURVEY表中数据
    public int getCommitSurveyById(int surveyId);

    // 根据问卷surveyId更新已提交问卷
    public void updateAlreadyCommitSurvey(int user_id, int surveyID);
}
