package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's paths of the accounts: UserService (register, log in and out, verification
 * codes, passwords, the bound mobile, the profile, the head picture and the user's catalogs),
 * AreaService (the communities a user lives in), CatalogService (the catalogs a user follows), the
 * identity check against the citizen web (ShiMinWangYeService/userGovWebIdentificated), and the
 * temporary file upload and file download the head picture goes through.
 * Data: "users" (loginPswd is the MD5 the app sends), "areas" (the one area tree: districts, their
 * 社区 of areaType 6 and the 小区 of areaType 7 in each), "catalogs", "userCatalogs" (userId,
 * catalogId) and "govWebAccounts" (the citizen web's accounts: idCardNo, realName, phoneNum, password).
 * Verification codes are kept per session; where a real server sends the SMS, this one prints it
 * to its own output. Uploaded files and pictures are kept in memory.
 */
final class UserRoutes {
	private static final String USER = "com.syrotro.omc.base.service.UserService/";
	private static final String AREA = "com.syrotro.omc.base.service.AreaService/";
	private static final String CATALOG = "com.syrotro.omc.base.service.CatalogService/";
	private static final String CITIZEN_WEB = "com.syrotro.omc.community.service.ShiMinWangYeService/";

	/** VerificationDTO's codes */
	private static final int SUCCESS = 1001;
	private static final int ERROR = -1001;
	private static final int CODEERROR = -1002;
	private static final int CODETIMEOUT = -1003;
	private static final int PHONEERROR = -1004;
	private static final int PHONEISREGEIST = -1005;
	/** AreaType.Neighborhood (社区) and AreaType.Community (小区) */
	private static final int NEIGHBORHOOD = 6;
	private static final int COMMUNITY = 7;
	private static final int USER_TYPE_PUBLIC = 2;
	private static final int USER_STOP = 1;
	/** How long a sent code may be used */
	private static final long CODE_LIFE = 10 * 60 * 1000L;

	/** The code last sent to each session: what it is for, the phone, the code, when, and if it was checked. */
	private static final Map<String, JSONObject> CODES = new HashMap<String, JSONObject>();
	private static final Random RANDOM = new Random();

	private UserRoutes() {
	}

	static void register(final StubServer server) {
		server.on(USER + "saveUserLogin", r -> login(server, r));
		server.on(USER + "logout", r -> logout(server, r));
		server.on(USER + "checkUserRegeist", r -> sendRegisterCode(server, r));
		server.on(USER + "checkPhoneVerification", r -> check(r, "regeist"));
		server.on(USER + "saveUserRegeistFinish", r -> register(server, r));
		server.on(USER + "sendPassWordVerification", r -> sendPasswordCode(server, r));
		server.on(USER + "checkPassWordVerification", r -> check(r, "forgetPassword"));
		server.on(USER + "updatePhoneUserPassword", r -> resetPassword(server, r));
		server.on(USER + "sendModifyBindingPhoneVerification", r -> sendBindingCode(server, r));
		server.on(USER + "checkModifyBindingVerification", r -> bindPhone(server, r));
		server.on(USER + "saveUpdatePassword", r -> changePassword(server, r));
		server.on(USER + "updateMobile", r -> changeMobile(server, r));
		server.on(USER + "getUser", r -> view(server, user(server, r.getInt("userId", 0)), true));
		server.on(USER + "getUserBasicInfo", r -> view(server, user(server, r.getInt("userId", 0)), false));
		server.on(USER + "getIdCarByUserId", r -> idCard(server, r));
		server.on(USER + "updateUser", r -> updateUser(server, r));
		server.on(USER + "updateUserBasicInfoSeparate", r -> updateBasicInfo(server, r));
		server.on(USER + "mv13UpdateUserPic", r -> updatePicture(server, r));
		server.on(USER + "updateUserAndroidCatalog", r -> updateCatalogs(server, r));

		server.on(AREA + "getCommunityList", r -> areas(server, false, true));
		server.on(AREA + "getCommunityListUse", r -> areas(server, true, true));
		server.on(AREA + "getAreaList", r -> areas(server, false, false));
		server.on(CATALOG + "getCatalogList", r -> catalogs(server, r.getInt("catalogType", 0)));
		server.on(CITIZEN_WEB + "userGovWebIdentificated", r -> identify(server, r));

	}

	// ---------- log in and out ----------

	/** Logs the session in when the login name (or mobile) and the password's MD5 match a user in use. */
	private static JSONObject login(StubServer server, StubServer.Request r) {
		JSONObject user = byPhone(server, r.get("userLoginName"));
		if (user == null) {
			return answer(ERROR, PHONEERROR, "该账号不存在，请先注册", null);
		}
		if (!user.getString("loginPswd").equals(r.get("password"))) {
			return answer(ERROR, 0, "密码错误，请重新输入", null);
		}
		if (user.getIntValue("userState") == USER_STOP) {
			return answer(ERROR, 0, "该账号已停用", null);
		}
		server.signIn(r.session, user.getIntValue("userId"));
		JSONObject view = view(server, user, true);
		view.put("loginPswd", user.getString("loginPswd"));
		return answer(SUCCESS, 0, null, view);
	}

	private static Boolean logout(StubServer server, StubServer.Request r) {
		JSONObject row = server.find("sessions", "session", r.session);
		if (row != null) {
			server.table("sessions").remove(row);
		}
		return Boolean.TRUE;
	}

	// ---------- verification codes ----------

	/** Registering: a phone no user has yet gets a code. */
	private static JSONObject sendRegisterCode(StubServer server, StubServer.Request r) {
		String phone = r.get("phone");
		if (byPhone(server, phone) != null) {
			return answer(ERROR, PHONEISREGEIST, "该手机号码已注册，请直接登录", null);
		}
		return send(r, "regeist", phone, "您正在注册政民通账号");
	}

	/** Forgotten password: the phone of a user gets a code. */
	private static JSONObject sendPasswordCode(StubServer server, StubServer.Request r) {
		String phone = r.get("phone");
		if (byPhone(server, phone) == null) {
			return answer(ERROR, PHONEERROR, "该手机号码尚未注册", null);
		}
		return send(r, "forgetPassword", phone, "您正在找回政民通账号的密码");
	}

	/** Changing the bound phone of the logged-in user: a phone no other user has gets a code. */
	private static JSONObject sendBindingCode(StubServer server, StubServer.Request r) {
		if (server.user(r) == null) {
			return answer(ERROR, 0, "请先登录", null);
		}
		String phone = r.get("phone");
		if (byPhone(server, phone) != null) {
			return answer(ERROR, PHONEISREGEIST, "该手机号码已经存在", null);
		}
		return send(r, "modifyBindingPhone", phone, "您正在更换政民通账号绑定的手机");
	}

	/** Makes a six-digit code for the session and "sends" it: prints the SMS on the server's output. */
	private static JSONObject send(StubServer.Request r, String purpose, String phone, String what) {
		if (phone == null || !phone.matches("1[3458]\\d{9}")) {
			return answer(ERROR, PHONEERROR, "手机号码不正确", null);
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject sent = new JSONObject();
		sent.put("purpose", purpose);
		sent.put("phone", phone);
		sent.put("code", code);
		sent.put("time", System.currentTimeMillis());
		CODES.put(String.valueOf(r.session), sent);
		System.out.println("[短信] 发往 " + phone + "：" + what + "，验证码 " + code + "，10分钟内有效。");
		return answer(SUCCESS, 0, null, null);
	}

	/** Checks the code against the one last sent to the session for the purpose. */
	private static JSONObject check(StubServer.Request r, String purpose) {
		JSONObject sent = CODES.get(String.valueOf(r.session));
		if (sent == null || !purpose.equals(sent.getString("purpose")) || !sent.getString("code").equals(r.get("code"))) {
			return answer(ERROR, CODEERROR, "验证码错误，请重新输入", null);
		}
		if (System.currentTimeMillis() - sent.getLongValue("time") > CODE_LIFE) {
			return answer(ERROR, CODETIMEOUT, "验证码已过期，请重新获取", null);
		}
		sent.put("checked", true);
		return answer(SUCCESS, 0, null, null);
	}

	/** The phone whose code the session has checked for the purpose, or null. */
	private static String checkedPhone(StubServer.Request r, String purpose) {
		JSONObject sent = CODES.get(String.valueOf(r.session));
		return sent != null && purpose.equals(sent.getString("purpose")) && sent.getBooleanValue("checked")
				? sent.getString("phone") : null;
	}

	// ---------- register, passwords, phone ----------

	/** Keeps the new user of the checked phone (name, sex, area, password) and logs the session in. */
	private static JSONObject register(StubServer server, StubServer.Request r) {
		JSONObject sent = r.json("user");
		String phone = checkedPhone(r, "regeist");
		if (sent == null || phone == null || !phone.equals(sent.getString("loginName"))) {
			return answer(ERROR, CODEERROR, "请先验证手机号码", null);
		}
		if (byPhone(server, phone) != null) {
			return answer(ERROR, PHONEISREGEIST, "该手机号码已注册，请直接登录", null);
		}
		JSONObject user = new JSONObject();
		user.put("userId", server.nextId("users", "userId"));
		user.put("loginName", phone);
		user.put("mobile", phone);
		user.put("loginPswd", sent.getString("loginPswd"));
		user.put("userName", sent.getString("userName"));
		user.put("sex", sent.getInteger("sex"));
		user.put("areaId", sent.getInteger("areaId"));
		user.put("userType", USER_TYPE_PUBLIC);
		user.put("userState", 0);
		user.put("hasBindGovWeb", 0);
		user.put("acceptMsg", 1);
		user.put("signDate", now());
		server.table("users").add(user);
		CODES.remove(String.valueOf(r.session));
		server.signIn(r.session, user.getIntValue("userId"));
		JSONObject view = view(server, user, true);
		view.put("loginPswd", user.getString("loginPswd"));
		return answer(SUCCESS, 0, null, view);
	}

	/** Sets the password (MD5) of the user whose phone the session has checked for a forgotten password. */
	private static JSONObject resetPassword(StubServer server, StubServer.Request r) {
		JSONObject user = byPhone(server, checkedPhone(r, "forgetPassword"));
		if (user == null) {
			return answer(ERROR, CODEERROR, "请先验证手机号码", null);
		}
		user.put("loginPswd", r.get("password"));
		CODES.remove(String.valueOf(r.session));
		return answer(SUCCESS, 0, null, null);
	}

	/** Binds the phone the session has checked to the logged-in user (its login name and mobile). */
	private static JSONObject bindPhone(StubServer server, StubServer.Request r) {
		JSONObject checked = check(r, "modifyBindingPhone");
		if (checked.getIntValue("statusCode") != SUCCESS) {
			return checked;
		}
		JSONObject user = user(server, server.user(r));
		if (user == null) {
			return answer(ERROR, 0, "请先登录", null);
		}
		String phone = checkedPhone(r, "modifyBindingPhone");
		user.put("loginName", phone);
		user.put("mobile", phone);
		CODES.remove(String.valueOf(r.session));
		return answer(SUCCESS, 0, null, null);
	}

	/** Changes the user's password when the old one matches: "" when done, else the reason. */
	private static String changePassword(StubServer server, StubServer.Request r) {
		JSONObject user = user(server, r.getInt("userId", 0));
		if (user == null) {
			return "用户不存在";
		}
		if (!user.getString("loginPswd").equals(r.get("oldpassword"))) {
			return "原密码错误";
		}
		user.put("loginPswd", r.get("password"));
		return "";
	}

	/** UpdateMobile's codes: "1" done, "0" wrong login password, "-2" the mobile is taken, "-1" failed. */
	private static String changeMobile(StubServer server, StubServer.Request r) {
		JSONObject sent = r.json("user");
		JSONObject user = sent == null ? null : user(server, sent.getIntValue("userId"));
		String mobile = r.get("newMobile");
		if (user == null || mobile == null || mobile.isEmpty()) {
			return "-1";
		}
		if (!user.getString("loginPswd").equals(r.get("loginPassword"))) {
			return "0";
		}
		JSONObject owner = byPhone(server, mobile);
		if (owner != null && owner != user) {
			return "-2";
		}
		user.put("loginName", mobile);
		user.put("mobile", mobile);
		return "1";
	}

	// ---------- profile ----------

	private static String idCard(StubServer server, StubServer.Request r) {
		JSONObject user = user(server, r.getInt("userId", 0));
		return user == null || user.getString("idCard") == null ? "" : user.getString("idCard");
	}

	/** Keeps the settings and the area the app sends with the whole user; answers "1", or null when unknown. */
	private static String updateUser(StubServer server, StubServer.Request r) {
		JSONObject sent = r.json("user");
		JSONObject user = sent == null ? null : user(server, sent.getIntValue("userId"));
		if (user == null) {
			return null;
		}
		for (String field : new String[] { "areaId", "isUpdateData", "acceptMsg", "disturb" }) {
			user.put(field, sent.get(field));
		}
		user.put("beginTime", date(sent.getDate("beginTime")));
		user.put("endTime", date(sent.getDate("endTime")));
		user.put("lastUpdateDate", now());
		return "1";
	}

	/** Keeps the name, sex or birthday that the app sends (only the fields it fills). */
	private static Boolean updateBasicInfo(StubServer server, StubServer.Request r) {
		JSONObject sent = r.json("user");
		JSONObject user = sent == null ? null : user(server, sent.getIntValue("userId"));
		if (user == null) {
			return Boolean.FALSE;
		}
		for (String field : new String[] { "userName", "sex", "bornDate" }) {
			if (sent.get(field) != null) {
				user.put(field, field.equals("bornDate") ? date(sent.getDate(field)) : sent.get(field));
			}
		}
		return Boolean.TRUE;
	}

	/** Keeps the uploaded file as the user's new head picture; answers its id (null when nothing was uploaded). */
	private static Integer updatePicture(StubServer server, StubServer.Request r) {
		JSONObject user = user(server, r.getInt("userId", 0));
		JSONObject picture = r.json("picture");
		byte[] bytes = picture == null ? null : FileRoutes.TEMP.remove(picture.getString("tempFileId"));
		if (user == null || bytes == null) {
			return null;
		}
		int picId = FileRoutes.keep(server, bytes, "head", "png");
		user.put("picId", picId);
		return picId;
	}

	/** Replaces the catalogs the user follows. */
	private static Boolean updateCatalogs(StubServer server, StubServer.Request r) {
		int userId = r.getInt("userId", 0);
		if (user(server, userId) == null) {
			return Boolean.FALSE;
		}
		JSONArray table = server.table("userCatalogs");
		table.removeIf(o -> ((JSONObject) o).getIntValue("userId") == userId);
		JSONArray sent = r.get("userCatalogList") == null ? new JSONArray() : JSON.parseArray(r.get("userCatalogList"));
		for (Object o : sent) {
			Integer catalogId = ((JSONObject) o).getInteger("catalogId");
			if (catalogId != null && server.find("catalogs", "catalogId", catalogId) != null) {
				JSONObject row = new JSONObject();
				row.put("userCatalogId", server.nextId("userCatalogs", "userCatalogId"));
				row.put("userId", userId);
				row.put("catalogId", catalogId);
				table.add(row);
			}
		}
		return Boolean.TRUE;
	}

	// ---------- areas, catalogs ----------

	/** The areas in seqNo order: all, or only the 社区 and 小区, or only those in use. */
	private static JSONArray areas(StubServer server, boolean inUse, boolean communities) {
		JSONArray result = new JSONArray();
		for (Object o : server.table("areas")) {
			JSONObject area = (JSONObject) o;
			int type = area.getIntValue("areaType");
			if ((!communities || type == NEIGHBORHOOD || type == COMMUNITY) && (!inUse || area.getIntValue("isUse") == 1)) {
				result.add(area);
			}
		}
		result.sort((a, b) -> ((JSONObject) a).getIntValue("seqNo") - ((JSONObject) b).getIntValue("seqNo"));
		return result;
	}

	private static JSONArray catalogs(StubServer server, int catalogType) {
		JSONArray result = new JSONArray();
		for (Object o : server.table("catalogs")) {
			if (((JSONObject) o).getIntValue("catalogType") == catalogType) {
				result.add(o);
			}
		}
		return result;
	}

	// ---------- identity ----------

	/**
	 * Binds the user to the citizen web account whose ID card number, name, phone and password are
	 * the ones sent; the user then holds that ID card number.
	 */
	private static JSONObject identify(StubServer server, StubServer.Request r) {
		JSONObject user = user(server, r.getInt("userId", 0));
		JSONObject account = server.find("govWebAccounts", "idCardNo", r.get("idCardNo"));
		if (user == null) {
			return answer(ERROR, 0, "用户不存在", null);
		}
		if (account == null || !account.getString("realName").equals(r.get("userName"))
				|| !account.getString("phoneNum").equals(r.get("phoneNum"))
				|| !account.getString("password").equals(r.get("govWebLoginPs"))) {
			return answer(ERROR, 0, "身份信息与市民网账号不符", null);
		}
		user.put("hasBindGovWeb", 1);
		user.put("idCard", account.getString("idCardNo"));
		return answer(SUCCESS, 0, null, null);
	}

	// ---------- helpers ----------

	private static JSONObject user(StubServer server, Integer userId) {
		return userId == null ? null : server.find("users", "userId", userId);
	}

	/** The user whose login name or mobile is the phone. */
	private static JSONObject byPhone(StubServer server, String phone) {
		if (phone == null || phone.isEmpty()) {
			return null;
		}
		JSONObject user = server.find("users", "loginName", phone);
		return user != null ? user : server.find("users", "mobile", phone);
	}

	/** The user as the app reads it (no password), with its area's names and, if asked, its catalogs. */
	private static JSONObject view(StubServer server, JSONObject user, boolean catalogs) {
		if (user == null) {
			return null;
		}
		JSONObject view = (JSONObject) user.clone();
		view.remove("loginPswd");
		JSONObject area = server.find("areas", "areaId", user.get("areaId"));
		if (area != null) {
			view.put("areaName", area.getString("areaName"));
			view.put("shortAreaName", area.getString("shortName"));
			if (area.getIntValue("areaType") == COMMUNITY) {
				JSONObject parent = server.find("areas", "areaId", area.get("pareaId"));
				view.put("communityName", area.getString("areaName"));
				view.put("communitysName", parent == null ? null : parent.getString("areaName"));
			} else {
				view.put("communitysName", area.getString("areaName"));
			}
		}
		if (catalogs) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : server.table("userCatalogs")) {
				if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) {
					list.add(o);
				}
			}
			view.put("catalogList", list);
		}
		return view;
	}

	/** A VerificationDTO as the app parses it. */
	private static JSONObject answer(int statusCode, int codeStatus, String message, Object obj) {
		JSONObject dto = new JSONObject();
		dto.put("statusCode", statusCode);
		dto.put("codeStatus", codeStatus == 0 ? 1002 : codeStatus);
		dto.put("callBackInfoString", message);
		dto.put("obj", obj);
		return dto;
	}

	private static String now() {
		return date(new Date());
	}

	private static String date(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
