/*
 * Contract for a survey's saved answer rows: adding and deleting answers, and reading chosen
 * option ids, option counts and answered question ids.
 */
package com.syrotro.omc.survey.android.dao;

import java.util.List;
import java.util.Map;

/**
 * 问题答案表操作
 */
public interface ISurveyAnswerDao {
	/**
	 * 添加答题内容
	 */
	public void addSurveyAnswers(int surveyId, int toPicId, int optionsId,
                                 int answerDetail, int answerType);

	public void delSurveyAnswer(int userId, int surveyId, int id);

	/**
	 * 根据问题id和同期id查找已经选择了的选项id
	 */
	public List<Integer> getOptionId(int surveyId, int topicId);

	/**
	 * 统计选项id出现的次数，根据同期id，答题人id，问题id
	 */
	public int getCount(int surveyId, int topicId, int optionIds);

	/**
	 * Returns the answer rows for one question as string-keyed integer maps.
	 */
	public List<Map<String, Integer>> getAnswerData(int surveyId, int topicId);

	/**
	 * 获取所有已经回答了的问题id
	 */
	public List<Integer> getAlreadyAnsweredTopicId(int surveyId);
}
