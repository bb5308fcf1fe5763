/*
 * Checks the water-bill and traffic-violation screens reached from the personal-service grid.
 * LifeTestData seeds rows into the server's waterMeters, waterBills, cars and carIllegalRecords
 * tables. Each test logs a user in with a chosen ID card and binding flag, opens
 * PublicServiceDetailActivity or the target activity directly, and reads lists, detail fields and
 * dialogs. The login, identity-check and missing-meter or missing-car branches are reached by
 * changing who is logged in and what the server holds.
 */
package com.syrotro.omc.publicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateResultCode;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginOrRegisterActivity;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.publicservice.activity.PeccancyActivity;
import com.syrotro.omc.publicservice.activity.PublicServiceDetailActivity;
import com.syrotro.omc.publicservice.activity.WaterRateListActivity;
import com.syrotro.omc.publicservice.activity.WaterRateListDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

/** Water bills and traffic violations of the personal-service grid, from the citizen web. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WaterAndViolationTest {

	/**
	 * Same cleanup as ReserveTest: logs out and empties the answer cache after every test.
	 */
	@After
	public void cleanUp() throws Exception {
		LifeTestData.cleanUp();
	}

	/**
	 * Meters of the user, one row each; a meter's bills open by period: three at most, one per
	 * period, earliest first (WaterComparator), whatever order the server gives.
	 */
	@Test
	public void waterBillsByMeterAndPeriod() throws Exception {
		StubServer server = StubServer.start();
		String idCard = "440402199001010301";
		// hasBindGovWeb 1 marks a bound user, so the list loads without an identity check.
		LifeTestData.login(880301, idCard, 1, 1);
		LifeTestData.meter(server, "0399000001", "香洲区情侣南路1号", idCard);
		LifeTestData.meter(server, "0399000002", "香洲区情侣南路2号", idCard);
		LifeTestData.bill(server, "0399000001", "2014-02-01～2014-02-28", "20.00", "9.00", "5.00");
		LifeTestData.bill(server, "0399000001", "2013-12-01～2013-12-31", "30.00", "12.50", "5.00");
		// March is the latest of the four periods and is left out, because only the three earliest
		// periods show.
		LifeTestData.bill(server, "0399000001", "2014-03-01～2014-03-31", "40.00", "15.00", "5.00");
		// A second December bill with other amounts. The detail still shows the first one's 30.00,
		// so a repeated period does not replace the first bill.
		LifeTestData.bill(server, "0399000001", "2013-12-01～2013-12-31", "99.00", "99.00", "5.00");
		LifeTestData.bill(server, "0399000001", "2014-01-01～2014-01-31", "25.00", "10.00", "5.00");
		LifeTestData.bill(server, "0399000002", "2014-03-01～2014-03-31", "8.00", "3.00", "5.00");

		Activity grid = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PublicServiceDetailActivity.class));
		AppHost.show(grid, 7);
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		Activity list = AppHost.follow();
		assertTrue(list instanceof WaterRateListActivity);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		AppHost.idleUntil(() -> rows.getAdapter() != null);
		AppHost.idle(100);
		// One row per meter: two meters give two rows, however many bills each has.
		assertEquals(2, rows.getAdapter().getCount());
		assertTrue(AppHost.texts(rows).containsAll(List.of("0399000001", "香洲区情侣南路1号", "0399000002")));
		AppHost.show(list, 4);
		rows.performItemClick(null, 0, 0);

		Activity detail = AppHost.follow();
		assertTrue(detail instanceof WaterRateListDetailsActivity);
		// The buttons show the year over the period's month-day range, earliest first, although
		// the server received December after February.
		assertEquals("2013\n12.01-12.31", text(detail, R.id.month1_button));
		assertEquals("2014\n01.01-01.31", text(detail, R.id.month2_button));
		assertEquals("2014\n02.01-02.28", text(detail, R.id.month3_button));
		assertEquals("0399000001", text(detail, R.id.user_id));
		// The first period is selected: fyzj shows its water charge 30.00, and all_total shows its
		// sum 30.00 + 12.50 + 5.00 = 47.50.
		assertEquals("30.00", text(detail, R.id.fyzj));
		assertEquals("47.50", text(detail, R.id.all_total));
		AppHost.show(detail, 5);
		// The third button is February: water 20.00, total 20.00 + 9.00 + 5.00 = 34.00.
		detail.findViewById(R.id.month3_button).performClick();
		assertEquals("20.00", text(detail, R.id.fyzj));
		assertEquals("34.00", text(detail, R.id.all_total));

		// Row 1 is the second meter, with one bill: the second button's layout is gone and the
		// total is 8.00 + 3.00 + 5.00 = 16.00.
		rows.performItemClick(null, 1, 0);
		Activity single = AppHost.follow();
		assertEquals(View.GONE, single.findViewById(R.id.month2_linear_layout).getVisibility());
		assertEquals("16.00", text(single, R.id.all_total));
	}

	/**
	 * A logged-out user is asked to log in; a user the citizen web does not know goes to the
	 * identity check and the bills load once it succeeds; a known user without a meter is told so.
	 */
	@Test
	public void waterBillsAskForLoginIdentityOrAMeter() throws Exception {
		StubServer server = StubServer.start();
		LifeTestData.logout();
		Activity grid = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PublicServiceDetailActivity.class));
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// A logged-out user gets a dialog whose 登录 button starts a login screen; either of the two
		// login activities is accepted.
		ReserveTest.tapDialogButton("登录");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(login.getComponent().getClassName(), List.of(OMCLoginActivity.class.getName(),
				LoginOrRegisterActivity.class.getName()).contains(login.getComponent().getClassName()));
		// openclass names the screen to return to after logging in.
		assertEquals(WaterRateListActivity.class.getName(), login.getStringExtra("openclass"));

		String idCard = "440402199001010302";
		LifeTestData.login(880302, idCard, 0, 1);
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WaterRateListActivity.class));
		ShadowActivity shadow = shadowOf(list);
		// A user with hasBindGovWeb 0 is sent to the identity check with startActivityForResult;
		// the test waits until that request is recorded.
		AppHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
		assertEquals(UserIdentificateActivity.class.getName(), check.intent.getComponent().getClassName());
		assertEquals(880302, check.intent.getIntExtra("userId", -1));
		// 认证通过：市民网记下了该用户
		server.find("users", "userId", 880302).put("hasBindGovWeb", 1);
		// The meter and bill are added before the result is delivered, so the load that the OK
		// result starts finds them.
		LifeTestData.meter(server, "0399000003", "香洲区情侣南路3号", idCard);
		LifeTestData.bill(server, "0399000003", "2014-03-01～2014-03-31", "10.00", "4.00", "5.00");
		// IDENTIFICATED_OK_CODE makes the list load, and one row for the one meter shows it did.
		shadow.receiveResult(check.intent, UserIdentificateResultCode.IDENTIFICATED_OK_CODE, null);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		AppHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

		// A bound user with no meter gets an alert with the binding-water-number hint instead of
		// rows.
		LifeTestData.login(880303, "440402199001010303", 1, 1);
		Activity none = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WaterRateListActivity.class));
		AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(none.getString(R.string.publicservice_binding_water_number_hint),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The violations of every car bound to the user (the car ids joined in one query), no one else's. */
	@Test
	public void violationsOfTheUsersCars() throws Exception {
		StubServer server = StubServer.start();
		String idCard = "440402199001010304";
		LifeTestData.login(880304, idCard, 1, 1);
		// Two cars on the user's ID card and one on another card, so only the first two plates'
		// violations may show.
		LifeTestData.car(server, "粤C7T001", idCard);
		LifeTestData.car(server, "粤C7T002", idCard);
		LifeTestData.car(server, "粤C7T003", "440402199001019999");
		LifeTestData.violation(server, "粤C7T001", "100", "迎宾南路", "2014-03-03 10:00:00.0");
		LifeTestData.violation(server, "粤C7T002", "200", "九洲大道", "2014-03-04 11:00:00.0");
		LifeTestData.violation(server, "粤C7T002", "50", "凤凰路", "2014-03-05 12:00:00.0");
		LifeTestData.violation(server, "粤C7T003", "300", "情侣路", "2014-03-06 13:00:00.0");

		Activity grid = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PublicServiceDetailActivity.class));
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
		Activity list = AppHost.follow();
		assertTrue(list instanceof PeccancyActivity);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		AppHost.idleUntil(() -> rows.getAdapter() != null);
		AppHost.idle(100);
		// Three rows: one for the first car and two for the second; the other card's fine at 情侣路
		// is absent.
		assertEquals(3, rows.getAdapter().getCount());
		List<String> texts = AppHost.texts(rows);
		// PECCANCY_TIME is shown without its trailing ".0".
		assertTrue(texts.toString(), texts.containsAll(List.of("粤C7T001", "迎宾南路", "2014-03-05 12:00:00", "凤凰路")));
		assertTrue(!texts.contains("情侣路"));
		AppHost.show(list, 6);

		// A bound user with no car gets the binding-car-number hint. The string resource is read
		// through the earlier activity, since any context resolves it.
		LifeTestData.login(880305, "440402199001010305", 1, 1);
		AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PeccancyActivity.class));
		AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(list.getString(R.string.publicservice_binding_car_number_hint),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Casts the view to TextView, so the id must name one.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
