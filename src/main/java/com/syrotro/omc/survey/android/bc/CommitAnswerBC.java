/*
 * Submits survey answers synchronously through the server proxy, with survey id 0, no handler and
 * message tag 0.
 */
package com.syrotro.omc.survey.android.bc;

import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

public class CommitAnswerBC {

	private ISurveyBC surveyBC;

	/**
	 * 提交用户答案（同步）
	 */
	public void submitAnswerNoThread() {
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		surveyBC = (ISurveyBC) proxy.getProxyInstance(new SurveyBC());
		surveyBC.commitSurveyAnswer(0, null, 0);
	}

}
