/*
 * Shared constants: a preferences key, numeric codes 0, 1 and 2 for question kinds, an
 * other-option flag of 1, and a year-month-day date format.
 */
package com.syrotro.omc.survey.android.util;

import java.text.SimpleDateFormat;

public interface CommonSetting {
    static String SHARED_PREFERENCES_TRAG = "com.syrotro.omc.survey.android.ui";
    
    static int SINGLE = 0;
    
    static int MULTLCHECK = 1;
    
    static int TEXT_QUESTIONS = 2;
    
    static int IS_OTHER = 1;

	public static final SimpleDateFormat SIMPLEDATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
