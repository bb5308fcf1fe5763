/*
 * Drives SurveyProcessActivity under Robolectric through surveys 301 and 302. It checks each
 * result on screen, in the StubServer table "surveyAnswerUsers", and in the local answer and
 * commit DAOs. Each test calls login, then listSurveys, then startAnswering, in that order, with
 * its own user id from 9721 to 9725; received filters server rows by that id, so one test's
 * commits are not read as another's. The helpers field and row find views on the flipper's current
 * page, answerAll fills all four topics, and swipe makes a sideways touch stroke.
 */
package com.syrotro.omc.survey;

import static com.syrotro.omc.survey.SurveyScreens.confirmDialog;
import static com.syrotro.omc.survey.SurveyScreens.listSurveys;
import static com.syrotro.omc.survey.SurveyScreens.login;
import static com.syrotro.omc.survey.SurveyScreens.openDetail;
import static com.syrotro.omc.survey.SurveyScreens.page;
import static com.syrotro.omc.survey.SurveyScreens.shown;
import static com.syrotro.omc.survey.SurveyScreens.startAnswering;
import static com.syrotro.omc.survey.SurveyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateResultCode;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.omc.survey.android.view.MyViewFilpper;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** Answering survey 301 (single, multiple and two text topics) topic by topic, and committing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SurveyAnswerTest {

	@After
	public void logout() {
		// Clearing the net config drops the logged-in user, so the next test's login starts with
		// nothing cached.
		DefaultNetConfig.getInstance().clearData();
	}

	/**
	 * Used both for an option's "other" text and for a text topic's answer, so call it only while
	 * the wanted topic is the flipper's current page; a page without that field makes findViewById
	 * return null.
	 */
	private static EditText field(SurveyProcessActivity process) {
		MyViewFilpper flipper = (MyViewFilpper) process.findViewById(R.id.subjectViewFilpper);
		return (EditText) flipper.getCurrentView().findViewById(R.id.otherOptionEditText);
	}

	/** Answers the four topics, "other" texts included, moving on with the next button. */
	private static void answerAll(SurveyProcessActivity process, String... texts) {
		// texts must hold four entries: index 0 is the first topic's reason, 1 the second topic's
		// other activity, and 2 and 3 the two text topics, in page order.
		AppHost.tap(process, "不满意，原因：");
		field(process).setText(texts[0]);
		AppHost.tap(process, "下一题");
		AppHost.tap(process, "文艺演出");
		AppHost.tap(process, "其他活动：");
		field(process).setText(texts[1]);
		AppHost.tap(process, "下一题");
		field(process).setText(texts[2]);
		AppHost.tap(process, "下一题");
		// Three topics are done and only the fourth text is missing, so one of four remains;
		// typing texts[3] last is what shows the commit button the caller checks.
		assertEquals("待完成：1/4", text(process, R.id.content_title));
		field(process).setText(texts[3]);
	}

	/** The answers the server received from the user for the survey, by topic. */
	private static Map<Integer, String> received(int surveyId, int userId) throws Exception {
		// Only the first row matching both ids counts, and null means the server holds no commit
		// from that user, which the offline test uses to prove nothing was sent.
		for (Object row : StubServer.start().table("surveyAnswerUsers")) {
			JSONObject answer = (JSONObject) row;
			if (answer.getIntValue("surveyId") == surveyId && answer.getIntValue("userId") == userId) {
				// A TreeMap keeps topics in ascending id order, so the printed map compares stably
				// as a string.
				Map<Integer, String> byTopic = new TreeMap<Integer, String>();
				for (Object item : answer.getJSONArray("surveyAnswerResultList")) {
					JSONObject result = (JSONObject) item;
					int optionsId = result.getIntValue("optionsId");
					// A positive optionsId is a chosen option and is kept as its id; otherwise the
					// typed text in options.optionsTitle is used.
					String value = optionsId > 0 ? String.valueOf(optionsId) : result.getJSONObject("options").getString("optionsTitle");
					// Several rows of one topic are joined in list order, so topic 3012 yields the
					// option id 30121 and then the typed text, giving "30121,垃圾分类讲座".
					byTopic.merge(result.getIntValue("topicId"), value, (a, b) -> a + "," + b);
				}
				return byTopic;
			}
		}
		return null;
	}

	@Test
	public void answersTopicByTopicAndCommitsTheAnswers() throws Exception {
		login(9721);
		listSurveys();
		SurveyProcessActivity process = startAnswering(301);
		// The title counts unanswered topics out of all four.
		assertEquals("待完成：4/4", text(process, R.id.content_title));
		assertFalse(shown(process, R.id.commitButton));
		answerAll(process, "窗口太少", "垃圾分类讲座", "增加垃圾桶", "增设快递柜");
		assertTrue(shown(process, R.id.commitButton));
		// Once every topic is answered, the counter title hides and the commit button takes its
		// place.
		assertFalse(shown(process, R.id.content_title));
		// A leftward stroke from x 300 to 100 dismisses the first-visit guide that otherwise
		// covers the screen.
		swipe(process.getWindow().getDecorView(), 300, 100);
		AppHost.show(process, 1);

		AppHost.tap(process, "提交问卷");
		confirmDialog();
		// The commit finishes the screen only after its work completes, so the toast and server
		// checks wait for isFinishing.
		AppHost.idleUntil(process::isFinishing);
		assertEquals("问卷成功提交", ShadowToast.getTextOfLatestToast());
		// Each text topic arrives with its own text, the "other" options with theirs.
		assertEquals("{3011=窗口太少, 3012=30121,垃圾分类讲座, 3013=增加垃圾桶, 3014=增设快递柜}",
				String.valueOf(received(301, 9721)));
		// Committed answers leave the local store; the commit stays, marked as sent.
		assertTrue(new SurveyAnswerDaoImpl().getAlreadyAnsweredTopicId(301).isEmpty());
		assertNull(new SurveyCommitDaoImpl().getCommitSurvey(301));
		assertEquals(1, new SurveyCommitDaoImpl().getCommitSurveyById(301));

		Activity detail = openDetail(301);
		assertEquals("已参加", text(detail, R.id.commitButton));
		// A participated survey's button shows its state but takes no clicks.
		assertFalse(detail.findViewById(R.id.commitButton).isClickable());
	}

	@Test
	public void unansweredTopicsKeepTheCommitHiddenAndAnswersStayStored() throws Exception {
		login(9722);
		listSurveys();
		SurveyProcessActivity process = startAnswering(301);
		// Topic one is single choice, so the second tap replaces the first and only option 30112
		// stays stored.
		AppHost.tap(process, "满意");
		AppHost.tap(process, "一般");
		assertEquals("待完成：3/4", text(process, R.id.content_title));
		assertEquals("[30112]", new SurveyAnswerDaoImpl().getOptionId(301, 3011).toString());
		AppHost.tap(process, "下一题");
		AppHost.tap(process, "义诊");
		assertEquals("待完成：2/4", text(process, R.id.content_title));
		// A second tap on a chosen multiple-choice option clears it, so the count goes back from
		// 2/4 to 3/4.
		AppHost.tap(process, "义诊");
		assertEquals("待完成：3/4", text(process, R.id.content_title));
		AppHost.tap(process, "下一题");
		// A text topic counts as answered only while its field is non-empty; clearing it counts it
		// as unanswered again.
		field(process).setText("增加垃圾桶");
		assertEquals("待完成：2/4", text(process, R.id.content_title));
		field(process).setText("");
		assertEquals("待完成：3/4", text(process, R.id.content_title));
		assertFalse(shown(process, R.id.commitButton));

		AppHost.tap(process, "题目");
		Activity topics = AppHost.follow();
		AppHost.show(topics, 2);
		// Only topic one is marked answered, because topic two's choice was cleared and topic
		// three's text emptied.
		assertEquals("[题目列表, 1、您对社区办事大厅的服务是否满意, 已答, 2、您参加过哪些社区活动, 未答, "
				+ "3、您对社区环境卫生有什么建议, 未答, 4、您希望社区增加哪些便民服务, 未答]",
				AppHost.texts(topics.findViewById(android.R.id.content)).subList(1, 10).toString());

		// Left and opened again, the screen shows what is stored.
		process.finish();
		// A new screen reads its state from the local store, restoring the count and the checked
		// option.
		SurveyProcessActivity again = startAnswering(301);
		assertEquals("待完成：3/4", text(again, R.id.content_title));
		assertTrue(((RadioButton) row(again, "一般").findViewById(R.id.RadioButton1)).isChecked());
		assertFalse(((RadioButton) row(again, "满意").findViewById(R.id.RadioButton1)).isChecked());
	}

	/** The option row of the shown topic that carries the text. */
	private static View row(SurveyProcessActivity process, String option) {
		MyViewFilpper flipper = (MyViewFilpper) process.findViewById(R.id.subjectViewFilpper);
		ViewGroup group = (ViewGroup) ((ViewGroup) flipper.getCurrentView().findViewById(R.id.answerLayout)).getChildAt(0);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (AppHost.texts(group.getChildAt(i)).contains(option)) {
				return group.getChildAt(i);
			}
		}
		throw new AssertionError("no option " + option);
	}

	@Test
	public void pagesFlipByButtonAndSwipeWithinTheTopics() throws Exception {
		login(9723);
		listSurveys();
		// The first screen closes without a swipe, so the guide must still cover the second one.
		startAnswering(301).finish();
		SurveyProcessActivity process = startAnswering(301);
		// The guide covers the first visit of each user until a sideways swipe.
		assertTrue(shown(process, R.id.survey_guide_img));
		swipe(process.getWindow().getDecorView(), 300, 100);
		assertFalse(shown(process, R.id.survey_guide_img));
		// Four taps from topic one land on topic four, the last one; the last tap moves no
		// further.
		for (int i = 0; i < 4; i++) {
			AppHost.tap(process, "下一题");
		}
		assertEquals("4. 您希望社区增加哪些便民服务(文字题)", page(process).get(0));
		// A rightward stroke over the flipper turns back one topic.
		swipe(process.findViewById(R.id.subjectViewFilpper), 100, 300);
		assertEquals("3. 您对社区环境卫生有什么建议(文字题)", page(process).get(0));
		// After that one swipe, a freshly opened screen shows no guide.
		assertFalse(shown(startAnswering(301), R.id.survey_guide_img));
	}

	/** A quick sideways finger stroke over the view. */
	private static void swipe(View view, float fromX, float toX) {
		// All three events share one down time and y 300, spaced 10 ms apart; swipe(v, 300, 100)
		// sends down at 300, move at 200 and up at 100.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
		AppHost.idle(50);
	}

	@Test
	public void identityIsAskedWhereTheSurveyNeedsIt() throws Exception {
		login(9724);
		listSurveys();
		// Survey 302 needs a verified identity, so opening it first starts
		// UserIdentificateActivity with the user's id.
		SurveyProcessActivity process = startAnswering(302);
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserIdentificateActivity.class.getName(), asked.getComponent().getClassName());
		assertEquals(9724, asked.getIntExtra("userId", 0));
		shadowOf(process).receiveResult(asked, UserIdentificateResultCode.IDENTIFICATED_OK_CODE, null);
		assertEquals("1. 您是否支持2路公交延伸至唐家湾(单选题)", page(process).get(0));

		SurveyProcessActivity refused = startAnswering(302);
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Backing out of verification gets a toast and closes the survey screen.
		shadowOf(refused).receiveResult(again, UserIdentificateResultCode.IDENTIFICATED_BACK_CODE, null);
		assertEquals("只有实名制用户才能参与该调查", ShadowToast.getTextOfLatestToast());
		assertTrue(refused.isFinishing());

		((User) DefaultNetConfig.getInstance().getUserObject()).setHasBindGovWeb(1);
		SurveyProcessActivity bound = startAnswering(302);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("待完成：2/2", text(bound, R.id.content_title));
	}

	@Test
	public void answersCommittedOfflineWaitForThePoll() throws Exception {
		login(9725);
		listSurveys();
		SurveyProcessActivity process = startAnswering(301);
		answerAll(process, "排队太久", "社区运动会", "多种树", "送餐服务");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so the finally block can restore it even when an assertion
		// fails.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The poll is stopped in finally, so no poll task keeps running into later tests.
		MsgHandler.getInstance().startPollTask("-1");
		try {
			AppHost.tap(process, "提交问卷");
			confirmDialog();
			AppHost.idleUntil(process::isFinishing);
			// Offline, the commit reaches no server, all four answers stay stored, and a commit
			// record for the user waits to be sent, while the detail already shows the survey as
			// joined.
			assertNull(received(301, 9725));
			assertEquals(4, new SurveyAnswerDaoImpl().getAlreadyAnsweredTopicId(301).size());
			assertEquals(Integer.valueOf(9725), new SurveyCommitDaoImpl().getCommitSurvey(301).get("userId"));
			assertEquals("已参加", text(openDetail(301), R.id.commitButton));
			// The app's poll (OMCService with SurveyService) finds no network first, then sends.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
			AppHost.idle(300);
			assertNull(received(301, 9725));
			shadowOf(connectivity).setActiveNetworkInfo(network);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
			// With the network back, the next poll sends the commit, and removing the record is
			// the sign that it is done.
			AppHost.idleUntil(() -> new SurveyCommitDaoImpl().getCommitSurvey(301) == null);
		} finally {
			shadowOf(connectivity).setActiveNetworkInfo(network);
			MsgHandler.getInstance().stopPollTask("-1");
		}
		assertEquals("{3011=排队太久, 3012=30121,社区运动会, 3013=多种树, 3014=送餐服务}", String.valueOf(received(301, 9725)));
		assertTrue(new SurveyAnswerDaoImpl().getAlreadyAnsweredTopicId(301).isEmpty());
	}
}
