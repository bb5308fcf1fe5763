package com.syrotro.omc.base.android.service;

import android.content.Context;

import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询服务: 注册到MsgHandler的轮询任务, 每次轮询时依次调用addItem加入的各项服务
 */
public class OMCService implements IMsgNotifyEvent {

	/** MsgHandler.registerMsgPollTask返回的任务ID */
	public static String uuid;

	private static final List<IMsgNotifyEvent> items = new ArrayList<IMsgNotifyEvent>();

	/**
	 * 加入一项轮询时要执行的服务
	 */
	public static void addItem(IMsgNotifyEvent item) {
		items.add(item);
	}

	@Override
	public void onReceive(Context context, Object msg) {
		for (IMsgNotifyEvent item : items) {
			item.onReceive(context, msg);
		}
	}
}
