/*
 * Drives the news detail screen under Robolectric against the StubServer. openDetail opens an item
 * through RecentInfoService and waits until its title is filled, then hands the activity to the
 * test. Each test clicks praise, collect, comment or sign-up and checks two things: the on-screen
 * text, and the matching row read back from the stub's tables. login puts a User into
 * DefaultNetConfig before a test needs one, and logout clears it after every test. Expected counts
 * are read from the stub's stored rows rather than fixed, so the tests follow whatever the seed
 * data holds.
 */
package com.syrotro.omc.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.model.HtmlDrawable;
import com.syrotro.omc.information.model.HtmlImageParser;
import com.syrotro.omc.information.ui.InformationDetailActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apphost.AppHost;
import stubserver.StubServer;

/** A news item's detail, opened as the message tab and the other modules open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InformationDetailTest {

	/**
	 * Runs after every test so that a user set by login does not carry into a later test that
	 * expects none.
	 */
	@After
	public void logout() {
		DefaultNetConfig.getInstance().clearData();
	}

	/**
	 * Makes the id the current user in both places DefaultNetConfig keeps it: the id as a string
	 * and a User whose name is built from the id. Call it before openDetail so the detail loads
	 * with that user.
	 */
	static void login(int userId) {
		User user = new User();
		user.setUserId(userId);
		user.setUserName("测试用户" + userId);
		DefaultNetConfig.getInstance().setUserId(String.valueOf(userId));
		DefaultNetConfig.getInstance().setUserObject(user);
	}

	/** Opens a news item the way the other modules do (RecentInfoService), then waits for its detail. */
	static Activity openDetail(int newsId) throws Exception {
		// The stub must be running before the item is opened, since the detail fetches its content
		// from it.
		StubServer.start();
		// A bare activity serves as the caller that RecentInfoService starts the detail from.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		RecentInfoService.getInService().viewDetail(from, OperateTypeEnum.message, newsId);
		Activity detail = AppHost.follow();
		TextView title = (TextView) detail.findViewById(R.id.information_detail_contentTitle);
		// A non-empty title is the sign that the content arrived; returning earlier would leave
		// the tests reading empty views.
		AppHost.idleUntil(() -> title.getText().length() > 0);
		return detail;
	}

	/**
	 * Reads the text of the TextView with this id; the cast fails if the id names another kind of
	 * view.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the stored news row with this id straight from the stub, so a test can compare the
	 * screen against stored values such as praiseCount.
	 */
	static JSONObject news(int newsId) throws Exception {
		return StubServer.start().find("news", "newsId", newsId);
	}

	@Test
	public void showsTheHtmlContentWithItsPicture() throws Exception {
		Activity detail = openDetail(101);
		AppHost.show(detail, 1);
		// The type label carries its separator, so the expected text ends in " | ".
		assertEquals("珠海要闻 | ", text(detail, R.id.information_detail_contentType));
		assertEquals("珠海市政府新闻办", text(detail, R.id.information_detail_contentCreateOrg));
		assertEquals("2024-05-20", text(detail, R.id.information_detail_contentTime));
		// The content reaches the WebView through loadDataWithBaseURL; the shadow keeps the last
		// such call, so both its HTML and its base URL can be checked.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) detail.findViewById(R.id.webview))
				.getLastLoadDataWithBaseURL();
		assertTrue(page.data, page.data.contains("新增12条旅检通道"));
		assertTrue(page.data, page.data.contains("color: #53586d"));
		// the picture's path resolves against the base URL the page is loaded with
		assertTrue(page.data, page.data.contains("src=\"/omc/news_city.png\""));
		// Fetching the base URL plus the relative path shows the stub serves the picture as a PNG,
		// which is what lets the page display it.
		HttpURLConnection picture = (HttpURLConnection) new URL(page.baseUrl + "/omc/news_city.png").openConnection();
		assertEquals(200, picture.getResponseCode());
		assertEquals("image/png", picture.getContentType());

		// the same content through the app's Html image getter: the picture comes into an HtmlDrawable
		TextView view = new TextView(detail);
		// The same stored content is parsed with HtmlImageParser as the image getter, so the first
		// ImageSpan holds the drawable that parser handed out.
		Spanned html = Html.fromHtml(news(101).getString("content"), new HtmlImageParser(view, detail), null);
		HtmlDrawable drawable = (HtmlDrawable) html.getSpans(0, html.length(), ImageSpan.class)[0].getDrawable();
		// The drawable's bounds take the picture's size only once its load completes, hence the
		// wait for width 320 before the height of 180 is checked.
		AppHost.idleUntil(() -> drawable.getBounds().width() == 320);
		assertEquals(180, drawable.getBounds().height());
	}

	@Test
	public void praisesAndCollectsOnceEach() throws Exception {
		login(9101);
		Activity detail = openDetail(102);
		// Read from the server rather than fixed, so the test holds whatever count the seed starts
		// at.
		int before = news(102).getIntValue("praiseCount");
		View approve = detail.findViewById(R.id.information_detail_approve);
		approve.performClick();
		// The label is 认可 followed by the count; with a stored count of 5 the test waits for "认可
		// 6".
		AppHost.idleUntil(() -> ("认可 " + (before + 1)).equals(text(detail, R.id.information_detail_approveNums)));
		assertEquals(before + 1, news(102).getIntValue("praiseCount"));
		assertEquals("认可成功", ShadowToast.getTextOfLatestToast());
		// the server keeps one praise per user and item
		assertEquals(Integer.valueOf(0), new NewsBC().saveMyPraise(9101, 102, NewsBC.PRAISE_TYPE_OF_INFORMATION, null, 0));
		// a second tap takes the praise back instead of praising again
		approve.performClick();
		// After the second tap, both the label and the stored count are back to the value read
		// before the first tap.
		AppHost.idleUntil(() -> ("认可 " + before).equals(text(detail, R.id.information_detail_approveNums)));
		assertEquals(before, news(102).getIntValue("praiseCount"));

		detail.findViewById(R.id.information_detail_collect).performClick();
		AppHost.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// Collecting writes a myCollects row for the user that holds the item's title as
		// subjectTitle and its id as contentId.
		JSONObject collect = StubServer.start().find("myCollects", "userId", 9101);
		assertEquals("情侣路海滨步道完成改造", collect.getString("subjectTitle"));
		assertEquals(102, collect.getIntValue("contentId"));
		// opened again it shows as collected, so a tap takes the collect back
		Activity again = openDetail(102);
		again.findViewById(R.id.information_detail_collect).performClick();
		AppHost.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		// find returns null here, meaning the stub holds no collect for this user once it is taken
		// back.
		assertNull(StubServer.start().find("myCollects", "userId", 9101));
	}

	@Test
	public void commentsFromTheDetail() throws Exception {
		login(9103);
		Activity detail = openDetail(103);
		// The top bar shows the item's comment count, which starts at 0 and must reach 1 after
		// sending.
		assertEquals("0", text(detail, R.id.information_common_topNavi_detail));
		EditText comment = (EditText) detail.findViewById(R.id.information_detail_comment);
		comment.setText("夏天空调别开太低");
		View send = detail.findViewById(R.id.information_detail_sendComments);
		// The send button is checked to be visible with text entered before it is clicked.
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		AppHost.idleUntil(() -> "1".equals(text(detail, R.id.information_common_topNavi_detail)));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The saved response is looked up by its text and must carry both the item id and the
		// logged-in user.
		JSONObject saved = StubServer.start().find("newsResponses", "content", "夏天空调别开太低");
		assertEquals(103, saved.getIntValue("newsId"));
		assertEquals(9103, saved.getIntValue("userId"));
		// The input field is emptied once the comment is accepted.
		assertEquals("", comment.getText().toString());
	}

	@Test
	public void signsUpForAnActivityOnce() throws Exception {
		login(9104);
		Activity detail = openDetail(401);
		View enroll = detail.findViewById(R.id.information_detail_enroll);
		assertEquals(View.VISIBLE, enroll.getVisibility());
		// The count is taken before signing up so the check afterwards is relative: "3" must
		// become "4".
		String joined = text(detail, R.id.information_detail_enrollNums);
		enroll.performClick();
		// Tapping sign-up first shows a confirmation dialog; only its positive button sends the
		// request.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定报名参加该活动吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idleUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.valueOf(Integer.parseInt(joined) + 1), text(detail, R.id.information_detail_enrollNums));
		assertNotNull(StubServer.start().find("newsSignUps", "userId", 9104));
		// With the sign-up stored, a second tap answers with the 您已报名该活动 toast.
		enroll.performClick();
		assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensASpecialTopicAndItsItems() throws Exception {
		Activity detail = openDetail(501);
		// Item 501 is a topic; its list holds group headings, item titles and › markers in stored
		// order, read back through AppHost.texts.
		AppHost.idleUntil(() -> AppHost.texts(detail.findViewById(R.id.list)).contains("旧村改造"));
		assertEquals("[旧村改造, 关于开展城市燃气安全检查的通知, ›, 道路与步道, 情侣路海滨步道完成改造, ›, 港珠澳大桥珠海口岸新增旅检通道, ›]",
				AppHost.texts(detail.findViewById(R.id.list)).toString());
		AppHost.show(detail, 2);
		// Tapping a title opens another detail whose intent carries that item's newsId, 202 here.
		AppHost.tap(detail, "关于开展城市燃气安全检查的通知");
		Activity item = AppHost.follow();
		assertEquals(202, item.getIntent().getIntExtra("newsId", 0));
		AppHost.idleUntil(() -> text(item, R.id.information_detail_contentTitle).length() > 0);
		assertEquals("关于开展城市燃气安全检查的通知", text(item, R.id.information_detail_contentTitle));
	}

	@Test
	public void anUnknownItemSaysNothingWasFound() throws Exception {
		StubServer.start();
		// Started by an explicit intent with an id for which the stub holds no news.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class);
		intent.putExtra("newsId", 99999);
		Activity detail = AppHost.start(intent);
		// The failed load shows a toast and leaves the title empty.
		AppHost.idleUntil(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(detail, R.id.information_detail_contentTitle));
	}

	/** On an item that did not load, 认可 and 收藏 do nothing. */
	@Test
	public void anUnknownItemIgnoresPraiseAndCollect() throws Exception {
		// Logging in first means any collect row for this user would appear in myCollects, so its
		// absence shows the taps did nothing.
		login(9105);
		StubServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class);
		intent.putExtra("newsId", 99999);
		Activity detail = AppHost.start(intent);
		AppHost.idleUntil(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.information_detail_approve).performClick();
		detail.findViewById(R.id.information_detail_collect).performClick();
		// There is no screen change to wait for, so the test idles a fixed span to let any request
		// land before checking.
		AppHost.idle(300);
		assertNull(StubServer.start().find("myCollects", "userId", 9105));
		assertEquals("", text(detail, R.id.information_detail_contentTitle));
	}
}
