/*
 * Drives the reservation screens of the public-service module under Robolectric against the test
 * server, either from the main screen's tab or by starting an activity directly. Each test starts
 * the server and sets the login it needs through LifeTestData or Steps. It then follows the
 * activities the app opens with AppHost.follow and checks texts, toasts, dialogs and the rows the
 * server stored. Calls come out as ACTION_CALL intents read from the application's shadow. The
 * static helpers pick a date, a time slot or a dialog button as a user would, and
 * WaterAndViolationTest reuses tapDialogButton.
 */
package com.syrotro.omc.publicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.publicservice.activity.PublicServiceMainActivity;
import com.syrotro.omc.publicservice.activity.ReserveAddActivity;
import com.syrotro.omc.publicservice.activity.ReserveDetailActivity;
import com.syrotro.omc.publicservice.activity.ReserveListActivity;
import com.syrotro.omc.publicservice.activity.ReservePhoneListActivity;
import com.syrotro.omc.publicservice.activity.ReserveServiceListActivity;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.RefreshableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

/** Reservations of the server tab: services (search, by area), phones, adding and listing one's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReserveTest {

	/**
	 * Runs after every test, pass or fail, so no login or cached answer carries into the next one.
	 */
	@After
	public void cleanUp() throws Exception {
		LifeTestData.cleanUp();
	}

	/** From the launcher, the server tab's reservation row: services, a search, one's detail, a call. */
	@Test
	public void serverTabFindsAServiceAndCallsIt() throws Exception {
		// No login here: the services list and its detail load for a logged-out user.
		StubServer.start();
		View tab = LifeTestData.tab("公共服务");
		assertTrue(tab instanceof PublicServiceMainActivity);
		assertTrue(AppHost.texts(tab).containsAll(Arrays.asList("政务预约", "办事指南", "机场服务")));
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, 0, 0);

		// Row 0 of the tab's list opens the services list.
		Activity services = AppHost.follow();
		assertTrue(services instanceof ReserveServiceListActivity);
		ListView rows = (ListView) services.findViewById(R.id.reserve_phone_listView);
		// Waiting for at least six rows makes sure the full list has arrived before searching, so
		// the later count of one proves the search narrowed it.
		AppHost.idleUntil(() -> rows.getAdapter().getCount() >= 6);
		((EditText) services.findViewById(R.id.search_key)).setText("个人所得税");
		AppHost.tap(services, "搜索");
		AppHost.idleUntil(() -> rows.getAdapter().getCount() == 1);
		AppHost.show(services, 1);
		rows.performItemClick(null, 0, 0);

		Activity detail = AppHost.follow();
		assertTrue(detail instanceof ReserveDetailActivity);
		List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("珠海市地方税务局") && texts.contains("个人所得税申报、完税证明开具"));
		AppHost.show(detail, 2);
		AppHost.tap(detail, "0756-12366");
		// The phone number asks for confirmation first, so the call intent is read only after 确定
		// is tapped.
		tapDialogButton("确定");
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0756-12366", call.getDataString());
	}

	/** With the network gone a search fails ("没有数据"); the rows still shown open their detail. */
	@Test
	public void aFailedSearchKeepsTheShownRowsOpening() throws Exception {
		StubServer.start();
		View tab = LifeTestData.tab("公共服务");
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		Activity services = AppHost.follow();
		ListView rows = (ListView) services.findViewById(R.id.reserve_phone_listView);
		AppHost.idleUntil(() -> rows.getAdapter().getCount() >= 6);
		// With no active network, the search gets no answer and the app toasts 没有数据.
		shadowOf((ConnectivityManager) services.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Clears earlier toasts so the wait below can only be met by the failed search's toast.
		ShadowToast.reset();
		((EditText) services.findViewById(R.id.search_key)).setText("公积金提取");
		AppHost.tap(services, "搜索");
		AppHost.idleUntil(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
		// The failed search leaves the adapter untouched: it still holds the six or more rows of
		// the first load.
		assertTrue(rows.getAdapter().getCount() >= 6);
		rows.performItemClick(null, 0, 0);
		assertTrue(AppHost.follow() instanceof ReserveDetailActivity);
	}

	/** Opened for an area (the "isAreaTrag" extra), the list holds that area's services only. */
	@Test
	public void areaModeListsTheUsersAreaServices() throws Exception {
		// The user's areaId 102 is what area mode filters by, and exactly one service row belongs
		// to it.
		LifeTestData.login(880201, "440402199001010011", 0, 102);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveServiceListActivity.class);
		intent.putExtra("isAreaTrag", 1);
		Activity services = AppHost.start(intent);
		ListView rows = (ListView) services.findViewById(R.id.reserve_phone_listView);
		// Waits for the first rows, then asserts exactly one, so a list of every service would
		// fail here.
		AppHost.idleUntil(() -> rows.getAdapter().getCount() > 0);
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(AppHost.texts(services.getWindow().getDecorView()).contains("吉大社区居委会"));
	}

	/**
	 * From the launcher, a user registered on the phone: 政务预约's 我的预约 lists the user's
	 * reservations; one added there (date picker, time slot) shows with its state, and with the
	 * department's reply once the server has one.
	 */
	@Test
	public void addsAReservationFromMyReservationsAndSeesItsReply() throws Exception {
		StubServer server = StubServer.start();
		// The returned User's id is compared below with the userId of the stored reservation.
		User user = Steps.newUser("13700020201", "reservepass1", "黄敏");
		View tab = LifeTestData.tab("公共服务");
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		Activity services = AppHost.follow();
		AppHost.tap(services, "我的预约");
		Activity list = AppHost.follow();
		assertTrue(list instanceof ReserveListActivity);
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.reserve_ExpandableListView);

		AppHost.tap(list, "添加");
		Activity add = AppHost.follow();
		assertTrue(add instanceof ReserveAddActivity);
		((EditText) add.findViewById(R.id.title_value_edit)).setText("社保转移");
		((EditText) add.findViewById(R.id.content_value_edit)).setText("办理养老保险关系转入");
		// Picker months count from zero, so month 5 is stored as 06 in reserveDateTime, as the
		// assertion below checks.
		pickDate(add, 2030, 5, 18);
		// Slot 1 is stored as timeType 1 and shown as 下午 in the list.
		pickTimeSlot(add, 1);
		AppHost.show(add, 9);
		AppHost.tap(add, "提交");
		EditText content = (EditText) add.findViewById(R.id.content_value_edit);
		// A successful submit empties the content field, so the test waits on that instead of a
		// fixed delay.
		AppHost.idleUntil(() -> content.getText().length() == 0);
		// The test relies on find returning the live server row, which it later extends with a
		// reply.
		JSONObject saved = server.find("reserves", "content", "办理养老保险关系转入");
		assertEquals(user.getUserId().intValue(), saved.getIntValue("userId"));
		assertEquals(1, saved.getIntValue("timeType"));
		assertTrue(saved.getString("reserveDateTime"), saved.getString("reserveDateTime").startsWith("2030-06-18"));
		AppHost.tap(add, "返回");

		// back on the list, a pull shows it: content, time, slot, state (the list's answers are
		// cached for a second)
		RefreshableContainer pull = (RefreshableContainer) list.findViewById(R.id.main_pull_refresh_view);
		// 1100 ms is past the list's one-second cache, so the pull reaches the server rather than
		// the cached empty answer.
		AppHost.idle(1100);
		pull.headerRefreshing();
		AppHost.idleUntil(() -> rows.getExpandableListAdapter().getGroupCount() == 1);
		AppHost.idle(200);
		List<String> texts = AppHost.texts(rows);
		assertEquals(texts.toString(), "办理养老保险关系转入", texts.get(0));
		// Row texts run content, time, slot, state, so indexes 2 and 3 hold 下午 and 处理中.
		assertEquals(Arrays.asList("下午", "处理中"), texts.subList(2, 4));

		// the department replies on the server
		JSONObject reply = new JSONObject();
		reply.put("content", "请带身份证和社保卡到三号窗口办理");
		reply.put("handlerDateTime", "2030-06-10 10:00:00");
		// Appending to the stored row's reserveHandlerList is enough for the next answer to carry
		// the state 已处理.
		saved.getJSONArray("reserveHandlerList").add(reply);
		AppHost.idle(1100);
		pull.headerRefreshing();
		AppHost.idleUntil(() -> AppHost.texts(rows).contains("已处理"));
		// The reply is a child of the group and shows only once group 0 is expanded.
		rows.expandGroup(0);
		AppHost.idle(200);
		assertTrue(AppHost.texts(rows).contains("请带身份证和社保卡到三号窗口办理"));
		AppHost.show(list, 3);
	}

	/** The form's checks, in the code's order: login, date, time slot, content; nothing is sent. */
	@Test
	public void aReservationNeedsLoginDateSlotAndContent() throws Exception {
		StubServer server = StubServer.start();
		// Logs out first so the first submit meets the login check.
		LifeTestData.logout();
		Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveAddActivity.class));
		AppHost.tap(add, "提交");
		// Each tap stops at the first unmet check. The toasts therefore come in the form's order
		// as each gap is filled: login, date, slot, content.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		LifeTestData.login(880203, "440402199001010013", 0, 1);
		AppHost.tap(add, "提交");
		assertEquals("预约时间不能为空", ShadowToast.getTextOfLatestToast());
		pickDate(add, 2030, 0, 2);
		AppHost.tap(add, "提交");
		assertEquals("预约时间段不能为空", ShadowToast.getTextOfLatestToast());
		pickTimeSlot(add, 0);
		AppHost.tap(add, "提交");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// No reserves row for this user proves none of the failed submits reached the server.
		assertEquals(null, server.find("reserves", "userId", 880203));
	}

	/** One's reservations page opens the phone book: a search by name, then a call. */
	@Test
	public void phoneBookFindsACompanyAndCallsIt() throws Exception {
		StubServer.start();
		LifeTestData.login(880204, "440402199001010014", 0, 1);
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveListActivity.class));
		AppHost.tap(list, "电话预约");
		Activity phones = AppHost.follow();
		assertTrue(phones instanceof ReservePhoneListActivity);
		ListView rows = (ListView) phones.findViewById(R.id.reserve_phone_listView);
		// At least five phones before searching, so the single row after 出入境 comes from the
		// search.
		AppHost.idleUntil(() -> rows.getAdapter().getCount() >= 5);
		AppHost.show(phones, 10);
		((EditText) phones.findViewById(R.id.search_key)).setText("出入境");
		AppHost.tap(phones, "搜索");
		AppHost.idleUntil(() -> rows.getAdapter().getCount() == 1);
		// A phone row asks for the same confirmation as the detail's number before the call intent
		// starts.
		rows.performItemClick(null, 0, 0);
		tapDialogButton("确定");
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0756-2222333", call.getDataString());
	}

	/**
	 * Focusing the date field opens a DatePickerDialog, taken as the latest dialog. month is
	 * zero-based as in DatePicker, and the positive button writes the date into the field. The 100
	 * ms idles let the dialog show and the field update.
	 */
	static void pickDate(Activity activity, int year, int month, int day) {
		activity.findViewById(R.id.date_value_edit).requestFocus();
		AppHost.idle(100);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle(100);
	}

	/**
	 * Focusing the time-type field opens a list AlertDialog; which is the item index, 0 or 1 in
	 * these tests.
	 */
	static void pickTimeSlot(Activity activity, int which) {
		activity.findViewById(R.id.timeType_value_edit).requestFocus();
		AppHost.idle(100);
		AlertDialog slots = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(slots).clickOnItem(which);
		AppHost.idle(100);
	}

	/** Taps the button of the dialog shown last (SimpleDiloag's layout or an AlertDialog). */
	static void tapDialogButton(String text) {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// An AlertDialog's positive button is tapped without checking its label. Only the custom
		// layout's dialog_ok is compared with text, so a wrong label fails only there.
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		} else {
			TextView button = (TextView) dialog.findViewById(R.id.dialog_ok);
			assertEquals(text, button.getText().toString());
			button.performClick();
		}
		AppHost.idle(100);
	}
}
