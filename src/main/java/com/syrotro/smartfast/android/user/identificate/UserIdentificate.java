/*
 * Static entry point that builds an identification dialog for a user id and shows it; the result
 * arrives later through the callback.
 */
package com.syrotro.smartfast.android.user.identificate;

import android.content.Context;

public class UserIdentificate {
	
	public static void userIdentificate(Context pContext, int pUserId, IUserIdentificate pCallBack) {
		UserIdentificateDialog bindUserDialog = new UserIdentificateDialog(pContext, pUserId, pCallBack);
		bindUserDialog.show();
	}
}
