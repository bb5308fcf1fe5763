/*
 * Confirms and submits one survey's answers. After the user presses OK (button type 0), the survey
 * is first recorded in the local commit table. The answers then go to the survey business logic
 * through the server proxy, and the reply is matched by the tag 1001 in the handler. The reply
 * handler closes the progress dialog, shows a success or failure toast, finishes the hosting
 * activity with RESULT_OK and broadcasts a refresh. The context must be an Activity, because the
 * reply handler casts it to one.
 */
package com.syrotro.omc.survey.android.adapter.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syrotro.omc.survey.android.bc.ISurveyBC;
import com.syrotro.omc.survey.android.bc.SurveyBC;
import com.syrotro.omc.survey.android.dao.ISurveyCommitDao;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.smartfast.android.control.ProgressDialogInstance;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.Map;

/**
 * 提交问卷
 */
public final class CommitAnswerDialog {

	private static final String COMMIT_FAILE_TIP = "问卷提交失败，数据已提交至后台，等待系统自动同步";
	private static final String COMMIT_SUCCESS_TIP = "问卷成功提交";
	private static final int COMMIT_ANSWER_TAG = 1001;
	private Context context;
	private ISurveyCommitDao surveyCommitDao;
	private ISurveyBC surveyBC;

	public CommitAnswerDialog(Context newContext) {
		context = newContext;
		surveyCommitDao = new SurveyCommitDaoImpl();
	}
	
	/**
	 * 显示提交对话框
	 * @param surveyId 问卷Id
	 */
	public void showDialog(final int surveyId) {
		SimpleDiloag.oKCancelDialog(context, "温馨提示", "你确定要提交答案吗？", "确定", "取消", 
				new SimpleDiloag.DialogSimpleInterface() {
					@Override
					public void buttonCallBack(int buttonType) {
						// 0 表示点击了确定按钮
						if (buttonType == 0) {
							submitAnswerToDb(surveyId);
						}
					}
		});
	}

	/**
	 * 提交问卷信息到数据库
	 * @param surveyId 问卷id
	 */
	private void submitAnswerToDb(final int surveyId) {
		// The remote call runs only when the local commit row was added (a positive row id);
		// otherwise nothing is sent and no progress dialog appears.
		int rowId = surveyCommitDao.addCommitSurvey(surveyId);
		if (rowId > 0) {
			try {
				AccessServerBCProxy proxy = new AccessServerBCProxy(false);
				surveyBC = (ISurveyBC) proxy.getProxyInstance(new SurveyBC());
				ProgressDialogInstance.getInstance().showProgressDialog(context, "正在提交问卷中，请稍候...");
				// The handler and COMMIT_ANSWER_TAG are what handleMessage below uses to recognise
				// the reply.
				surveyBC.commitSurveyAnswer(surveyId, handler, COMMIT_ANSWER_TAG);
			} catch (Exception e) {
				e.printStackTrace();
			} 	
		}
	}

	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * this object; construct the dialog on a thread that has a Looper.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMMIT_ANSWER_TAG:
				handlerUi(msg);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 提交问卷信息处理reponse事件
	 * @param msg
	 */
	private void handlerUi(Message msg) {
		ProgressDialogInstance.getInstance().cancleProgressDialog();
		@SuppressWarnings("unchecked")
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		// When resultValue is missing, no toast is shown, but the activity still finishes and the
		// refresh broadcast is still sent.
		if(resultMap.get("resultValue") != null){
			boolean flag = (Boolean) resultMap.get("resultValue");
			if(flag){
				CommonUI.showToast(context, COMMIT_SUCCESS_TIP);
			} else{
				CommonUI.showToast(context, COMMIT_FAILE_TIP);
			}
		}
		((Activity)context).setResult(Activity.RESULT_OK);
		((Activity)context).finish();
		Intent intent = new Intent("com.syrotro.omc.feedback.FeedbackMainListActivity.refresh");
		context.sendBroadcast(intent);
	}
}
