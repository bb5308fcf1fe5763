/*
 * Sends a broadcast on the user receiver action that carries the clearCount action code and the
 * message type whose unread count receivers should clear.
 */
package com.syrotro.omc.base.android.util;

import android.content.Context;
import android.content.Intent;

public final class HomeViewClearCount {
	private HomeViewClearCount(){
		
	}
	 /**
	  * @param ct 上下文环境
	  * @param type 想要清空的未读消息类型
	  * 清空某类未读消息
	  */
	public static void clearCount(Context ct, int type){
		Intent it=new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.clearCount.getCode());
		it.putExtra("object", type);
		ct.sendBroadcast(it);
	}
}
