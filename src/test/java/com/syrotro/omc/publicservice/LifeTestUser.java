package com.syrotro.omc.publicservice;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import stubserver.StubServer;

/**
 * Test helper: a user known to the stand-in server (row of "users") and logged in on the app the
 * way UserBC.userLogin leaves it (DefaultNetConfig's user object, id and name).
 */
public final class LifeTestUser {
	/** The seeded citizen of data.json that owns water meters and cars. */
	public static final String SEEDED_ID_CARD = "440402198506152318";

	private LifeTestUser() {
	}

	public static User login(int userId, String idCard, int hasBindGovWeb, int areaId) throws Exception {
		JSONObject row = new JSONObject();
		row.put("userId", userId);
		row.put("idCard", idCard);
		row.put("hasBindGovWeb", hasBindGovWeb);
		StubServer.start().table("users").add(row);
		User user = new User();
		user.setUserId(userId);
		user.setUserName("测试用户" + userId);
		user.setIdCard(idCard);
		user.setHasBindGovWeb(hasBindGovWeb);
		user.setAreaId(areaId);
		user.setAreaName("拱北街道");
		DefaultNetConfig.getInstance().setUserObject(user);
		DefaultNetConfig.getInstance().setUserId(String.valueOf(userId));
		DefaultNetConfig.getInstance().setUserName(user.getUserName());
		return user;
	}

	public static void logout() {
		DefaultNetConfig.getInstance().setUserObject(null);
		DefaultNetConfig.getInstance().setUserId(null);
		DefaultNetConfig.getInstance().setUserName(null);
	}
}
