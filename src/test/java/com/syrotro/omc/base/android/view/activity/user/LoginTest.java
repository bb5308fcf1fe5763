/*
 * Robolectric tests of the login flows, each against a fresh stub server. They cover the phone
 * screen followed by the password screen with its error toasts, and LoginDialog, which leads
 * either to the password login or to the login/register choice, depending on whether a User is
 * saved in DefaultGeneralDAO. The tests create users with Steps.newUser and then clear
 * DefaultNetConfig's data, so the app acts as logged out while the saved user stays. Steps.next
 * and awaitNext read the intents that activities started, and AppHost.start turns one into a
 * running activity.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginOrRegisterActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/** 切换账号 -> phone -> password: the app's messages for an empty and a wrong password, then the login. */
	@Test
	public void logsInWithPhoneAndPassword() throws Exception {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), RegisterGuidePhone.class);
		// With "islogin" set to true, the phone screen leads to OMCLoginPassword, as asserted
		// below.
		it.putExtra("islogin", true);
		it.putExtra("type", "");
		Activity phone = AppHost.start(it);
		Steps.type(phone, R.id.phone_edit, "13912345678");
		AppHost.tap(phone, "下一步");
		Activity password = AppHost.follow();
		assertTrue(password instanceof OMCLoginPassword);

		AppHost.tap(password, "登  录");
		// An empty password fails the local length check, so the toast is there at once.
		assertEquals("请输入不少于8位的密码", Steps.toast());
		Steps.type(password, R.id.password, "wrongpass1");
		AppHost.tap(password, "登  录");
		// A wrong password goes to the server, so the test waits for the toast; no activity is
		// started after it.
		AppHost.idleUntil(() -> "密码错误，请重新输入".equals(Steps.toast()));
		assertNull(Steps.next());

		Steps.type(password, R.id.password, "zhuhai2014");
		AppHost.tap(password, "登  录");
		// awaitNext waits for the intent, because the login ends only after the server answers.
		assertEquals(AndroidAppActivity.class.getName(), Steps.awaitNext().getComponent().getClassName());
		assertEquals("李晓红", UserInfo.getUser().getUserName());
		assertEquals("吉大街道吉大社区", UserInfo.getUser().getAreaName());
		// The local copy is written after the login, so the test waits for the row with id "2";
		// its stored password is the MD5 of the typed one.
		AppHost.idleUntil(() -> DefaultGeneralDAO.getInstance().getBO(User.class, "2") != null);
		User saved = DefaultGeneralDAO.getInstance().getBO(User.class, "2");
		assertEquals(MD5Util.MD5("zhuhai2014"), saved.getLoginPswd());
	}

	/**
	 * LoginDialog: with a user saved on the device it opens the login screen (handing on the screen
	 * asked for); on a device nobody logged in on, the choice screen, whose 登录 asks for the phone.
	 */
	@Test
	public void theLoginDialogLeadsToTheLoginScreens() throws Exception {
		Steps.newUser("13700015555", "dialogpass1", "曹明");
		// Clearing the config logs out but leaves the User saved on the device, which is why the
		// dialog then picks the login screen.
		DefaultNetConfig.getInstance().clearData();
		Activity host = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
		// The last argument is the screen to open after the login; it is handed on as the
		// "openclass" extra.
		LoginDialog.showLoginDialog(host, "", UserSettingActivity.class.getName());
		Steps.dialogButton("登录");
		Intent login = Steps.next();
		assertEquals(OMCLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(UserSettingActivity.class.getName(), login.getStringExtra("openclass"));

		// Deleting every saved User makes the device look as if nobody ever logged in, which
		// switches the dialog to the choice screen.
		for (User user : DefaultGeneralDAO.getInstance().getBOList(User.class)) {
			DefaultGeneralDAO.getInstance().deleteBO(User.class, user);
		}
		LoginDialog.showLoginRegisterDialog(host, "", "");
		Steps.dialogButton("登录");
		Activity choice = AppHost.start(Steps.next());
		assertTrue(choice instanceof LoginOrRegisterActivity);
		AppHost.tap(choice, "登录");
		Intent phone = Steps.next();
		assertEquals(RegisterGuidePhone.class.getName(), phone.getComponent().getClassName());
		assertTrue(phone.getBooleanExtra("islogin", false));
	}

	/** A row of the left menu asks a logged-out user to log in, and after the login opens the row's screen. */
	@Test
	public void aLoginFromTheMenuOpensTheScreenAskedFor() throws Exception {
		Steps.newUser("13700016666", "menupass12", "何伟");
		DefaultNetConfig.getInstance().clearData();
		AndroidAppActivity main = (AndroidAppActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AndroidAppActivity.class));
		// Drains the intents started while the main screen came up, so the next Steps.next()
		// returns the one caused by the menu tap.
		while (Steps.next() != null) {
		}
		main.toggleContent();
		AppHost.tap(main, "设置");
		Steps.dialogButton("登录");
		Activity login = AppHost.start(Steps.next());
		// The saved user's phone is already known, so only the password is typed.
		Steps.type(login, R.id.password, "menupass12");
		AppHost.tap(login, "登  录");
		// The class names of the started activities include UserSettingActivity, so the screen
		// asked for opened after the login.
		assertTrue(Steps.awaitStarted().contains(UserSettingActivity.class.getName()));
	}

	@Test
	public void onADeviceNobodyLoggedInOnTheLoginDialogOffersTheChoice() throws Exception {
		for (User user : DefaultGeneralDAO.getInstance().getBOList(User.class)) {
			DefaultGeneralDAO.getInstance().deleteBO(User.class, user);
		}
		Activity host = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
		LoginDialog.showLoginDialog(host, "", UserSettingActivity.class.getName());
		Steps.dialogButton("登录");
		assertEquals(LoginOrRegisterActivity.class.getName(), Steps.next().getComponent().getClassName());
	}
}
