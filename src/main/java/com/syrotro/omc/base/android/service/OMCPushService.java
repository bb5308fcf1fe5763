package com.syrotro.omc.base.android.service;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.pushpool.PushMsg;
import com.syrotro.smartfast.android.asynchronous.AsynCallImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynCallTask;
import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.NotificationUtil;
import com.syrotro.smartfast.android.util.NumberUtil;

/**
 * 推送消息服务: 收到的推送(PushMsg的JSON)显示在通知栏, 点击时广播给消息指定的接收类
 * (默认BaseNotificationreceiver), 带上消息类型"type"和内容id"id"。
 * 主界面正在显示时不提示通知栏, 只刷新未读数。
 */
public class OMCPushService implements IMsgNotifyEvent {

	@Override
	public void onReceive(final Context context, Object msg) {
		PushMsg pushMsg = JSON.parseObject(String.valueOf(msg), PushMsg.class);
		if (pushMsg == null) {
			return;
		}
		if (AppConstant.mainActivityIsShow) {
			AsynCallImpl.getInstance().loaderAsyn(new IAsynCallTask<Object>() {
				@Override
				public Object run() {
					BaseInfoService.startToGetUserInfo(UserInfo.getUserId(), context);
					return null;
				}
			});
			return;
		}
		int type = NumberUtil.StringToInteger(pushMsg.getNotifyIndex(), 0);
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("id", NumberUtil.StringToInteger(String.valueOf(pushMsg.getExtras()), 0));
		// 接收类以类名给出时点击发显式广播, 否则作为广播的action
		Object target = pushMsg.getNotificationTargetObject();
		try {
			target = Class.forName(String.valueOf(target));
		} catch (ClassNotFoundException e) {
			target = String.valueOf(target);
		}
		// 每种消息类型一条通知, 新消息替换同类型的旧通知
		NotificationUtil.getInst().sendNotification(context, target, pushMsg.getContent(), R.drawable.icon, bundle,
				pushMsg.getTitle(), NotificationUtil.NOTIFICATIONID + type,
				ConstantUtil.getBoolean("shared_preferences_voice", true),
				ConstantUtil.getBoolean("shared_preferences_vibrate", true), null, null);
	}
}
