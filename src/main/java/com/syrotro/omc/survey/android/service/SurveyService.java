/*
 * Handles a push notification by having a new CommitAnswerBC submit answers through
 * submitAnswerNoThread. onReceive keeps the context in a field and ignores the extras, and the
 * helper ignores its context argument.
 */
package com.syrotro.omc.survey.android.service;

import android.content.Context;

import com.syrotro.omc.survey.android.bc.CommitAnswerBC;
import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;

public class SurveyService implements IMsgNotifyEvent{
	private Context context;
	
	/**
	 * 推送信息收到后会通过此方法传过来，两个参数：Context 和 Object extras
	 * 可以通过extras取到对应的值，然后进行业务处理
	 */
	@Override
	public void onReceive(Context context, Object extras) {
		this.context = context; 
		commitAnswerService(context);
	}
	
	/**接收到PUSH 信息之后， 推送 答案*/
	private void commitAnswerService(Context context) {
		CommitAnswerBC commitAnswer = new CommitAnswerBC();
		commitAnswer.submitAnswerNoThread();
	}

}
