package com.syrotro.omc.common.config.android.notification;

/**
 * 处理监听通知, 任何想要接收通知的类都必须实现此接口
 *
 */
public interface IHandleNotification {
	/** 处理监听通知, 任何想要接收通知的类都必须实现此接口**/
	void handleNotification();
}
