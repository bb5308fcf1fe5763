/*
 * Drives the work-guide screens end to end under Robolectric against the local StubServer. Each
 * test opens a screen through AppHost, either from the launcher or with an action intent. It waits
 * with idleUntil for the asynchronous loads, then checks visible text, toasts, started intents and
 * the server's tables. Login lives in the DefaultNetConfig singleton and is cleared around every
 * test. Rows a test adds to a server table are removed in finally, so later tests see the seeded
 * data. The static helpers find rows and views by their displayed text rather than by position.
 */
package com.syrotro.omc.service.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.service.android.ui.WorkGuideDetailActivity;
import com.syrotro.omc.service.android.ui.WorkGuideListActivity;
import com.syrotro.omc.service.android.ui.WorkGuideMainActivity;
import com.syrotro.omc.service.android.ui.WorkGuideSearchActivity;
import com.syrotro.omc.service.android.ui.WorkGuideWindowPicBrowseActivity;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.HttpUtil;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The work guide: categories, guide lists (cached), search, a guide's detail, windows, collect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WorkGuideTest {
	/**
	 * The server whose in-memory tables the tests read and change through table().
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// Called before every test; start() creates the server once and only re-binds the "/"
		// context when another copy answered last.
		server = StubServer.start();
		// Clears any user a previous test left in the singleton, so each test begins logged out.
		logOut();
	}

	@After
	public void logOut() {
		DefaultNetConfig.getInstance().setUserId(null);
		DefaultNetConfig.getInstance().setUserObject(null);
	}

	@Test
	public void browsesCategoriesOfTheChosenCommunityAndTheGuidesOfOne() throws Exception {
		// from the launcher: the public-service tab's work-guide row; a new user has not chosen a
		// community yet
		Activity main = openFromTheMainScreen("公共服务", "办事指南");
		assertTrue(main instanceof WorkGuideMainActivity);
		// The main screen loads asynchronously, so the prompt is polled for rather than asserted
		// at once.
		AppHost.idleUntil(() -> shows(main, "办事指南未关注社区，请先选择社区信息！"));

		// a community where the service is not open says so; an open one shows its categories
		chooseCommunity(main, "社区", "拱北街道夏湾社区");
		assertTrue(shows(main, "该社区尚未开通业务，暂无信息，您可关注已开通业务的社区。"));
		chooseCommunity(main, "拱北", "翠香街道翠香社区");
		assertTrue(shows(main, "翠香"));
		AppHost.idleUntil(() -> shows(main, "户籍办理"));
		assertTrue(shows(main, "社会保障"));
		assertFalse(shows(main, "企业开办"));
		// the category's picture comes from the file service
		ImageView picture = (ImageView) main.findViewById(R.id.work_guide_main_gridView).findViewWithTag(9511);
		// Only a decoded download leaves a BitmapDrawable on the view, so this waits for the file
		// service's answer.
		AppHost.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);

		clickItem(main, R.id.work_guide_main_gridView, "户籍办理");
		// follow() returns the activity that the item click started.
		Activity list = AppHost.follow();
		assertTrue(list instanceof WorkGuideListActivity);
		AppHost.idleUntil(() -> shows(list, "居民身份证申领"));
		assertTrue(shows(list, "户口迁入（投靠亲属）"));

		clickItem(list, R.id.work_guide_list_listview, "居民身份证申领");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof WorkGuideDetailActivity);
		AppHost.idleUntil(() -> shows(detail, "主办部门：珠海市公安局"));
	}

	@Test
	public void aSecondVisitOfAListIsServedFromTheCacheUntilItExpires() throws Exception {
		Intent intent = listIntent(214);
		Activity first = AppHost.start(intent);
		// This first visit finds category 214 empty and leaves "[]" in the response cache.
		AppHost.idleUntil(() -> shows(first, "该分类下暂无办事指南"));

		JSONObject added = JSON.parseObject("{\"affairsGuideId\":3901,\"catalogId\":214,\"state\":2,"
				+ "\"title\":\"社保卡申领\",\"orgName\":\"珠海市人力资源和社会保障局\"}");
		// The guide is added only after the first visit, so it can appear only through a request
		// that misses the cache.
		server.table("guides").add(added);
		try {
			Activity second = AppHost.start(listIntent(214));
			// A fixed wait rather than idleUntil, because the expected outcome is that something
			// does not appear.
			AppHost.idle(500);
			assertFalse(shows(second, "社保卡申领"));

			// time is up for the cached list: the next visit asks the server again
			Map<String, Object> params = new HashMap<String, Object>();
			// The key must be built from the same parameters the list request sends; the "[]"
			// assertion below confirms this is the entry the first visit filled.
			params.put("categoryId", 214);
			params.put("publishState", 2);
			params.put("areaId", 5);
			String key = HttpUtil.getCacheKey("com.syrotro.omc.affairguide.service.AffairGuideService/getAffairsGuideBasicInfoListById", params, 1);
			Cache cache = (Cache) CacheFactory.getCache();
			assertEquals("[]", cache.get(key));
			// Re-stores the same value with these timing arguments so that, once the short sleep
			// has passed, the entry counts as expired and the third visit asks the server.
			cache.set(key, cache.get(key), 2, 0, null, new Date());
			Thread.sleep(5);
			Activity third = AppHost.start(listIntent(214));
			AppHost.idleUntil(() -> shows(third, "社保卡申领"));
		} finally {
			// Restores the shared table even when an assertion above fails.
			server.table("guides").remove(added);
		}
	}

	@Test
	public void searchesGuidesByKeyword() throws Exception {
		Activity list = AppHost.start(listIntent(212));
		// The search screen is reached from a list, here category 212.
		AppHost.tap(list, "搜索");
		Activity search = AppHost.follow();
		assertTrue(search instanceof WorkGuideSearchActivity);
		TextView key = (TextView) search.findViewById(R.id.work_guide_search_key);
		AppHost.idleUntil(() -> key.isShown());

		key.setText("登记");
		// Typing triggers the search; waiting until a guide without the keyword disappears shows
		// that the filtered results have replaced the earlier list.
		AppHost.idleUntil(() -> !shows(search, "居民身份证申领"));
		assertTrue(shows(search, "结婚登记"));

		key.setText("养老");
		AppHost.idleUntil(() -> shows(search, "抱歉，没有搜索到你想要的数据!"));
		// The "nothing found" line is itself a list row; tapping it only toasts, as the next two
		// assertions check.
		clickItem(search, R.id.work_guide_search_list, "抱歉，没有搜索到你想要的数据!");
		assertEquals("没有找到相关事项，请换个关键字再搜索", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(search).getNextStartedActivity());

		key.setText("结婚");
		AppHost.idleUntil(() -> shows(search, "结婚登记"));
		clickItem(search, R.id.work_guide_search_list, "结婚登记");
		Activity detail = AppHost.follow();
		AppHost.idleUntil(() -> shows(detail, "主办部门：珠海市民政局"));
	}

	@Test
	public void readsAGuideWithItsMaterialsQuestionsAndAccessories() throws Exception {
		Activity detail = AppHost.start(detailIntent(3001));
		AppHost.idleUntil(() -> shows(detail, "居民身份证申领"));
		assertTrue(shows(detail, "具有珠海市常住户口的中国公民"));
		assertTrue(shows(detail, "首次申领20元，换领20元，补领40元"));

		AppHost.tap(detail, "常见问题");
		assertTrue(shows(detail, "身份证丢失后怎么办？"));
		assertTrue(shows(detail, "可以在全省任一受理点办理换领、补领。"));

		// 依据附件: downloaded from the file service into the accessory folder
		assertTrue(shows(detail, "居民身份证申领登记表.doc"));
		// The accessory's row is found by its tag and tapped to start the download.
		detail.findViewById(R.id.work_guide_according_file_area).findViewWithTag(9501).performClick();
		AppHost.idleUntil(() -> "居民身份证申领登记表.doc已保存到syrotro文件夹".equals(ShadowToast.getTextOfLatestToast()));
		File saved = new File(AccessoryFileUtil.getFileSavePath(AccessoryFileUtil.FILE_TYPE_OF_ACCESSORY), "居民身份证申领登记表.doc");
		// The saved file must match the served file under stubs/server/www byte for byte, compared
		// here as UTF-8 text.
		assertEquals(new String(Files.readAllBytes(new File("stubs/server/www/guide_9501.doc").toPath()), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

		AppHost.tap(detail, "所需材料");
		WebView material = (WebView) detail.findViewById(R.id.work_guide_material_content);
		// Robolectric renders nothing, so the HTML handed to loadDataWithBaseURL is read back from
		// the WebView's shadow.
		assertTrue(shadowOf(material).getLastLoadDataWithBaseURL().data.contains("户口簿原件"));

		AppHost.tap(detail, "办理流程");
		AppHost.idleUntil(() -> shows(detail, "身份证办理流程图.txt"));
		WebView procedure = (WebView) detail.findViewById(R.id.work_guide_procedure_content);
		assertTrue(shadowOf(procedure).getLastLoadDataWithBaseURL().data.contains("采集人像和指纹"));
	}

	@Test
	public void showsTheServiceWindowsWithTheirPicturesAndCallsOne() throws Exception {
		Activity detail = AppHost.start(detailIntent(3001));
		AppHost.idleUntil(() -> shows(detail, "居民身份证申领"));
		AppHost.tap(detail, "服务窗口");
		AppHost.idleUntil(() -> shows(detail, "香洲区拱北派出所户籍窗口"));
		// Tapping a window's title expands its details (address, dial and map buttons).
		AppHost.tap(detail, "香洲区拱北派出所户籍窗口");
		assertTrue(shows(detail, "地址：香洲区拱北迎宾南路1001号"));

		detail.findViewById(R.id.work_guide_window_detail_dialNum).performClick();
		AlertDialog phones = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(2, phones.getListView().getCount());
		// Picks the second of the two numbers; the call intent must carry exactly that number as a
		// tel: URI.
		shadowOf(phones.getListView()).performItemClick(1);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:07568885678", call.getDataString());

		detail.findViewById(R.id.work_guide_window_detail_map).performClick();
		Activity map = AppHost.follow();
		assertTrue(map instanceof WorkGuideWindowPicBrowseActivity);
		ImageView picture = (ImageView) map.findViewById(R.id.work_guide_window_pic);
		AppHost.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		// The decoded picture keeps the served image's width of 480 pixels.
		assertEquals(480, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		// Back releases the picture, and the view that may still draw no longer holds it
		map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(map.isFinishing());
		// The view still holds its drawable after finishing; drawing a recycled bitmap would
		// throw, so its bitmap must be null or still live.
		Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		assertTrue(shown == null || !shown.isRecycled());

		// a window without a phone number says so
		AppHost.tap(detail, "香洲区吉大派出所户籍窗口");
		ViewGroup windows = (ViewGroup) detail.findViewById(R.id.work_guide_detail_detailContentArea);
		// The second window's panel is child 1 of the content area's first child, so the dial
		// button found here belongs to the Jida window.
		ViewGroup second = (ViewGroup) ((ViewGroup) windows.getChildAt(0)).getChildAt(1);
		second.findViewById(R.id.work_guide_window_detail_dialNum).performClick();
		assertEquals("该窗口暂无联系电话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectsAndSharesAGuideForALoggedInUserAndListsItUnderMyGuides() throws Exception {
		User user = new User();
		user.setUserId(88);
		user.setAreaId(101);
		user.setAreaName("翠香街道翠香社区");
		user.setShortAreaName("翠香");
		DefaultNetConfig.getInstance().setUserId("88");
		// Both the id and the user object are set, as a login would; logOut clears them after the
		// test.
		DefaultNetConfig.getInstance().setUserObject(user);
		Activity detail = AppHost.start(detailIntent(3002));
		AppHost.idleUntil(() -> shows(detail, "户口迁入（投靠亲属）"));
		AppHost.tap(detail, "收藏");
		AppHost.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server's guideCollects table must now hold a row for user 88 and guide 3002.
		assertNotNull(collected(88, 3002));

		AppHost.tap(detail, "分享");
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text joins the title, the conditions and the download page with "|".
		assertEquals("办事指南: 户口迁入（投靠亲属）|办理条件: 夫妻投靠须结婚满两年；老人投靠子女须男满60周岁、女满55周岁。|"
				+ "http://127.0.0.1:18765/omc/download.html", share.getStringExtra(Intent.EXTRA_TEXT));

		// the title menu's "my work guide" lists it
		Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
		RecentInfoService.getInService().viewDetail(tab, OperateTypeEnum.WorkGuide, 0);
		Activity main = AppHost.follow();
		AppHost.idleUntil(() -> shows(main, "户籍办理"));
		// Tapping the title opens a menu dialog, read from its decor view.
		AppHost.tap(main, "办事指南");
		View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		findText(menu, "我的办事指南").performClick();
		AppHost.idleUntil(() -> shows(main, "户口迁入（投靠亲属）"));

		// the detail was dropped from the cache when collected, so this visit removes it again;
		// going back takes it off the list
		clickItem(main, R.id.work_guide_main_list_of_my, "户口迁入（投靠亲属）");
		Activity mine = AppHost.follow();
		AppHost.idleUntil(() -> shows(mine, "户口迁入（投靠亲属）"));
		AppHost.tap(mine, "收藏");
		AppHost.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, collected(88, 3002));
		AppHost.tap(mine, "返回");
		assertFalse(shows(main, "户口迁入（投靠亲属）"));
	}

	@Test
	public void aGuideTheServerDoesNotKnowGivesTheAppsMessage() throws Exception {
		Activity detail = AppHost.start(detailIntent(3999));
		AppHost.idleUntil(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		// With no data loaded, the bottom menu (collect, share) stays hidden.
		assertFalse(detail.findViewById(R.id.work_guide_detail_bottomMenuArea).isShown());
	}

	/** After a failed load the load-state picture can be tapped again, and the tap loads the guide. */
	@Test
	public void aFailedGuideLoadsAgainWhenTheLoadStateIsTapped() throws Exception {
		Activity detail = AppHost.start(detailIntent(3998));
		AppHost.idleUntil(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		View state = detail.findViewById(R.id.work_guide_detail_data_load_state);
		// After a failure the load-state view stays enabled, so a tap can retry.
		assertTrue(state.isEnabled());

		JSONObject added = JSON.parseObject("{\"affairsGuideId\":3998,\"catalogId\":214,\"state\":2,"
				+ "\"title\":\"社保卡申领\",\"orgName\":\"珠海市人力资源和社会保障局\"}");
		// The guide exists only from now on, so only the retry can load it.
		server.table("guides").add(added);
		try {
			state.performClick();
			AppHost.idleUntil(() -> shows(detail, "主办部门：珠海市人力资源和社会保障局"));
		} finally {
			server.table("guides").remove(added);
		}
	}

	/** Opened from my collected guides, a guide the server does not know closes by the back button. */
	@Test
	public void anUnknownGuideFromMyCollectedGuidesClosesByBack() throws Exception {
		Intent intent = detailIntent(3999);
		// Owner type 1 marks a guide opened from the user's collected guides.
		intent.putExtra("workGuideOwnerType", 1);
		Activity detail = AppHost.start(intent);
		AppHost.idleUntil(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		AppHost.tap(detail, "返回");
		assertTrue(detail.isFinishing());
	}

	/**
	 * Returns the first guideCollects row for the user and guide, or null; getIntValue yields 0
	 * for a missing field, so a row without ids never matches a real id.
	 */
	private JSONObject collected(int userId, int guideId) {
		for (Object o : server.table("guideCollects")) {
			JSONObject row = (JSONObject) o;
			if (row.getIntValue("userId") == userId && row.getIntValue("affairGuideId") == guideId) {
				return row;
			}
		}
		return null;
	}

	private static Intent listIntent(int catalogId) {
		// An implicit intent by action name; AppHost.start resolves it to the list activity.
		Intent intent = new Intent("service.work.guide.item.list.activity");
		intent.putExtra("catalogId", catalogId);
		intent.putExtra("areaId", 5);
		intent.putExtra("isUse", 1);
		return intent;
	}

	private static Intent detailIntent(int guideId) {
		Intent intent = new Intent("service.work.guide.detail.activity");
		intent.putExtra("affairGuideId", guideId);
		intent.putExtra("workGuideOwnerType", 0);
		return intent;
	}

	private static boolean shows(Activity activity, String text) {
		// Checks the texts that AppHost collects from the whole window, including views added
		// after loading.
		return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
	}

	/** Launches the app, taps the main screen's tab and the row in it; returns what the row opens. */
	public static Activity openFromTheMainScreen(String tab, String row) throws Exception {
		AppHost.launch();
		Activity home = null;
		// Follows every activity the launch starts (any screens before home) and keeps the last
		// AndroidAppActivity as home.
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				home = next;
			}
		}
		// The tab buttons are the children of the bottom view's first child.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(com.syrotro.omc.androidapp.R.id.bottomview)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (AppHost.texts(tabs.getChildAt(i)).contains(tab)) {
				tabs.getChildAt(i).performClick();
				// Lets the tab's click switch the body before its rows are read.
				AppHost.idle(100);
			}
		}
		View body = home.findViewById(com.syrotro.omc.androidapp.R.id.mbody);
		AdapterView<?> rows = (AdapterView<?>) body.findViewById(com.syrotro.omc.androidapp.R.id.listview);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (AppHost.texts(rows.getChildAt(i)).contains(row)) {
				// Child views cover only the visible rows, so the adapter position is the first
				// visible position plus the child index.
				int position = rows.getFirstVisiblePosition() + i;
				rows.performItemClick(rows.getChildAt(i), position, rows.getItemIdAtPosition(position));
				return AppHost.follow();
			}
		}
		// Failing with the body's texts shows what the screen held instead.
		throw new AssertionError("no row " + row + " in " + AppHost.texts(body));
	}

	/** Taps the community button, picks the community in the first district and saves. */
	private static void chooseCommunity(Activity main, String button, String community) {
		AppHost.tap(main, button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		// The dialog loads its communities asynchronously; waits until the wanted name is shown.
		AppHost.idleUntil(() -> findText(root, community) != null);
		ListView communities = (ListView) root.findViewById(R.id.right_view);
		for (int i = 0; i < communities.getChildCount(); i++) {
			if (AppHost.texts(communities.getChildAt(i)).contains(community)) {
				// Uses the child index as both position and id, which holds only while the list is
				// not scrolled.
				communities.performItemClick(communities.getChildAt(i), i, i);
			}
		}
		AppHost.idle(200);
		// Saving is what makes the main screen reload for the new community.
		findText(root, "保存").performClick();
		AppHost.idle(300);
	}

	private static TextView findText(View view, String text) {
		// Matches the whole text exactly, not a substring.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Depth-first search in child order; the first match wins and null means none in
				// the subtree.
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the row or cell of the list that shows the text, as a finger does. */
	private static void clickItem(Activity activity, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppHost.texts(row).contains(text)) {
				// Converts the child index to an adapter position, as in openFromTheMainScreen.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				// Gives the click's activity start time to settle, so a following AppHost.follow()
				// can find it.
				AppHost.idle(200);
				return;
			}
		}
		// Names the missing text and lists what the list showed.
		throw new AssertionError("no row '" + text + "' in " + AppHost.texts(list));
	}
}
