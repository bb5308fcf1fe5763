/*
 * Shows an OK/Cancel dialog with one password field and reports the result through
 * IUserPasswordConfirm. The typed text is hashed with MD5Util and compared with the login password
 * of the user held by DefaultNetConfig.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.EditTextUtil;
import com.syrotro.smartfast.android.util.MD5Util;
import com.syrotro.smartfast.android.util.StringUtil;

public final class UserPasswordConfirm {
	
	public static void showDialog(final Context context,final IUserPasswordConfirm callBack){
		LinearLayout lay = new LinearLayout(context);
		LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		final EditText editText = new EditText(context.getApplicationContext());
		editText.setHint(context.getResources().getString(R.string.base_please_enter_password_hint));
		editText.setLines(1);
		int dip = context.getResources().getDimensionPixelSize(R.dimen.distance_10);
		ls.setMargins(dip, 0, dip, 0);
		editText.setLayoutParams(ls);
		// Input is capped at 16 characters.
		EditTextUtil.setTextLength(16, editText);
		EditTextUtil.setTextPassWordType(editText, false);
		lay.addView(editText);

		SimpleDiloag.oKCancelDialog(context, lay, "温馨提示",
				context.getResources().getString(
						R.string.base_password_tip),
				"确定", "取消", new SimpleDiloag.DialogSimpleInterface() {

					@Override
					public void buttonCallBack(int parameter) {
						// Button index 0 is OK and 1 is Cancel. An empty entry on OK shows a hint
						// and calls nothing back.
						if (parameter == 0) {
							String contentEditTextStr = editText.getText()
									.toString();
							if (StringUtil.isEmptyString(contentEditTextStr)) {
								CommonUI.showToast(
										context,
										context.getResources().getString(
												R.string.base_password_empty_hint));
							} else {
								User user = (User) DefaultNetConfig
										.getInstance().getUserObject();
								// This assumes the current user and its stored password are
								// present and that the stored password is the MD5 form of the
								// plain text.
								if (user.getLoginPswd().equals(
										MD5Util.MD5(contentEditTextStr))) {
									callBack.callBack(IUserPasswordConfirm.OK);
								} else {
									callBack.callBack(IUserPasswordConfirm.ERROR);
								}
							}

						} else if (parameter == 1) {
							callBack.callBack(IUserPasswordConfirm.CANCEL);
						}

					}
				});
	}
	
	
	/**
	 * OK is 1, a mismatch is -1 and cancel is 0, so callers can tell all three outcomes apart by
	 * value.
	 */
	public interface IUserPasswordConfirm{
		/**
		 *  点击取消
		 */
		int CANCEL =  0;
		/**
		 * 点击确定，密码不符
		 */
		int ERROR = -1;
		/**
		 * 确定密码
		 */
		int OK = 1;
		void callBack(int result);
	}
}
