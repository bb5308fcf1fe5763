/*
 * Contract for SURVEY_DOWNLOAD records: add, count, mark downloaded and delete by survey id, and
 * find the next pending one.
 */
package com.syrotro.omc.survey.android.dao;

public interface IDownLoadSurveyDao {

	public int getDownLoadBySurveyId(int surveyId);
	public boolean deleteDownLoadSurveyBySurveyId(int surveyID);
	public int addDownLoadSurvey(int surveyId);
	public int getDownLoadSurveyId();
	public boolean updateDownLoadSurveyTypeBySurveyId(int surveyId);
}
