package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's paths of the public-service and myLife modules (publicservice.bc and
 * mylife.bc ReserveBC, ShiMinWangYeBC): reservable services (paged, searched, by area), the phone
 * book of reservations, the user's reservations (saved, paged, with their handling records) and the
 * citizen web's water meters, bills, cars and traffic violations. Data keys: reserveServices,
 * reservePhones, reserves, waterMeters, waterBills, cars, carIllegalRecords. The citizen web knows a
 * person by the ID card number: it answers for the user (row of "users" with that userId) only
 * once the user is bound to it (hasBindGovWeb 1), and then with the records under the user's idCard.
 */
final class LifeRoutes {
	private static final String RESERVE = "com.syrotro.omc.community.service.ReserveService/";
	private static final String RESERVE_SERVICE = "com.syrotro.omc.community.service.ReserveServiceService/";
	private static final String CITIZEN_WEB = "com.syrotro.omc.community.service.ShiMinWangYeService/";

	private LifeRoutes() {
	}

	static void register(StubServer server) {
		server.on(RESERVE_SERVICE + "getReserveServiceList",
				request -> page(server.table("reserveServices"), request.json("paginationParameter")));
		server.on(RESERVE_SERVICE + "searchReserveServiceList", request -> {
			String content = text(request.get("searchContent"));
			List<Object> found = new ArrayList<Object>();
			for (Object row : server.table("reserveServices")) {
				JSONObject service = (JSONObject) row;
				if (text(service.getString("orgName")).contains(content)
						|| text(service.getString("reserveContent")).contains(content)) {
					found.add(service);
				}
			}
			return found;
		});
		server.on(RESERVE_SERVICE + "getReserveServiceListByAreaId",
				request -> rows(server, "reserveServices", "areaId", request.getInt("areaId", -1)));

		server.on(RESERVE + "getReservePhoneList",
				request -> page(server.table("reservePhones"), request.json("paginationParameter")));
		server.on(RESERVE + "getReservePhoneListByName", request -> {
			String name = text(request.get("companyName"));
			List<Object> found = new ArrayList<Object>();
			for (Object row : server.table("reservePhones")) {
				if (text(((JSONObject) row).getString("companyName")).contains(name)) {
					found.add(row);
				}
			}
			return found;
		});
		server.on(RESERVE + "saveReserve", request -> {
			JSONObject reserve = request.json("reserve");
			if (reserve == null || reserve.getIntValue("userId") <= 0) {
				return null;
			}
			Date day = reserve.getDate("reserveDateTime");
			reserve.put("reserveDateTime", day == null ? null : format(day));
			reserve.put("reserveId", server.nextId("reserves", "reserveId"));
			reserve.put("createDateTime", format(new Date()));
			reserve.put("reserveHandlerList", new JSONArray());
			server.table("reserves").add(reserve);
			return reserve;
		});
		server.on(RESERVE + "getReserveList", request -> {
			// 用户自己的预约随提交而变：客户端只可缓存1秒（HttpUtil按应答的scope、timeout头缓存）
			request.answerHeaders.put("scope", Arrays.asList("2"));
			request.answerHeaders.put("timeout", Arrays.asList("1"));
			List<Object> mine = rows(server, "reserves", "userId", request.getInt("userId", 0));
			// 最新提交的在前
			mine.sort(Comparator.comparing((Object row) -> ((JSONObject) row).getString("createDateTime"))
					.thenComparing(row -> ((JSONObject) row).getIntValue("reserveId")).reversed());
			return page(mine, request.json("paginationParameter"));
		});

		server.on(CITIZEN_WEB + "queryWaterMeterId", request -> {
			JSONObject user = boundUser(server, request);
			if (user == null) {
				return result(false, "");
			}
			List<Object> meters = rows(server, "waterMeters", "idCard", user.getString("idCard"));
			return result(true, meters.isEmpty() ? "" : rowsOf(meters));
		});
		server.on(CITIZEN_WEB + "queryWaterBill", request -> {
			if (boundUser(server, request) == null) {
				return result(false, "");
			}
			return result(true, rowsOf(bills(server, request.get("waterMeterIds"))));
		});
		server.on(CITIZEN_WEB + "queryWaterBills", request -> {
			if (boundUser(server, request) == null) {
				return result(false, "");
			}
			return result(true, rowsOf(latest(bills(server, request.get("waterMeterIds")), "SFZQ",
					request.getInt("numRecord", 0))));
		});
		server.on(CITIZEN_WEB + "queryCarId", request -> {
			JSONObject user = boundUser(server, request);
			if (user == null) {
				return result(false, "");
			}
			List<Object> cars = rows(server, "cars", "idCard", user.getString("idCard"));
			return result(true, cars.isEmpty() ? "" : rowsOf(cars));
		});
		server.on(CITIZEN_WEB + "queryCarIllegalRecord", request -> {
			if (boundUser(server, request) == null) {
				return result(false, "");
			}
			return result(true, rowsOf(violations(server, request.get("carIds"))));
		});
		server.on(CITIZEN_WEB + "queryCarIllegalRecords", request -> {
			if (boundUser(server, request) == null) {
				return result(false, "");
			}
			return result(true, rowsOf(latest(violations(server, request.get("carIds")), "PECCANCY_TIME",
					request.getInt("numRecord", 0))));
		});
		server.on(CITIZEN_WEB + "queryCostsInfo", request -> {
			JSONObject user = boundUser(server, request);
			JSONObject costs = new JSONObject();
			if (user == null) {
				costs.put("water", result(false, ""));
				costs.put("car", result(false, ""));
				return costs;
			}
			// 每个水表最近一期账单，以及名下车辆的全部违章
			List<Object> water = new ArrayList<Object>();
			for (Object meter : rows(server, "waterMeters", "idCard", user.getString("idCard"))) {
				water.addAll(latest(bills(server, ((JSONObject) meter).getString("USER_ID")), "SFZQ", 1));
			}
			StringBuilder plates = new StringBuilder();
			for (Object car : rows(server, "cars", "idCard", user.getString("idCard"))) {
				plates.append(((JSONObject) car).getString("CAR_NUM")).append(',');
			}
			List<Object> fines = violations(server, plates.toString());
			fines.sort(byField("PECCANCY_TIME").reversed());
			costs.put("water", result(true, rowsOf(water)));
			costs.put("car", result(true, rowsOf(fines)));
			return costs;
		});
	}

	/** The user of zmtUserId when the citizen web knows them (bound, with an ID card), else null. */
	private static JSONObject boundUser(StubServer server, StubServer.Request request) {
		JSONObject user = server.find("users", "userId", request.getInt("zmtUserId", -1));
		if (user == null || user.getIntValue("hasBindGovWeb") != 1 || text(user.getString("idCard")).isEmpty()) {
			return null;
		}
		String idNumber = request.get("zmtIdNumber");
		if (idNumber != null && !idNumber.isEmpty() && !idNumber.equals(user.getString("idCard"))) {
			return null;
		}
		return user;
	}

	/** The citizen web's answer: {"Result": {"Success": .., "Data": ..}}. */
	private static JSONObject result(boolean success, Object data) {
		JSONObject result = new JSONObject(true);
		result.put("Success", success);
		result.put("Data", data);
		JSONObject answer = new JSONObject();
		answer.put("Result", result);
		return answer;
	}

	private static JSONObject rowsOf(List<Object> rows) {
		JSONObject data = new JSONObject();
		data.put("Rows", rows);
		return data;
	}

	/** The bills of the meters named in the comma list (meter numbers compared trimmed). */
	private static List<Object> bills(StubServer server, String meterIds) {
		List<String> ids = ids(meterIds);
		List<Object> found = new ArrayList<Object>();
		for (Object row : server.table("waterBills")) {
			if (ids.contains(text(((JSONObject) row).getString("USER_ID")).trim())) {
				found.add(row);
			}
		}
		return found;
	}

	/** The violations of the plates named in the comma list. */
	private static List<Object> violations(StubServer server, String carIds) {
		List<String> ids = ids(carIds);
		List<Object> found = new ArrayList<Object>();
		for (Object row : server.table("carIllegalRecords")) {
			if (ids.contains(text(((JSONObject) row).getString("CAR_NUM")).trim())) {
				found.add(row);
			}
		}
		return found;
	}

	/** The newest count rows by the field (all when count is 0 or less), oldest of them first. */
	private static List<Object> latest(List<Object> rows, String field, int count) {
		List<Object> sorted = new ArrayList<Object>(rows);
		sorted.sort(byField(field));
		if (count > 0 && sorted.size() > count) {
			sorted = new ArrayList<Object>(sorted.subList(sorted.size() - count, sorted.size()));
		}
		return sorted;
	}

	private static Comparator<Object> byField(String field) {
		return Comparator.comparing(row -> text(((JSONObject) row).getString(field)));
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		for (String id : Arrays.asList(text(list).split(","))) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private static List<Object> rows(StubServer server, String table, String field, Object value) {
		List<Object> found = new ArrayList<Object>();
		for (Object row : server.table(table)) {
			if (String.valueOf(((JSONObject) row).get(field)).equals(String.valueOf(value))) {
				found.add(row);
			}
		}
		return found;
	}

	/** One page as PaginationParameter asks for it (pageIndex from 1, pageRows per page). */
	private static List<Object> page(List<Object> rows, JSONObject pagination) {
		if (pagination == null) {
			return rows;
		}
		return StubServer.page(rows, pagination.getIntValue("pageIndex"), pagination.getIntValue("pageRows"));
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
