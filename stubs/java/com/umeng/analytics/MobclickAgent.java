// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent), which is not served to
// this build. It keeps what the app tells it (whether activity durations are tracked, the pages
// now open, whether a context is resumed) and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MobclickAgent {

	private static boolean activityDurationTrack = true;
	private static final Set<String> openPages = new LinkedHashSet<String>();
	private static Context resumed;

	private MobclickAgent() {
	}

	public static void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}

	public static synchronized void onPageStart(String page) {
		openPages.add(page);
	}

	public static synchronized void onPageEnd(String page) {
		openPages.remove(page);
	}

	public static void onResume(Context context) {
		resumed = context;
	}

	public static void onPause(Context context) {
		if (resumed == context) {
			resumed = null;
		}
	}
}
