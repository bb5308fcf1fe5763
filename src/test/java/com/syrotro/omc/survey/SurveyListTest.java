/*
 * Checks the survey list as SurveyMainAdapter renders it inside a bare Activity, and the states of
 * SurveyDetailActivity: title, valid dates, tabs and explanation, a start button refused outside a
 * survey's dates, a missing survey, a visitor who is not logged in, and a double back tap. Surveys
 * come from listSurveys and rows are found by their texts. The @After logout clears the cached
 * user; the visitor tests call no login.
 */
package com.syrotro.omc.survey;

import static com.syrotro.omc.survey.SurveyScreens.listSurveys;
import static com.syrotro.omc.survey.SurveyScreens.login;
import static com.syrotro.omc.survey.SurveyScreens.openDetail;
import static com.syrotro.omc.survey.SurveyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.adapter.SurveyMainAdapter;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.ui.SurveyDetailActivity;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;

/** The survey list of the voice tab and a survey's detail: explanation, prize and its dates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SurveyListTest {

	@After
	public void logout() {
		DefaultNetConfig.getInstance().clearData();
	}

	/** The shown row of the list that names the survey. */
	private static View row(ListView list, String title) {
		// A ListView only has children for the rows it has laid out, so a survey scrolled out of
		// view is reported as not listed.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppHost.texts(list.getChildAt(i)).contains(title)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(title + " is not listed");
	}

	@Test
	public void listsTheSurveysAndOpensOneWithItsExplanation() throws Exception {
		login(9711);
		List<Survey> surveys = listSurveys();
		List<Integer> ids = new ArrayList<Integer>();
		for (Survey survey : surveys) {
			ids.add(survey.getSurveyId());
		}
		// Newest first; the draft and the survey of another community's owners are not offered.
		assertEquals("[304, 302, 301, 303]", ids.toString());

		// A plain Activity hosts the adapter, so the list renders without the surrounding tab
		// screen.
		Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(tab);
		tab.setContentView(list);
		// The adapter starts empty and gets the surveys through addList; AppHost.idle(100) then
		// lets the list lay out its rows.
		SurveyMainAdapter adapter = new SurveyMainAdapter(tab, new ArrayList<Survey>());
		list.setAdapter(adapter);
		adapter.addList(surveys);
		AppHost.idle(100);
		AppHost.show(tab, 1);
		View open = row(list, "香洲区社区公共服务满意度调查");
		assertTrue(AppHost.texts(open).containsAll(List.of("香洲区民政局", "进行中", "开始答题")));
		assertEquals(View.VISIBLE, open.findViewById(R.id.survey_award).getVisibility());
		assertTrue(AppHost.texts(row(list, "拱北口岸通关体验调查")).contains("已过期"));
		assertTrue(AppHost.texts(row(list, "明年社区春节活动意向调查")).contains("未开始"));
		open.findViewById(R.id.start_survey).performClick();
		Intent answering = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SurveyProcessActivity.class.getName(), answering.getComponent().getClassName());
		// Starting from the list passes the survey id as the extra "id".
		assertEquals(301, answering.getIntExtra("id", 0));

		Activity detail = openDetail(301);
		AppHost.show(detail, 2);
		assertEquals("香洲区社区公共服务满意度调查", text(detail, R.id.survey_title));
		assertEquals("有效期：2024-03-01至2099-12-31", text(detail, R.id.survey_vaild_date));
		assertTrue(AppHost.texts(detail.findViewById(R.id.hsv_content)).equals(List.of("详情", "奖项", "说明")));
		AppHost.tap(detail, "说明");
		// A second of main-looper time lets the switch to the explanation tab complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ExpandableListView explanations = (ExpandableListView) detail.findViewById(R.id.expandableList);
		// Expanding the second group makes its child text a laid-out view, so texts can find the
		// note.
		explanations.expandGroup(1);
		AppHost.idle(100);
		AppHost.show(detail, 3);
		List<String> shown = AppHost.texts(explanations);
		// The failure message prints every shown text, to tell a missing entry from a wrong one.
		assertTrue(shown.toString(), shown.containsAll(List.of("调查目的", "填写须知", "本问卷匿名统计，每位用户只能提交一次。")));
	}

	@Test
	public void aSurveyOutsideItsDatesCannotBeStarted() throws Exception {
		login(9712);
		listSurveys();
		for (int surveyId : new int[] {303, 304}) {
			Activity detail = openDetail(surveyId);
			View start = detail.findViewById(R.id.commitButton);
			// Survey 303 has ended and 304 has not started; both keep the start button
			// unclickable.
			assertEquals(surveyId == 303 ? "已结束" : "未开始", text(detail, R.id.survey_status));
			// A touch goes to a view only when it is clickable.
			assertFalse(start.isClickable());
			AppHost.tap(detail, surveyId == 303 ? "已过期" : "未开始");
			// Tapping the button's label must start no answering screen.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}

	@Test
	public void aMissingSurveyAndAVisitorAreTurnedAway() throws Exception {
		// No login: id 9999 is not listed, so its detail screen shows a toast and closes.
		listSurveys();
		Activity gone = openDetail(9999);
		assertEquals("该问卷已经不存在！", ShadowToast.getTextOfLatestToast());
		assertTrue(gone.isFinishing());

		Activity detail = openDetail(301);
		// A visitor's start tap opens a login prompt dialog instead of an answering screen.
		AppHost.tap(detail, "开始答题");
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未登录，请先登录"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(detail instanceof SurveyDetailActivity);
	}

	/** A double tap on the title's back button closes the survey's detail once, without a crash. */
	@Test
	public void aDoubleTapOnBackClosesTheDetail() throws Exception {
		listSurveys();
		Activity detail = openDetail(301);
		View back = detail.findViewById(R.id.leftbutton);
		back.performClick();
		// The second click reaches a screen that is already finishing.
		back.performClick();
		assertTrue(detail.isFinishing());
	}
}
