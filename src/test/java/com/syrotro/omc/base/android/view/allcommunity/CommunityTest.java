/*
 * Drives the main screen under Robolectric to check the community picker behind the title's right
 * button, against a stub server started before each test. open clicks the button and waits for the
 * dialog's four district rows, pick taps a row of the left (districts) or right (communities)
 * list, and save presses the dialog's own right button and checks that it closed. followed reads
 * the server's myAreas rows for a user and module; in these tests module 1 goes with 身边事 and
 * module 2 with 我的声音. tapTab switches tabs in the bottom bar, and the cache is cleared after each
 * test so none starts with communities already followed.
 */
package com.syrotro.omc.base.android.view.allcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.view.activity.user.CenterSteps;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** Choosing the communities of 身边事 and 我的声音 from the main screen's title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CommunityTest {

	private StubServer server;

	@Before
	public void server() throws Exception {
		server = StubServer.start();
	}

	/** The app caches the followed communities without the user in the key: the next test starts clean. */
	@After
	public void clearCache() {
		((Cache) CacheFactory.getCache()).clearData(true);
	}

	/**
	 * Communities of several districts, followed per tab on the server, which the title then
	 * names; the dialog opens again on what the server keeps (the cached list is dropped on save).
	 */
	@Test
	public void followsCommunitiesPerTabAndTheTitleNamesThem() throws Exception {
		// Each test registers its own phone number, so followed can pick out this user's rows by
		// id.
		User user = Steps.newUser("13700015401", "commpass154", "郑洁");
		AndroidAppActivity main = CenterSteps.mainScreen();
		main.toggleContent();
		Button community = (Button) main.findViewById(R.id.rightbutton);
		// The title reads 社区 while nothing is followed; waiting for it lets the screen settle
		// before the dialog opens.
		AppHost.idleUntil(() -> "社区".equals(community.getText().toString()));

		Dialog dialog = open(community);
		ListView areas = (ListView) dialog.findViewById(R.id.left_view);
		ListView communities = (ListView) dialog.findViewById(R.id.right_view);
		// Row 0 of the left list is the followed set (我关注) and rows 1 to 3 are districts, so
		// pick(areas, 1) selects 香洲区.
		assertEquals(Arrays.asList("我关注", "香洲区", "斗门区", "金湾区"), AppHost.texts(areas));
		pick(areas, 1);
		assertEquals(Arrays.asList("翠香街道翠香社区", "吉大街道吉大社区", "拱北街道夏湾社区"), AppHost.texts(communities));
		// Position 1 of each district adds one community; going back to row 0 then lists both
		// picks, in the order asserted below.
		pick(communities, 1);
		pick(areas, 2);
		pick(communities, 1);
		pick(areas, 0);
		assertEquals(Arrays.asList("吉大街道吉大社区", "白藤街道白藤社区"), AppHost.texts(communities));
		CenterSteps.show(dialog, 58, "SelectCommunityDialog");
		save(dialog);
		// With more than one community followed, the title shows 多社区 rather than a short community
		// name.
		AppHost.idleUntil(() -> "多社区".equals(community.getText().toString()));
		// Polled until the save has reached the stub server; 102 and 202 are the area ids of the
		// two picks.
		AppHost.idleUntil(() -> followed(user, 1).equals(new TreeSet<Integer>(Arrays.asList(102, 202))));

		Dialog again = open(community);
		ListView followed = (ListView) again.findViewById(R.id.right_view);
		// The reopened dialog fills its followed list from the server, so the test waits for both
		// rows before tapping one.
		AppHost.idleUntil(() -> AppHost.texts(followed).equals(Arrays.asList("吉大街道吉大社区", "白藤街道白藤社区")));
		// Tapping a followed row drops it, which leaves area 202 alone and puts its short name 白藤
		// in the title.
		pick(followed, 0);
		save(again);
		AppHost.idleUntil(() -> "白藤".equals(community.getText().toString()));
		AppHost.idleUntil(() -> followed(user, 1).equals(new TreeSet<Integer>(Arrays.asList(202))));

		// 我的声音 keeps its own
		tapTab(main, "我的声音");
		// The other tab has nothing followed yet, so the title falls back to 社区.
		AppHost.idleUntil(() -> "社区".equals(community.getText().toString()));
		Dialog voice = open(community);
		// District row 3 (the last of the four), then its community at position 1, which the
		// server stores as area 302.
		pick((ListView) voice.findViewById(R.id.left_view), 3);
		pick((ListView) voice.findViewById(R.id.right_view), 1);
		save(voice);
		AppHost.idleUntil(() -> "红旗".equals(community.getText().toString()));
		AppHost.idleUntil(() -> followed(user, 2).equals(new TreeSet<Integer>(Arrays.asList(302))));
		// The 我的声音 save must leave module 1's set as it was.
		assertEquals(new TreeSet<Integer>(Arrays.asList(202)), followed(user, 1));
	}

	/**
	 * Each tab lists what the communities chosen on it hold: 身边事's 社区活动 news of Cuixiang only,
	 * 我的声音's 建议 of Jida only.
	 */
	@Test
	public void eachTabListsWhatItsOwnCommunitiesHold() throws Exception {
		Steps.newUser("13700015402", "commpass155", "冯玥");
		AndroidAppActivity main = CenterSteps.mainScreen();
		main.toggleContent();
		Button community = (Button) main.findViewById(R.id.rightbutton);
		AppHost.idleUntil(() -> "社区".equals(community.getText().toString()));
		View body = main.findViewById(R.id.mbody);
		AppHost.tap(main, "社区活动");
		// Before any choice the 社区活动 list holds news of both communities.
		AppHost.idleUntil(() -> shows(body, "吉大社区义诊进社区") && shows(body, "翠香社区亲子环保手工活动报名"));
		Dialog around = open(community);
		// District 香洲区, community 0; afterwards the Jida item has to vanish while the Cuixiang one
		// stays.
		pick((ListView) around.findViewById(R.id.left_view), 1);
		pick((ListView) around.findViewById(R.id.right_view), 0);
		save(around);
		AppHost.idleUntil(() -> !shows(body, "吉大社区义诊进社区"));
		assertTrue(shows(body, "翠香社区亲子环保手工活动报名"));

		tapTab(main, "我的声音");
		AppHost.idleUntil(() -> shows(body, "吉大海滨公园") && shows(body, "莲花路步行街"));
		Dialog voice = open(community);
		// On 我的声音, community 1 of 香洲区 drops 莲花路步行街 but keeps 吉大海滨公园.
		pick((ListView) voice.findViewById(R.id.left_view), 1);
		pick((ListView) voice.findViewById(R.id.right_view), 1);
		save(voice);
		AppHost.idleUntil(() -> !shows(body, "莲花路步行街"));
		assertTrue(shows(body, "吉大海滨公园"));

		// Back on 身边事, the earlier choice still filters the 社区活动 list.
		tapTab(main, "身边事");
		AppHost.tap(main, "社区活动");
		AppHost.idleUntil(() -> shows(body, "翠香社区亲子环保手工活动报名"));
		assertFalse(shows(body, "吉大社区义诊进社区"));
	}

	private static boolean shows(View view, String text) {
		// Searches the joined string of all texts, so a substring of any single text view counts
		// as shown.
		return AppHost.texts(view).toString().contains(text);
	}

	/**
	 * Logged out, the title does not open the server's dialog; the communities kept on the phone
	 * (which LocalSelectCommunityDialog writes) are what the title shows then.
	 */
	@Test
	public void loggedOutTheCommunitiesAreKeptOnThePhone() throws Exception {
		// Clearing every stored password and the net config's data means the app launches with
		// nobody logged in.
		for (User saved : UserBC.getUserLastList(RuntimeEnvironment.getApplication())) {
			UserBC.clearUserPassword(saved.getUserId());
		}
		DefaultNetConfig.getInstance().clearData();
		Activity main = AppHost.launch();
		// follow steps through each activity started after launch; the last AndroidAppActivity met
		// becomes main, otherwise the launched activity stays.
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				main = next;
			}
		}
		Button community = (Button) main.findViewById(R.id.rightbutton);
		// Logged out, the click only raises a toast and opens no dialog.
		community.performClick();
		assertEquals("您尚未登录，无法切换社区！", ShadowToast.getTextOfLatestToast());

		List<MyCommunity> chosen = new ArrayList<MyCommunity>();
		// Built directly with an empty chosen list, since the title button opens nothing while
		// logged out.
		LocalSelectCommunityDialog dialog = new LocalSelectCommunityDialog(main, LocalSelectCommunityDialog.AROUND_MY, chosen);
		dialog.show();
		ListView areas = (ListView) dialog.findViewById(R.id.left_view);
		AppHost.idleUntil(() -> areas.getCount() == 4);
		// District row 3, then the first community there; the save keeps the choice on the phone.
		pick(areas, 3);
		pick((ListView) dialog.findViewById(R.id.right_view), 0);
		save(dialog);
		// Switching away and back makes the title show the stored choice, 三灶.
		tapTab(main, "我的声音");
		tapTab(main, "身边事");
		assertEquals("三灶", community.getText().toString());
	}

	private static Dialog open(Button community) {
		community.performClick();
		// The dialog is taken as the latest one Robolectric saw shown after the click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView areas = (ListView) dialog.findViewById(R.id.left_view);
		// Both the adapter count and the laid-out child count must be 4, because pick clicks rows
		// through their child views.
		AppHost.idleUntil(() -> areas.getCount() == 4 && areas.getChildCount() == 4);
		return dialog;
	}

	private static void pick(ListView list, int position) {
		// position is used both as a child index and as an adapter position, which agree only
		// while the list sits at its top.
		AppHost.idleUntil(() -> list.getChildCount() > position);
		list.performItemClick(list.getChildAt(position), position, position);
		// The 100 ms idle lets the right list reload after a district is picked.
		AppHost.idle(100);
	}

	private static void save(Dialog dialog) {
		// The dialog's own rightbutton is its confirm button; the assertion fails if the dialog is
		// still open after 100 ms.
		dialog.findViewById(R.id.rightbutton).performClick();
		AppHost.idle(100);
		assertFalse(dialog.isShowing());
	}

	/** The communities the server keeps for the user in the module. */
	private Set<Integer> followed(User user, int moduleId) {
		// A TreeSet makes the comparison with the expected ids independent of row order.
		Set<Integer> ids = new TreeSet<Integer>();
		for (Object o : server.table("myAreas")) {
			JSONObject row = (JSONObject) o;
			// getIntValue reads a missing field as 0, so rows without userId or moduleId never
			// match a real user.
			if (row.getIntValue("userId") == user.getUserId() && row.getIntValue("moduleId") == moduleId) {
				ids.add(row.getInteger("areaId"));
			}
		}
		return ids;
	}

	private static void tapTab(Activity main, String tab) {
		// The bottom bar's first child holds one view per tab; a tab is matched by any text it
		// contains, and an unknown name fails the test.
		ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomview)).getChildAt(0);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View item = bar.getChildAt(i);
			if (AppHost.texts(item).contains(tab)) {
				item.performClick();
				// 300 ms lets the newly shown tab load its content.
				AppHost.idle(300);
				return;
			}
		}
		throw new AssertionError("no tab " + tab);
	}
}
