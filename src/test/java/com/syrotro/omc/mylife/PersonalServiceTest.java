/*
 * Checks how the myLife tab's personal-service row admits each kind of user, and what the costs
 * screen then shows. A user bound to the citizen web has the password checked in a dialog, and a
 * logged-out user gets a login dialog. An unbound user goes through IdentificateDialogActivity to
 * UserIdentificateActivity. Data is seeded into the StubServer through LifeTestData, and the tab
 * comes from openTab. confirmPassword, together with findEditText, fills and confirms the password
 * dialog.
 */
package com.syrotro.omc.mylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateResultCode;
import com.syrotro.omc.mylife.activity.CostsPreviewActivity;
import com.syrotro.omc.mylife.activity.IdentificateDialogActivity;
import com.syrotro.omc.mylife.activity.MyLifeMainActivity;
import com.syrotro.omc.mylife.activity.TicketActivity;
import com.syrotro.omc.mylife.activity.WaterRateListDetailsActivity;
import com.syrotro.omc.publicservice.LifeTestData;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.util.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

/** The myLife tab's personal-service row: who gets in how, and the costs it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PersonalServiceTest {
	/**
	 * Position of the personal-service row in the tab's list, passed to performItemClick.
	 */
	private static final int PERSONAL_SERVICE_ROW = 2;

	@After
	public void cleanUp() throws Exception {
		LifeTestData.cleanUp();
	}

	/**
	 * A citizen-web user confirms the password (a wrong one is refused), then sees the latest bill
	 * of each meter and the violations of each car, and opens a bill's periods and a car's tickets.
	 */
	@Test
	public void boundUserConfirmsPasswordAndSeesCosts() throws Exception {
		StubServer server = StubServer.start();
		String idCard = "440402199001010901";
		// The stored password is the MD5 of "zh2014", and the dialog is then given the plain text.
		LifeTestData.login(880901, idCard, 1, 101).setLoginPswd(MD5Util.MD5("zh2014"));
		LifeTestData.meter(server, "0399000901", "香洲区紫荆路9号", idCard);
		// Four bills are added out of order: the costs row must show the latest, and the bill
		// screen the three most recent.
		LifeTestData.bill(server, "0399000901", "2014-01-01～2014-01-31", "11.00", "4.00", "5.00");
		LifeTestData.bill(server, "0399000901", "2014-03-01～2014-03-31", "13.00", "6.00", "5.00");
		LifeTestData.bill(server, "0399000901", "2014-02-01～2014-02-28", "12.00", "5.00", "5.00");
		LifeTestData.bill(server, "0399000901", "2013-12-01～2013-12-31", "10.00", "3.00", "5.00");
		LifeTestData.car(server, "粤C9P901", idCard);
		LifeTestData.violation(server, "粤C9P901", "200", "珠海大道金鼎段", "2014-03-08 09:10:00.0");
		LifeTestData.violation(server, "粤C9P901", "100", "港湾大道", "2014-03-09 18:20:00.0");

		MyLifeMainActivity tab = openTab();
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, PERSONAL_SERVICE_ROW, 0);
		// A wrong password shows 密码错误 and starts nothing; the row must be clicked again to get a
		// new dialog.
		confirmPassword("wrong");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, PERSONAL_SERVICE_ROW, 0);
		confirmPassword("zh2014");

		Activity costs = AppHost.follow();
		assertTrue(costs instanceof CostsPreviewActivity);
		ListView rows = (ListView) costs.findViewById(R.id.personal_cost);
		AppHost.idleUntil(() -> rows.getAdapter() != null);
		AppHost.idle(100);
		List<String> texts = AppHost.texts(rows);
		// Three rows: the meter's latest bill and one row for each of the two violations.
		assertEquals(3, rows.getAdapter().getCount());
		// The first row's opening texts give the latest period's total 13.00 + 6.00 + 5.00 =
		// 24.00, then the water amount, the address, and the period written with dots.
		assertEquals(List.of("水费", "24.00", "元", "水量：", "10立方米", "地址：", "香洲区紫荆路9号", "2014.03.01-2014.03.31"),
				texts.subList(0, 8));
		assertTrue(texts.toString(), texts.containsAll(List.of("违章", "100", "粤C9P901", "港湾大道", "2014-03-09 18:20:00")));
		AppHost.show(costs, 11);

		rows.performItemClick(null, 0, 0);
		// The click starts the next activity only after some work, so the test waits for an intent
		// to be queued before following it.
		AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity bill = AppHost.follow();
		assertTrue(bill instanceof WaterRateListDetailsActivity);
		// 最近三期，早的在前
		assertEquals("2014\n01.01-01.31", ((Button) bill.findViewById(R.id.month1_button)).getText().toString());
		// The oldest of the four seeded periods is left off the three buttons.
		assertEquals("2014\n03.01-03.31", ((Button) bill.findViewById(R.id.month3_button)).getText().toString());

		// Row 1 is a violation row; it opens the car's tickets, where both violations are listed.
		rows.performItemClick(null, 1, 0);
		AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity tickets = AppHost.follow();
		assertTrue(tickets instanceof TicketActivity);
		ListView ticketRows = (ListView) tickets.findViewById(R.id.listview);
		assertEquals(2, ticketRows.getAdapter().getCount());
		AppHost.show(tickets, 12);
	}

	/**
	 * A logged-out user gets the login dialog; a user not bound to the citizen web is asked to
	 * identify, and comes to the costs once the identity check succeeds.
	 */
	@Test
	public void othersLogInOrPassTheIdentityCheck() throws Exception {
		StubServer.start();
		// With no user, the row answers with the login dialog instead of starting an activity.
		LifeTestData.logout();
		MyLifeMainActivity tab = openTab();
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, PERSONAL_SERVICE_ROW, 0);
		android.app.Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.texts(login.getWindow().getDecorView()).contains("您尚未登录，请先登录"));

		// A third argument of 0 gives a user not bound to the citizen web, so the row opens
		// IdentificateDialogActivity instead of the password dialog.
		LifeTestData.login(880902, "440402199001010902", 0, 101);
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, PERSONAL_SERVICE_ROW, 0);
		Activity ask = AppHost.follow();
		assertTrue(ask instanceof IdentificateDialogActivity);
		AppHost.show(ask, 13);
		AppHost.tap(ask, "去认证");
		ShadowActivity shadow = shadowOf(ask);
		// The identity check is started for a result and carries the user's id.
		ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
		assertEquals(UserIdentificateActivity.class.getName(), check.intent.getComponent().getClassName());
		assertEquals(880902, check.intent.getIntExtra("userId", -1));
		// Returning IDENTIFICATED_OK_CODE finishes the ask screen and starts the costs screen.
		shadow.receiveResult(check.intent, UserIdentificateResultCode.IDENTIFICATED_OK_CODE, null);
		assertTrue(ask.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CostsPreviewActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * A user the server does not know (no basic info comes back) can edit the ID card field again
	 * and send the identity form, and is told the check failed.
	 */
	@Test
	public void aUserTheServerDoesNotKnowSendsTheIdentityForm() throws Exception {
		StubServer server = StubServer.start();
		LifeTestData.login(880903, null, 0, 101);
		// Removing the user's row means the server returns no basic info, which leaves the ID card
		// field editable.
		server.table("users").remove(server.find("users", "userId", 880903));
		MyLifeMainActivity tab = openTab();
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, PERSONAL_SERVICE_ROW, 0);
		Activity ask = AppHost.follow();
		AppHost.tap(ask, "去认证");
		// The identity form is started by hand from the intent the ask screen queued for a result.
		Activity form = AppHost.start(shadowOf(ask).getNextStartedActivityForResult().intent);
		EditText idCard = (EditText) form.findViewById(R.id.identificate_idCardNum);
		// A partial value is typed first and then replaced, so the field is edited more than once.
		idCard.setText("4404");
		idCard.setText(LifeTestData.SEEDED_ID_CARD);
		((EditText) form.findViewById(R.id.identificate_phoneNum)).setText("13800138000");
		((EditText) form.findViewById(R.id.identificate_userName)).setText("张小明");
		((EditText) form.findViewById(R.id.identificate_loginGovPW)).setText("zh123456");
		AppHost.tap(form, "提交认证");
		TextView hint = (TextView) form.findViewById(R.id.identificate_validateHint);
		// The failure appears in the form's hint view rather than as a toast.
		AppHost.idleUntil(() -> "认证失败，请核对填写的信息".equals(hint.getText().toString()));
		assertEquals(View.VISIBLE, hint.getVisibility());
	}

	private static MyLifeMainActivity openTab() throws Exception {
		return (MyLifeMainActivity) LifeTestData.tab("我的生活");
	}

	/** Types the password into UserPasswordConfirm's dialog and presses its "确定". */
	private static void confirmPassword(String password) {
		// The password dialog is the latest AlertDialog; its field is found by walking the decor
		// view, not by an id.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = findEditText(dialog.getWindow().getDecorView());
		field.setText(password);
		// The dialog puts 确定 on its negative button, so that button is taken and its label
		// asserted before clicking.
		Button ok = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		// A short idle lets the check's result arrive before the caller reads toasts or started
		// activities.
		AppHost.idle(100);
	}

	/**
	 * Depth-first search in child order that returns the first EditText found, or null when there
	 * is none.
	 */
	private static EditText findEditText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
