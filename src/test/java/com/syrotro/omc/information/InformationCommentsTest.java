/*
 * Exercises a news item's comment list, opened from the item's detail by its comment count,
 * against the StubServer. Screens open through InformationDetailTest.openDetail and AppHost, rows
 * are read as the texts of the comment ListView, and sign-in goes through
 * InformationDetailTest.login. Sending, praising and pasting are checked both on screen and in the
 * newsResponses table, and @After clears the net config between tests.
 */
package com.syrotro.omc.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.ui.InformationCommentsListActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The comments of a news item, opened from its detail by the comment count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InformationCommentsTest {

	@After
	public void logout() {
		// DefaultNetConfig is a singleton that outlives a test, so the next test starts signed
		// out.
		DefaultNetConfig.getInstance().clearData();
	}

	private Activity openComments(int newsId) throws Exception {
		Activity detail = InformationDetailTest.openDetail(newsId);
		// The comment-count button in the detail's top bar opens the comment list.
		detail.findViewById(R.id.information_common_topNavi_detail).performClick();
		Activity comments = AppHost.follow();
		assertEquals(InformationCommentsListActivity.class, comments.getClass());
		return comments;
	}

	private static List<String> rows(Activity comments) {
		return AppHost.texts(comments.findViewById(R.id.information_comment_listview));
	}

	@Test
	public void readsAndAddsComments() throws Exception {
		InformationDetailTest.login(9105);
		Activity comments = openComments(101);
		AppHost.idleUntil(() -> rows(comments).contains("通关快多了，点赞！"));
		List<String> rows = rows(comments);
		// The server's order is kept: this comment is listed above the other.
		assertTrue(rows.toString(), rows.indexOf("希望早晚高峰多开几条通道") < rows.indexOf("通关快多了，点赞！"));

		EditText text = (EditText) comments.findViewById(R.id.information_comment_comments);
		View send = comments.findViewById(R.id.information_comment_sendComment);
		// An empty box shows the toast and sends nothing.
		send.performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		text.setText("周末去试了新通道很顺畅");
		send.performClick();
		AppHost.idleUntil(() -> rows(comments).contains("周末去试了新通道很顺畅"));
		AppHost.show(comments, 1);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", text.getText().toString());
		// the new comment is the newest: first in the list, and first again when the list reloads
		assertTrue(rows(comments).indexOf("周末去试了新通道很顺畅") < rows(comments).indexOf("希望早晚高峰多开几条通道"));
		// The saved row is found by its content and must point at news 101.
		JSONObject saved = StubServer.start().find("newsResponses", "content", "周末去试了新通道很顺畅");
		assertEquals(101, saved.getIntValue("newsId"));
		((InformationCommentsListActivity) comments).onRefresh();
		AppHost.idle(500);
		assertTrue(rows(comments).indexOf("周末去试了新通道很顺畅") < rows(comments).indexOf("希望早晚高峰多开几条通道"));
	}

	@Test
	public void praisesACommentAndTakesItBack() throws Exception {
		InformationDetailTest.login(9106);
		Activity comments = openComments(101);
		AppHost.idleUntil(() -> rows(comments).contains("希望早晚高峰多开几条通道"));
		// The live row of comment 2; its praiseCount moves with each tap.
		JSONObject response = StubServer.start().find("newsResponses", "responseId", 2);
		int before = response.getIntValue("praiseCount");
		// Each count view is tagged with approveNum plus the responseId, so this is comment 2's
		// count.
		TextView count = (TextView) comments.findViewById(R.id.information_comment_listview).findViewWithTag("approveNum2");
		View icon = ((View) count.getParent()).findViewById(R.id.information_comment_approveIcon);
		icon.performClick();
		AppHost.idleUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()));
		assertEquals(before + 1, response.getIntValue("praiseCount"));
		// The icon stays enabled after a praise, so a second tap takes the praise back.
		assertTrue(icon.isEnabled());
		icon.performClick();
		AppHost.idleUntil(() -> String.valueOf(before).equals(count.getText().toString()));
		assertEquals(before, response.getIntValue("praiseCount"));
		assertEquals("已取消认可", ShadowToast.getTextOfLatestToast());
	}

	/** Pasting a short text over a full comment of 140 characters keeps the whole pasted text. */
	@Test
	public void pastingOverAFullCommentKeepsThePastedText() throws Exception {
		Activity comments = openComments(101);
		EditText text = (EditText) comments.findViewById(R.id.information_comment_comments);
		// Seven characters repeated 20 times fill the box to 140, which the assertion checks.
		text.setText("通关快多了点赞".repeat(20));
		assertEquals(140, text.length());
		ClipboardManager clipboard = (ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "周末去试了新通道很顺畅"));
		text.selectAll();
		// With all 140 selected, the paste replaces them all, so the 11 pasted characters must
		// survive whole.
		text.onTextContextMenuItem(android.R.id.paste);
		assertEquals("周末去试了新通道很顺畅", text.getText().toString());
	}
}
