/*
 * Contract for saving a survey's data string and reading surveys back, either for the current user
 * or by id.
 */
package com.syrotro.omc.survey.android.dao;

import com.syrotro.omc.survey.android.model.Survey;

import java.util.List;

public interface ILocalSurveyDataDao {
	public int addSurveyData(int surveyId, String surveyData);
	public List<Survey>  getSurveyDataByUser();
	public Survey getSurveyDataById(int surveyId);
}
