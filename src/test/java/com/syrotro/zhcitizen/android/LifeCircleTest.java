package com.syrotro.zhcitizen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrotro.omc.service.android.WorkGuideTest;
import com.syrotro.zhcitizen.android.ui.CredentialsActivity;
import com.syrotro.zhcitizen.android.ui.LifeCircleDetailsActivity;
import com.syrotro.zhcitizen.android.ui.LifeCircleMainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The life circle: its types and circles from the server, a circle's web page; credentials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LifeCircleTest {

	@Before
	public void startServer() throws Exception {
		// Started before every test because each one loads types and circles from the server, and
		// the first also fetches pages from it.
		StubServer.start();
	}

	@Test
	public void listsTheTypesInTheirOrderAndOpensACirclesPage() throws Exception {
		// from the launcher: the myLife tab's life-circle row
		Activity main = WorkGuideTest.openFromTheMainScreen("我的生活", "珠海生活圈");
		assertTrue(main instanceof LifeCircleMainActivity);
		// The types arrive from the server asynchronously, so the test waits (at most 10 seconds)
		// for a circle's name rather than for a fixed time.
		AppHost.idleUntil(() -> shows(main, "公交查询"));
		// getLatestDialog gives null when no dialog was ever shown, so this also requires that a
		// dialog appeared and was dismissed once the data came.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> texts = AppHost.texts(main.getWindow().getDecorView());
		// The texts come in depth-first screen order, so comparing indexes checks that the rows
		// are in the server's type order.
		assertTrue(texts.indexOf("交通出行") < texts.indexOf("生活缴费"));
		assertTrue(texts.indexOf("生活缴费") < texts.indexOf("便民服务"));

		GridView grid = (GridView) findRow(main, "交通出行").findViewById(R.id.gridview);
		clickItem(grid, "公交查询");
		// Starts the activity that the item click asked for.
		Activity page = AppHost.follow();
		assertTrue(page instanceof LifeCircleDetailsActivity);
		assertTrue(shows(page, "公交查询"));
		WebView web = (WebView) page.findViewById(R.id.webview);
		String address = "http://127.0.0.1:" + StubServer.PORT + "/zhserver/life_bus.html";
		assertEquals(address, shadowOf(web).getLastLoadedUrl());
		assertTrue(fetch(address).contains("珠海公交查询"));

		// the page finishes loading (the WebView keeps it in its history); a link opens in the same
		// view; back walks the page history first
		shadowOf(web).pushEntryToHistory(address);
		shadowOf(web).getWebViewClient().onPageFinished(web, address);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String line = "http://127.0.0.1:" + StubServer.PORT + "/zhserver/life_bus_line.html";
		// true means the app took the link itself and loaded it into the same view, which the next
		// assertion checks.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, line));
		assertEquals(line, shadowOf(web).getLastLoadedUrl());
		assertTrue(fetch(line).contains("首班 6:00"));
		shadowOf(web).pushEntryToHistory(line);
		// With two history entries, the first back goes to the bus page and leaves the activity
		// open; the second, with no page left to go back to, finishes it.
		AppHost.tap(page, "返回");
		assertEquals(address, web.getOriginalUrl());
		assertFalse(page.isFinishing());
		AppHost.tap(page, "返回");
		assertTrue(page.isFinishing());
	}

	@Test
	public void aPageThatDoesNotAdaptToThePhoneSwitchesBetweenSingleColumnAndComputerLayout() throws Exception {
		// Started directly by class, not from the launcher.
		Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LifeCircleMainActivity.class));
		AppHost.idleUntil(() -> shows(main, "港珠澳通关"));
		GridView travel = (GridView) findRow(main, "交通出行").findViewById(R.id.gridview);
		clickItem(travel, "公交查询");
		Activity adapting = AppHost.follow();
		// A page that adapts to the phone shows no layout button.
		assertFalse(adapting.findViewById(R.id.rightbutton).isShown());

		// The grid still belongs to the main activity, which stays alive underneath, so it can be
		// clicked again.
		clickItem(travel, "港珠澳通关");
		Activity page = AppHost.follow();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The button is labelled with the layout it switches to: tapping 电脑版 sets single-column
		// with no wide viewport and relabels it 手机版.
		AppHost.tap(page, "电脑版");
		assertTrue(shows(page, "手机版"));
		assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, web.getSettings().getLayoutAlgorithm());
		assertFalse(web.getSettings().getUseWideViewPort());
		AppHost.tap(page, "手机版");
		assertTrue(shows(page, "电脑版"));
		assertEquals(WebSettings.LayoutAlgorithm.NORMAL, web.getSettings().getLayoutAlgorithm());
		assertTrue(web.getSettings().getUseWideViewPort());
		// Two switches but a single reload counted, so only one of the two switches reloads the
		// page.
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// a page that cannot be loaded says so
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://127.0.0.1/none.html");
		assertEquals("网页加载出错", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void credentialsOpenThroughTheirManifestEntry() throws Exception {
		Intent intent = new Intent();
		// Named by a string rather than a class literal, so the lookup must go through the
		// manifest declaration.
		intent.setClassName(RuntimeEnvironment.getApplication(), "com.syrotro.zhcitizen.android.ui.CredentialsActivity");
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
		Activity credentials = AppHost.start(intent);
		assertTrue(credentials instanceof CredentialsActivity);
		// The activity must not close itself right after starting.
		assertFalse(credentials.isFinishing());
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Matches a whole trimmed text, not a substring.
	 */
	private static boolean shows(Activity activity, String text) {
		return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
	}

	/**
	 * Only the rows an AdapterView currently has as children are searched, so a row scrolled out
	 * of view is not found and the test fails.
	 */
	private static View findRow(Activity activity, String type) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppHost.texts(list.getChildAt(i)).contains(type)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no type " + type);
	}

	private static void clickItem(AdapterView<?> grid, String text) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (AppHost.texts(grid.getChildAt(i)).contains(text)) {
				// The child index is passed as the position, with the adapter's id at that index.
				grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
				// Gives the click's work time to run and queue the next activity before follow
				// reads it.
				AppHost.idle(200);
				return;
			}
		}
		throw new AssertionError("no '" + text + "' in " + AppHost.texts(grid));
	}
}
