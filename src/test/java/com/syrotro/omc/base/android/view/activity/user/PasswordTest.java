/*
 * Tests password reset, password change, mobile change and phone binding, each against a fresh
 * stub server. Steps.watchSms is set up before each test, so the SMS code the server sends can be
 * read back through Steps.smsCode. Results are checked through the app's toasts and also by
 * calling UserBC.userLogin directly, where status 1001 marks a login that works and -1001 one that
 * is refused.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.MD5Util;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Before
	public void server() throws Exception {
		StubServer.start();
		// Set up before any screen asks for a code, so every code sent during the test can be
		// read.
		Steps.watchSms();
	}

	private static int loginStatus(String phone, String password) {
		// A login outside the UI, with the password hashed by MD5; only the status code is used.
		return new UserBC().userLogin(phone, MD5Util.MD5(password), true, null, null, 0).getStatusCode();
	}

	/** 忘记密码 on the password screen: the SMS code, a new password, then the login with it. */
	@Test
	public void resetsAForgottenPassword() throws Exception {
		Steps.newUser("13700003333", "oldpass11", "赵敏");
		// Logged out with the user still saved, so the phone screen leads to the password screen.
		DefaultNetConfig.getInstance().clearData();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), RegisterGuidePhone.class);
		it.putExtra("islogin", true);
		Activity phone = AppHost.start(it);
		Steps.type(phone, R.id.phone_edit, "13700003333");
		AppHost.tap(phone, "下一步");
		Activity login = AppHost.follow();

		AppHost.tap(login, "忘记密码？");
		Steps.dialogButton("确定");
		// awaitNext waits for the code screen, because it is started only after the server
		// answers.
		Activity verification = AppHost.start(Steps.awaitNext());
		Steps.type(verification, R.id.code, Steps.smsCode("13700003333"));
		AppHost.tap(verification, "下一步");
		Activity password = AppHost.start(Steps.awaitNext());
		Steps.type(password, R.id.password, "newpass22");
		AppHost.tap(password, "确定");
		AppHost.idleUntil(password::isFinishing);
		assertEquals("密码已重置，请用新密码登录", Steps.toast());

		// The password screen from before the reset is still open and is used again for the new
		// login.
		Steps.type(login, R.id.password, "newpass22");
		AppHost.tap(login, "登  录");
		assertEquals(AndroidAppActivity.class.getName(), Steps.awaitNext().getComponent().getClassName());
		assertEquals("赵敏", UserInfo.getUser().getUserName());
	}

	/** 修改密码: the confirmation must match and the old password must be right; then a logout is sent. */
	@Test
	public void changesThePassword() throws Exception {
		Steps.newUser("13700004444", "firstpass1", "孙丽");
		Activity update = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UpdatePassword.class));
		Steps.type(update, R.id.oldpassword, "firstpass1");
		Steps.type(update, R.id.newpassword1, "secondpass2");
		Steps.type(update, R.id.newpassword2, "secondpass3");
		AppHost.tap(update, "确认修改");
		// The mismatch is caught on the device, so the toast is there at once.
		assertEquals("两次密码输入不一致，请重新输入", Steps.toast());

		Steps.type(update, R.id.oldpassword, "wrongpass9");
		Steps.type(update, R.id.newpassword2, "secondpass2");
		AppHost.tap(update, "确认修改");
		AppHost.idleUntil(() -> "原密码错误".equals(Steps.toast()));
		// The refused change left the password as it was, so the new password still fails to log
		// in.
		assertEquals(-1001, loginStatus("13700004444", "secondpass2"));

		Steps.type(update, R.id.oldpassword, "firstpass1");
		AppHost.tap(update, "确认修改");
		AppHost.idleUntil(update::isFinishing);
		assertEquals("操作成功", Steps.toast());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast sent is the logout action.
		assertEquals(AppConstant.Action.logout.getCode(), sent.get(sent.size() - 1).getIntExtra("action", 0));
		assertEquals(1001, loginStatus("13700004444", "secondpass2"));
	}

	/** 修改手机号码 with the login password: a wrong password and a taken number are refused. */
	@Test
	public void changesTheMobile() throws Exception {
		Steps.newUser("13700005555", "mobilepass1", "钱伟");
		Activity update = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UpdateMobile.class));
		Steps.type(update, R.id.new_mobile, "13800138000");
		update.findViewById(R.id.new_mobile).requestFocus();
		update.findViewById(R.id.login_password).requestFocus();
		Steps.type(update, R.id.login_password, "wrongpass0");
		AppHost.tap(update, "确认修改");
		AppHost.idleUntil(() -> "登录密码错误".equals(Steps.toast()));
		Steps.type(update, R.id.login_password, "mobilepass1");
		AppHost.tap(update, "确认修改");
		// With the right password, the server refuses 13800138000 as a number already taken.
		AppHost.idleUntil(() -> "该手机号码已经存在！".equals(Steps.toast()));

		Steps.type(update, R.id.new_mobile, "13700005556");
		AppHost.tap(update, "确认修改");
		AppHost.idleUntil(update::isFinishing);
		assertEquals("修改成功", Steps.toast());
		// The new number logs in with the old password.
		assertEquals(1001, loginStatus("13700005556", "mobilepass1"));
	}

	/**
	 * 绑定手机 in the settings: a number equal to the bound one is refused; the SMS code binds the new
	 * one. Leaving the settings keeps them on the server (免打扰 starts on).
	 */
	@Test
	public void bindsANewPhoneFromTheSettings() throws Exception {
		User user = Steps.newUser("13700006666", "bindpass11", "吴芳");
		Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class));
		assertEquals("13700006666", ((TextView) settings.findViewById(R.id.phone)).getText().toString());
		AppHost.tap(settings, "绑定手机");
		Activity phone = AppHost.follow();
		// The phone screen opened from the settings shows this title.
		assertEquals("更换绑定手机", ((TextView) phone.findViewById(R.id.titletext)).getText().toString());
		Steps.type(phone, R.id.phone_edit, "13700006666");
		AppHost.tap(phone, "下一步");
		// The check against the bound number is done on the device, so the toast is there at once.
		assertEquals("新号码与当前绑定的手机号码相同", Steps.toast());

		Steps.type(phone, R.id.phone_edit, "13700006667");
		AppHost.tap(phone, "下一步");
		Steps.dialogButton("确定");
		Activity verification = AppHost.start(Steps.awaitNext());
		Steps.type(verification, R.id.code, Steps.smsCode("13700006667"));
		AppHost.tap(verification, "确定");
		AppHost.idleUntil(verification::isFinishing);
		assertEquals("手机号码绑定成功", Steps.toast());
		// A successful binding finishes both the code screen and the phone screen that started it.
		assertTrue(phone.isFinishing());
		assertEquals("13700006667",
				DefaultGeneralDAO.getInstance().getBO(User.class, user.getUserId().toString()).getLoginName());
		assertEquals(1001, loginStatus("13700006667", "bindpass11"));

		AppHost.tap(settings, "返回");
		AppHost.idleUntil(settings::isFinishing);
		assertEquals("操作成功", Steps.toast());
		// After leaving the settings, the server's user record has disturb set to 1.
		assertEquals(Integer.valueOf(1), new UserBCImpl().getUser(user.getUserId(), null, 0).getDisturb());
	}
}
