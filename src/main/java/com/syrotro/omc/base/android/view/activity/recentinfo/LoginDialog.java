/*
 * Shows a login prompt dialog. When its callback reports type 0, opens a login screen chosen by
 * whether any user is saved on this device, and passes the caller's open tag and class name along
 * as extras. Both methods behave the same way and differ only in how the target class is picked.
 */
package com.syrotro.omc.base.android.view.activity.recentinfo;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.control.SimpleDiloag;

import java.util.List;

public class LoginDialog {
	public static void showLoginDialog(final Context context,final String openTag,
			final String openClassName) {
		SimpleDiloag.oKCancelDialog(context, "温馨提示",
				"您尚未登录，请先登录", "登录", "取消",
				new SimpleDiloag.DialogSimpleInterface() {
					@Override
					public void buttonCallBack(int type) {
						switch (type) {
						case 0: {
							// Without a user saved on this device the login screen has no account
							// to log in, so the choice screen comes first, as below.
							List<User> list = UserBC.getUserLastList(context);
							Intent viewIntent = new Intent(context, list != null && list.size() > 0
									? OMCLoginActivity.class : LoginOrRegisterActivity.class);
							// The caller's values are forwarded as given, with no check for null.
							viewIntent.putExtra("openclass", openClassName);
							viewIntent.putExtra("opentag", openTag);

							context.startActivity(viewIntent);
							break;
						}
						// Any type other than 0 is ignored.
						default: {
							// 不响应任何事件
						}
						}

					}
				});

	}
	
	public static void showLoginRegisterDialog(final Context context,final String openTag,
			final String openClassName) {
		SimpleDiloag.oKCancelDialog(context, "温馨提示",
				"您尚未登录，请先登录", "登录", "取消",
				new SimpleDiloag.DialogSimpleInterface() {
					@Override
					public void buttonCallBack(int type) {
						switch (type) {
						case 0: {
							// Same choice as in showLoginDialog: a non-empty saved-user list leads
							// to OMCLoginActivity, and a null or empty one leads to
							// LoginOrRegisterActivity.
							List<User> list = UserBC.getUserLastList(context);
							Class<?> cls = null;
							if (list != null && list.size() > 0) {
								cls = OMCLoginActivity.class;
							} else {
								cls = LoginOrRegisterActivity.class;
							}
							Intent viewIntent = new Intent(context,cls);
							viewIntent.putExtra("openclass", openClassName);
							viewIntent.putExtra("opentag", openTag);

							context.startActivity(viewIntent);
							break;
						}
						default: {
							// 不响应任何事件
						}
						}

					}
				});

	}
	
	
}
