/*
 * Exercises the myLife package's reservation, water bill and violation screens against the
 * StubServer, with each screen's data seeded beforehand through LifeTestData. The first test walks
 * from the detail grid into meters, a bill's periods and a car's violations. The second adds a
 * reservation through the form and finds it in the user's list. It then checks the phone list, the
 * paged service list, and the service list opened for one area. cleanUp undoes the seeding after
 * every test.
 */
package com.syrotro.omc.mylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.mylife.activity.MyLifeDetailActivity;
import com.syrotro.omc.mylife.activity.PeccancyActivity;
import com.syrotro.omc.mylife.activity.ReserveAddActivity;
import com.syrotro.omc.mylife.activity.ReserveListActivity;
import com.syrotro.omc.mylife.activity.ReservePhoneListActivity;
import com.syrotro.omc.mylife.activity.ReserveServiceListActivity;
import com.syrotro.omc.mylife.activity.WaterRateListActivity;
import com.syrotro.omc.mylife.activity.WaterRateListDetailsActivity;
import com.syrotro.omc.publicservice.LifeTestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The myLife package's own copies of the reservation, water and violation screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MyLifeScreensTest {

	@After
	public void cleanUp() throws Exception {
		LifeTestData.cleanUp();
	}

	/** MyLifeDetailActivity's grid: the user's meters and a bill's periods, then the cars' violations. */
	@Test
	public void detailGridOpensBillsAndViolations() throws Exception {
		// The meter, car and their bills and violations are all tied to the logged-in user through
		// the same ID card string.
		StubServer server = StubServer.start();
		String idCard = "440402199001010911";
		LifeTestData.login(880911, idCard, 1, 101);
		LifeTestData.meter(server, "0399000911", "香洲区兰埔路11号", idCard);
		LifeTestData.bill(server, "0399000911", "2014-03-01～2014-03-31", "15.00", "6.00", "5.00");
		LifeTestData.bill(server, "0399000911", "2014-02-01～2014-02-28", "14.00", "5.50", "5.00");
		LifeTestData.car(server, "粤C9P911", idCard);
		LifeTestData.violation(server, "粤C9P911", "150", "前山路", "2014-03-10 08:00:00.0");

		Activity grid = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyLifeDetailActivity.class));
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		// Grid position 0 opens the water bill list; position 1 opens the violations.
		items.performItemClick(null, 0, 0);
		Activity list = AppHost.follow();
		assertTrue(list instanceof WaterRateListActivity);
		ListView meters = (ListView) list.findViewById(R.id.listview);
		// The adapter is set only after the meters load, so the click waits for it.
		AppHost.idleUntil(() -> meters.getAdapter() != null);
		meters.performItemClick(null, 0, 0);
		Activity bill = AppHost.follow();
		assertTrue(bill instanceof WaterRateListDetailsActivity);
		// The earliest period sits on the first button, written as the year on one line and
		// month.day-month.day on the next.
		assertEquals("2014\n02.01-02.28", text(bill, R.id.month1_button));
		// The total is the sum of the period's three amounts: 14.00 + 5.50 + 5.00 = 24.50.
		assertEquals("24.50", text(bill, R.id.all_total));
		bill.findViewById(R.id.month2_button).performClick();
		// The second button switches to the later bill: 15.00 + 6.00 + 5.00 = 26.00.
		assertEquals("26.00", text(bill, R.id.all_total));

		items.performItemClick(null, 1, 0);
		Activity violations = AppHost.follow();
		assertTrue(violations instanceof PeccancyActivity);
		ListView rows = (ListView) violations.findViewById(R.id.listview);
		AppHost.idleUntil(() -> rows.getAdapter() != null);
		// An extra idle after the adapter appears lets the rows be drawn before their texts are
		// read.
		AppHost.idle(100);
		assertTrue(AppHost.texts(rows).containsAll(List.of("粤C9P911", "150", "前山路")));
	}

	/**
	 * One's reservations: add one (the form posts to the server), find it in the list, open the
	 * phone book; the service list pages from the server and, opened for an area, shows the area's.
	 */
	@Test
	public void reservationScreens() throws Exception {
		StubServer server = StubServer.start();
		LifeTestData.login(880912, "440402199001010912", 0, 7001);
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveListActivity.class));
		AppHost.tap(list, "添加");
		Activity add = AppHost.follow();
		assertTrue(add instanceof ReserveAddActivity);
		((EditText) add.findViewById(R.id.content_value_edit)).setText("办理老年证");
		// Focusing the date field opens a DatePickerDialog; updateDate takes a zero-based month,
		// so 2 is the third month.
		add.findViewById(R.id.date_value_edit).requestFocus();
		AppHost.idle(100);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2031, 2, 3);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Focusing the time type field opens a list dialog; item 0 is saved as timeType 0 and
		// listed as 上午.
		add.findViewById(R.id.timeType_value_edit).requestFocus();
		AppHost.idle(100);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		AppHost.tap(add, "提交");
		EditText content = (EditText) add.findViewById(R.id.content_value_edit);
		// The form clears its content field once the server accepts it, which is the signal that
		// the row can be read.
		AppHost.idleUntil(() -> content.getText().length() == 0);
		JSONObject saved = server.find("reserves", "content", "办理老年证");
		assertEquals(880912, saved.getIntValue("userId"));
		assertEquals(0, saved.getIntValue("timeType"));

		AppHost.idle(1000); // the server lets the app keep one's list for a second
		Activity mine = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveListActivity.class));
		ExpandableListView rows = (ExpandableListView) mine.findViewById(R.id.reserve_ExpandableListView);
		// The new reservation makes up the single group of the expandable list.
		AppHost.idleUntil(() -> rows.getExpandableListAdapter().getGroupCount() == 1);
		AppHost.idle(100);
		assertTrue(AppHost.texts(rows).containsAll(List.of("办理老年证", "上午", "处理中")));
		AppHost.tap(mine, "电话预约");
		Activity phones = AppHost.follow();
		assertTrue(phones instanceof ReservePhoneListActivity);
		ListView phoneRows = (ListView) phones.findViewById(R.id.reserve_phone_listView);
		// Waits for at least five rows rather than an exact count.
		AppHost.idleUntil(() -> phoneRows.getAdapter().getCount() >= 5);

		Activity services = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveServiceListActivity.class));
		ListView serviceRows = (ListView) services.findViewById(R.id.reserve_phone_listView);
		
		// The service list pages from the server, so at least eight rows must arrive before the
		// check passes.
		AppHost.idleUntil(() -> serviceRows.getAdapter().getCount() >= 8);
		Intent byArea = new Intent(RuntimeEnvironment.getApplication(), ReserveServiceListActivity.class);
		// The opentag extra set to area switches the same activity to one area's services, with
		// its own title and a single row.
		byArea.putExtra("opentag", "area");
		Activity area = AppHost.start(byArea);
		ListView areaRows = (ListView) area.findViewById(R.id.reserve_phone_listView);
		AppHost.idleUntil(() -> areaRows.getAdapter().getCount() > 0);
		assertEquals(1, areaRows.getAdapter().getCount());
		assertEquals("社区预约", text(area, R.id.titletext));
		assertTrue(AppHost.texts(areaRows).contains("翠景花园社区服务站"));
	}

	/**
	 * Reads the text of the TextView with this id; the cast fails for any other view type.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
