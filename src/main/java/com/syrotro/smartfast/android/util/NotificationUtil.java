/*
 * Posts and cancels status bar notifications through one lazily created instance. The shorter
 * sendNotification overloads fill in defaults and funnel into the eleven-argument version, which
 * builds a Notification by hand; another overload posts a NotificationCompat.Builder result. Each
 * posted id is recorded so cancelAllNotifaction can cancel them later. The NotificationManager is
 * fetched on first use and reused, so that method does something only after a send or cancel call
 * has supplied a Context.
 */
package com.syrotro.smartfast.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 状态栏提示处理类
 * 
 * @ClassName: NotificationUtil
 * @Description:提供在通知栏显示显示消息
 */
public class NotificationUtil {

	/**
	 * This id is cancelled when cancelNotification gets a negative id.
	 */
	public static final int NOTIFICATIONID = 102235481;

	private NotificationUtil() {
	}

	static NotificationUtil mNotificationHelper = null;

	/**
	 * 单例
	 */
	public static NotificationUtil getInst() {
		// Builds the instance on the first call and returns that same one afterwards.
		if (mNotificationHelper == null)
			mNotificationHelper = new NotificationUtil();
		return mNotificationHelper;
	}

	/**
	 * Used as a set of ids: each key maps to itself, and a repeated id is stored once.
	 */
	HashMap<Integer, Integer> notificationList = new HashMap<Integer, Integer>();

	/**
	 * 删除
	 */
	public void cancelNotification(Context ct, int notificationId) {
		if (null == mMyNotiManager) {
			mMyNotiManager = (NotificationManager) ct
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (null != mMyNotiManager) {
			if (notificationId < 0) {
				mMyNotiManager.cancel(NotificationUtil.NOTIFICATIONID);
			} else {
				mMyNotiManager.cancel(notificationId);
			}
		}
	}

	public void cancelAllNotifaction() {

		if (null != mMyNotiManager) {

			Iterator<Map.Entry<Integer, Integer>> iter = notificationList.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> entry = iter.next();
				Object key = entry.getKey();
				// Ids stay recorded after cancelling, so later calls cancel them again.
				mMyNotiManager.cancel(Integer.parseInt(String.valueOf(key)));
			}
		}
	}

	private void putId(int id) {
		if (!notificationList.containsKey(id)) {
			notificationList.put(id, id);
		}
	}

	private NotificationManager mMyNotiManager = null;

	/**
	 * 常规的显示在状态栏提示
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            通知栏内容
	 */
	public void sendNotification(Context context, Object notificationObject,
			Bundle bundle, int notifactinId, int iconId, String msg,
			boolean playSound, boolean vibrate) {
		// Delegates with no title, so there is no ticker text; there is no custom view and no
		// delete intent.
		this.sendNotification(context, notificationObject, msg, iconId, bundle,
				null, notifactinId, playSound, vibrate, null, null);
	}

	public void sendNotification(Context context, Object notificationObject,
			Bundle bundle, RemoteViews rv, int notifactinId, int iconId,
			String msg) {
		// Always requests both sound and vibration.
		this.sendNotification(context, notificationObject, msg, iconId, bundle,
				null, notifactinId, true, true, rv, null);
	}

	/**
	 * 特定的显示在状态栏提示
	 * 
	 * @param context
	 *            上下文
	 * @param rv
	 *            通知栏自定义视图
	 */
	public void sendNotification(Context context, Object notificationObject,
			Bundle bundle, RemoteViews rv, boolean playSound, boolean vibrate,
			int notificationID, PendingIntent delIntent) {
		// Passes no message and icon 0, so the icon field is left unset.
		this.sendNotification(context, notificationObject, null, 0, bundle,
				null, notificationID, playSound, vibrate, rv, delIntent);
	}

	/**
	 * 特定的显示在状态栏提示
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            通知栏内容
	 */
	public void sendNotification(Context context, Object notificationObject,
			String msg, int iconId, Bundle bundle, String title,
			int notiicationId, boolean playSound, boolean vibrate,
			RemoteViews rv, PendingIntent delIntent) {

		if (null == mMyNotiManager) {
			mMyNotiManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (null != mMyNotiManager) {
			putId(notiicationId);
			Intent notifyIntenet = null;
			// A String becomes the Intent action; a Class becomes an explicit intent for that
			// component.
			if (notificationObject instanceof String) {
				notifyIntenet = new Intent(String.valueOf(notificationObject));
			} else if (notificationObject instanceof Class) {
				notifyIntenet = new Intent(context,
						(Class<?>) notificationObject);
			}
			if (null != bundle)
				notifyIntenet.putExtras(bundle);
			Notification myNoti = new Notification();
			/*
			 * 该部分是设定声音和震动效果
			 */
			if (playSound && vibrate) {
				// Both flags give all defaults, one flag gives just that one, and neither falls
				// back to lights only.
				myNoti.defaults = Notification.DEFAULT_ALL;
			} else if (playSound) {
				myNoti.defaults = Notification.DEFAULT_SOUND;
			} else if (vibrate) {
				myNoti.defaults = Notification.DEFAULT_VIBRATE;
			} else {
				myNoti.defaults = Notification.DEFAULT_LIGHTS;
			}
			// The notification is removed when the user taps it.
			myNoti.flags = Notification.FLAG_AUTO_CANCEL;
			/*
			 * 设置滚动提示
			 */
			myNoti.tickerText = title;
			if (iconId > 0) {
				myNoti.icon = iconId;
			}
			if (delIntent != null) {
				myNoti.deleteIntent = delIntent;
			}
			// The notification id doubles as the request code; FLAG_CANCEL_CURRENT drops an
			// earlier PendingIntent with the same code, so the new extras are used.
			PendingIntent appIn = PendingIntent.getBroadcast(context,
					notiicationId, notifyIntenet, PendingIntent.FLAG_CANCEL_CURRENT);
			// With a custom view, the view and tap intent are set directly; otherwise
			// setLatestEventInfo builds the standard layout from title and msg.
			if (rv != null) {
				myNoti.contentView = rv;
				myNoti.contentIntent = appIn;
			} else {
				myNoti.setLatestEventInfo(context, title, msg, appIn);
			}
			myNoti.when = System.currentTimeMillis();
			// Posting with an id already in use replaces that notification.
			mMyNotiManager.notify(notiicationId, myNoti);
		}
	}

	public void sendNotification(Context context, int id,
			NotificationCompat.Builder rv) {
		// Fetches the manager on every call and stores it for the other methods.
		mMyNotiManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		putId(id);
		mMyNotiManager.notify(id, rv.getNotification());
	}

}
