/*
 * Robolectric tests that drive the airport module's screens against StubServer. AppHost.follow
 * yields the activity each step starts, and idleUntil waits for a condition before the checks go
 * on. Helpers open the airport screen, tap list rows, pick dates, fake a network location, log a
 * user in and pass activity results back by hand. A child started for a result is kept in a static
 * map between startForResult and deliverResult, and delivery removes it, so each child can be
 * delivered only once.
 */
package com.syrotro.omc.airport.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.airport.android.bc.CityBusBC;
import com.syrotro.omc.airport.android.bc.ICityBusBC;
import com.syrotro.omc.airport.android.ui.AirportAboutActivity;
import com.syrotro.omc.airport.android.ui.AirportInformationDetailsActivity;
import com.syrotro.omc.airport.android.ui.AirportMainActivity;
import com.syrotro.omc.airport.android.ui.FlightQueryActivity;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The airport module's jobs, opened the way the public-service tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AirportTest {

	/** The airport screen as the public-service tab's airport row opens it. */
	static Activity openAirport() throws Exception {
		// Started here so that tests which only need the airport screen do not have to start the
		// server themselves.
		StubServer.start();
		// The tab's row hands its screen (an activity) to the module's handler.
		Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
		// Opens through RecentInfoService with the Airport operate type, so the module handler's
		// own way of starting the screen is exercised rather than a direct start of
		// AirportMainActivity.
		RecentInfoService.getInService().viewDetail(tab, OperateTypeEnum.Airport, 0);
		Activity airport = AppHost.follow();
		assertTrue(airport instanceof AirportMainActivity);
		return airport;
	}

	/** Taps the shown list row that holds the text, as a finger on the row does. */
	static void tapRow(Activity activity, String text) {
		// Searches only shown views, from the window's root, for a TextView whose text equals the
		// given text exactly.
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no row '" + text + "'", view);
		// Climbs from the matched TextView to the row, the direct child of the AdapterView, so
		// performItemClick gets the row view itself. The text must sit inside an AdapterView,
		// otherwise the climb runs past the window's root and the cast fails.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		// Lets the click's effects, such as a started activity, settle before the caller goes on.
		AppHost.idle(200);
	}

	private static View find(View view, String text) {
		// Hidden subtrees are skipped, so text on a tab that is not shown cannot match.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		// The search is depth-first in child order. With duplicate texts, the earliest shown match
		// in the tree wins.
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
	public void signOut() {
		// Undoes login, since a user set on DefaultNetConfig would otherwise remain for the next
		// test in the same process.
		DefaultNetConfig.getInstance().clearData();
	}

	/** From the app's start: the public-service tab's airport row; news by type, a news item, about. */
	@Test
	public void newsByTypeAndDetailAndAbout() throws Exception {
		StubServer.start();
		AppHost.launch();
		Activity main = null;
		// Follows every activity started from launch until none is left, and keeps the last
		// AndroidAppActivity, the screen that holds the tabs.
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				main = next;
			}
		}
		// The tab bar is the first child of the bottom view. The wanted tab is found by the texts
		// it contains rather than by its index.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(com.syrotro.omc.androidapp.R.id.bottomview)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (AppHost.texts(tabs.getChildAt(i)).contains("公共服务")) {
				tabs.getChildAt(i).performClick();
			}
		}
		AppHost.idle(200);
		tapRow(main, "机场服务");
		Activity airport = AppHost.follow();
		assertTrue(airport instanceof AirportMainActivity);
		// The news comes from the stub server, so the test waits until a seeded headline is shown
		// before switching the news type.
		AppHost.idleUntil(() -> AppHost.texts(airport.getWindow().getDecorView()).contains("珠海机场开通珠海至成都新航线"));
		AppHost.tap(airport, "通知公告");
		AppHost.idleUntil(() -> AppHost.texts(airport.getWindow().getDecorView()).contains("关于夜间航班值机柜台调整的通知"));
		tapRow(airport, "关于夜间航班值机柜台调整的通知");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof AirportInformationDetailsActivity);
		AppHost.idleUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("关于夜间航班值机柜台调整的通知"));
		// The about tab is tapped on the airport screen, which is still alive beneath the detail
		// screen.
		AppHost.tap(airport, "关于");
		Activity about = AppHost.follow();
		assertTrue(about instanceof AirportAboutActivity);
		AppHost.idleUntil(() -> AppHost.texts(about.getWindow().getDecorView()).contains("示例空港简介"));
	}

	/** An about text without a table is shown as it comes. */
	@Test
	public void aboutWithoutATable() throws Exception {
		StubServer server = StubServer.start();
		// The seeded entry is kept and put back in finally, so other tests see the usual about
		// text even if this one fails.
		JSONObject seeded = server.data.getJSONObject("airportAbout");
		JSONObject plain = new JSONObject();
		plain.put("content", "<P>珠海机场位于金湾区三灶镇。</P>");
		server.data.put("airportAbout", plain);
		try {
			Activity airport = openAirport();
			AppHost.tap(airport, "关于");
			Activity about = AppHost.follow();
			WebView page = (WebView) about.findViewById(R.id.content);
			// The wait ends once the WebView's shadow has recorded a loadDataWithBaseURL call.
			AppHost.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
			assertEquals("<P>珠海机场位于金湾区三灶镇。</P>", shadowOf(page).getLastLoadDataWithBaseURL().data);
		} finally {
			server.data.put("airportAbout", seeded);
		}
	}

	/**
	 * The flight query screen (joined to the app by its manifest entry): the arrival form, a day
	 * is required and cannot lie before today, and the results are the flights into Zhuhai.
	 */
	@Test
	public void flightQueryDateAndOrientation() throws Exception {
		StubServer.start();
		// The query screen is started directly by intent, not through the airport screen.
		Activity query = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FlightQueryActivity.class));
		AppHost.tap(query, "到达珠海");
		AppHost.idle(300);
		TextView arrivals = (TextView) query.findViewById(R.id.airport_title2);
		// The selected direction's title turns black, which is how the test tells that the arrival
		// form is active.
		assertEquals(query.getResources().getColor(R.color.black), arrivals.getCurrentTextColor());

		AppHost.tap(query, "选择出发城市");
		Activity cities = startForResult(query);
		assertTrue(texts(cities).contains("选择出发城市"));
		waitFor(cities, "成都");
		tapRow(cities, "成都");
		deliverResult(query, cities);

		Button search = (Button) query.findViewById(R.id.query2);
		search.performClick();
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
		TextView date = (TextView) query.findViewById(R.id.date2);
		date.performClick();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		pickDate(yesterday);
		assertEquals("只能选择今天或以后的日期", ShadowToast.getTextOfLatestToast());
		// A refused day leaves the date field empty rather than keeping yesterday.
		assertEquals("", date.getText().toString());
		date.performClick();
		pickDate(Calendar.getInstance());
		// The field shows the picked day as yyyy-MM-dd, the same layout that day() builds.
		assertEquals(day(Calendar.getInstance()), date.getText().toString());

		search.performClick();
		Activity result = AppHost.follow();
		waitFor(result, "3U8731");
		assertTrue(texts(result).contains("成都 - 珠海"));
		// the departure to Chengdu is not among the arrivals
		assertFalse(texts(result).contains("MU2966"));
		// no day before today
		result.findViewById(R.id.airport_flight_left).performClick();
		assertEquals("不能查询今天以前的航班", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactsAndCall() throws Exception {
		Activity airport = openAirport();
		AppHost.tap(airport, "电话");
		waitFor(airport, "机场快线");
		AppHost.tap(airport, "0756-8888333");
		// Tapping the number opens a confirmation dialog first. The call intent comes only after
		// that dialog's OK button is pressed.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(com.syrotro.omc.androidapp.R.id.dialog_ok).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The hyphen is dropped from the number before it goes into the tel: URI.
		assertEquals("tel:07568888333", call.getDataString());
	}

	@Test
	public void leaveMessageAndReadReplies() throws Exception {
		// Logs in first, because the message form fills its phone field from the signed-in user's
		// mobile number.
		login(8802, "李明", "13800000001");
		Activity airport = openAirport();
		AppHost.tap(airport, "留言");
		waitFor(airport, "行李延误咨询");
		// The seeded message already has a reply, shown by its 已回复 label.
		assertTrue(texts(airport).contains("已回复"));

		// The second 留言 tap starts the new-message screen for a result.
		AppHost.tap(airport, "留言");
		Activity create = startForResult(airport);
		assertEquals("13800000001", ((EditText) create.findViewById(R.id.msg_phone)).getText().toString());
		// Submits are refused field by field, title first, then the phone format, then the
		// content, and each refusal is shown as a toast.
		AppHost.tap(create, "提交");
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.msg_title)).setText("航站楼充电");
		((EditText) create.findViewById(R.id.msg_phone)).setText("0756123");
		AppHost.tap(create, "提交");
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.msg_phone)).setText("13800000001");
		((EditText) create.findViewById(R.id.msg_email)).setText("liming@example.com");
		AppHost.tap(create, "提交");
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.msg_content)).setText("候机厅哪里可以给手机充电？");
		AppHost.tap(create, "提交");
		// The form finishes itself once the submission succeeds. Only then is its result handed
		// back.
		AppHost.idleUntil(create::isFinishing);
		deliverResult(airport, create);
		// The handed-back result makes the list reload, and the new message then appears.
		waitFor(airport, "航站楼充电");

		tapRow(airport, "航站楼充电");
		Activity mine = AppHost.follow();
		waitFor(mine, "候机厅哪里可以给手机充电？");
		// This row is tapped on the airport screen, which stays beneath the message that was just
		// opened.
		tapRow(airport, "行李延误咨询");
		Activity answered = AppHost.follow();
		waitFor(answered, "您好，请携带登机牌到到达厅行李查询柜台登记。");
	}

	/** A reload that fails after a new message keeps the shown rows, and a tapped row opens. */
	@Test
	public void leaveMessageRowAfterAFailedReload() throws Exception {
		login(8802, "李明", "13800000001");
		Activity airport = openAirport();
		AppHost.tap(airport, "留言");
		waitFor(airport, "行李延误咨询");
		AppHost.tap(airport, "留言");
		Activity create = startForResult(airport);
		((EditText) create.findViewById(R.id.msg_title)).setText("失物招领");
		((EditText) create.findViewById(R.id.msg_email)).setText("liming@example.com");
		((EditText) create.findViewById(R.id.msg_content)).setText("候机厅丢了一把雨伞。");
		AppHost.tap(create, "提交");
		AppHost.idleUntil(create::isFinishing);
		// the list's reload meets a server error
		StubServer server = StubServer.start();
		Object words = server.data.put("airportWords", "down");
		// Cleared so that the wait below matches the error toast from this reload and not an
		// earlier toast.
		ShadowToast.reset();
		deliverResult(airport, create);
		AppHost.idleUntil(() -> "服务器内部异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// The previous entry is put back before the tapped row's details are fetched.
		server.data.put("airportWords", words);

		tapRow(airport, "行李延误咨询");
		Activity answered = AppHost.follow();
		waitFor(answered, "您好，请携带登机牌到到达厅行李查询柜台登记。");
	}

	/** Puts the device at a place, as its network location provider reports it. */
	static void locateAt(double latitude, double longitude) {
		// Enables the network provider on the shadowed LocationManager and feeds it a single fix,
		// stamped with the current time.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).simulateLocation(here);
	}

	@Test
	public void trafficMapNearestStationAndBusLines() throws Exception {
		// this machine's position (res/raw/config.xml), in Xiangzhou
		locateAt(Double.parseDouble(FrameConfig.getDynamicValue("location_latitude")),
				Double.parseDouble(FrameConfig.getDynamicValue("location_longitude")));
		Activity airport = openAirport();
		AppHost.tap(airport, "交通");
		Activity map = AppHost.follow();
		// The test waits for these opening hours as a sign that the nearest station's details have
		// loaded.
		waitFor(map, "06:30-19:30");
		// the station nearest to the user, on the lines to the airport, with its times
		assertTrue(texts(map).contains("香洲总站"));
		assertTrue(texts(map).containsAll(Arrays.asList("拱北", "南屏")));

		AppHost.tap(map, "香洲总站");
		Activity lines = AppHost.follow();
		assertTrue(texts(lines).containsAll(Arrays.asList("机场快线1号线", "线路1", "线路2")));
		assertTrue(texts(lines).containsAll(Arrays.asList("拱北口岸", "06:50-19:50", "珠海机场")));

		// the line picker lists each line once, the lines to the airport (type 1) first
		AppHost.tap(lines, "线路");
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView names = (ListView) picker.getContentView().findViewById(R.id.lv_dialog);
		assertEquals(3, names.getAdapter().getCount());
		// Each item is a String array with the line name at index 0.
		assertEquals("机场快线1号线", ((String[]) names.getAdapter().getItem(0))[0]);
		assertEquals("机场快线2号线", ((String[]) names.getAdapter().getItem(1))[0]);
		assertEquals("机场夜班线", ((String[]) names.getAdapter().getItem(2))[0]);
		// Picks position 2, the night line, without passing a row view.
		names.performItemClick(null, 2, 2);
		AppHost.idle(200);
		assertTrue(texts(lines).containsAll(Arrays.asList("机场夜班线", "全程约60分钟", "香洲总站")));

		// back on the map (the system paused it for the lines screen): the other direction
		new Instrumentation().callActivityOnPause(map);
		new Instrumentation().callActivityOnResume(map);
		// Once tapped, the direction toggle's label flips to the other direction.
		AppHost.tap(map, "去市区路线");
		assertTrue(texts(map).contains("去机场路线"));
		// the user moves to Nanping: the nearest station follows
		locateAt(22.2310, 113.5060);
		// After the new fix, tapping the locate button must move the shown nearest station to
		// Nanping.
		map.findViewById(R.id.airport_traffics_user_location).performClick();
		AppHost.idle(100);
		assertTrue(texts(map).contains("南屏"));
		assertFalse(texts(map).contains("香洲总站"));
	}

	/** The city buses that serve the airport, by line (the line name goes out GB2312-encoded). */
	@Test
	public void cityBusesOfALine() throws Exception {
		StubServer.start();
		ICityBusBC cityBusBC = new CityBusBC();
		assertEquals(2, cityBusBC.getBusList(null, 0).size());
		assertEquals(2, cityBusBC.getBusByLine("201路", null, 0).size());
	}

	/** Logs a user in the way UserBC.userLogin does on a successful login. */
	static void login(int userId, String name, String mobile) {
		// The user object, its id as a String and its name are each stored on DefaultNetConfig.
		User user = new User();
		user.setUserId(userId);
		user.setUserName(name);
		user.setMobile(mobile);
		DefaultNetConfig.getInstance().setUserObject(user);
		DefaultNetConfig.getInstance().setUserId(user.getUserId().toString());
		DefaultNetConfig.getInstance().setUserName(user.getUserName());
	}

	static List<String> texts(Activity activity) {
		return AppHost.texts(activity.getWindow().getDecorView());
	}

	static void waitFor(Activity activity, String text) {
		AppHost.idleUntil(() -> texts(activity).contains(text));
	}

	/**
	 * Runs the screen that the caller asked for with a result, and hands its result back to the
	 * caller, as the system does when that screen finishes.
	 */
	static Activity startForResult(Activity caller) throws Exception {
		// The caller must already have started an activity for a result. The shadow hands out each
		// such request only once.
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		assertNotNull("nothing was started for a result", asked);
		Activity child = AppHost.follow();
		// Kept so that deliverResult can pass back the original request intent.
		pending.put(child, asked);
		return child;
	}

	static void deliverResult(Activity caller, Activity child) {
		// The child must have finished, as it would before the system returns its result.
		assertTrue(child.isFinishing());
		// Passes the child's result code and data as set through setResult. remove drops the
		// entry, so a second delivery for the same child fails.
		shadowOf(caller).receiveResult(pending.remove(child).intent, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		AppHost.idle(200);
	}

	/**
	 * Static, so its entries outlive a single test. A child started for a result but never
	 * delivered stays in the map.
	 */
	private static final Map<Activity, ShadowActivity.IntentForResult> pending = new HashMap<Activity, ShadowActivity.IntentForResult>();

	/** Picks a day in the date dialog the screen shows, as a person does. */
	static void pickDate(Calendar day) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are 0-based, the same as in DatePickerDialog.updateDate, so the fields
		// pass through unchanged.
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Pressing the positive button fires the screen's date-set callback, the same path a
		// person's OK takes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(100);
	}

	static String day(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** The first day after today that falls on the weekday (Calendar.MONDAY, ...). */
	static Calendar next(int weekday) {
		Calendar c = Calendar.getInstance();
		// Starts counting from tomorrow, so when today is already the wanted weekday the result is
		// a week ahead. On a Monday, next(Calendar.MONDAY) returns the Monday seven days later.
		do {
			c.add(Calendar.DATE, 1);
		} while (c.get(Calendar.DAY_OF_WEEK) != weekday);
		return c;
	}

	@Test
	public void flightStatusAndSearchByCityAndDayAndCollect() throws Exception {
		login(8801, "张航", "13600008801");
		Activity airport = openAirport();
		AppHost.tap(airport, "航班");
		AppHost.tap(airport, "航班状态");
		waitFor(airport, "ZH9102");
		// notices of a status the list does not show (0) are left out
		assertTrue(texts(airport).contains("3U8731"));
		assertFalse(texts(airport).contains("CZ3771"));

		AppHost.tap(airport, "航班搜索");
		AppHost.tap(airport, "选择到达城市");
		Activity cities = startForResult(airport);
		waitFor(cities, "成都");
		((EditText) cities.findViewById(R.id.filter_edit)).setText("sh");
		AppHost.idle(100);
		// The filter text hides cities that do not match, so 北京 disappears while 上海 remains.
		assertFalse(texts(cities).contains("北京"));
		tapRow(cities, "上海");
		deliverResult(airport, cities);
		assertTrue(texts(airport).contains("上海"));

		Calendar monday = next(Calendar.MONDAY);
		// The date field is found by its text, today's date, which is its initial value.
		AppHost.tap(airport, day(Calendar.getInstance()));
		pickDate(monday);
		AppHost.tap(airport, "查询");
		Activity result = AppHost.follow();
		waitFor(result, "CZ3771");
		assertTrue(texts(result).contains("珠海 - 上海"));
		assertTrue(texts(result).contains(day(monday)));

		// CZ3771 flies on Mondays, Wednesdays and Fridays: not on the next day
		result.findViewById(R.id.airport_flight_right).performClick();
		Calendar tuesday = (Calendar) monday.clone();
		tuesday.add(Calendar.DATE, 1);
		// Waits for the header to show the next day before checking that the flight is absent, so
		// the old list is not the one being checked.
		waitFor(result, day(tuesday));
		assertFalse(texts(result).contains("CZ3771"));
		result.findViewById(R.id.airport_flight_left).performClick();
		waitFor(result, "CZ3771");

		ListView flights = (ListView) result.findViewById(R.id.listview);
		// The first visible row's collect button. It loses its click listener once the flight is
		// collected.
		View collect = flights.getChildAt(0).findViewById(R.id.collect);
		assertTrue(collect.hasOnClickListeners());
		collect.performClick();
		// The list is looked up again on every check because the rows may be rebuilt after
		// collecting.
		AppHost.idleUntil(() -> !((ListView) result.findViewById(R.id.listview)).getChildAt(0)
				.findViewById(R.id.collect).hasOnClickListeners());
	}
}
