/*
 * Seeds the test server and the app's login state for the public-service tests. login adds a users
 * row, ties the app's current session id to that user on the server and puts the same user on
 * DefaultNetConfig; logout undoes both halves, and cleanUp also empties the answer cache. The
 * meter, bill, car and violation helpers add rows to the server's tables. bill reads its meter's
 * row, so a meter must be added before its bills. tab drives the app from launch to one bottom tab
 * of its main screen.
 */
package com.syrotro.omc.publicservice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * Test helper: a user known to the stand-in server (row of "users") and logged in on the app the
 * way UserBC.userLogin leaves it (DefaultNetConfig's user object, id and name); the citizen web's
 * meters, bills, cars and violations of a test's own ID card.
 */
public final class LifeTestData {
	/** The seeded citizen of data.json (user 1 of the accounts data) that owns water meters and cars. */
	public static final String SEEDED_ID_CARD = "440402198501011234";

	/**
	 * No instances: every member is static.
	 */
	private LifeTestData() {
	}

	/**
	 * Server and app must agree on the user. The users row carries idCard and hasBindGovWeb, and
	 * the water test flips that flag on this row. signIn ties the session id the app already holds
	 * to userId, so the app's later requests count as this user. The User object mirrors the same
	 * id, ID card and flag plus areaId. hasBindGovWeb 0 gives a user the citizen web does not know
	 * yet; 1 gives a bound one.
	 */
	public static User login(int userId, String idCard, int hasBindGovWeb, int areaId) throws Exception {
		JSONObject row = new JSONObject();
		row.put("userId", userId);
		row.put("idCard", idCard);
		row.put("hasBindGovWeb", hasBindGovWeb);
		StubServer server = StubServer.start();
		server.table("users").add(row);
		server.signIn(DefaultNetConfig.getInstance().getSessionId(), userId);
		User user = new User();
		user.setUserId(userId);
		user.setUserName("测试用户" + userId);
		user.setIdCard(idCard);
		user.setHasBindGovWeb(hasBindGovWeb);
		user.setAreaId(areaId);
		user.setAreaName("拱北街道");
		// These three DefaultNetConfig values are exactly what logout clears. The id is stored as
		// a string, so 880201 becomes "880201".
		DefaultNetConfig.getInstance().setUserObject(user);
		DefaultNetConfig.getInstance().setUserId(String.valueOf(userId));
		DefaultNetConfig.getInstance().setUserName(user.getUserName());
		return user;
	}

	/**
	 * Removes every sessions row whose session equals the app's current session id, so the server
	 * no longer maps that id to a user. It then clears the user object, id and name on the app
	 * side. If no row matches, nothing is removed on the server.
	 */
	public static void logout() throws Exception {
		String session = DefaultNetConfig.getInstance().getSessionId();
		StubServer.start().table("sessions").removeIf(row -> session.equals(((JSONObject) row).getString("session")));
		DefaultNetConfig.getInstance().setUserObject(null);
		DefaultNetConfig.getInstance().setUserId(null);
		DefaultNetConfig.getInstance().setUserName(null);
	}

	/**
	 * After a test: logs out and empties the app's cache of server answers (some, such as the
	 * followed communities, are cached without the user in their key), so later tests start clean.
	 */
	public static void cleanUp() throws Exception {
		logout();
		((Cache) CacheFactory.getCache()).clearData(true);
	}

	/** From the launcher to the main screen, then to its bottom tab of that name; returns the tab. */
	public static View tab(String name) throws Exception {
		// Follows every activity the launch starts until none is left and keeps the last
		// AndroidAppActivity seen. The chain must reach one, or main stays null and the lookups
		// below fail.
		AppHost.launch();
		Activity main = null;
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				main = next;
			}
		}
		// The tabs are the children of the bottom view's first child. The first tab whose texts
		// contain name is clicked, and after 100 ms of idling the first child of mbody is the page
		// that tab shows.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomview)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (AppHost.texts(tabs.getChildAt(i)).contains(name)) {
				tabs.getChildAt(i).performClick();
				AppHost.idle(100);
				return ((ViewGroup) main.findViewById(R.id.mbody)).getChildAt(0);
			}
		}
		throw new AssertionError("no tab " + name);
	}

	/**
	 * USER_ID holds the meter number, not the app user; idCard is what ties the meter to a
	 * citizen.
	 */
	public static void meter(StubServer server, String meterId, String address, String idCard) {
		JSONObject row = new JSONObject();
		row.put("USER_ID", meterId);
		row.put("ADDRESS", address);
		row.put("idCard", idCard);
		server.table("waterMeters").add(row);
	}

	public static void bill(StubServer server, String meterId, String period, String price, String sewage, String rubbish) {
		// Reads the meter row for its address, so the meter must already be added; otherwise meter
		// is null and getString fails.
		JSONObject meter = server.find("waterMeters", "USER_ID", meterId);
		JSONObject row = new JSONObject();
		row.put("USER_ID", meterId);
		row.put("ADDRESS", meter.getString("ADDRESS"));
		row.put("SFZQ", period);
		row.put("WATER_TOTAL", "10");
		row.put("WATER_PRICE_TOTAL", price);
		row.put("SEWAGE_PRICE", sewage);
		row.put("RUBBISH_PRICE", rubbish);
		// FYZJ is the sum of the three charges with two decimals, e.g. 30.00 + 12.50 + 5.00 gives
		// "47.50".
		row.put("FYZJ", String.format("%.2f", Double.parseDouble(price) + Double.parseDouble(sewage)
				+ Double.parseDouble(rubbish)));
		server.table("waterBills").add(row);
	}

	public static void car(StubServer server, String plate, String idCard) {
		JSONObject row = new JSONObject();
		row.put("CAR_NUM", plate);
		row.put("CAR_NUM_TYPE", "小型汽车");
		row.put("idCard", idCard);
		server.table("cars").add(row);
	}

	/**
	 * Rows carry only the plate, so a violation reaches a user only through a cars row with that
	 * plate and the user's ID card.
	 */
	public static void violation(StubServer server, String plate, String penalty, String place, String time) {
		JSONObject row = new JSONObject();
		row.put("CAR_NUM", plate);
		row.put("CAR_NUM_TYPE", "小型汽车");
		row.put("PENALTY", penalty);
		row.put("PECCANCY_PLACE", place);
		row.put("PECCANCY_TIME", time);
		server.table("carIllegalRecords").add(row);
	}
}
