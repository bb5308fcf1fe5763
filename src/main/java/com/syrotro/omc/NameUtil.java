/*
 * Shared section-title strings, kept as interface constants.
 */
package com.syrotro.omc;

public interface NameUtil {
	/**
	 * 我的声音标留言题
	 */
    public static final String FEEDBACK_NAME = "我的声音";
    
    /**
     * 参与调查的标题
     */
    public static final String SURVEY_NAME = "参与调查";
}
