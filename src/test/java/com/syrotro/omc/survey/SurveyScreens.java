/*
 * Helpers that drive the survey module the way a user does. login puts a User into
 * DefaultNetConfig, and listSurveys fetches the first page through the proxied SurveyBC, then
 * stores each survey in the local DAO. openDetail starts from a plain activity and goes through
 * RecentInfoService to the detail screen, and startAnswering builds on it to reach
 * SurveyProcessActivity. text, shown and page read what a screen displays, and confirmDialog
 * presses OK on the latest dialog.
 */
package com.syrotro.omc.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.bc.ISurveyBC;
import com.syrotro.omc.survey.android.bc.SurveyBC;
import com.syrotro.omc.survey.android.dao.ILocalSurveyDataDao;
import com.syrotro.omc.survey.android.dao.LocalSurveyDataDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apphost.AppHost;
import stubserver.StubServer;

/** The steps the survey tests share: a user, the survey list as the voice tab loads it, the screens. */
final class SurveyScreens {
	private SurveyScreens() {
	}

	/**
	 * Sets both the id string and the User object on the shared DefaultNetConfig instance, so
	 * later requests in the same test run as this user; the name is the fixed prefix followed by
	 * the id, e.g. the prefix then 5 for id 5.
	 */
	static void login(int userId) {
		User user = new User();
		user.setUserId(userId);
		user.setUserName("测试用户" + userId);
		DefaultNetConfig.getInstance().setUserId(String.valueOf(userId));
		DefaultNetConfig.getInstance().setUserObject(user);
	}

	/**
	 * Loads the first page of surveys the way FeedbackMainActivity's survey tab does (SurveyBC
	 * behind the proxy, answer on the handler) and keeps each one locally as that tab does.
	 */
	@SuppressWarnings("unchecked")
	static List<Survey> listSurveys() throws Exception {
		StubServer.start();
		// A one-element array lets the anonymous handler pass the answer back, since a captured
		// local must be effectively final.
		final Map<String, Object>[] answer = new Map[1];
		// The handler runs on the main looper, so answer stays null until AppHost idles that
		// looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = (Map<String, Object>) msg.obj;
			}
		};
		ISurveyBC surveyBC = (ISurveyBC) new AccessServerBCProxy(true).getProxyInstance(new SurveyBC());
		surveyBC.getSurveyList(1, 0, null, handler, 1);
		// The call returns before its answer arrives; without this wait answer[0] would still be
		// null on the next line.
		AppHost.idleUntil(() -> answer[0] != null);
		// Only status 0 is accepted; any other code fails here before resultValue is cast.
		assertEquals(0, answer[0].get("requestStatusCode"));
		List<Survey> list = (List<Survey>) answer[0].get("resultValue");
		ILocalSurveyDataDao localSurveyDataDao = new LocalSurveyDataDaoImpl();
		for (Survey survey : list) {
			// Only surveys not yet stored are added, so a second listSurveys neither duplicates
			// nor overwrites a local copy.
			if (localSurveyDataDao.getSurveyDataById(survey.getSurveyId()) == null) {
				localSurveyDataDao.addSurveyData(survey.getSurveyId(), JSON.toJSONString(survey));
			}
		}
		return list;
	}

	/** Opens a survey's detail as the other modules do (RecentInfoService). */
	static Activity openDetail(int surveyId) throws Exception {
		// A bare launched activity serves as the caller that viewDetail starts the detail from.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		RecentInfoService.getInService().viewDetail(from, OperateTypeEnum.survey, surveyId);
		return AppHost.follow();
	}

	/** The survey's detail, then its start button: the answering screen. */
	static SurveyProcessActivity startAnswering(int surveyId) throws Exception {
		Activity detail = openDetail(surveyId);
		// The start button is found by its label rather than by an id.
		AppHost.tap(detail, "开始答题");
		return (SurveyProcessActivity) AppHost.follow();
	}

	static String text(Activity activity, int id) {
		// A missing id gives a NullPointerException and a view that is not a TextView gives a
		// ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The page of the flipper that shows, as a person reads it. */
	static List<String> page(SurveyProcessActivity process) {
		// Only the flipper's current child is read, so the list holds the one question page on
		// screen.
		com.syrotro.omc.survey.android.view.MyViewFilpper flipper =
				(com.syrotro.omc.survey.android.view.MyViewFilpper) process.findViewById(R.id.subjectViewFilpper);
		return AppHost.texts(flipper.getCurrentView());
	}

	/** Taps the OK button of the dialog shown last (SimpleDiloag's layout). */
	static void confirmDialog() {
		// getLatestDialog is the dialog created most recently, so this must follow the action that
		// opened the confirmation.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(com.syrotro.omc.androidapp.R.id.dialog_ok).performClick();
		// Idling lets the work the click posts run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
