/*
 * Robolectric tests of the left menu's collections and joined subjects against a stub server. Data
 * is seeded either through the same BC calls the detail screens make or by adding rows straight to
 * the server's tables, with ids from nextId. The lists are read with CenterSteps.rows. Items are
 * opened by tapping them, and the asked-for intent is taken with Steps.next. A header refresh
 * reloads a list from the server, which is how the tests see changes made after the screen opened.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.R;
import com.syrotro.omc.base.android.bc.MyCollectBC;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.ui.InformationDetailActivity;
import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;
import com.syrotro.smartfast.android.control.RefreshableContainer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The left menu's collections and joined subjects: listed by the server, opened by their type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class UserCenterTest {

	/**
	 * Handle to the stub server, used to edit its rows and seed its tables.
	 */
	private StubServer server;

	@Before
	public void server() throws Exception {
		server = StubServer.start();
	}

	/** Collected with the detail screens' calls; listed newest first, opened, and dropped by un-collecting. */
	@Test
	public void listsOpensAndDropsMyCollections() throws Exception {
		User user = Steps.newUser("13700015201", "colpass152", "钱进");
		new NewsBC().saveMyCollect(user.getUserId(), 102, "情侣路海滨步道完成改造", 0, null, 0);
		// Gives the news row a fixed collection time, which the list shows to the minute, without
		// the seconds.
		server.find("myCollects", "contentId", 102).put("collectDate", "2024-06-01 08:00:00");
		new MyCollectBC().saveMyCollect(user.getUserId(), OperateTypeEnum.feedBack.getCode(), 1, "拱北口岸附近夜市占道经营严重", 0,
				null, 0);

		Activity main = CenterSteps.mainScreen();
		AppHost.tap(main, "我的收藏");
		Activity collections = AppHost.follow();
		assertTrue(collections instanceof UserMyCollectSubject);
		ListView list = (ListView) collections.findViewById(R.id.listview);
		// Counts the rows that are laid out, so the assertions wait until both are drawn.
		AppHost.idleUntil(() -> list.getChildCount() == 2);
		List<List<String>> rows = CenterSteps.rows(list);
		// Only the first three cells of the feedback row are compared.
		assertEquals(Arrays.asList("拱北口岸附近夜市占道经营严重", "我的声音", "市城市管理局"), rows.get(0).subList(0, 3));
		assertEquals(Arrays.asList("情侣路海滨步道完成改造", "身边的事", "珠海市政府新闻办", "2024-06-01 08:00"), rows.get(1));
		AppHost.show(collections, 53);

		// The news row opens its detail screen with "newsId" 102; the intent is only checked, not
		// started.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent news = Steps.next();
		assertEquals(InformationDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(102, news.getIntExtra("newsId", 0));

		// the feedback opens collected; un-collecting it drops it from the list's next refresh
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The feedback detail is actually started, so its collect button can be used.
		Activity detail = AppHost.start(Steps.next());
		assertTrue(detail instanceof FeedbackDetailActivity);
		// Waits until the content is visible, after the detail has loaded, before tapping collect.
		AppHost.idleUntil(() -> detail.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		AppHost.tap(detail, "收藏");
		// On an item that is already collected, the collect button removes it from the collection.
		AppHost.idleUntil(() -> "已取消收藏！".equals(ShadowToast.getTextOfLatestToast()));
		detail.finish();
		((RefreshableContainer) collections.findViewById(R.id.refresh_view)).headerRefreshing();
		AppHost.idleUntil(() -> list.getCount() == 1);
		assertEquals("情侣路海滨步道完成改造", CenterSteps.rows(list).get(0).get(0));
	}

	/** The surveys answered, the news commented and the feedback written, newest first; none says so. */
	@Test
	public void listsTheSubjectsITookPartIn() throws Exception {
		User user = Steps.newUser("13700015202", "joinpass15", "孙悦");
		Activity main = CenterSteps.mainScreen();
		AppHost.tap(main, "我参与的主题");
		Activity joined = AppHost.follow();
		assertTrue(joined instanceof UserJoinsubject);
		// With nothing joined, the list shows only a toast.
		AppHost.idleUntil(() -> "没有最新数据".equals(ShadowToast.getTextOfLatestToast()));

		int uid = user.getUserId();
		// Rows are added straight to the server's tables, with ids from nextId. The two comments
		// on news 101 are expected to give a single row, dated by the later one.
		server.table("surveyAnswerUsers").add(row("answerUserId", server.nextId("surveyAnswerUsers", "answerUserId"),
				"surveyId", 301, "userId", uid, "commitDate", "2024-06-02 10:00:00"));
		server.table("newsResponses").add(row("responseId", server.nextId("newsResponses", "responseId"), "newsId", 101,
				"userId", uid, "content", "通关确实快了", "responseDateTime", "2024-06-03 09:00:00"));
		server.table("newsResponses").add(row("responseId", server.nextId("newsResponses", "responseId"), "newsId", 101,
				"userId", uid, "content", "周末也很顺畅", "responseDateTime", "2024-06-05 09:00:00"));
		((RefreshableContainer) joined.findViewById(R.id.refresh_view)).headerRefreshing();
		ListView list = (ListView) joined.findViewById(R.id.listview);
		AppHost.idleUntil(() -> list.getChildCount() == 2);
		// Dates in this list show the day only, and the newest subject comes first.
		assertEquals(Arrays.asList(Arrays.asList("港珠澳大桥珠海口岸新增旅检通道", "身边的事", "珠海市政府新闻办", "2024-06-05"),
				Arrays.asList("香洲区社区公共服务满意度调查", "参与调查", "香洲区民政局", "2024-06-02")), CenterSteps.rows(list));
		AppHost.show(joined, 54);

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent survey = Steps.next();
		assertEquals(SurveyDetailActivity.class.getName(), survey.getComponent().getClassName());
		// The survey row opens its detail with the "id" extra holding the survey id.
		assertEquals(301, survey.getIntExtra("id", 0));
	}

	private static JSONObject row(Object... pairs) {
		// Reads the arguments as key and value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException, and a key that is not a String throws
		// ClassCastException.
		JSONObject row = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}
}
