package com.syrotro.omc.survey.android.bc;

import com.syrotro.omc.survey.android.dao.ISurveyAnswerDao;
import com.syrotro.omc.survey.android.dao.ISurveyOtherAnswerDao;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyOtherAnswerDaoImpl;
import com.syrotro.omc.survey.android.model.SurveyAnswerResult;
import com.syrotro.omc.survey.android.model.SurveyAnswerUser;
import com.syrotro.omc.survey.android.model.SurveyOptions;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问卷数据库操作类
 * 用于对数据库进行一系列的高层操作
 */
public class SurveyDBOpera {
	
	private ISurveyAnswerDao surveyAnswerDao;
	private ISurveyOtherAnswerDao surveyOtherAnswerDao;
	
	public SurveyDBOpera(){
		this.surveyAnswerDao = new SurveyAnswerDaoImpl();
		this.surveyOtherAnswerDao = new SurveyOtherAnswerDaoImpl();
	}
	
	/**
	 * 数据库操作
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param type 问题选项类型，0：单选，1：多选，其他：文本
	 * @param isOther 是否其他选项
	 * @param answerDetail 其他选项的答案内容明细
	 */
	public void operate(int surveyId, int topicId, int optionId, int type, int isOther, String answerDetail) {
		// Type 0 is single choice, 1 is multiple choice, and any other value is handled as text.
		if(type == 0){
			radioButtonOperate (surveyId, topicId, optionId, isOther, answerDetail);
		}else if (type == 1){
			checkBoxOperate (surveyId, topicId, optionId, isOther, answerDetail);
		}else {
			// 文本的情况
			textOperate (surveyId, topicId, answerDetail);
		}
	}
	
	/**
	 * 单选框题型的操作
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param isOther 是否其他选项
	 * @param answerDetail 其他选项的答案内容明细
	 */
	private void radioButtonOperate(int surveyId, int topicId, int optionId, int isOther, String answerDetail) {
		// A single-choice topic keeps one row: any existing answer is deleted and replaced. The
		// counter only grows when the topic had no answer before, so alreadyAnswered counts
		// answered topics, not rows.
		int count = this.surveyAnswerDao.getCount(surveyId, topicId, 0);
		if( count > 0 ){
			surveyAnswerDao.delSurveyAnswer(surveyId, topicId, 0);
		}else {
			// This counter is static and shared with the activity. commitButtonView is called
			// after every change to it.
			SurveyProcessActivity.alreadyAnswered ++;
			SurveyProcessActivity.commitButtonView();
		}
		insertSurveyAnswers(surveyId, topicId, optionId, isOther, answerDetail);
	}
	
	/**
	 * 多选框题型的操作
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param isOther 是否其他选项
	 * @param answerDetail 其他选项的答案内容明细
	 */
	private void checkBoxOperate(int surveyId, int topicId, int optionId, int isOther, String answerDetail) {
		// The first option chosen on a multiple-choice topic counts the topic as answered. Later
		// clicks toggle single options on or off.
		int count = this.surveyAnswerDao.getCount(surveyId, topicId, 0);
		if(count > 0 ){
			allreadAnswerHandler(surveyId, topicId, optionId, isOther, answerDetail);
		}else {
			SurveyProcessActivity.alreadyAnswered ++;
			SurveyProcessActivity.commitButtonView();
			insertSurveyAnswers(surveyId, topicId, optionId, isOther, answerDetail);
		}
	}
	
	/**
	 * 已经回答答案的情况
	 * 插入数据库或删除已有的选项
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param isOther 是否其他选项
	 * @param answerDetail 其他选项的答案内容明细
	 */
	private void allreadAnswerHandler(int surveyId, int topicId, int optionId, int isOther, String answerDetail) {
		// Clicking an option that is already stored removes it. If that was the topic's last
		// option, the topic is no longer counted as answered.
		int optionCount = this.surveyAnswerDao.getCount(surveyId, topicId, optionId);
		if(optionCount > 0) {
			this.surveyAnswerDao.delSurveyAnswer(surveyId, topicId, optionId);
			int count = this.surveyAnswerDao.getCount(surveyId, topicId, 0);
			if( count == 0 ){
				SurveyProcessActivity.alreadyAnswered --;
				SurveyProcessActivity.commitButtonView();
			}
		}else {
			insertSurveyAnswers(surveyId, topicId, optionId, isOther, answerDetail);
		}
	}
	
	/**
	 * 文本类型的操作
	 * 插入或删除或更新该题所属数据库
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param answerDetail 其他选项的答案内容明细
	 */
	private void textOperate(int surveyId, int topicId, String answerDetail) {
		// Empty text on an answered topic removes its rows and lowers the counter, while non-empty
		// text updates the stored text. The first entry is inserted with optionId 0 and isOther 1
		// and counted even when it is empty.
		int count = this.surveyAnswerDao.getCount(surveyId, topicId, 0);
		if( count > 0 ){
			if(StringUtil.isEmptyString(answerDetail)) {
				deleteOtherAnswerByTopicId( topicId);
				SurveyProcessActivity.alreadyAnswered --;
				SurveyProcessActivity.commitButtonView();
			}else {
				// 更新其他选项内容
				this.surveyOtherAnswerDao.updateOtherAnswerByOptionId(2, topicId, answerDetail);
			}
			
		}else {
			SurveyProcessActivity.alreadyAnswered ++;
			SurveyProcessActivity.commitButtonView();
			insertSurveyAnswers(surveyId, topicId, 0, 1, answerDetail);
		}
	}
	
	/**
	 * 删除属于此问题的所有数据库
	 * @param topicId 问题ID
	 */
	private void deleteOtherAnswerByTopicId( int topicId) {
		this.surveyAnswerDao.delSurveyAnswer(0, topicId, 0);
		this.surveyOtherAnswerDao.delSurveyOtherAnswersByTopId(topicId);
	}
	
	/**
	 * 将答案插入数据库
	 * @param surveyId 问卷ID
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param isOther 是否其他选项
	 * @param answerDetail 其他选项的答案内容明细
	 */
	private void insertSurveyAnswers(int surveyId, int topicId, int optionId, int isOther,String answerDetail) {
		int otherOptionId = 0;
		// The lookup must return a non-null object. An existing "other" row is reused; a new one
		// is added only when isOther is 1 and none exists yet. A text answer (optionId 0) always
		// gets its own row: every text topic shares optionId 0.
		if (optionId != 0) {
			otherOptionId = this.surveyOtherAnswerDao.getOtherAnswerByOptionId(optionId).getOptionsId();
		}
		if(isOther == 1 && otherOptionId == 0) {
			otherOptionId = this.surveyOtherAnswerDao.addOtherAnswer(surveyId, topicId, optionId, answerDetail);
		}
		this.surveyAnswerDao.addSurveyAnswers(surveyId, topicId, optionId, otherOptionId, isOther);
	}
	
	/**
	 * 读取数据库获取答案内容
	 * @param surveyId 问卷ID
	 * @param userId 用户Id
	 * @return SurveyAnswerUser实体
	 */
    public SurveyAnswerUser getSurveyAnswers(int surveyId, int userId) {
    	// Builds the upload payload from the rows stored locally for this survey and user.
    	SurveyAnswerUser surveyAnswerUser = new SurveyAnswerUser();
    	// 设置问卷Id和用户Id
		surveyAnswerUser.setSurveyId(surveyId);
		surveyAnswerUser.setUserId(userId);
		// 设置问卷的选择结果数据
		List<SurveyAnswerResult> saveSurveyAnswerResultList = this.getSurveyAnswerResultList(surveyId, userId);
		surveyAnswerUser.setSurveyAnswerResultList(saveSurveyAnswerResultList);
    	return surveyAnswerUser;
    }
	
	 /**
	 * 取得问卷的选择结果数据
	 * @param surveyId 问卷Id
	 * @param userId 用户Id
	 * @return SurveyAnswerResult列表
	 */
	private List<SurveyAnswerResult> getSurveyAnswerResultList(int surveyId, int userId) {
		List<SurveyAnswerResult> saveSurveyAnswerResultList = new ArrayList<SurveyAnswerResult>();
		// 从数据库中读取该问卷的答案数据
		List<Map<String, Integer>> listAnswerData = this.surveyAnswerDao.getAnswerData(surveyId, userId);
		// 设置SurveyAnswerResult列表的数据
		for (int i = 0; i < listAnswerData.size(); i++) {
			Map<String, Integer> answerMap = listAnswerData.get(i);
			// Each row must hold "topicId", "optionId" and "isOther", or unboxing throws.
			int topicId = answerMap.get("topicId");
			int optionId = answerMap.get("optionId");
			int isOther = answerMap.get("isOther");
			SurveyAnswerResult answer = this.getSurveyAnswerResult(topicId, optionId, isOther);
			saveSurveyAnswerResultList.add(answer);
		}
		return saveSurveyAnswerResultList;
	}
	
	/**
	 * 设置SurveyAnswerResult的属性
	 * @param topicId 问题ID
	 * @param optionId 问题选项Id
	 * @param isOther 用户是否填写了其他选项，是为1，否为0
	 * @return SurveyAnswerResult实体
	 */
	private SurveyAnswerResult getSurveyAnswerResult(int topicId, int optionId, int isOther) {
		SurveyAnswerResult answer = new SurveyAnswerResult();
		answer.setTopicId(topicId);
		// An "other" answer is sent with optionsId 0 and carries its stored option with isOther
		// set to 2.
		if (isOther == 1) {
			// 该选项是其他选项
			answer.setOptionsId(0);
			SurveyOptions surveyOption = this.surveyOtherAnswerDao.getOtherAnswerByOptionId(optionId);
			if (optionId == 0) {
				// 文字题：答案按问题查找
				surveyOption.setOptionsTitle(this.surveyOtherAnswerDao.getOtherAnswerByTopicId(topicId));
			}
			surveyOption.setIsOther(2);
			answer.setOptions(surveyOption);
		} else {
			answer.setOptionsId(optionId);
		}
		return answer;
	}
	
}
