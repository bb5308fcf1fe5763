/*
 * Drives the app from its launcher through AppHost and checks the main screen against the data
 * StubServer holds. The checks cover which activities a launch starts, the tab bar and title, the
 * sliding left menu, the community button in the title, the upgrade dialog, the network-error
 * toast and the no-network prompt. Each test launches afresh: followAll collects the activities
 * the launch asked for and returns them in start order, and mainScreen picks the
 * AndroidAppActivity from them. @Before and @After clear passwords and DefaultNetConfig so every
 * test begins logged out. Tests that edit a live server row put the old value back in a finally
 * block.
 */
package com.syrotro.omc.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.mylife.activity.MyLifeMainActivity;
import com.syrotro.omc.publicservice.activity.PublicServiceMainActivity;
import com.syrotro.smartfast.android.navigation.GuideActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ConstantUtil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The start: launcher, first-run guide, main screen with its sliding menu and four tabs, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The bottom tab labels in display order. The tab bar's texts are compared to this list as a
	 * whole, so order and count both matter, and tapTab finds tab items by these labels.
	 */
	private static final List<String> TABS = Arrays.asList("身边事", "我的声音", "公共服务", "我的生活");

	/**
	 * Runs before every test so earlier state cannot decide the launcher's branch. The saved-user
	 * list itself is kept; only each user's password is cleared.
	 */
	@Before
	public void noUserSignedIn() {
		// A user saved (with a password) or signed in by another test would take the login branch.
		for (User user : UserBC.getUserLastList(RuntimeEnvironment.getApplication())) {
			UserBC.clearUserPassword(user.getUserId());
		}
		// Cleared after the passwords, so the launch starts from DefaultNetConfig's cleared state.
		DefaultNetConfig.getInstance().clearData();
	}

	@After
	public void signOut() throws Exception {
		DefaultNetConfig.getInstance().clearData();
		String session = DefaultNetConfig.getInstance().getSessionId();
		// Removes every sessions row whose session equals the id DefaultNetConfig reports now. A
		// server-side signIn made by a test therefore does not keep a user bound to that session
		// for later tests.
		StubServer.start().table("sessions").removeIf(
				row -> session.equals(((JSONObject) row).getString("session")));
	}

	@Test
	public void launcherReachesTheMainScreenWithItsMenuAndFourTabs() throws Exception {
		// AppHost.launch gives back the splash activity. The screens it starts are then taken by
		// followAll through AppHost.follow.
		Activity splash = AppHost.launch();
		List<Activity> started = followAll();
		assertTrue(splash.isFinishing());
		// The main screen comes first and the guide second, because followAll reverses the host's
		// last-first answers. On a first run the guide is started over the main screen.
		assertEquals(Arrays.asList(AndroidAppActivity.class, GuideActivity.class), classes(started));

		Activity main = started.get(0);
		// Equality with TABS checks the labels, their order, and that no other text shows in the
		// tab bar.
		assertEquals(TABS, AppHost.texts(main.findViewById(R.id.bottomview)));
		// The first tab is selected at start, so its label is the title.
		assertEquals("身边事", title(main));
		// the sliding menu holds the left menu with its rows, logged out
		List<String> menu = AppHost.texts(main.findViewById(R.id.menu_frame));
		// containsAll rather than equality, because the menu frame may hold further texts. The
		// list is passed as the message so a failure shows what was found.
		assertTrue(menu.toString(), menu.containsAll(Arrays.asList("未登录", "我参与的主题", "我的收藏", "信息提醒",
				"我的文档", "设置", "新手引导", "登  录")));
	}

	@Test
	public void theGuideShowsOnTheFirstRunOnlyOrWhenTheMenuAsks() throws Exception {
		AppHost.launch();
		// Within one test the first launch shows the guide and the second does not. The first
		// launch must therefore leave behind something the second one reads.
		assertTrue(classes(followAll()).contains(GuideActivity.class));

		AppHost.launch();
		List<Activity> second = followAll();
		assertEquals(Collections.singletonList(AndroidAppActivity.class), classes(second));

		Activity main = second.get(0);
		((AndroidAppActivity) main).toggleContent();
		// The menu was opened by toggleContent just before this line. Tapping its 新手引导 row must
		// start the guide alone, with no new main screen.
		AppHost.tap(main, "新手引导");
		assertEquals(Collections.singletonList(GuideActivity.class), classes(followAll()));
	}

	@Test
	public void switchingTabsChangesTheTitleAndTheBody() throws Exception {
		Activity main = mainScreen();
		// Taps each tab in TABS order. After the loop the last tab, 我的生活, is selected, and the
		// body checks below rely on that.
		for (String tab : TABS) {
			tapTab(main, tab);
			assertEquals(tab, title(main));
		}
		ViewGroup body = (ViewGroup) main.findViewById(R.id.mbody);
		// The body holds exactly one child, the selected tab's view, so a switch replaces the view
		// rather than stacking another.
		assertEquals(1, body.getChildCount());
		assertTrue(body.getChildAt(0) instanceof MyLifeMainActivity);
		assertTrue(AppHost.texts(body).containsAll(Arrays.asList("珠海生活圈", "我的社区", "个人服务", "社区预约")));

		// Switching back to 公共服务 swaps that single child for the public-service view.
		tapTab(main, "公共服务");
		assertTrue(body.getChildAt(0) instanceof PublicServiceMainActivity);
		assertTrue(AppHost.texts(body).containsAll(Arrays.asList("政务预约", "办事指南", "机场服务")));
		// only the message and governmentAffairs tabs choose communities in the title
		assertEquals("", rightButton(main).getText().toString());
		// On 公共服务 the right button is visible but empty (rightButton asserts it is not GONE).
		// Logged out with nothing stored, 我的声音 shows 社区.
		tapTab(main, "我的声音");
		assertEquals("社区", rightButton(main).getText().toString());
	}

	@Test
	public void theTitleShowsTheFollowedCommunities() throws Exception {
		// logged out: the communities kept on the phone
		ConstantUtil.writeString("userconcerncommunity_around_my",
				JSON.toJSONString(Arrays.asList(new MyCommunity(202, "白藤街道白藤社区", "白藤", true, 1))));
		// The stored list is written before the main screen opens. A single followed community
		// shows its short name, the third constructor argument, 白藤.
		Activity main = mainScreen();
		assertEquals("白藤", rightButton(main).getText().toString());

		// logged in: the ones the server keeps for the user, per module
		StubServer server = StubServer.start();
		// Drops any rows for user 9301 already in the table, so the three rows added below are the
		// only ones for that user.
		server.table("myAreas").removeIf(row -> ((JSONObject) row).getIntValue("userId") == 9301);
		// Module 1 gets one area (301) and module 2 gets two (301 and 302). The first tab then
		// shows that one area's name, and 我的声音 shows 多社区.
		server.table("myAreas").add(myArea(server, 9301, 1, 301));
		server.table("myAreas").add(myArea(server, 9301, 2, 301));
		server.table("myAreas").add(myArea(server, 9301, 2, 302));
		// signIn binds the app's current session to user 9301 on the server. The lines after it
		// make the app itself treat that user as logged in, without going through the login
		// screen.
		server.signIn(DefaultNetConfig.getInstance().getSessionId(), 9301);
		User user = new User();
		user.setUserId(9301);
		user.setLoginName("13800009301");
		DefaultNetConfig.getInstance().setUserId("9301");
		DefaultNetConfig.getInstance().setUserObject(user);

		main = mainScreen();
		Button community = rightButton(main);
		// The name comes from a server reply, so the test waits for it instead of asserting at
		// once. 三灶 is area 301's name in the server data.
		AppHost.idleUntil(() -> "三灶".equals(community.getText().toString()));
		tapTab(main, "我的声音");
		// 我的声音 follows module 2, which has two areas, so the button reads 多社区.
		AppHost.idleUntil(() -> "多社区".equals(community.getText().toString()));
	}

	@Test
	public void onlyANewerVersionOnTheServerOffersTheUpgrade() throws Exception {
		mainScreen();
		// With the server's version unchanged, no alert dialog has appeared after idling.
		AppHost.idle(1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// find returns the live row, so put changes what the server answers. The finally block
		// restores the old version for later tests.
		JSONObject upgrade = StubServer.start().find("systemUpgrades", "type", "androidNew");
		String version = upgrade.getString("dataVersion");
		// 1.0.1 is one step above the app's 1.0.0 and must still bring the upgrade dialog.
		upgrade.put("dataVersion", "1.0.1");
		try {
			mainScreen();
			AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			upgrade.put("dataVersion", version);
		}
	}

	@Test
	public void anUnreachableServerShowsTheAppsOwnMessage() throws Exception {
		int closedPort;
		// Binds a free port and closes it again at once, so connections to that port are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		StubServer.start();
		DefaultNetConfig.getInstance().setServerUrl("http://127.0.0.1:" + closedPort + "/omc/");
		Activity main = mainScreen();
		// Waits for any toast, then checks that its text is the app's network message.
		AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络通信异常，请稍后再试", ShadowToast.getTextOfLatestToast());

		// the governmentAffairs tab: its groups and its top surveys fail alike
		ShadowToast.reset();
		tapTab(main, "我的声音");
		// The wait ends at the first toast. The further half second lets the tab's other failing
		// request finish before the text and the title are checked.
		AppHost.idleUntil(() -> ShadowToast.shownToastCount() == 1);
		AppHost.idle(500);
		assertEquals("网络通信异常，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals("我的声音", title(main));
	}

	@Test
	public void whileTheNetworkIsGoneTheTitleSaysSo() throws Exception {
		Activity main = mainScreen();
		View prompt = main.findViewById(R.id.titlePrompt);
		// The prompt is hidden while the network is up.
		assertFalse(prompt.isShown());

		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// setNetwork changes the ConnectivityManager shadow and broadcasts CONNECTIVITY_ACTION.
		// The prompt must show once the receivers have run.
		setNetwork(connectivity, NetworkInfo.State.DISCONNECTED);
		assertTrue(prompt.isShown());
		assertEquals(Collections.singletonList("网络异常,请点击进行设置."), AppHost.texts(prompt));
		// Tapping the prompt asks for the wireless settings screen. The started intent is read
		// from the application shadow, not launched.
		AppHost.tap(main, "网络异常,请点击进行设置.");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

		setNetwork(connectivity, NetworkInfo.State.CONNECTED);
		assertFalse(prompt.isShown());
	}

	/** What the phone does when its network comes or goes: sets it and tells the receivers. */
	private static void setNetwork(ConnectivityManager connectivity, NetworkInfo.State state) {
		// Maps CONNECTED to DetailedState.CONNECTED and every other state to
		// DetailedState.DISCONNECTED.
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		// Sets both mobile and wifi, so whichever type the app asks about reports the same state.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
		}
		// Broadcasts only after both types are set, then idles so the receivers run before the
		// caller asserts.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppHost.idle(100);
	}

	/** From the launcher to the main screen (the guide, if any, is started over it). */
	private static Activity mainScreen() throws Exception {
		AppHost.launch();
		// Returns the first AndroidAppActivity among the started ones. On a first run the guide
		// follows it and is ignored.
		for (Activity activity : followAll()) {
			if (activity instanceof AndroidAppActivity) {
				return activity;
			}
		}
		// Fails the test at once if the launch never reaches the main screen.
		throw new AssertionError("the main screen did not open");
	}

	private static List<Activity> followAll() throws Exception {
		List<Activity> started = new ArrayList<Activity>();
		// Drains AppHost.follow until it returns null, collecting every activity the app asked to
		// start.
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			started.add(next);
		}
		// the app started them in this order; the host answers the last first
		Collections.reverse(started);
		return started;
	}

	private static List<Class<?>> classes(List<Activity> activities) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Activity activity : activities) {
			classes.add(activity.getClass());
		}
		return classes;
	}

	private static void tapTab(Activity main, String tab) {
		View tabs = main.findViewById(R.id.bottomview);
		// The tab bar's first child holds one item per tab. The item whose texts contain the label
		// is clicked, then the looper idles so the title and body update before the caller checks
		// them.
		for (int i = 0; i < ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildCount(); i++) {
			View item = ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i);
			if (AppHost.texts(item).contains(tab)) {
				item.performClick();
				AppHost.idle(100);
				return;
			}
		}
		// A label with no matching tab fails the test instead of leaving the tab unchanged.
		throw new AssertionError("no tab " + tab);
	}

	private static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.titletext)).getText().toString();
	}

	private static Button rightButton(Activity main) {
		// Asserts that the button exists and is not GONE; an empty but visible button passes.
		Button button = (Button) main.findViewById(R.id.rightbutton);
		assertNotNull(button);
		assertFalse(button.getVisibility() == View.GONE);
		return button;
	}

	private static JSONObject myArea(StubServer server, int userId, int moduleId, int areaId) {
		JSONObject row = new JSONObject();
		// nextId gives a fresh id, so added rows do not clash with rows already in the table.
		// moduleId says which tab's module the area belongs to.
		row.put("id", server.nextId("myAreas", "id"));
		row.put("userId", userId);
		row.put("moduleId", moduleId);
		row.put("areaId", areaId);
		return row;
	}
}
