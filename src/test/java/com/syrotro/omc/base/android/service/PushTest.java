/*
 * Feeds pushed messages to the app and follows each one to the screen it opens. Messages are
 * delivered through JPushInterface after a boot broadcast, or by calling the push event MsgHandler
 * holds directly. When the main screen is not in front, a message becomes a notification; sending
 * its content intent leads to a next intent that Steps.awaitNext or Steps.next picks up. show
 * builds that activity, and each test pauses and stops it afterwards. push builds the message JSON
 * used here and by PollTest.
 */
package com.syrotro.omc.base.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.androidapp.SplashActivity;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.omc.information.ui.InformationDetailActivity;
import com.syrotro.omc.pushpool.PushMsg;
import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;
import com.syrotro.smartfast.android.jpush.IMsgNotifyEvent;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.NotificationUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * A message pushed to the user: JPushReceiver hands it through MsgHandler to OMCPushService, which
 * shows it as a notification; tapping it (BaseNotificationreceiver) opens the main screen at the tab
 * the message's type names, with the detail of the content it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The test's application, through which broadcasts and notifications all go.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/**
	 * The phone restarts with a user saved on it: BootBroadcastReceiver starts push, a message about
	 * a feedback shows a notification, and tapping it logs the user in (splash) and opens 我的声音
	 * with that feedback.
	 */
	@Test
	public void aPushAfterBootOpensTheFeedbackItNames() throws Exception {
		User user = Steps.newUser("13700016001", "pushpass01", "沈冰");
		// the restarted phone: push not started, a new process with nobody logged in, no screen shown
		JPushInterface.stopPush(app);
		DefaultNetConfig.getInstance().clearData();
		// false tells the app no main screen is in front, so the message takes the notification
		// path.
		AppConstant.mainActivityIsShow = false;
		// The boot broadcast must start push for the saved user, so that the delivery below
		// returns true.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.idle(200);

		// Type 4 with content id 3; the tap below must end at feedback 3.
		assertTrue(JPushInterface.deliverMessage(app, user.getUserId().toString(),
				push(4, 3, "我的声音有新回复", "您关注的“吉大海滨公园晚上路灯偏暗”有了新的回复")));
		AppHost.idle(200);
		List<Notification> shown = notifications().getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("我的声音有新回复", shadowOf(shown.get(0)).getContentTitle());
		assertEquals("您关注的“吉大海滨公园晚上路灯偏暗”有了新的回复", shadowOf(shown.get(0)).getContentText());

		// Sending the content intent does what a tap does. With nobody logged in, it leads first
		// to the splash, which then leads to the main screen.
		shown.get(0).contentIntent.send();
		Intent tapped = Steps.awaitNext();
		assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
		AppHost.start(tapped);
		// The main screen opens at 我的声音 and then asks for the feedback detail with that id.
		ActivityController<?> main = show(Steps.awaitNext());
		assertTrue(main.get() instanceof AndroidAppActivity);
		assertEquals("我的声音", title(main.get()));
		Intent detail = Steps.awaitNext();
		assertEquals(FeedbackDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("feedBackId", 0));
		// Pausing and stopping leaves the main screen as Home would.
		main.pause().stop();
	}

	/** The message's type picks the tab and the detail; an unknown type opens the main screen only. */
	@Test
	public void theTapOpensTheScreenOfTheMessageType() throws Exception {
		Steps.newUser("13700016002", "pushpass02", "钱程");

		// Type 1 opens a survey detail, with the content id in the id extra.
		ActivityController<?> main = tap(1, 301);
		Intent detail = Steps.next();
		assertEquals(SurveyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(301, detail.getIntExtra("id", 0));
		main.pause().stop();

		// Type 2 opens the 身边事 tab and a news detail, with the content id in newsId.
		main = tap(2, 102);
		assertEquals("身边事", title(main.get()));
		detail = Steps.next();
		assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(102, detail.getIntExtra("newsId", 0));
		main.pause().stop();

		// Type 3 leads to no detail, so Steps.next gives null.
		main = tap(3, 5);
		assertEquals("身边事", title(main.get()));
		assertNull(Steps.next());
		main.pause().stop();
	}

	/** While the main screen shows, a push shows no notification: the screen's counts are refreshed. */
	@Test
	public void aPushWhileTheMainScreenShowsRefreshesItsCounts() throws Exception {
		User user = Steps.newUser("13700016003", "pushpass03", "孙悦");
		// Built and resumed directly, so the main screen is in front when the push comes.
		ActivityController<?> shown = show(new Intent(app, AndroidAppActivity.class));
		final Activity main = shown.get();
		AppHost.idle(500);
		// No count yet. The reply is added after a 1.1 s sleep, so its second-resolution time is
		// later than the first load.
		assertEquals("", PollTest.menuCount(main));
		Thread.sleep(1100);
		PollTest.newMessage(user.getUserId());

		// Calls the push event directly, skipping JPush delivery. With the screen in front, the
		// event refreshes the counts and posts no notification.
		pushService().onReceive(app, push(4, 1, "我的声音有新回复", "新的回复"));
		AppHost.idleUntil(() -> "1".equals(PollTest.menuCount(main)));
		assertTrue(notifications().getAllNotifications().isEmpty());
		shown.pause().stop();
	}

	/**
	 * Shows the push of that type and id as its notification (the main screen is not in front),
	 * taps it; the screen it opens, shown.
	 */
	private ActivityController<?> tap(int type, int id) throws Exception {
		// The content text varies with the type; the notification is found by the id
		// NOTIFICATIONID plus type.
		pushService().onReceive(app, push(type, id, "新消息", "类型" + type));
		AppHost.idle(100);
		// one notification per type
		notifications().getNotification(NotificationUtil.NOTIFICATIONID + type).contentIntent.send();
		Intent tapped = Steps.awaitNext();
		// Unlike the boot case, the tap goes straight to the main screen, not the splash.
		assertEquals(AndroidAppActivity.class.getName(), tapped.getComponent().getClassName());
		return show(tapped);
	}

	/** Shows the activity the intent names; its controller, to leave it (pause, stop) as Home does. */
	private static ActivityController<?> show(Intent intent) throws Exception {
		// setup runs create, start and resume, so the activity ends up in front; its class is
		// loaded from the intent's component name.
		ActivityController<?> screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		AppHost.idle(300);
		return screen;
	}

	/** What JPushReceiver hands a pushed message to: the push event registered on MsgHandler. */
	private static IMsgNotifyEvent pushService() {
		return MsgHandler.getInstance().handerMsgPush();
	}

	/** A message as the push server sends it: PushMsg's JSON, its type (OperateTypeEnum) and content id. */
	static String push(int type, int id, String title, String content) {
		PushMsg msg = new PushMsg();
		// notifyIndex carries the type as text, and extras carries the content id.
		msg.setNotifyIndex(String.valueOf(type));
		msg.setExtras(id);
		msg.setTitle(title);
		msg.setContent(content);
		msg.setPlatform(PushMsg.ANDROID);
		return JSON.toJSONString(msg);
	}

	private org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.titletext)).getText().toString();
	}

}
