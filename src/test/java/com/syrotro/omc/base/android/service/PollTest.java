/*
 * Logs a new user in through the launcher and lets five minutes of main-looper time pass so the
 * poll runs once. The test then checks the counts it brings to the left menu, the 身边事 tab and the
 * title prompt. Between the first load and the poll, two department replies (via newMessage) and
 * one news row are added to StubServer. After logout, fifteen more minutes must bring no further
 * tick, and a boot broadcast must not start push for that user. menuCount and tabCount find a
 * label by its text and read the nearest count view above it.
 */
package com.syrotro.omc.base.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The poll: with a user logged in, the main screen starts MsgHandler's poll task, whose OMCService
 * runs BaseInfoService (the user's counts from UserService/getUserOtherInfo) and SurveyService every
 * five minutes; the counts reach the left menu and the title bar. Logging out stops it, and push.
 */
@RunWith(RobolectricTestRunner.class)
public class PollTest {

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	@Test
	public void thePollBringsNewMessagesUntilTheUserLogsOut() throws Exception {
		// Counts the calls the poll task registered on MsgHandler receives.
		final AtomicInteger ticks = new AtomicInteger();
		MsgHandler.getInstance().registerMsgPollTask(new IMsgNotifyEvent() {
			@Override
			public void onReceive(Context context, Object msg) {
				ticks.incrementAndGet();
			}
		});
		User user = Steps.newUser("13700017001", "pollpass01", "周明");
		// Clears the in-memory session after registering, so the launch must log the saved user
		// in.
		DefaultNetConfig.getInstance().clearData();
		AppHost.launch();
		// The launch queues the next screen. Steps.awaitNext takes its intent, AppHost.start opens
		// it, and it must be the main screen.
		final Activity main = AppHost.start(Steps.awaitNext());
		assertTrue(main instanceof AndroidAppActivity);
		AppHost.idle(1000);
		assertEquals(View.GONE, main.findViewById(R.id.titlePrompt).getVisibility());
		// The 身边事 count before the poll; the one news row added below must raise it by exactly
		// one.
		int news = Integer.parseInt(tabCount(main));
		// newMessage stamps rows to the second, so sleeping 1.1 s puts them in a later second than
		// anything the first load saw.
		Thread.sleep(1100);
		newMessage(user.getUserId());
		newMessage(user.getUserId());
		JSONObject published = new JSONObject();
		published.put("newsId", 9170);
		published.put("title", "情侣路夜间灯光秀今晚开演");
		published.put("publishDateTime", new Date());
		StubServer.start().table("news").add(published);

		// Five minutes of looper time is one poll period; the following wait lets the poll's
		// requests answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		AppHost.idleUntil(() -> "2".equals(menuCount(main)));
		// Exactly one tick: the poll ran once in that period.
		assertEquals(1, ticks.get());
		assertEquals(String.valueOf(news + 1), tabCount(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.titlePrompt).getVisibility());
		// The title prompt must mention the two new replies.
		assertTrue(AppHost.texts(main.findViewById(R.id.titlePrompt)).toString().contains("2"));

		AppHost.tap(main, "退出登录");
		AppHost.idleUntil(() -> "用户已退出！".equals(Steps.toast()));
		// Fifteen more minutes is three more periods. A tick count still at 1 shows that logout
		// stopped the poll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		AppHost.idle(300);
		assertEquals(1, ticks.get());

		// nor does a restart of the phone start push for the logged-out user
		main.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.idle(200);
		// deliverMessage returns false: the boot broadcast started no push for the logged-out
		// user.
		assertFalse(JPushInterface.deliverMessage(main, user.getUserId().toString(), PushTest.push(4, 1, "新回复", "新回复")));
	}

	/** A department's reply, dated now, to a feedback of the user on the server (what the server's other jobs do). */
	static void newMessage(int userId) throws Exception {
		StubServer server = StubServer.start();
		// One second-resolution timestamp is shared by the feedback and its reply.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JSONObject feedBack = new JSONObject();
		// nextId gives a feedBackId not yet in the table. The reply refers to the feedback through
		// that id.
		feedBack.put("feedBackId", server.nextId("feedBacks", "feedBackId"));
		feedBack.put("userId", userId);
		feedBack.put("title", "小区路灯不亮");
		feedBack.put("createDateTime", now);
		server.table("feedBacks").add(feedBack);
		JSONObject reply = new JSONObject();
		reply.put("feedBackHandlerId", server.nextId("feedBackHandlers", "feedBackHandlerId"));
		reply.put("feedBackId", feedBack.get("feedBackId"));
		reply.put("companyId", 102);
		reply.put("orgName", "吉大街道办事处");
		reply.put("handleIdea", "已安排维修");
		reply.put("handleTime", now);
		server.table("feedBackHandlers").add(reply);
	}

	/** The count beside the left menu's 信息提醒 row ("" when none shows). */
	static String menuCount(Activity main) {
		return count(main.findViewById(R.id.menu_frame), "信息提醒");
	}

	/** The count on the 身边事 tab ("" when none shows). */
	static String tabCount(Activity main) {
		return count(main.findViewById(R.id.bottomview), "身边事");
	}

	private static String count(View within, String label) {
		// Walks up from the label until an ancestor holds a count view, then reads the first count
		// view below it. A count that is not VISIBLE reads as "".
		View row = find(within, label);
		while (row.findViewById(R.id.count) == null) {
			row = (View) row.getParent();
		}
		TextView count = (TextView) row.findViewById(R.id.count);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	private static View find(View view, String text) {
		// Depth-first search in child order for the first TextView whose text equals the label
		// exactly; returns null when there is none.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
