/*
 * Registers handlers on the StubServer that answer the business-search calls from its in-memory
 * businessCategories and businesses tables: the top categories offered in an area, and a filtered,
 * id-ordered business list that is served as a page or as a count. Both paths share inArea, which
 * matches areas in either direction of the area tree, and topCategory, which climbs pcategoriesId
 * links until it reaches a row whose value is 0.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in server's paths of the business search ("my community"): the business categories
 * offered in an area (BusinessCategoriesService) and the businesses of an area by keyword and
 * categories, page by page and counted (BusinessInfoService), an area being one of the "areas"
 * tree. Data keys: businessCategories (categoriesId, title, pcategoriesId: 0 for a top category)
 * and businesses (areaId, categoriesId and the BusinessInfo fields).
 */
final class BusinessRoutes {

	private static final String CATEGORIES = "com.syrotro.omc.business.service.BusinessCategoriesService/";
	private static final String INFO = "com.syrotro.omc.business.service.BusinessInfoService/";

	private BusinessRoutes() {
	}

	static void register(StubServer server) {
		server.on(CATEGORIES + "getParentCategoriesList", r -> parentCategories(server, r.getInt("areaId", 0)));
		server.on(INFO + "getBusinessInfoListPage", r -> {
			JSONObject page = r.json("paginationParameter");
			return StubServer.page(businesses(server, r), page.getIntValue("pageIndex"), page.getIntValue("pageRows"));
		});
		server.on(INFO + "getBusinessInfoCount", r -> businesses(server, r).size());
	}

	/** The top category of a category (itself when it is one). */
	private static int topCategory(StubServer server, int categoriesId) {
		JSONObject category = server.find("businessCategories", "categoriesId", categoriesId);
		if (category == null || category.getIntValue("pcategoriesId") == 0) {
			return categoriesId;
		}
		return topCategory(server, category.getIntValue("pcategoriesId"));
	}

	/**
	 * Whether the business belongs to the area: it lies inside the area, or the area (a 小区, say)
	 * lies inside the business's (its 社区).
	 */
	private static boolean inArea(StubServer server, JSONObject business, int areaId) {
		Object at = business.get("areaId");
		return server.within(at, Arrays.asList(areaId)) || server.within(areaId, Arrays.asList(at));
	}

	/** The top categories that some business of the area belongs to (or to one below them). */
	private static List<Object> parentCategories(StubServer server, int areaId) {
		List<Object> result = new ArrayList<Object>();
		for (Object o : server.table("businessCategories")) {
			JSONObject category = (JSONObject) o;
			if (category.getIntValue("pcategoriesId") != 0) {
				continue;
			}
			for (Object b : server.table("businesses")) {
				JSONObject business = (JSONObject) b;
				if (inArea(server, business, areaId)
						&& topCategory(server, business.getIntValue("categoriesId")) == category.getIntValue("categoriesId")) {
					result.add(category);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The businesses of the area whose name or address holds the key (any, when empty) and whose
	 * category or top category is among the ids (any, when none are sent), by id.
	 */
	private static List<Object> businesses(StubServer server, StubServer.Request r) {
		int areaId = r.getInt("areaId", 0);
		String key = r.get("key") == null ? "" : r.get("key").trim().toLowerCase();
		JSONArray ids = r.get("ids") == null || r.get("ids").isEmpty() ? null : JSON.parseArray(r.get("ids"));
		List<Object> result = new ArrayList<Object>();
		for (Object o : server.table("businesses")) {
			JSONObject business = (JSONObject) o;
			if (!inArea(server, business, areaId)) {
				continue;
			}
			if (!key.isEmpty() && !business.getString("name").toLowerCase().contains(key)
					&& !business.getString("address").toLowerCase().contains(key)) {
				continue;
			}
			int category = business.getIntValue("categoriesId");
			if (ids != null && !ids.contains(category) && !ids.contains(topCategory(server, category))) {
				continue;
			}
			JSONObject row = (JSONObject) business.clone();
			row.remove("areaId");
			row.remove("categoriesId");
			result.add(row);
		}
		result.sort((a, b) -> ((JSONObject) a).getIntValue("businessId") - ((JSONObject) b).getIntValue("businessId"));
		return result;
	}
}
