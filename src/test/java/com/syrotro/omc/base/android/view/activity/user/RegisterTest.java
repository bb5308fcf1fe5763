/*
 * Robolectric tests of registration on a stub server, from the register-or-login choice through
 * the phone, the SMS code, the password, the community and the finish. The server prints its SMS
 * to standard output, so Steps.watchSms is started before each test and Steps.smsCode reads the
 * code from that output. Screens opened straight from a tap are followed with AppHost.follow.
 * Screens opened only after a server reply are waited for with Steps.awaitNext and then started
 * with AppHost.start.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.WebViewActivity;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginOrRegisterActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void server() throws Exception {
		StubServer.start();
		// Has to run before the first "下一步" sends a code; only the first call in the process
		// starts capturing, so calling it before every test is harmless.
		Steps.watchSms();
	}

	/** 注册新用户: terms, phone, the SMS code, password, community, name and sex; then logged in. */
	@Test
	public void registersANewUser() throws Exception {
		Activity choice = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
		AppHost.tap(choice, "注册新用户");
		Activity phone = AppHost.follow();
		assertEquals("手机号码注册", ((TextView) phone.findViewById(R.id.titletext)).getText().toString());

		AppHost.tap(phone, "《服务条款》");
		Activity terms = AppHost.follow();
		assertTrue(terms instanceof WebViewActivity);
		// The terms page is built from FrameConfig.server and loaded in the web view.
		assertEquals(FrameConfig.server + "zmt_services.html",
				shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

		Steps.type(phone, R.id.phone_edit, "13700001111");
		AppHost.tap(phone, "下一步");
		// The confirmation dialog comes before the code is sent; the next screen is only asked for
		// after the server answers, so the test waits for it.
		Steps.dialogButton("确定");
		Activity verification = AppHost.start(Steps.awaitNext());
		assertEquals("13700001111", ((TextView) verification.findViewById(R.id.phone_number)).getText().toString());
		// Uses the last code printed for this number, so a code sent earlier to the same phone
		// does not interfere.
		Steps.type(verification, R.id.code, Steps.smsCode("13700001111"));
		AppHost.tap(verification, "下一步");
		Activity password = AppHost.start(Steps.awaitNext());
		assertTrue(password instanceof RegeistGuidePassword);

		Steps.type(password, R.id.password, "abcd1234");
		AppHost.tap(password, "下一步");
		Activity area = AppHost.follow();
		ListView list = (ListView) area.findViewById(R.id.search_list);
		// All seven communities are listed at first; the Latin key "jida" narrows them to one, so
		// the search matches more than the shown Chinese text.
		AppHost.idleUntil(() -> list.getCount() == 7);
		Steps.type(area, R.id.search_key, "jida");
		AppHost.idleUntil(() -> list.getCount() == 1);
		assertEquals("吉大街道吉大社区", AppHost.texts(list).get(0));
		shadowOf(list).performItemClick(0);
		Activity finish = AppHost.follow();
		assertTrue(finish instanceof RegisterGuideFinish);

		Steps.type(finish, R.id.name_edit, "陈志强");
		AppHost.tap(finish, "男");
		AppHost.tap(finish, "完成注册");
		// Finishing asks for two screens. The identification screen comes first and main second,
		// and each Steps call removes one intent, so this order of calls is required.
		Intent identify = Steps.awaitNext();
		Intent main = Steps.next();
		assertEquals(AndroidAppActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(UserIdentificateActivity.class.getName(), identify.getComponent().getClassName());
		assertTrue(identify.getBooleanExtra("isFirstTime", false));

		User user = UserInfo.getUser();
		assertEquals("13700001111", user.getLoginName());
		assertEquals(user.getUserId().intValue(), identify.getIntExtra("userId", 0));
		User saved = DefaultGeneralDAO.getInstance().getBO(User.class, user.getUserId().toString());
		// The device copy keeps the MD5 of the password and not the password itself.
		assertEquals(MD5Util.MD5("abcd1234"), saved.getLoginPswd());
		User onServer = new UserBCImpl().getUser(user.getUserId(), null, 0);
		assertEquals("陈志强", onServer.getUserName());
		assertEquals(Integer.valueOf(1), onServer.getSex());
		assertEquals("吉大街道吉大社区", onServer.getCommunitysName());
	}

	/** A code other than the one sent is refused, as is a short one and a phone already registered. */
	@Test
	public void refusesAWrongCodeAndATakenPhone() throws Exception {
		// Starts the phone screen directly with the register type, without going through the
		// choice screen.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), RegisterGuidePhone.class);
		it.putExtra("type", "regeist");
		Activity phone = AppHost.start(it);
		// This number is expected to be registered on the stub server already, so the server
		// refuses it with a toast and no next screen is asked for.
		Steps.type(phone, R.id.phone_edit, "13800138000");
		AppHost.tap(phone, "下一步");
		Steps.dialogButton("确定");
		AppHost.idleUntil(() -> "该手机号码已注册，请直接登录".equals(Steps.toast()));
		assertNull(Steps.next());

		Steps.type(phone, R.id.phone_edit, "13700002222");
		AppHost.tap(phone, "下一步");
		Steps.dialogButton("确定");
		Activity verification = AppHost.start(Steps.awaitNext());
		String sent = Steps.smsCode("13700002222");
		// A four-digit code is refused by the length check with its own toast.
		Steps.type(verification, R.id.code, "1234");
		AppHost.tap(verification, "下一步");
		assertEquals("请输入6位验证码", Steps.toast());
		// Picks a six-digit code that is sure to differ from the one sent: 111111 if the sent code
		// is 000000, otherwise 000000.
		Steps.type(verification, R.id.code, sent.equals("000000") ? "111111" : "000000");
		AppHost.tap(verification, "下一步");
		AppHost.idleUntil(() -> "验证码错误，请重新输入".equals(Steps.toast()));
		assertNull(Steps.next());
		// After a wrong code the verification screen stays open for another try.
		assertTrue(!verification.isFinishing());
	}
}
