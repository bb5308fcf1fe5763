/*
 * Contract for the free-text answers attached to isOther options and open questions, addressed by
 * survey, question or option id.
 */
package com.syrotro.omc.survey.android.dao;

import com.syrotro.omc.survey.android.model.SurveyOptions;

/**
 * 问题答案表操作
 */
public interface ISurveyOtherAnswerDao {
	/**
	 * 添加其他答题选项内容
	 */
	public int addOtherAnswer(int surveyId, int topicId, int optionsId,
                              String answerDetail);

	/**
	 * 根据问卷Id删除其他选项内容
	 */
	public void delSurveyOtherAnswers(int surveyId);

	/**
	 * 根据问卷topicId删除其他选项内容
	 */
	public void delSurveyOtherAnswersByTopId(int topic_id);

	/**
	 * 根据optionId更新问卷其他选项内容
	 */
	public boolean updateOtherAnswerByOptionId(int topicType, int optionId,
                                               String answerDetail);

	/**
	 * Callers read the stored answer text from the returned object's options title.
	 */
	public SurveyOptions getOtherAnswerByOptionId(int optionId);

	/**
	 * Returns the saved text answer of an open question.
	 */
	public String getOtherAnswerByTopicId(int topicId);
}
