/*
 * Runs the coupon screens end to end under Robolectric against the stub server, reaching them
 * either from the launcher's public-service tab or by starting the main coupon activity directly.
 * The tests cover several paths: the merchant list, then a merchant's activities and a coupon's
 * detail; receiving a coupon, dialling the merchant and viewing the records; and my coupons, then
 * SMS-code verification and the result screen. The helpers at the end find a whole text anywhere
 * in a screen, click a list row by its text and replay a pull-down gesture. AppHost.follow returns
 * the activity the previous step started, so each follow comes straight after the tap or click
 * that launches a screen.
 */
package com.syrotro.omc.coupon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.coupon.android.ui.CouponDetailActivity;
import com.syrotro.omc.coupon.android.ui.CouponMainActivity;
import com.syrotro.omc.coupon.android.ui.CouponMerchantActivity;
import com.syrotro.omc.coupon.android.ui.CouponMyActivity;
import com.syrotro.omc.coupon.android.ui.CouponReceiveActivity;
import com.syrotro.omc.coupon.android.ui.CouponRecordActivity;
import com.syrotro.omc.coupon.android.ui.CouponVerificationActivity;
import com.syrotro.omc.coupon.android.ui.CouponVerificationCodeActivity;
import com.syrotro.omc.coupon.android.ui.CouponVerificationResultActivity;
import com.syrotro.omc.publicservice.LifeTestData;
import com.syrotro.smartfast.android.control.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import apphost.AppHost;
import stubserver.StubServer;

/** Coupons: merchants, a merchant's activities, receive, my coupons, verification, records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CouponTest {

	/**
	 * Runs before every test, so each screen loads from the server's tables rather than failing on
	 * its first request.
	 */
	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * From the launcher: the public-service tab's coupon row lists the server's merchants (one just
	 * added too); a merchant shows its own activities only, and leads on to a coupon's detail.
	 */
	@Test
	public void theServiceTabListsTheServersMerchantsAndAMerchantsOwnActivities() throws Exception {
		// A merchant the seeded data does not have, with id 104, so the list can only show it if
		// it was read from the server.
		JSONObject bakery = new JSONObject();
		bakery.put("merchantId", 104);
		bakery.put("name", "香洲面包坊");
		// The row is added before the tab is opened, so it is already in the table when the coupon
		// list makes its first load.
		StubServer.start().table("couponMerchants").add(bakery);
		View tab = LifeTestData.tab("公共服务");
		assertTrue(AppHost.texts(tab).contains("优惠券"));
		((CustomListView) tab.findViewById(com.syrotro.omc.publicservice.R.id.listview)).performItemClick(null, 3, 3);
		// Clicking position 3 with no row view is expected to start CouponMainActivity, which the
		// next assertion checks.
		Activity main = AppHost.follow();
		assertTrue(main instanceof CouponMainActivity);
		// The list loads asynchronously, so the test waits for the added merchant first; the
		// seeded merchants come in the same answer and are checked right after.
		AppHost.idleUntil(() -> shows(main, "香洲面包坊"));
		assertTrue(shows(main, "拱北老字号茶餐厅") && shows(main, "吉大海鲜酒家") && shows(main, "前山影城"));

		clickItem(main, R.id.coupon_main_list, "吉大海鲜酒家");
		Activity merchant = AppHost.follow();
		assertTrue(merchant instanceof CouponMerchantActivity);
		AppHost.idleUntil(() -> shows(merchant, "海鲜满200减100"));
		assertTrue(shows(merchant, "100元") && shows(merchant, "已有4人领取"));
		// Activity texts that belong to other merchants must be absent, which shows the screen
		// filters by the chosen merchant.
		assertFalse(shows(merchant, "早茶现金券") || shows(merchant, "观影3.5折"));

		AppHost.tap(merchant, "查看详情");
		assertTrue(AppHost.follow() instanceof CouponDetailActivity);
	}

	@Test
	public void pullAndLoadMoreShowWhatTheServerAnswers() throws Exception {
		// Starts the screen by its action string instead of its class, so the manifest's intent
		// filter is exercised as well.
		Activity main = AppHost.start(new Intent("com.syrotro.omc.coupon.android.CouponMainActivity"));
		TextView time = (TextView) main.findViewById(R.id.xlistview_header_time);
		// The header's time text is filled only once a load completes, so non-empty text marks the
		// end of the first load.
		AppHost.idleUntil(() -> time.getText().length() > 0);
		assertTrue(shows(main, "前山影城"));

		JSONObject bookshop = new JSONObject();
		bookshop.put("merchantId", 105);
		bookshop.put("name", "唐家湾书店");
		StubServer.start().table("couponMerchants").add(bookshop);
		ListView list = (ListView) main.findViewById(R.id.coupon_main_list);
		// Clearing the time makes the wait at the end of the refresh detect the new load rather
		// than the old one.
		time.setText("");
		// Four hundred pixels takes the header well past a pull, so release starts a refresh and
		// the hint reads the loading string until the answer arrives.
		pull(list, 400);
		TextView hint = (TextView) main.findViewById(R.id.xlistview_header_hint_textview);
		assertEquals(main.getString(R.string.xlistview_header_hint_loading), hint.getText().toString());
		AppHost.idleUntil(() -> time.getText().length() > 0);
		assertEquals(main.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());
		assertTrue(shows(main, "唐家湾书店"));

		// Cleared again for the same reason as before the pull, so the wait below ends only after
		// the footer's load.
		time.setText("");
		// the footer row below the list: a tap loads more
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		TextView more = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		AppHost.idleUntil(() -> time.getText().length() > 0);
		// Once more rows arrive, the footer hint goes back to its normal string.
		assertEquals(main.getString(R.string.xlistview_footer_hint_normal), more.getText().toString());
	}

	@Test
	public void opensAMerchantsActivitiesAndReceivesACoupon() throws Exception {
		Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CouponMainActivity.class));
		AppHost.idleUntil(() -> shows(main, "前山影城"));
		clickItem(main, R.id.coupon_main_list, "前山影城");
		Activity merchant = AppHost.follow();
		assertTrue(merchant instanceof CouponMerchantActivity);
		AppHost.idleUntil(() -> shows(merchant, "已有5人领取"));
		assertTrue(shows(merchant, "凭卷享") && shows(merchant, "3.5折"));

		AppHost.tap(merchant, "查看详情");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof CouponDetailActivity);
		AppHost.tap(detail, "立即领取");
		// The detail starts the receive screen for a result; the test starts it from that intent
		// and later hands the result back by hand with receiveResult.
		Intent forResult = shadowOf(detail).getNextStartedActivity();
		Activity receive = AppHost.start(forResult);
		assertTrue(receive instanceof CouponReceiveActivity);
		// A tap anywhere on the layout finishes the receive screen and sets the result that the
		// detail reads.
		receive.findViewById(R.id.llayout).performClick();
		assertTrue(receive.isFinishing());
		shadowOf(detail).receiveResult(forResult, shadowOf(receive).getResultCode(), shadowOf(receive).getResultIntent());
		// The code shown on the detail comes from the result handed back just above.
		assertTrue(shows(detail, "优惠码：265716"));

		detail.findViewById(R.id.coupon_detail_phone).performClick();
		// The phone button only opens a confirm dialog; the call intent is started by the dialog's
		// OK button.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		dialog.findViewById(R.id.dialog_ok).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());

		AppHost.tap(detail, "领取记录");
		Activity records = AppHost.follow();
		assertTrue(records instanceof CouponRecordActivity);
		// These are whole-text matches, so each string must be the full text of one view on the
		// records screen.
		assertTrue(shows(records, "2014年3月10"));
		assertTrue(shows(records, "历史记录详情 0-2"));
		assertTrue(shows(records, "123452"));
	}

	@Test
	public void myCouponsAreVerifiedWithTheCodeTheSmsBrings() throws Exception {
		Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CouponMainActivity.class));
		AppHost.tap(main, "我的优惠");
		Activity mine = AppHost.follow();
		assertTrue(mine instanceof CouponMyActivity);
		assertTrue(shows(mine, "测试 0"));

		// going back to a tab does not list its coupons twice (the list holds a header and a footer row)
		AppHost.tap(mine, "已使用");
		AppHost.tap(mine, "未使用");
		ListView unused = (ListView) mine.findViewById(R.id.coupon_my_list);
		// Ten unused coupons plus the list's header and footer give 12; if revisiting the tab
		// appended its coupons again, the count would be 22.
		assertEquals(10 + 2, unused.getAdapter().getCount());

		AppHost.tap(mine, "核销");
		Activity verify = AppHost.follow();
		assertTrue(verify instanceof CouponVerificationActivity);
		AppHost.tap(verify, "获取验证码");
		// Robolectric's SmsManager shadow keeps the last text sent, so both its destination and
		// its body can be checked without a device.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10086", sms.getDestinationAddress());
		assertEquals("1", sms.getText());
		Button send = (Button) verify.findViewById(R.id.coupon_verification_send);
		// The send button shows a countdown ending in this suffix while it waits for the reply.
		AppHost.idleUntil(() -> send.getText().toString().endsWith("秒后重新获取"));

		// the reply SMS (+31641600986: "How are you?") fills the code field
		Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
		received.putExtra("pdus", new Object[] {hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07")});
		// The SMS arrives as an ordered broadcast with one PDU under "pdus", the way the system
		// delivers SMS_RECEIVED; idling 200 ms lets the receiver run.
		verify.sendOrderedBroadcast(received, null);
		AppHost.idle(200);
		assertEquals("acme短信来自：+31641600986\nacme短信内容：How are you?",
				((TextView) verify.findViewById(R.id.coupon_verification_code)).getText().toString());
		// Receiving the code stops the countdown, and the button offers a new request.
		assertEquals("重新获取", send.getText().toString());
		AppHost.tap(verify, "重新获取");
		// A second request starts another countdown; the wait ends when its label settles on the
		// full text.
		AppHost.idleUntil(() -> "重新获取验证码".equals(send.getText().toString()));
		// one receiver waits for the SMS, however often the code is asked for
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(received).size());

		AppHost.tap(verify, "下一步");
		Activity code = AppHost.follow();
		assertTrue(code instanceof CouponVerificationCodeActivity);
		AppHost.tap(code, "验证");
		Activity result = AppHost.follow();
		assertTrue(result instanceof CouponVerificationResultActivity);
		TextView explain = (TextView) result.findViewById(R.id.coupon_verification_result_explain);
		// The explanation starts collapsed at two lines; after a click on the text and then one on
		// its layout, the test expects fifty.
		assertEquals(2, explain.getMaxLines());
		explain.performClick();
		result.findViewById(R.id.coupon_verification_result_explain_linear_layout).performClick();
		assertEquals(50, explain.getMaxLines());
		AppHost.tap(result, "确认使用");
		assertTrue(shows(result, "优惠劵验证成功"));
		assertTrue(result.findViewById(R.id.coupon_verification_result_ok).isShown());
	}

	private static byte[] hex(String s) {
		// Two hex digits make one byte, and an odd trailing digit is dropped by the integer
		// division. For example "F0" parses to 240, and the cast wraps it to -16.
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// Any character outside 0-9, a-f or A-F makes parseInt throw NumberFormatException.
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** A finger pulling the list down from its top by the given pixels and letting go. */
	private static void pull(ListView list, int pixels) {
		// All events share one timestamp, because the list reacts to positions here and not to
		// speed.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// With 400 pixels the moves run from y=120 to 500 in steps of 20, which is 20 moves, and
		// the release comes at 500.
		for (int y = 120; y <= 100 + pixels; y += 20) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + pixels, 0));
	}

	private static boolean shows(Activity activity, String text) {
		// contains on the returned list needs a whole-text match, so a string that is only part of
		// a view's text is not found.
		return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
	}

	private static void clickItem(Activity activity, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// Only rows currently laid out are searched, so a row scrolled out of view is reported as
		// missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppHost.texts(row).contains(text)) {
				// Child indexes count from the first visible row, so the adapter position adds
				// getFirstVisiblePosition.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				// The idle lets the click handler run and start the next activity before the
				// caller follows it.
				AppHost.idle(200);
				return;
			}
		}
		// The message lists every text in the list, so a failing test shows which rows were there.
		throw new AssertionError("no row '" + text + "' in " + AppHost.texts(list));
	}
}
