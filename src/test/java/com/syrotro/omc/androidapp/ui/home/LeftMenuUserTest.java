/*
 * Adds a LeftMenu fragment for a newly registered user to a bare FragmentActivity, checks the name
 * and area rows, then taps the logout row. Logging out must show the logged-out toast and
 * broadcast the userLogout action. The test then calls setBaseInfo(null) itself and expects the
 * logged-out texts.
 */
package com.syrotro.omc.androidapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.user.Steps;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

/** The left menu's user part: who is logged in, and the logout. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuUserTest {

	@Before
	public void server() throws Exception {
		// Started before each test so that Steps.newUser has a server to register the user with.
		StubServer.start();
	}

	@Test
	public void showsTheUserAndLogsOut() throws Exception {
		Steps.newUser("13700009999", "menupass11", "韩雪");
		// A bare host activity keeps the menu apart from the main screen. The area checked below
		// is not set by this test.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LeftMenu menu = new LeftMenu();
		menu.setUserInfo(UserInfo.getUser());
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
		// The fragment commit and the menu's loading complete only once the looper idles.
		AppHost.idle(300);
		assertEquals("韩雪", ((TextView) host.findViewById(R.id.name)).getText().toString());
		assertEquals("华发新城", ((TextView) host.findViewById(R.id.user_area)).getText().toString());

		AppHost.tap(host, "退出登录");
		AppHost.idleUntil(() -> "用户已退出！".equals(Steps.toast()));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast sent must carry the userLogout code in its action extra. The default
		// 0 makes a missing extra fail.
		assertEquals(AppConstant.Action.userLogout.getCode(), sent.get(sent.size() - 1).getIntExtra("action", 0));
		// After the test resets the menu itself, the name and logout rows must show the logged-out
		// texts.
		menu.setBaseInfo(null);
		assertEquals("未登录", ((TextView) host.findViewById(R.id.name)).getText().toString());
		assertEquals("登  录", ((TextView) host.findViewById(R.id.logout)).getText().toString());
	}
}
