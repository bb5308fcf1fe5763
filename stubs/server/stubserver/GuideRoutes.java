package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's paths of the work guide (WorkGuideBC): catalogs, guides with their
 * accessories, questions and service windows, and each user's collected guides. Data keys:
 * guideCatalogs, guides, guideAccessories, guideWindows, guideCollects; the accessories and pictures
 * are rows of "files" (FileRoutes serves them).
 */
final class GuideRoutes {
	private static final String SERVICE = "com.syrotro.omc.affairguide.service.AffairGuideService/";

	private GuideRoutes() {
	}

	static void register(StubServer server) {
		server.on(SERVICE + "getAffairGuideCatelogries", request -> catalogs(server, 0, request.getInt("catalogType", 0)));
		server.on(SERVICE + "getAffairGuideSubCatelogries", request -> catalogs(server,
				request.getInt("parentCatalogId", -1), request.getInt("catalogType", 0)));
		server.on(SERVICE + "getAffairsGuideBasicInfoListById", request -> {
			int categoryId = request.getInt("categoryId", -1);
			int state = request.getInt("publishState", -1);
			int areaId = request.getInt("areaId", 0);
			JSONArray list = new JSONArray();
			for (Object o : server.table("guides")) {
				JSONObject guide = (JSONObject) o;
				Integer guideArea = guide.getInteger("areaId");
				if (guide.getIntValue("catalogId") == categoryId && guide.getIntValue("state") == state
						&& (guideArea == null || areaId == 0 || guideArea == areaId)) {
					list.add(basic(guide));
				}
			}
			return list;
		});
		server.on(SERVICE + "getBasicAffairGuideListByState", request -> {
			int state = request.getInt("publishState", -1);
			JSONArray list = new JSONArray();
			for (Object o : server.table("guides")) {
				if (((JSONObject) o).getIntValue("state") == state) {
					list.add(basic((JSONObject) o));
				}
			}
			return list;
		});
		server.on(SERVICE + "getAffairGuideDetailsInfoById", request -> {
			JSONObject guide = server.find("guides", "affairsGuideId", request.getInt("affairGuideId", -1));
			if (guide == null) {
				return null;
			}
			JSONObject detail = (JSONObject) guide.clone();
			// 依据附件 (type 2) go with the detail; 办理流程附件 (type 1) are asked for by getAccessoryList
			detail.put("affairGuideAccessoryList", accessories(server, guide.getIntValue("affairsGuideId"), 2));
			detail.put("hasCollected", collect(server, request.getInt("userId", -1), guide.getIntValue("affairsGuideId")) != null);
			return detail;
		});
		server.on(SERVICE + "getAccessoryList", request -> accessories(server, request.getInt("affairGuideId", -1),
				request.getInt("accessoryType", -1)));
		server.on(SERVICE + "getQuestionListByAffairGuideId", request -> {
			JSONObject guide = server.find("guides", "affairsGuideId", request.getInt("affairGuideId", -1));
			return guide == null ? new JSONArray() : guide.getJSONArray("questionList");
		});
		server.on(SERVICE + "getServiceWindowListByAffairGuideId", request -> {
			int guideId = request.getInt("affairGuideId", -1);
			JSONArray list = new JSONArray();
			for (Object o : server.table("guideWindows")) {
				if (((JSONObject) o).getIntValue("affairGuideId") == guideId) {
					list.add(o);
				}
			}
			list.sort((a, b) -> ((JSONObject) a).getIntValue("seqNO") - ((JSONObject) b).getIntValue("seqNO"));
			return list;
		});
		server.on(SERVICE + "getMyAffaireGuideCollection", request -> {
			int userId = request.getInt("userId", -1);
			JSONArray list = new JSONArray();
			for (Object o : server.table("guideCollects")) {
				JSONObject row = (JSONObject) o;
				JSONObject guide = server.find("guides", "affairsGuideId", row.get("affairGuideId"));
				if (row.getIntValue("userId") == userId && guide != null) {
					list.add(basic(guide));
				}
			}
			return list;
		});
		server.on(SERVICE + "hasCoolected", request -> collect(server, request.getInt("userId", -1),
				request.getInt("affairGuideId", -1)) != null);
		server.on(SERVICE + "saveAffaireGuideToCollect", request -> {
			int userId = request.getInt("userId", -1);
			int guideId = request.getInt("affairGuideId", -1);
			if (userId < 0 || server.find("guides", "affairsGuideId", guideId) == null) {
				return false;
			}
			if (collect(server, userId, guideId) == null) {
				JSONObject row = new JSONObject();
				row.put("userId", userId);
				row.put("affairGuideId", guideId);
				server.table("guideCollects").add(row);
			}
			return true;
		});
		server.on(SERVICE + "deleteAffaireGuideFromCollect", request -> server.table("guideCollects")
				.remove(collect(server, request.getInt("userId", -1), request.getInt("affairGuideId", -1))));
	}

	/** The catalogs of the type under the parent (0: the top ones). */
	private static JSONArray catalogs(StubServer server, int parentId, int catalogType) {
		JSONArray list = new JSONArray();
		for (Object o : server.table("guideCatalogs")) {
			JSONObject catalog = (JSONObject) o;
			if (catalog.getIntValue("pcatalogId") == parentId && catalog.getIntValue("catalogType") == catalogType) {
				list.add(catalog);
			}
		}
		return list;
	}

	/** What a guide list shows of a guide. */
	private static JSONObject basic(JSONObject guide) {
		JSONObject row = new JSONObject();
		for (String key : new String[] {"affairsGuideId", "title", "orgName", "directorDepart", "state"}) {
			row.put(key, guide.get(key));
		}
		return row;
	}

	private static JSONArray accessories(StubServer server, int guideId, int type) {
		JSONArray list = new JSONArray();
		for (Object o : server.table("guideAccessories")) {
			JSONObject row = (JSONObject) o;
			if (row.getIntValue("affairGuideId") == guideId && row.getIntValue("accessoryType") == type) {
				list.add(row);
			}
		}
		return list;
	}

	private static JSONObject collect(StubServer server, int userId, int guideId) {
		for (Object o : server.table("guideCollects")) {
			JSONObject row = (JSONObject) o;
			if (row.getIntValue("userId") == userId && row.getIntValue("affairGuideId") == guideId) {
				return row;
			}
		}
		return null;
	}
}
