package com.syrotro.omc.survey.android.model;

import java.io.Serializable;

/**
 * 问卷下载记录
 *
 */

public class SurveyDownloadRecord implements Serializable {
    
	/** serialVersionUID.*/
	private static final long serialVersionUID = -3394501934816127750L;

	/**
	 * 问卷id
	 */
	private int surveyId;
	
	/**
	 * 是否已下载
	 */
	private boolean hasDownload;

	/**
	 * 构造方法
	 */
	public SurveyDownloadRecord() {
		// Leaves surveyId at 0 and hasDownload false until the setters run.
		super();
	}
	
	/**
	 * 构造方法
	 * @param surveyId 问卷ID
	 * @param hasDownload 是否已下载
	 */
	public SurveyDownloadRecord(int surveyId, boolean hasDownload) {
		super();
		// surveyId is a primitive int here, unlike the Integer ids on the entities, so it cannot
		// be null.
		this.surveyId = surveyId;
		this.hasDownload = hasDownload;
	}
	
	/**
     * 获取问卷ID
     * @return surveyId 问卷ID
     */
    public int getSurveyId() {
        return surveyId;
    }
    
    /**
     * 设置问卷ID
     * @param surveyId 问卷ID
     */
    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }
    
    /**
     * 获取是否已经下载
     * @return hasDownload 是否下载 true已下载 false未下载
     */
    public boolean isHasDownload() {
        return hasDownload;
    }
    
    /**
     * 设置是否已经下载
     * @param hasDownload 是否已经下载
     */
    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    
}
