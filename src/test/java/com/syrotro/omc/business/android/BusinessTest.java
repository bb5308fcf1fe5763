/*
 * Robolectric tests of the business search module against the stub server. There are two ways in:
 * openCategory starts BusinessSearchList directly with intent extras after login() fills
 * DefaultNetConfig with a fixed user of area 101, while the other tests go through the launcher,
 * the main screen and the 我的生活 tab. find and tapRow locate rows by exact text, rows counts a
 * category list, and tapMap turns two businesses' coordinates into a screen point for tapping a
 * map marker. signOut clears the net config and removes the session row from the server after each
 * test.
 */
package com.syrotro.omc.business.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.business.android.ui.BusinessDetail;
import com.syrotro.omc.business.android.ui.BusinessMapActivity;
import com.syrotro.omc.business.android.ui.BusinessSearch;
import com.syrotro.omc.business.android.ui.BusinessSearchList;
import com.syrotro.omc.business.android.util.MapUtil;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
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

/** The business search ("my community") of a logged-in user, opened the way the my-life tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class BusinessTest {

	/** The user lives in the Cuixiang community (area 101). */
	static final int USER_ID = 8811;

	/** Logs the user in the way UserBC.userLogin does on a successful login. */
	static void login() {
		// Only the client side is filled and the server is never called, so a test that needs the
		// server to know this user calls signIn itself.
		User user = new User();
		user.setUserId(USER_ID);
		user.setUserName("陈珊");
		user.setMobile("13600008811");
		user.setAreaId(101);
		user.setAreaName("翠香街道翠香社区");
		user.setShortAreaName("翠香");
		DefaultNetConfig.getInstance().setUserObject(user);
		DefaultNetConfig.getInstance().setUserId(user.getUserId().toString());
		DefaultNetConfig.getInstance().setUserName(user.getUserName());
	}

	/** The list of a category as BusinessSearch opens it when the category is tapped. */
	static Activity openCategory(String title, int categoryId, int areaId) throws Exception {
		// start() gives the server object; openCategory can be called more than once in a test.
		StubServer.start();
		login();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), BusinessSearchList.class);
		it.putExtra("key", "");
		it.putExtra("title", title);
		// The ids extra is a bracketed list with one category id, for example 1 gives "[1]".
		it.putExtra("ids", "[" + categoryId + "]");
		it.putExtra("areaId", areaId);
		return AppHost.start(it);
	}

	static List<String> texts(Activity activity) {
		return AppHost.texts(activity.getWindow().getDecorView());
	}

	static void waitFor(Activity activity, String text) {
		AppHost.idleUntil(() -> texts(activity).contains(text));
	}

	static int rows(Activity list) {
		// Counts the items held by the CustomListView, not the row views shown on screen.
		return ((CustomListView) list.findViewById(R.id.custom_list)).getSize();
	}

	/** Taps the shown list row that holds the text, as a finger on the row does. */
	static void tapRow(View root, String text) {
		View view = find(root, text);
		assertNotNull("no row '" + text + "'", view);
		// Climbs from the matched text view to the row that is a direct child of the AdapterView,
		// since only the row has a position there.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		// The row's adapter id is passed as well, the way a real tap passes it; 200 ms lets the
		// click's work finish.
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		AppHost.idle(200);
	}

	static View find(View view, String text) {
		// Hidden subtrees are skipped, so only text that is visible can match.
		if (!view.isShown()) {
			return null;
		}
		// contentEquals compares the whole text, so "翠香" does not match "翠香酒家".
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@After
	public void signOut() throws Exception {
		DefaultNetConfig.getInstance().clearData();
		// The session id is read after clearData, and that value is what the sessions table is
		// filtered by.
		String session = DefaultNetConfig.getInstance().getSessionId();
		StubServer.start().table("sessions").removeIf(row -> session.equals(((JSONObject) row).getString("session")));
	}

	/** From the launcher to the main screen (the first-run guide, if any, is started over it). */
	static Activity mainScreen() throws Exception {
		// Each activity started after launch is followed in turn; the last AndroidAppActivity met
		// is returned, and the test fails if none opened.
		AppHost.launch();
		Activity main = null;
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				main = next;
			}
		}
		assertNotNull("the main screen did not open", main);
		return main;
	}

	static void tapTab(Activity main, String tab) {
		// The bottomview id comes from the app's R class; the tab's texts must contain the name,
		// and 200 ms lets the tab show.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(com.syrotro.omc.androidapp.R.id.bottomview)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (AppHost.texts(tabs.getChildAt(i)).contains(tab)) {
				tabs.getChildAt(i).performClick();
				AppHost.idle(200);
				return;
			}
		}
		throw new AssertionError("no tab " + tab);
	}

	/**
	 * From the app's start: the my-life tab's my-community row opens the categories of the
	 * community the user keeps for this module, only those that have businesses there; another
	 * community is picked in the community dialog.
	 */
	@Test
	public void categoriesOfTheUsersCommunityFromTheMyLifeTab() throws Exception {
		StubServer server = StubServer.start();
		login();
		// Ties the client's session id to USER_ID on the server, so requests from the app are
		// answered as this user.
		server.signIn(DefaultNetConfig.getInstance().getSessionId(), USER_ID);
		// Any rows this user already has are replaced by one row for module 3 and area 101, so the
		// search opens on 翠香.
		server.table("myAreas").removeIf(row -> ((JSONObject) row).getIntValue("userId") == USER_ID);
		JSONObject mine = new JSONObject();
		mine.put("id", server.nextId("myAreas", "id"));
		mine.put("userId", USER_ID);
		mine.put("moduleId", 3);
		mine.put("areaId", 101);
		server.table("myAreas").add(mine);

		Activity main = mainScreen();
		tapTab(main, "我的生活");
		tapRow(main.getWindow().getDecorView(), "我的社区");
		Activity search = AppHost.follow();
		assertTrue(search instanceof BusinessSearch);
		waitFor(search, "餐饮");
		// rightbutton1 shows the short name of the community being searched.
		assertEquals("翠香", ((TextView) search.findViewById(R.id.rightbutton1)).getText().toString());
		assertTrue(texts(search).containsAll(Arrays.asList("餐饮", "酒店", "银行", "超市")));
		// 休闲娱乐 has businesses in Jida only, 药店 nowhere
		assertFalse(texts(search).contains("休闲娱乐"));
		assertFalse(texts(search).contains("药店"));

		// another community, picked in the dialog
		AppHost.tap(search, "翠香");
		Dialog communities = ShadowDialog.getLatestDialog();
		// The community dialog loads its districts first; picking 香洲区 then lists the community
		// rows that tapRow needs.
		AppHost.idleUntil(() -> find(communities.getWindow().getDecorView(), "香洲区") != null);
		tapRow(communities.getWindow().getDecorView(), "香洲区");
		tapRow(communities.getWindow().getDecorView(), "吉大街道吉大社区");
		// The dialog's rightbutton confirms, and the categories reload for the new community.
		communities.findViewById(com.syrotro.omc.androidapp.R.id.rightbutton).performClick();
		// The Jida list has 休闲娱乐 and no 银行, so its categories follow the businesses found there.
		waitFor(search, "休闲娱乐");
		assertFalse(texts(search).contains("银行"));

		tapRow(search.getWindow().getDecorView(), "休闲娱乐");
		Activity list = AppHost.follow();
		waitFor(list, "吉大影城");
		// The category list of the picked community holds a single business.
		assertEquals(1, rows(list));
	}

	@Test
	public void aCategoryPageByPageWithItsCount() throws Exception {
		Activity list = openCategory("餐饮", 1, 101);
		waitFor(list, "第1页");
		// 12 restaurants (some under the sub-categories 粤菜 and 茶餐厅): 10, then 2
		assertEquals(10, rows(list));
		// Ten rows on the first page: next is shown and before is hidden, because there is no
		// earlier page.
		assertEquals(View.VISIBLE, list.findViewById(R.id.next).getVisibility());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.before).getVisibility());
		list.findViewById(R.id.next).performClick();
		waitFor(list, "第2页");
		assertEquals(2, rows(list));
		assertTrue(texts(list).contains("晨光早茶"));
		// The second page holds the remaining 2 of 12, so next is hidden.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.next).getVisibility());
		list.findViewById(R.id.before).performClick();
		waitFor(list, "第1页");
		assertEquals(10, rows(list));
		assertTrue(texts(list).contains("翠香酒家"));

		// a category of another community: only that community's businesses
		Activity supermarkets = openCategory("超市", 13, 102);
		waitFor(supermarkets, "第1页");
		assertEquals(1, rows(supermarkets));
		assertTrue(texts(supermarkets).contains("吉大百货超市"));
		assertEquals(View.INVISIBLE, supermarkets.findViewById(R.id.next).getVisibility());
	}

	/**
	 * A user registered through the app, in the 小区 华发新城 of the Jida community, searches that
	 * community's businesses by name and by street; a word that none of them holds finds none.
	 */
	@Test
	public void keywordSearchInTheUsersCommunity() throws Exception {
		StubServer.start();
		// A user registered through the app, whose community short name 华发 the search screen
		// shows.
		Steps.newUser("13700020301", "bizpass0301", "何丽");
		Activity main = mainScreen();
		tapTab(main, "我的生活");
		tapRow(main.getWindow().getDecorView(), "我的社区");
		Activity search = AppHost.follow();
		assertTrue(search instanceof BusinessSearch);
		assertEquals("华发", ((TextView) search.findViewById(R.id.rightbutton1)).getText().toString());
		// An empty keyword only raises a toast; follow returning null proves no list activity was
		// started.
		AppHost.tap(search, "搜索");
		assertEquals("请输入要搜索的商户名称或地址", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.follow() == null);

		((EditText) search.findViewById(R.id.search_key)).setText("影城");
		AppHost.tap(search, "搜索");
		// Every search starts its own list activity, taken here with follow.
		Activity found = AppHost.follow();
		waitFor(found, "第1页");
		assertEquals(1, rows(found));
		assertTrue(texts(found).contains("吉大影城"));

		((EditText) search.findViewById(R.id.search_key)).setText("情侣中路");
		AppHost.tap(search, "搜索");
		Activity byStreet = AppHost.follow();
		waitFor(byStreet, "吉大海鲜坊");
		assertEquals(1, rows(byStreet));

		// the Cuixiang businesses lie in another community
		((EditText) search.findViewById(R.id.search_key)).setText("翠香");
		AppHost.tap(search, "搜索");
		Activity none = AppHost.follow();
		// Nothing appears to wait for, so a fixed 1000 ms idle precedes the checks that the list
		// is empty and has no page label.
		AppHost.idle(1000);
		assertEquals(0, rows(none));
		assertFalse(texts(none).contains("第1页"));
	}

	@Test
	public void detailWithPicturesPhonesExtInfoAndProducts() throws Exception {
		Activity list = openCategory("餐饮", 1, 101);
		waitFor(list, "翠香酒家");
		tapRow(list.getWindow().getDecorView(), "翠香酒家");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof BusinessDetail);
		AppHost.idle(500);
		// The detail screen loads its extra info, products and pictures after opening, hence the
		// 500 ms idle.
		assertTrue(texts(detail).containsAll(Arrays.asList("翠香酒家", "电话：0756-2221001/0756-2221002",
				"营业时间", "10:00-22:00", "0756-2229999", "停车", "提供免费停车位30个", "招牌烧鹅",
				"早茶点心", "商户图片", "商户简介")));

		// the shop's two numbers: pick the second one to call it
		AppHost.tap(detail, "电话：0756-2221001/0756-2221002");
		Dialog numbers = ShadowDialog.getLatestDialog();
		// The number dialog lists one 呼叫 row per number; tapping the second starts an ACTION_CALL
		// with that number.
		tapRow(numbers.getWindow().getDecorView(), "呼叫:0756-2221002");
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0756-2221002", call.getDataString());

		// the booking line, after a confirmation
		AppHost.tap(detail, "0756-2229999");
		// The booking number asks first; only dialog_ok starts the call.
		ShadowDialog.getLatestDialog().findViewById(com.syrotro.omc.androidapp.R.id.dialog_ok).performClick();
		call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:0756-2229999", call.getDataString());
	}

	@Test
	public void mapAroundTheUserWithPopupsAndRoute() throws Exception {
		Activity list = openCategory("餐饮", 1, 101);
		waitFor(list, "翠香酒家");
		AppHost.tap(list, "地图");
		Activity map = AppHost.follow();
		assertTrue(map instanceof BusinessMapActivity);
		AppHost.idle(300);
		// centred on the first business, its pop-up open; the user's fix is taken
		assertTrue(texts(map).contains("翠香酒家"));
		// The map takes the user's position from the configured location_latitude, compared to
		// within 1e-9.
		assertEquals(Double.parseDouble(FrameConfig.getDynamicValue("location_latitude")), MapUtil.myLat, 1e-9);

		// tapping the marker of another business opens its pop-up instead
		MapView mapView = findMapView(map.getWindow().getDecorView());
		// Centre is business 1 and the tap goes to business 4's marker, so 4's pop-up replaces
		// 1's.
		tapMap(mapView, 1, 4);
		assertTrue(texts(map).contains("老街肠粉店"));
		assertFalse(texts(map).contains("翠香酒家"));

		// the route button hands the place to a map app
		View route = map.findViewById(R.id.route);
		route.performClick();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the start of the geo URI's latitude is checked.
		assertTrue(view.getDataString().startsWith("geo:22.27"));

		// the pop-up opens the business's detail
		AppHost.tap(map, "老街肠粉店");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof BusinessDetail);
		assertTrue(texts(detail).contains("老街肠粉店"));
	}

	static MapView findMapView(View view) {
		// Depth-first; returns the first MapView found, or null when the tree has none.
		if (view instanceof MapView) {
			return (MapView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				MapView found = findMapView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A finger tap on the map on the marker of a business, the map centred on another one (the
	 * map's Web Mercator projection at its zoom).
	 */
	static void tapMap(MapView mapView, int centreId, int businessId) throws Exception {
		// World width in pixels at zoom 14 is 256 × 2^14 = 4,194,304. The marker's screen point is
		// its world pixel minus the centre's world pixel, plus half the view; a business 0.001°
		// east of the centre lands about 11.65 px right of the middle.
		double size = 256 * Math.pow(2, 14);
		double[] p = world(StubServer.start().find("businesses", "businessId", businessId), size);
		double[] c = world(StubServer.start().find("businesses", "businessId", centreId), size);
		float x = (float) (p[0] - c[0] + mapView.getWidth() / 2.0);
		// The y is taken 5 px above the projected point.
		float y = (float) (p[1] - c[1] + mapView.getHeight() / 2.0) - 5;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap; 200 ms lets the pop-up
		// change.
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppHost.idle(200);
	}

	private static double[] world(JSONObject business, double size) {
		// Web Mercator: x = (lon + 180) / 360 × size, and y = (0.5 − ln((1 + sin lat) / (1 − sin
		// lat)) / 4π) × size; for example lat 0, lon 0 gives (size / 2, size / 2).
		double sin = Math.sin(Math.toRadians(business.getDoubleValue("latitude")));
		return new double[] { (business.getDoubleValue("longitude") + 180) / 360 * size,
				(0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size };
	}
}
