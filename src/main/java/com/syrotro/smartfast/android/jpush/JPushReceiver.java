/*
 * Broadcast receiver that dispatches JPush intents by action after logging the bundle.
 * Registration sets the static ISPUSHSUCCESS flag and unregistration clears it. A custom message
 * passes its extra string to the push listener held by the MsgHandler singleton. Notification,
 * rich-push and opened actions produce no further effect.
 */
package com.syrotro.smartfast.android.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.util.BundleUtil;

/**
 * 此类用于对自定义推送处理
 */
public class JPushReceiver extends BroadcastReceiver {

	ILogger log = LoggerFactory.getLog("OMCJPushReceiver");
	/**
	 * The flag is static, so other code in the process can read the registration state; it stays
	 * false until a registration intent arrives.
	 */
	public static boolean ISPUSHSUCCESS = false;
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		log.warn("接收到新的消息 - " + intent.getAction() + ", 扩张内容: " + BundleUtil.printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			log.warn("登录成功:ID=" + regId);
			ISPUSHSUCCESS=true;
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			log.warn("注销成功:ID=" + regId);
			ISPUSHSUCCESS=false;
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			log.debug("接收到推送下来的自定义消息:-" + bundle.getString(JPushInterface.EXTRA_EXTRA));
			String strText =bundle.getString(JPushInterface.EXTRA_EXTRA);
			log.debug("接收到推送下来的自定义消息(bundle.getString(JPushInterface.EXTRA_EXTRA)):-" + strText);
			// registerMsgPushHandlerEvent must run before a custom message arrives, because
			// otherwise handerMsgPush returns null here.
			MsgHandler.getInstance().handerMsgPush().onReceive(context, strText);
		}else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

		}
	}
}
