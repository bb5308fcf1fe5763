package com.syrotro.omc.base.android.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.UserOtherInfo;
import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;

/**
 * 用户其他信息(未读消息、新闻、民情数量)服务: 取得后以广播通知主界面
 */
public class BaseInfoService implements IMsgNotifyEvent {

	/** 主界面显示且用户已登录时才在轮询中取用户信息 */
	public static boolean canRun = false;

	@Override
	public void onReceive(Context context, Object msg) {
		if (canRun && UserInfo.getUserId() > 0) {
			startToGetUserInfo(UserInfo.getUserId(), context);
		}
	}

	/**
	 * 取得用户其他信息, 以广播 com.syrotro.omc.androidapp.user.receiver
	 * (action为refreshUserOtherInfo, object为UserOtherInfo的JSON)发出
	 */
	public static void startToGetUserInfo(int userId, Context context) {
		UserOtherInfo info = UserBC.getUserOtherInfo(userId);
		if (info != null) {
			Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
			it.putExtra("action", AppConstant.Action.refreshUserOtherInfo.getCode());
			it.putExtra("object", JSON.toJSONString(info));
			context.sendBroadcast(it);
		}
	}
}
