/*
 * A static entry point that builds and shows a UserSexUpdateDialog.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;

/**
 * 用户性别修改
 * 
 *
 */

public final class UserSexUpdate {
	
	private UserSexUpdate(){}
	
	
	public static void userSexUpdate(Context context,int sex ,IUserSexUpdateResult updateResult){
		UserSexUpdateDialog bindUserDialog = new UserSexUpdateDialog(context,sex,updateResult);
	    bindUserDialog.show();	
	}

}
