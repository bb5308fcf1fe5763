/*
 * Static publish-subscribe registry: callers register an IHandleNotification under an int type,
 * and publishNotification calls every handler registered for that type in registration order, on
 * the caller's thread. The shared state is one static map from the autoboxed type to its handler
 * list, and each list is created on the first subscribe for its type.
 */
package com.syrotro.omc.common.config.android.notification;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现对通知的订阅, 取消订阅, 发布通知等功能, 当需要订阅或发布通知时, 只需要调用此类的对应静态方法接口
 *
 */
public final class OMCNotificationManagerCenter {
	/** 个人社区发生了变化 **/
	public static final int PERSON_COMMUNITY_HAS_HANGED_NOTIFICATION = 1;
	/** 用户切换了登录账号 **/
	public static final int ACCOUNT_HAS_CHANGED_NOTIFICATION = 2;
	
	/** 通知中心管理器 **/
	private static Map<Object, List<IHandleNotification>> notifications = new HashMap<Object, List<IHandleNotification>>();
	
	private OMCNotificationManagerCenter() {
		
	}
	
	/** 发布通知 **/
	public static void publishNotification(int notificationType) {
		List<IHandleNotification> handleList = notifications.get(notificationType);
		Log.i("mylife", "publishNotification--------");
		// A type with no subscribers is only logged.
		if (handleList != null && !handleList.isEmpty()) {
			Log.i("mylife", "开发通知所有注册通知的对象");
			for (IHandleNotification iHandleNotification : handleList) {
				iHandleNotification.handleNotification();
			}
		}
		Log.i("mylife", "发布了一个通知--"+notificationType);
	}
	
	/** 订阅通知 **/
	public static void subscribeNotification(int notificationType, IHandleNotification handleNotification) {
		List<IHandleNotification> handleList =  notifications.get(notificationType);
		if (handleList == null) {
			handleList = new ArrayList<IHandleNotification>();
			notifications.put(notificationType, handleList);
		}
		Log.i("mylife", "注册了一个通知--" + notificationType);
		// Duplicates are not checked, so a handler subscribed twice runs twice per publish.
		handleList.add(handleNotification);
	}
	
	/** 取消通知的订阅 **/
	public static void cancelSubscribeNotification(int notificationType, IHandleNotification handleNotification) {
		List<IHandleNotification> handleList = notifications.get(notificationType);
		// The type must have been subscribed before, since the list is used without a null check,
		// and remove drops one occurrence of the handler.
		handleList.remove(handleNotification);
	}
}
