/*
 * Robolectric tests of how the splash screen treats the user saved on the device. A valid saved
 * login goes straight to the main screen, a refused password leads to the login screen, and a
 * cleared password logs nobody in. Each test creates its user through Steps.newUser and then
 * clears DefaultNetConfig before launching, so the splash starts without a signed-in session.
 */
package com.syrotro.omc.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

import apphost.AppHost;
import stubserver.StubServer;

/** The splash's auto-login of the user saved on the device. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

	@Before
	public void server() throws Exception {
		// Each test's user setup and the splash's login need the stub server running.
		StubServer.start();
	}

	@Test
	public void logsTheSavedUserIn() throws Exception {
		Steps.newUser("13700007777", "splashpass1", "郑涛");
		DefaultNetConfig.getInstance().clearData();
		Activity splash = AppHost.launch();
		assertTrue(splash instanceof SplashActivity);
		// The class of the splash's next started activity must be the main screen.
		assertEquals(AndroidAppActivity.class.getName(), Steps.awaitNext().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("13700007777", UserInfo.getUser().getLoginName());
	}

	/** The saved password no longer holds (changed elsewhere): the login screen, where the new one works. */
	@Test
	public void opensTheLoginScreenWhenRefused() throws Exception {
		Steps.newUser("13700008888", "splashpass2", "冯洁");
		// Changes the password on the server while the device still holds the old one, so the
		// splash's automatic login is refused.
		new UserBC().saveUpdatePassword("splashpass3", "splashpass2", null, 0);
		DefaultNetConfig.getInstance().clearData();
		Activity splash = AppHost.launch();
		Activity login = AppHost.start(Steps.awaitNext());
		assertTrue(login instanceof OMCLoginActivity);
		assertTrue(splash.isFinishing());
		// The login screen is pre-filled with the saved user's display name.
		assertEquals("冯洁", ((TextView) login.findViewById(R.id.username)).getText().toString());

		((TextView) login.findViewById(R.id.password)).setText("splashpass3");
		// The label is given with its two spaces, as the button shows it.
		AppHost.tap(login, "登  录");
		assertEquals(AndroidAppActivity.class.getName(), Steps.awaitNext().getComponent().getClassName());
		assertEquals("13700008888", UserInfo.getUser().getLoginName());
	}

	/**
	 * Logging out clears the saved password (UserBC.clearUserPassword, which the logout broadcast's
	 * receiver calls), so the next start logs nobody in and opens the main screen.
	 */
	@Test
	public void aLoggedOutUserIsNotLoggedInAgain() throws Exception {
		User user = Steps.newUser("13700010000", "outpass111", "蒋云");
		UserBC.clearUserPassword(user.getUserId());
		// The saved user record stays, and only its password is cleared.
		assertEquals("", DefaultGeneralDAO.getInstance().getBO(User.class, user.getUserId().toString()).getLoginPswd());
		DefaultNetConfig.getInstance().clearData();
		AppHost.launch();
		// The main screen must be among the started activities, while no user is signed in.
		assertTrue(Steps.awaitStarted().contains(AndroidAppActivity.class.getName()));
		assertNull(UserInfo.getUser());
	}
}
