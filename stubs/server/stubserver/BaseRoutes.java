package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's paths of the app's base services that the start calls: the upgrade check
 * (SystemUpgradeService), the areas and the communities a user follows (MyAreaService) and the
 * poll of the user's counts (UserService/getUserOtherInfo). Data: "systemUpgrades" (one row per
 * system type), "areas" (the one area tree: districts, their 社区 and the 小区 of each, pareaId naming
 * the one above; the choice lists the districts' 社区), "myAreas"
 * (userId, moduleId, areaId: the communities a user follows in a module; 1 身边事, 2 我的声音),
 * and, for the counts, the replies to the user's feedback (CenterRoutes), "news" and "surveys".
 */
final class BaseRoutes {
	private static final String UPGRADE = "com.syrotro.omc.base.service.SystemUpgradeService/";
	private static final String MY_AREA = "com.syrotro.omc.base.service.MyAreaService/";
	private static final String USER = "com.syrotro.omc.base.service.UserService/";
	/** SelectCommunityDialog.AROUND_MY and MY_VOICE */
	static final int AROUND_MY = 1;
	static final int MY_VOICE = 2;

	private BaseRoutes() {
	}

	static void register(final StubServer server) {
		server.on(UPGRADE + "getSystemUpgradeByType", r -> server.find("systemUpgrades", "type", r.get("type")));

		server.on(MY_AREA + "getAreas", r -> areaTree(server));
		server.on(MY_AREA + "getAroundMyAreas", r -> myAreas(server, server.user(r), AROUND_MY));
		server.on(MY_AREA + "getVoiceMyAreas", r -> myAreas(server, server.user(r), MY_VOICE));
		server.on(MY_AREA + "getMyAreas", r -> myAreas(server, server.user(r), r.getInt("moduleId", 0)));
		server.on(MY_AREA + "saveOrUpdateAroundMyArea",
				r -> saveMyAreas(server, server.user(r), AROUND_MY, r.get("areaIds")));
		server.on(MY_AREA + "saveOrUpdateVoiceMyArea",
				r -> saveMyAreas(server, server.user(r), MY_VOICE, r.get("areaIds")));
		server.on(MY_AREA + "saveOrUpdateMyAreas",
				r -> saveMyAreas(server, server.user(r), r.getInt("moduleId", 0), r.get("areaIds")));

		server.on(USER + "getUserOtherInfo", r -> userOtherInfo(server, r.getInt("userId", 0), r.json("info")));
	}

	/** The districts (no pareaId), each with its communities under "list", in seqNo order. */
	private static JSONArray areaTree(StubServer server) {
		JSONArray districts = new JSONArray();
		for (Object o : server.table("areas")) {
			JSONObject area = (JSONObject) o;
			if (area.getInteger("pareaId") == null) {
				JSONObject district = (JSONObject) area.clone();
				JSONArray list = new JSONArray();
				for (Object c : server.table("areas")) {
					if (area.getInteger("areaId").equals(((JSONObject) c).getInteger("pareaId"))) {
						list.add(c);
					}
				}
				list.sort((a, b) -> seqNo(a) - seqNo(b));
				district.put("list", list);
				districts.add(district);
			}
		}
		districts.sort((a, b) -> seqNo(a) - seqNo(b));
		return districts;
	}

	private static int seqNo(Object area) {
		Integer seqNo = ((JSONObject) area).getInteger("seqNo");
		return seqNo == null ? 0 : seqNo;
	}

	/** The communities the user follows in the module, as MyArea rows with the area's names. */
	private static JSONArray myAreas(StubServer server, Integer userId, int moduleId) {
		JSONArray result = new JSONArray();
		if (userId == null) {
			return result;
		}
		for (Object o : server.table("myAreas")) {
			JSONObject row = (JSONObject) o;
			if (userId.equals(row.getInteger("userId")) && moduleId == row.getIntValue("moduleId")) {
				JSONObject area = server.find("areas", "areaId", row.get("areaId"));
				if (area != null) {
					JSONObject myArea = (JSONObject) row.clone();
					myArea.put("areaName", area.get("areaName"));
					myArea.put("shortName", area.get("shortName"));
					myArea.put("areaType", area.get("areaType"));
					myArea.put("isUse", area.get("isUse"));
					result.add(myArea);
				}
			}
		}
		return result;
	}

	/**
	 * The ids of the communities the user follows in the module, which a list of the module keeps
	 * to when the app sends the user and no areas of its own; null when the user follows none.
	 */
	static List<Integer> followed(StubServer server, Integer userId, int moduleId) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : myAreas(server, userId, moduleId)) {
			ids.add(((JSONObject) o).getInteger("areaId"));
		}
		return ids.isEmpty() ? null : ids;
	}

	/** Replaces the communities the user follows in the module by the ids ("12,15"; "" for none). */
	private static JSONArray saveMyAreas(StubServer server, Integer userId, int moduleId, String areaIds) {
		if (userId == null) {
			throw new IllegalStateException("not logged in");
		}
		JSONArray table = server.table("myAreas");
		table.removeIf(o -> userId.equals(((JSONObject) o).getInteger("userId"))
				&& moduleId == ((JSONObject) o).getIntValue("moduleId"));
		if (areaIds != null) {
			for (String id : areaIds.split(",")) {
				if (id.trim().length() > 0 && server.find("areas", "areaId", id.trim()) != null) {
					JSONObject row = new JSONObject();
					row.put("id", server.nextId("myAreas", "id"));
					row.put("userId", userId);
					row.put("moduleId", moduleId);
					row.put("areaId", Integer.valueOf(id.trim()));
					table.add(row);
				}
			}
		}
		return myAreas(server, userId, moduleId);
	}

	/**
	 * The user's counts since the times the app last saw (info): its messages (the replies to its
	 * feedback), the news and the
	 * surveys published after them (a time the app does not have yet counts everything), with the
	 * server's time and the newest survey's time for the next poll.
	 */
	private static JSONObject userOtherInfo(StubServer server, int userId, JSONObject info) {
		if (info == null) {
			info = new JSONObject();
		}
		int messages = CenterRoutes.replies(server, userId, info.getDate("messageTime")).size();
		int news = 0;
		int newsId = info.getIntValue("newsId");
		for (Object o : server.table("news")) {
			JSONObject row = (JSONObject) o;
			if (after(row.getDate("publishDateTime"), info.getDate("newsTime"))) {
				news++;
				newsId = Math.max(newsId, row.getIntValue("newsId"));
			}
		}
		int surveys = 0;
		Date surveyTime = info.getDate("surveyTime");
		for (Object o : server.table("surveys")) {
			Date published = ((JSONObject) o).getDate("publishDate");
			if (after(published, info.getDate("surveyTime"))) {
				surveys++;
				if (surveyTime == null || published.after(surveyTime)) {
					surveyTime = published;
				}
			}
		}
		Date now = new Date();
		JSONObject result = new JSONObject();
		result.put("messageCount", messages);
		result.put("newsCount", news);
		result.put("surveyCount", surveys);
		result.put("newsId", newsId);
		result.put("newsTime", info.getDate("newsTime"));
		result.put("surveyTime", surveyTime == null ? now : surveyTime);
		result.put("messageTime", info.getDate("messageTime"));
		result.put("serverTime", now);
		return result;
	}

	private static boolean after(Date time, Date since) {
		return time != null && (since == null || time.after(since));
	}
}
