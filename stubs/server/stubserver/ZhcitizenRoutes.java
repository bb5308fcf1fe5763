package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's path of the life circle (LifeCircleTypeBC): the circle types in their
 * order, each with the circles (web pages) under it. Data keys: lifeCircleTypes, lifeCircles; the
 * pages they point at are in www.
 */
final class ZhcitizenRoutes {
	private ZhcitizenRoutes() {
	}

	static void register(StubServer server) {
		server.on("com.syrotro.omc.zhliving.service.LivingCircleTypeService/getLifeCircleTypeListAndroid", request -> {
			JSONArray types = new JSONArray();
			for (Object o : server.table("lifeCircleTypes")) {
				JSONObject type = (JSONObject) ((JSONObject) o).clone();
				JSONArray circles = new JSONArray();
				for (Object c : server.table("lifeCircles")) {
					if (((JSONObject) c).getIntValue("typeId") == type.getIntValue("id")) {
						circles.add(c);
					}
				}
				type.put("list", circles);
				types.add(type);
			}
			types.sort((a, b) -> Integer.parseInt(((JSONObject) a).getString("orderNumber"))
					- Integer.parseInt(((JSONObject) b).getString("orderNumber")));
			return types;
		});
	}
}
