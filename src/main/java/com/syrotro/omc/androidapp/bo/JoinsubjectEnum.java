/*
 * Maps each integer code to a display title and the Activity class opened for it, and getEnum
 * finds the constant for a code.
 */
package com.syrotro.omc.androidapp.bo;

import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;

/**
 * 我参与的主题枚举
 *
 */
public enum JoinsubjectEnum {
	//投诉
	complaints(1, "投诉", SurveyDetailActivity.class), 
	//信息公开
	publicInfo(2, "信息公开", SurveyDetailActivity.class), 
	//参与调查
	survey(3, "参与调查", SurveyDetailActivity.class);
	int code;
	String title;
	Class<?> openClass;
	JoinsubjectEnum(int code, String title, Class<?> clazz){
		this.code = code;
		this.title = title;
		this.openClass = clazz;
	}
	public int getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public Class<?> getOpenClass() {
		return openClass;
	}
	
	/**
	 * <p>函数列表：根据code获取JoinsubjectEnum对象</p>
	 *
	 * @param code
	 * @return 对应的枚举，未找到时为null
	 */
	public static JoinsubjectEnum getEnum(int code) {
		// Scans the constants in declaration order and returns the first with a matching code, so
		// getEnum(3) yields survey.
		for (JoinsubjectEnum en : values()) {
			if (en.getCode() == code) {
				return en;
			}
		}
		// Any code outside 1 to 3, such as 0, gives null, so callers must check for it.
		return null;
	}
}
