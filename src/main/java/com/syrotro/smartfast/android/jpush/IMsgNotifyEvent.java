/*
 * Callback that MsgHandler invokes with a Context and a message: the pushed string for custom
 * messages, or null on each poll.
 */
package com.syrotro.smartfast.android.jpush;

import android.content.Context;

public interface IMsgNotifyEvent {
	
	public void onReceive(Context context, Object msg);
}
