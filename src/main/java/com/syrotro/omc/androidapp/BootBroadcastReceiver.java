/*
 * On the broadcast it receives, restarts push for the first stored recent user, but only if that
 * user has a saved password and acceptMsg equals 1. A null or empty user list does nothing.
 */
package com.syrotro.omc.androidapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;

public class BootBroadcastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		List<User> list =UserBC.getUserLastList(context);
		if(list != null && list.size()> 0){
			User tmpUser = list.get(0);
			if(tmpUser != null && !StringUtil.isEmptyString(tmpUser.getLoginPswd())){
				if(tmpUser.getAcceptMsg() != null && tmpUser.getAcceptMsg().intValue()==1){
					AndroidAppActivity.startPush(context,tmpUser.getUserId());
				}
			}
		}
	}
}
