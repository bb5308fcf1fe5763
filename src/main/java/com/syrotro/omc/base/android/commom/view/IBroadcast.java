package com.syrotro.omc.base.android.commom.view;

import android.content.Intent;

/**
 * 广播处理接口.
 */
public interface IBroadcast {
	/**
	 * 接收广播处理.
	 * @param intent
	 */
	public void onReceive(Intent intent);
}
