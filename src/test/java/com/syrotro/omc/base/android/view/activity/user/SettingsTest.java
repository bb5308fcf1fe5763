/*
 * Robolectric tests of the left menu's settings, the about and disclaimer pages, the app feedback,
 * the login choice on an unused phone, and the document browser. They run with native graphics on
 * a fixed 360×640 mdpi screen. The StubServer returned in setup is kept, so tests can change its
 * rows before a screen loads and check them after a screen saves. Screens are reached from
 * CenterSteps.mainScreen with AppHost.tap and AppHost.follow, or by starting UserSettingActivity
 * directly.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.androidapp.SplashChoseActivity;
import com.syrotro.omc.base.android.view.activity.WebViewActivity;
import com.syrotro.omc.base.android.view.activity.platform.UserFeedbackActivity;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;
import com.syrotro.smartfast.android.util.ConstantUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The left menu's settings (with the about and disclaimer pages and the app feedback), its
 * documents, and its login choice on a new phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SettingsTest {

	/**
	 * Handle to this test's stub server, used to read tables (find, table) and to seed them
	 * directly.
	 */
	private StubServer server;

	@Before
	public void server() throws Exception {
		// Kept in the field instead of only started, because the tests read the server's tables.
		server = StubServer.start();
	}

	/** The phone's own switches are kept at once, the account's are sent when leaving. */
	@Test
	public void keepsTheSwitches() throws Exception {
		User user = Steps.newUser("13700015501", "setpass155", "林雨");
		Activity main = CenterSteps.mainScreen();
		AppHost.tap(main, "设置");
		Activity settings = AppHost.follow();
		assertTrue(settings instanceof UserSettingActivity);
		List<String> texts = AppHost.texts(settings.getWindow().getDecorView());
		// Besides the login name and the version, the quiet-time range is expected to show its
		// default of 22:00 to 08:00.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("13700015501", "当前版本：V1.0.0", "22:00", "08:00")));
		AppHost.show(settings, 59);

		// Vibrate and location are stored on the phone as soon as they are tapped, before leaving.
		// Reading them with a default of true means a missing key would also fail the check.
		AppHost.tap(settings, "振动提醒");
		AppHost.tap(settings, "允许获取位置");
		assertFalse(ConstantUtil.getBoolean("shared_preferences_vibrate", true));
		assertFalse(ConstantUtil.getBoolean("shared_preferences_location", true));
		assertTrue(((CheckBox) settings.findViewById(R.id.voice_remind_check_box)).isChecked());
		// Turning quiet mode off hides the time row; this and the sync switch are account
		// settings, kept only in the screen until it is left.
		AppHost.tap(settings, "免打扰");
		assertEquals(View.GONE, settings.findViewById(R.id.receive_remind_time).getVisibility());
		AppHost.tap(settings, "自动同步数据");

		// Leaving is what sends the account settings. On the server, quiet mode is then off with
		// no begin time, and sync is on.
		AppHost.tap(settings, "返回");
		AppHost.idleUntil(settings::isFinishing);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		JSONObject kept = server.find("users", "userId", user.getUserId());
		assertEquals(1, kept.getIntValue("isUpdateData"));
		assertEquals(0, kept.getIntValue("disturb"));
		assertEquals(null, kept.get("beginTime"));

		// nothing changed: leaving sends nothing
		Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class));
		assertFalse(((CheckBox) again.findViewById(R.id.vibrate_remind_check_box)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.synchrodata)).isChecked());
		ShadowToast.reset();
		AppHost.tap(again, "返回");
		assertTrue(again.isFinishing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	/** An account whose reminders are on with no times kept opens the settings with the times empty. */
	@Test
	public void remindersOnWithoutTimesOpen() throws Exception {
		// Deletes every user saved on the device before the new user is registered.
		for (User saved : UserBC.getUserLastList(RuntimeEnvironment.getApplication())) {
			DefaultGeneralDAO.getInstance().deleteBO(User.class, saved.getUserId().toString());
		}
		User user = Steps.newUser("13700015503", "setpass157", "韩雪");
		// Turns quiet mode on in the server row without any times; the screen must still open,
		// with the box checked and both time fields empty.
		server.find("users", "userId", user.getUserId()).put("disturb", 1);
		Activity main = CenterSteps.mainScreen();
		AppHost.tap(main, "设置");
		Activity settings = AppHost.follow();
		assertTrue(settings instanceof UserSettingActivity);
		assertTrue(((CheckBox) settings.findViewById(R.id.receive_remind_check_box)).isChecked());
		assertEquals("", text(settings, R.id.begin_time));
		assertEquals("", text(settings, R.id.end_time));
	}

	/** About and disclaimer from the settings; the about page's feedback refuses empty text and sends the rest. */
	@Test
	public void aboutDisclaimerAndFeedback() throws Exception {
		User user = Steps.newUser("13700015502", "setpass156", "高远");
		Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class));
		AppHost.tap(settings, "免责声明");
		Activity disclaimer = AppHost.follow();
		// The disclaimer uses the about layout with the about link hidden; its text begins with
		// full-width spaces as indentation.
		assertEquals("免责声明", title(disclaimer));
		assertEquals(View.GONE, disclaimer.findViewById(R.id.about_click).getVisibility());
		assertTrue(text(disclaimer, R.id.about_zmt_endnote).startsWith("　　使用本软件即表示"));

		AppHost.tap(settings, "关于");
		Activity about = AppHost.follow();
		assertEquals("关于", title(about));
		assertEquals("政民通V1.0.0", text(about, R.id.version));
		AppHost.show(about, 60);
		AppHost.tap(about, "意见反馈");
		Activity feedback = AppHost.follow();
		assertTrue(feedback instanceof UserFeedbackActivity);
		AppHost.tap(feedback, "发送");
		// Empty text is refused with a toast, and no row reaches the server's feedback table.
		assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.table("appFeedbacks").size());

		((EditText) feedback.findViewById(R.id.text_area)).setText("希望信息提醒能按类型分开显示");
		// The counter shows the characters left out of 140: the text has 14 characters, and 140 −
		// 14 = 126.
		assertEquals("126/140", text(feedback, R.id.count));
		AppHost.tap(feedback, "发送");
		AppHost.idleUntil(feedback::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// The sent row carries the user, the text, the app version and the screen width.
		JSONObject sent = (JSONObject) server.table("appFeedbacks").get(0);
		assertEquals(user.getUserId(), sent.getInteger("userId"));
		assertEquals("希望信息提醒能按类型分开显示", sent.getString("text"));
		assertEquals("1.0.0", sent.getString("version"));
		assertTrue(sent.getIntValue("screenWidth") > 0);
	}

	/**
	 * On a phone nobody used, the menu's login offers register or login; the register page shows
	 * the service terms in the web view.
	 */
	@Test
	public void aNewPhoneChoosesBetweenRegisterAndLogin() throws Exception {
		for (User saved : UserBC.getUserLastList(RuntimeEnvironment.getApplication())) {
			DefaultGeneralDAO.getInstance().deleteBO(User.class, saved.getUserId().toString());
		}
		AndroidAppActivity main = CenterSteps.mainScreen();
		// The label is matched exactly, including its two spaces.
		AppHost.tap(main, "登  录");
		Activity chose = AppHost.follow();
		assertTrue(chose instanceof SplashChoseActivity);
		AppHost.tap(chose, "登录");
		// Login is only asked for, not started. It reuses the register phone screen, with the
		// "islogin" extra set to true.
		Intent login = Steps.next();
		assertEquals(RegisterGuidePhone.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("islogin", false));

		AppHost.tap(chose, "注册");
		Activity register = AppHost.follow();
		// The register path passes the register code of SmsOperateType as the "type" extra.
		assertEquals(SmsOperateType.regeist.getCode(), register.getIntent().getStringExtra("type"));
		AppHost.tap(register, "《服务条款》");
		Activity terms = AppHost.follow();
		assertTrue(terms instanceof WebViewActivity);
		assertEquals("服务条款", title(terms));
		// The terms page loads from the stub server's local address.
		assertEquals("http://127.0.0.1:18765/omc/zmt_services.html",
				shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** My documents: the saved attachments' folder, browsed down and up; a file goes to the app that opens its type. */
	@Test
	public void myDocumentsBrowsesFoldersAndOpensAFile() throws Exception {
		// Builds a subfolder holding one file, plus one file at the root, before the screen lists
		// the folder.
		File root = new File(AccessoryFileUtil.getFileSavePath(AccessoryFileUtil.FILE_TYPE_OF_ACCESSORY));
		File folder = new File(root, "办事指南附件");
		folder.mkdirs();
		Files.write(new File(folder, "居住证申请须知.txt").toPath(), "请携带身份证原件".getBytes("UTF-8"));
		Files.write(new File(root, "办事大厅地址.txt").toPath(), "香洲区人民西路".getBytes("UTF-8"));
		Activity main = CenterSteps.mainScreen();
		AppHost.tap(main, "我的文档");
		Activity files = AppHost.follow();
		ListView list = (ListView) files.findViewById(R.id.lvFiles);
		assertEquals("当前目录：" + root.getAbsolutePath(), text(files, R.id.file_browers_top_title));
		// At the root the list holds only the folder's entries, with no navigation rows.
		assertEquals(Arrays.asList("办事指南附件", "办事大厅地址.txt"), AppHost.texts(list));

		list.performItemClick(list.getChildAt(0), 0, 0);
		AppHost.idle(100);
		// Inside a subfolder two navigation rows come before the contents, so its file is at
		// position 2.
		assertEquals(Arrays.asList("返回根目录", "返回上一级", "居住证申请须知.txt"), AppHost.texts(list));
		AppHost.show(files, 61);
		// Opening a file asks, without starting, for ACTION_VIEW on the file's path, with the MIME
		// type taken from the .txt extension.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent open = Steps.next();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(new File(folder, "居住证申请须知.txt").getAbsolutePath(), open.getData().getPath());
		assertEquals("text/plain", open.getType());

		// Position 1, "返回上一级", goes back to the root listing.
		list.performItemClick(list.getChildAt(1), 1, 1);
		AppHost.idle(100);
		assertEquals(Arrays.asList("办事指南附件", "办事大厅地址.txt"), AppHost.texts(list));
	}

	private static String title(Activity activity) {
		return text(activity, R.id.titletext);
	}

	private static String text(Activity activity, int id) {
		// Throws a NullPointerException if the id is missing and a ClassCastException if the view
		// is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
