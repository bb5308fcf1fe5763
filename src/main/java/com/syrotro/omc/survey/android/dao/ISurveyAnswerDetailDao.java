package com.syrotro.omc.survey.android.dao;

/**
 * 问题答案选项记录表操作
 */
public interface ISurveyAnswerDetailDao {
}
