/*
 * Tests the reply notices for feedback. Rows go straight into the stub server's feedBacks and
 * feedBackHandlers tables; the main screen's poll counts new replies into the menu's 信息提醒 row and
 * the title prompt, and UserMessageCenter fetches them into local UserMessage rows, one row per
 * feedback. poll() moves the main looper's clock on by five minutes and waits for one more
 * refreshUserOtherInfo broadcast. Reply times are offsets from now, so the relative-time labels
 * and the counts since the last poll depend on those offsets.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.bc.UserMessageBC;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The message centre: the departments' replies to a user's feedback, counted on the left menu and
 * the title by the poll, fetched since the last date into SQLite, one row per feedback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MessageCenterTest {

	private StubServer server;

	@Before
	public void server() throws Exception {
		server = StubServer.start();
	}

	@Test
	public void repliesShowOnTheMenuAndOpenFromTheMessageCenter() throws Exception {
		User user = Steps.newUser("13700015101", "msgpass151", "周敏");
		int feedBack = feedBack(user, "香山湖公园厕所无人保洁");
		// Replies three and two minutes ago; no poll has run yet, so both are counted.
		reply(feedBack, "已收到，正在安排保洁人员。", -180);
		reply(feedBack, "已完成清洁，并增加每日巡查。", -120);

		Activity main = CenterSteps.mainScreen();
		View menu = main.findViewById(R.id.menu_frame);
		// The menu shows the count as the text right after the row's label.
		AppHost.idleUntil(() -> after(AppHost.texts(menu), "信息提醒").equals("2"));
		assertEquals(Collections.singletonList("您有2条新消息,点击查看"), AppHost.texts(main.findViewById(R.id.titlePrompt)));
		AppHost.show(main, 51);

		AppHost.tap(main, "信息提醒");
		Activity center = AppHost.follow();
		assertTrue(center instanceof UserMessageCenter);
		ListView list = (ListView) center.findViewById(R.id.listview);
		AppHost.idleUntil(() -> list.getChildCount() == 1);
		// The row holds the feedback title, the age of the newest reply (120 s ago shows as 2分钟前)
		// and the number of replies.
		assertEquals(Arrays.asList("“香山湖公园厕所无人保洁”有新的回复", "2分钟前", "2"), AppHost.texts(list.getChildAt(0)));
		AppHost.show(center, 52);
		// opening the centre clears the counts
		AppHost.idleUntil(() -> !AppHost.texts(menu).contains("2"));
		assertFalse(main.findViewById(R.id.titlePrompt).isShown());

		// a message opens its feedback and leaves the centre
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = Steps.next();
		assertEquals(FeedbackDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The intent carries the feedback's id, so the detail screen opens that feedback.
		assertEquals(feedBack, detail.getIntExtra("feedBackId", 0));
		AppHost.idle(100);
		// Opening a message removes its row from the list and every message for that feedback from
		// the local table.
		assertEquals(0, list.getCount());
		for (UserMessage message : new UserMessageBC().getDAO()) {
			assertFalse(message.getContextId() == feedBack);
		}
	}

	/**
	 * The poll counts the replies since the server's time of the poll before (a poll with none
	 * leaves the number shown); the centre asks for those after the newest it has, so a feedback's
	 * replies are kept once, and the newest feedback comes first.
	 */
	@Test
	public void countsSinceTheLastPollAndKeepsEachReplyOnce() throws Exception {
		User user = Steps.newUser("13700015102", "msgpass152", "吴昊");
		int road = feedBack(user, "前山河堤步道塌陷");
		reply(road, "已转市水务局处理。", -300);
		reply(road, "已设置围挡，近期修复。", -240);
		reply(road, "步道已修复。", -200);
		Activity main = CenterSteps.mainScreen();
		View menu = main.findViewById(R.id.menu_frame);
		AppHost.idleUntil(() -> after(AppHost.texts(menu), "信息提醒").equals("3"));
		// This poll finds no new replies and leaves the 3 shown rather than setting it to 0.
		poll();
		assertEquals("3", after(AppHost.texts(menu), "信息提醒"));

		Activity center = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserMessageCenter.class));
		// The three replies to one feedback make up a single row.
		AppHost.idleUntil(() -> rows(center).size() == 1);
		// Finished so that the next start builds a new centre, which fetches again.
		center.finish();
		int light = feedBack(user, "珠海大道路灯不亮");
		// One second ahead of now, so it is later than the last poll and the next poll counts only
		// this reply.
		reply(light, "已安排维修。", 1);
		poll();
		// The count is 1: the three older replies are not counted again.
		AppHost.idleUntil(() -> after(AppHost.texts(menu), "信息提醒").equals("1"));

		reply(light, "路灯已修复。", 2);
		Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserMessageCenter.class));
		// The centre fetches only replies newer than the newest it has stored, so the road replies
		// are not fetched twice and the light's two replies are added.
		AppHost.idleUntil(() -> rows(again).size() == 2);
		List<List<String>> rows = rows(again);
		// Index 1 is the relative time, which changes with the clock, so only the title (index 0)
		// and the count (index 2) are compared; the newest feedback comes first.
		assertEquals(Arrays.asList("“珠海大道路灯不亮”有新的回复", "2"), Arrays.asList(rows.get(0).get(0), rows.get(0).get(2)));
		assertEquals(Arrays.asList("“前山河堤步道塌陷”有新的回复", "3"), Arrays.asList(rows.get(1).get(0), rows.get(1).get(2)));
	}

	/**
	 * A feedback written on the phone by a user of a 小区 goes to that 小区's department, whose
	 * receipt (待受理) is no reply: the menu counts the department's reply only.
	 */
	@Test
	public void aNewFeedbacksReceiptNamesItsDepartmentAndIsNoReply() throws Exception {
		Steps.newUser("13700015103", "msgpass153", "郭强");
		Activity main = CenterSteps.mainScreen();
		View menu = main.findViewById(R.id.menu_frame);
		AppHost.tap(main, "我的声音");
		AppHost.idleUntil(() -> AppHost.texts(main.findViewById(R.id.mbody)).contains("我要建议"));
		AppHost.tap(main, "我要建议");
		Activity add = AppHost.follow();
		Steps.type(add, R.id.feedBack_centent, "华发新城门口人行道砖块松动");
		AppHost.tap(add, "提交");
		AppHost.idleUntil(add::isFinishing);
		// The id is read from the row the server stored for the typed content.
		int feedBack = server.find("feedBacks", "content", "华发新城门口人行道砖块松动").getIntValue("feedBackId");

		RecentInfoService.getInService().viewDetail(main, OperateTypeEnum.feedBack, feedBack);
		Activity detail = AppHost.follow();
		// Waits until the detail shows the department the feedback went to.
		AppHost.idleUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("华发新城社区工作站"));
		poll();
		// The department's receipt is not counted as a reply, so the poll leaves the title prompt
		// hidden.
		assertFalse(main.findViewById(R.id.titlePrompt).isShown());

		reply(feedBack, "已通知物业修补。", 1);
		poll();
		AppHost.idleUntil(() -> after(AppHost.texts(menu), "信息提醒").equals("1"));
	}

	/** Lets the main screen's poll (every five minutes) run once. */
	private static void poll() {
		int before = polls();
		// idleFor moves the looper clock on by five minutes and runs the delayed tasks that have
		// come due, the poll among them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		// A new refreshUserOtherInfo broadcast is the sign that the poll ran; the short idle after
		// it lets the screen apply the count.
		AppHost.idleUntil(() -> polls() > before);
		AppHost.idle(100);
	}

	private static int polls() {
		int n = 0;
		// Every broadcast since the test began is counted, so the number only grows; poll()
		// compares it with the count from before.
		for (Intent it : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (it.getIntExtra("action", 0) == AppConstant.Action.refreshUserOtherInfo.getCode()) {
				n++;
			}
		}
		return n;
	}

	private static List<List<String>> rows(Activity center) {
		return CenterSteps.rows((ListView) center.findViewById(R.id.listview));
	}

	private static String after(List<String> texts, String text) {
		return CenterSteps.after(texts, text);
	}

	private int feedBack(User user, String title) {
		JSONObject row = new JSONObject();
		// nextId gives the next free id in the table, so seeded rows do not clash with the
		// server's own rows.
		int id = server.nextId("feedBacks", "feedBackId");
		row.put("feedBackId", id);
		row.put("templateTypeId", 1);
		row.put("areaId", 102);
		row.put("userId", user.getUserId());
		row.put("title", title);
		row.put("content", title);
		row.put("ispublic", 1);
		row.put("state", 1);
		// Created ten minutes ago, earlier than any reply offset these tests use (the earliest is
		// -300 s).
		row.put("createDateTime", time(-600));
		server.table("feedBacks").add(row);
		return id;
	}

	/** A department's reply to the feedback, the given seconds from now. */
	private void reply(int feedBack, String idea, int seconds) {
		JSONObject row = new JSONObject();
		row.put("feedBackHandlerId", server.nextId("feedBackHandlers", "feedBackHandlerId"));
		row.put("feedBackId", feedBack);
		row.put("companyId", 102);
		row.put("orgName", "吉大街道办事处");
		row.put("handleIdea", idea);
		row.put("handleTime", time(seconds));
		server.table("feedBackHandlers").add(row);
	}

	private static String time(int seconds) {
		// The 1000L literal makes the product a long before it is added to the clock; for example,
		// -120 gives the local time two minutes ago, to the second.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L));
	}
}
