/*
 * Holds one shared SimpleDateFormat constant for yyyy-MM-dd dates.
 */
package com.syrotro.smartfast.android.util;

import java.text.SimpleDateFormat;

public interface MyDateFormat {

	/***
	 * 定义一个全局常量类用于格式化日期使用
	 */
	SimpleDateFormat SIMPLEDATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");

}
