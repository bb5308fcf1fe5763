/*
 * Callback that receives the sex value after an update.
 */
package com.syrotro.omc.base.android.commom.view;

public interface IUserSexUpdateResult {
	public void userSexUpdateResult(int sex);
}
