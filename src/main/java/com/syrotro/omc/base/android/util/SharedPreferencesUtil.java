/*
 * Gathers the SharedPreferences file names, keys and default values used across the app as string
 * constants in one class that cannot be instantiated. The default begin time 22:00 is later than
 * the default end time 08:00, so the default span crosses midnight.
 */
package com.syrotro.omc.base.android.util;

public final class SharedPreferencesUtil {

	/**
	 * The private constructor leaves only the static constants for use.
	 */
	private SharedPreferencesUtil(){
		
	}

	// 通用的SharedPreferences文件
	public static final String SP_UTIL = "shared_preferences_util";
	
	// 注册引导
	public static final String SP_REGISTER_GUIDE = "shared_preferences_register_guide";

	// 定位功能
	public static final String SP_LOCATION = "shared_preferences_location";

	// 接收提醒
	public static final String SP_RECEIVE_REMIND = "shared_preferences_receive_remind";

	// 语音播报
	public static final String SP_VOICE = "shared_preferences_voice";

	// 同步数据
	public static final String SP_SYNCHRODATA = "shared_preferences_synchrodata";

	// 起始时间
	public static final String SP_BEGIN_TIME = "shared_preferences_begin_time";

	// 结束时间
	public static final String SP_END_TIME = "shared_preferences_end_time";

	// 默认开始时间
	public static final String SP_BEGIN_TIME_VALUE = "22:00";

	// 默认结束时间
	public static final String SP_END_TIME_VALUE = "08:00";

	// 是否震动
	public static final String SP_VIBRATE = "shared_preferences_vibrate";

	//是否发表
	public static final String SP_SEND="shared_preferences_send";
	
	/**
	 * The keys from here down are stored as written; changing any value would stop the app reading
	 * data already saved under the old key.
	 */
	public static final String MESSAGELASTTIME="messagetime";
	
	public static final String FEEDBACKLASTTIME="feedbacklasttime";
	
	public static final String SURVEYLASTTIME="surveylasttime";
	
	public static final String PLATFORMTYPE="platform_type";
	
	public static final String PLATFORMUSERID="platform_user_id";
	
	public static final String LASTUSERLOGGIN="last_login_user_id";
	
	public static final String NEWMESSAGETIPLASTTIME="newmessagetiplasttime";
	
	public static final String USERMESSAGETIME="usermessagetime";
	
	public static final String USERCONCERNCOMMUNITY_AROUND_MY = "userconcerncommunity_around_my";
	
	public static final String USERCONCERNCOMMUNITY_DO_GUIDE = "userconcerncommunity_do_guide";
	
	public static final String USERCONCERNCOMMUNITY_MY_VOICE = "userconcerncommunity_my_voice";
	
	public static final String NEWSTIME="newsTime";
	
	public static final String NEWSNEWID="newsnewId";
	
}
