/*
 * Robolectric tests of the complaint hotline screens, each run against a stub server started fresh
 * before it. A test seeds a user (with an id card put straight on the server's user row), drives
 * the main screen, the MyComplaints list, the Complaints form and ComplaintsDetail, then reads
 * what the server kept. The list and the form are linked by an activity result: the form finishes
 * with result code 1, and the list loads again when that result is handed back to it. Each test
 * uses its own phone number, so rows found by title belong to that test alone.
 */
package com.syrotro.omc.base.android.view.activity.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.bo.ComplaintsOrgs;
import com.syrotro.omc.base.android.commom.view.NoneBackGroundInputCheckBox;
import com.syrotro.omc.base.android.view.activity.user.CenterSteps;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.control.SimpleSpinner;

import java.util.Arrays;
import java.util.List;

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

/** The 12345 hotline: one's complaints by id card, their detail, a new one to a department of govcenter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ComplaintsTest {

	/**
	 * Set before each test; read after a submit to find the stored complaint, and written by
	 * user() to put the id card on the profile.
	 */
	private StubServer server;

	@Before
	public void server() throws Exception {
		// A new server for each test, so every test starts from the server's own seed rows.
		server = StubServer.start();
	}

	@Test
	public void filesAComplaintFromTheMainScreenAndReadsIt() throws Exception {
		user("13700015301", "440402199203035678");
		Activity main = CenterSteps.mainScreen();
		((ViewGroup) main.findViewById(R.id.rectangle_menu)).getChildAt(0).performClick();
		GridView menu = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_gridview);
		// The item id is taken from the adapter, so the click listener gets the same position and
		// id that a real tap would give.
		menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));
		Activity mine = AppHost.follow();
		assertTrue(mine instanceof MyComplaints);
		// A new user has no complaints, so the list's first load ends with this toast; waiting for
		// it means the load is over before the next tap.
		AppHost.idleUntil(() -> "没有最新数据".equals(ShadowToast.getTextOfLatestToast()));

		AppHost.tap(mine, "新增");
		// The form is started for a result, so its intent is taken from the shadow and started by
		// hand; the same intent is handed back to receiveResult further down.
		Intent write = shadowOf(mine).getNextStartedActivityForResult().intent;
		Activity form = AppHost.start(write);
		SimpleSpinner orgs = (SimpleSpinner) form.findViewById(R.id.orgs);
		// Position 0 is a prompt entry, not a department, so the spinner holds that entry plus six
		// departments, seven in all.
		assertEquals("请选择受理部门", orgs.getSelectObject().toString());
		assertEquals(7, orgs.getCount());
		orgs.setSelection(3);
		// The selection is handled on the main looper, so the looper runs for a short time before
		// the selected object is read.
		AppHost.idle(100);
		assertEquals("市环境保护局", orgs.getSelectObject().toString());
		// Name and phone are already filled in from the logged-in user's profile.
		assertEquals("何琳", input(form, R.id.name).getText());
		assertEquals("13700015301", input(form, R.id.phone).getText());
		input(form, R.id.title).setText("前山河道夜间有异味");
		input(form, R.id.body).setText("前山河翠微段每晚散发刺鼻气味，疑似有企业偷排污水，请派人查处。");
		input(form, R.id.email).setText("helin@example.com");
		AppHost.show(form, 55);
		AppHost.tap(form, "提交");
		// The submit waits for the server's answer, and the form finishes only after that.
		AppHost.idleUntil(form::isFinishing);
		assertEquals("信息已提交到12345,请等待回复!", ShadowToast.getTextOfLatestToast());
		// Result code 1 is what makes the list load again once the result is handed back.
		assertEquals(1, shadowOf(form).getResultCode());
		JSONObject kept = server.find("complaints12345", "refertheme", "前山河道夜间有异味");
		// The stored row carries the id of the department chosen at position 3, not its display
		// name.
		assertEquals("1003", kept.getString("departmentId"));
		assertEquals(0, kept.getIntValue("sex"));

		// back on the list, which asks again
		shadowOf(mine).receiveResult(write, 1, null);
		ListView list = (ListView) mine.findViewById(R.id.listview);
		// The new load runs in the background, so the test waits until the one new row is drawn.
		AppHost.idleUntil(() -> list.getChildCount() == 1);
		List<String> row = CenterSteps.rows(list).get(0);
		// A row holds the title, the query number the server gave and a relative time; a complaint
		// sent a moment ago reads "刚刚".
		assertEquals(Arrays.asList("前山河道夜间有异味", kept.getString("queryNo"), "刚刚"), row);

		list.performItemClick(list.getChildAt(0), 0, 0);
		// Steps.next() returns the intent the list started on the click; starting it by hand gives
		// the detail screen.
		Activity detail = AppHost.start(Steps.next());
		assertTrue(detail instanceof ComplaintsDetail);
		// The detail body is filled only after its own server request, so the test waits for its
		// first child.
		AppHost.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.body)).getChildCount() > 0);
		List<String> texts = AppHost.texts(detail.findViewById(R.id.body));
		assertEquals(Arrays.asList("咨询主题", "前山河道夜间有异味"), texts.subList(0, 2));
		// containsAll checks the labels and values in any order after the subject, and
		// texts.toString() prints what the screen showed if the check fails.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("咨询人", "何琳", "处理单位", "市环境保护局", "当前状态", "待受理")));
	}

	/** A complaint passed on to the hotline by a unit says so, and its detail shows the handling. */
	@Test
	public void showsWhoPassedAComplaintOnAndHowItWasHandled() throws Exception {
		user("13700015302", "440402198501011234");
		CenterSteps.mainScreen();
		// Started directly rather than from the menu; mainScreen runs first anyway so that the
		// saved user is logged in.
		Activity mine = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyComplaints.class));
		ListView list = (ListView) mine.findViewById(R.id.listview);
		AppHost.idleUntil(() -> list.getChildCount() == 2);
		List<List<String>> rows = CenterSteps.rows(list);
		// A row passed on by another unit has a fourth text naming that unit, placed between the
		// title and the query number; a direct complaint has three texts.
		assertEquals(Arrays.asList("夜间工地施工噪音扰民", "12345-20240603-0002", "2024-06-03 23:15"), rows.get(0));
		assertEquals(Arrays.asList("凤凰路人行道被共享单车占满", "已由香洲区城市管理执法局转12345热线办理", "12345-20240512-0001",
				"2024-05-12 08:40"), rows.get(1));
		AppHost.show(mine, 56);

		// The second row is the one that was passed on.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity detail = AppHost.start(Steps.next());
		AppHost.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.body)).getChildCount() > 0);
		List<String> texts = AppHost.texts(detail.findViewById(R.id.body));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("转办单位", "香洲区城市管理执法局", "当前状态", "已办结",
				"受理意见", "已联系运营企业清理车辆并在公交站旁施划停放区，执法队员将每日巡查。")));
		AppHost.show(detail, 57);
	}

	/** Each missing or wrong field stops the submit with the form's own message, in the form's order. */
	@Test
	public void emptyOrWrongFieldsGiveTheFormsMessages() throws Exception {
		// An empty id card makes the id card check fail once a department is chosen, so the
		// messages can be walked one field at a time.
		user("13700015303", "");
		CenterSteps.mainScreen();
		Activity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Complaints.class));
		// Each step names the field filled in before the submit and the toast expected after it.
		// The first, empty step submits the blank form, and each message belongs to the next check
		// still failing, so the array sets the check order: department, id card, title, body,
		// email.
		String[][] steps = {
				{ "", "请选择投诉、咨询的受理部门" },
				{ "orgs", "请输入正确的身份证号码" },
				{ "idcard", "请输入投诉、咨询主题" },
				{ "title", "请输入投诉、咨询内容" },
				{ "body", "请输入正确的邮箱" },
		};
		for (String[] step : steps) {
			if (step[0].equals("orgs")) {
				((SimpleSpinner) form.findViewById(R.id.orgs)).setSelection(1);
				AppHost.idle(100);
			} else if (step[0].equals("idcard")) {
				input(form, R.id.idcard).setText("44040219920303567X");
			} else if (!step[0].isEmpty()) {
				// The remaining step names match view id names (title, body), so the id is looked
				// up by name through the resources.
				input(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName())).setText("小区电梯经常停运");
			}
			// Cleared so that a toast left over from the last step cannot pass the assertion.
			ShadowToast.reset();
			AppHost.tap(form, "提交");
			assertEquals(step[1], ShadowToast.getTextOfLatestToast());
		}
		// The email is still wrong here, yet the name message is shown, so a one-character name is
		// checked before the email.
		input(form, R.id.name).setText("何");
		AppHost.tap(form, "提交");
		assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
		// None of the failed submits reached the server.
		assertEquals(null, server.find("complaints12345", "refertheme", "小区电梯经常停运"));
		// The department picked in the loop stays selected through the failed submits.
		assertTrue(((ComplaintsOrgs) ((SimpleSpinner) form.findViewById(R.id.orgs)).getSelectObject()).getId() != null);
	}

	/** The name and phone edited on the form are what the hotline keeps, not the profile's. */
	@Test
	public void keepsTheNameAndPhoneTypedOnTheForm() throws Exception {
		user("13700015304", "440402199304045679");
		CenterSteps.mainScreen();
		Activity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Complaints.class));
		((SimpleSpinner) form.findViewById(R.id.orgs)).setSelection(3);
		AppHost.idle(100);
		// These overwrite the values filled in from the profile; the server row read below shows
		// which values were sent.
		input(form, R.id.name).setText("何晓琳");
		input(form, R.id.phone).setText("13900015304");
		input(form, R.id.title).setText("小区路灯连续一周不亮");
		input(form, R.id.body).setText("翠微新村三栋旁的路灯一周未亮，夜间出行不便，请尽快维修。");
		input(form, R.id.email).setText("helin@example.com");
		AppHost.tap(form, "提交");
		AppHost.idleUntil(form::isFinishing);
		JSONObject kept = server.find("complaints12345", "refertheme", "小区路灯连续一周不亮");
		assertEquals("何晓琳", kept.getString("username"));
		assertEquals("13900015304", kept.getString("mobilePhone"));
	}

	/** The detail of a complaint the hotline does not know says it could not be had. */
	@Test
	public void anUnknownComplaintsDetailSaysSo() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintsDetail.class);
		// An id the stub server has no complaint for.
		intent.putExtra(ComplaintsDetail.QID, "99999");
		Activity detail = AppHost.start(intent);
		AppHost.idleUntil(() -> "详情获取失败".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed request the body stays without any child views.
		assertEquals(0, ((ViewGroup) detail.findViewById(R.id.body)).getChildCount());
	}

	/** A registered user whose profile holds the id card (as the profile screen keeps it). */
	private User user(String phone, String idCard) {
		// Steps.newUser registers the user; the id card is then set straight on the server's row,
		// so it is there when the app loads the profile.
		User user = Steps.newUser(phone, "hotline153", "何琳");
		server.find("users", "userId", user.getUserId()).put("idCard", idCard);
		return user;
	}

	private static NoneBackGroundInputCheckBox input(Activity form, int id) {
		return (NoneBackGroundInputCheckBox) form.findViewById(id);
	}
}
