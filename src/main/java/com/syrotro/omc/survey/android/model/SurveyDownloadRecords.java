/*
 * Bundles a list of per-survey download flags into one Serializable object. The list is held by
 * reference and never checked or copied.
 */
package com.syrotro.omc.survey.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 满意度下载记录集合对象
 */

public class SurveyDownloadRecords implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -2262311106269536438L;

    /*下载的问卷集合*/
    private List<SurveyDownloadRecord> downloadRecords;
    
    /**
     * 构造方法
     * @param downloadRecords 下载的问卷集合
     */
    public SurveyDownloadRecords(List<SurveyDownloadRecord> downloadRecords) {
        super();
        // Stores the caller's list as is; a null list is accepted and returned later unchanged.
        this.downloadRecords = downloadRecords;
    }
    
    /**
     * 获取下载的问卷集合
     * @return downloadRecords 问卷集合
     */
    public List<SurveyDownloadRecord> getDownloadRecords() {
        // Returns the stored list itself, so edits to it change this object.
        return downloadRecords;
    }
    
    /**
     * 设置下载的问卷集合
     * @param downloadRecords 下载的问卷集合
     */
    public void setDownloadRecords(List<SurveyDownloadRecord> downloadRecords) {
        this.downloadRecords = downloadRecords;
    }

    
    
}
