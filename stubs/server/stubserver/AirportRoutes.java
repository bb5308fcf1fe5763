package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's paths of the airport module: the php paths under the "zhuhaiair" server
 * (flights, cities, favourites, news types, visitor messages, airport and city buses), each picking
 * its operation by the serviceName parameter, and the ArticleService paths (news lists, news
 * details, the airport introduction). Data keys: airportFlights, airportFlightCollects,
 * airportFlightDynamics, airportNewsTypes, airportNews, airportAbout, airportWords,
 * airportBusAreas, airportBusLines, airportCityBuses.
 */
final class AirportRoutes {

	private static final String ARTICLE = "com.syrotro.omc.airport.service.ArticleService/";

	private AirportRoutes() {
	}

	static void register(StubServer server) {
		server.on("planestate/planestate.php", r -> {
			String service = r.get("serviceName");
			if ("getAirPortList".equals(service)) {
				return flights(server, r);
			} else if ("getCityList".equals(service)) {
				return cities(server);
			} else if ("getFlightInfoRealtime".equals(service)) {
				return dynamics(server);
			}
			throw new IllegalArgumentException("unknown serviceName " + service);
		});
		server.on("collect/collect.php", r -> saveCollect(server, r));
		server.on("news/news.php", r -> {
			if (!"getNewsType".equals(r.get("serviceName"))) {
				throw new IllegalArgumentException("unknown serviceName " + r.get("serviceName"));
			}
			return server.table("airportNewsTypes");
		});
		server.on(ARTICLE + "getNewsList", r -> newsList(server, r));
		server.on(ARTICLE + "getNewsById", r -> newsById(server, r));
		server.on(ARTICLE + "getAirport", r -> server.data.getJSONObject("airportAbout"));
		server.on("words/words.php", r -> {
			String service = r.get("serviceName");
			if ("getWordsList".equals(service)) {
				return wordsList(server, r);
			} else if ("getWordsById".equals(service)) {
				return server.find("airportWords", "id", r.getInt("id", -1));
			} else if ("saveWords".equals(service)) {
				return saveWords(server, r);
			}
			throw new IllegalArgumentException("unknown serviceName " + service);
		});
		server.on("traffic/planebus.php", r -> {
			String service = r.get("serviceName");
			if ("getAllAirPortBusLine".equals(service)) {
				return busLines(server, null, null, null);
			} else if ("getAirPortBusArea".equals(service)) {
				return server.table("airportBusAreas");
			} else if ("getAirPortBusList".equals(service)) {
				return busLines(server, r.get("areaid"), null, null);
			} else if ("getAirPortBusInfoById".equals(service)) {
				List<Object> lines = busLines(server, null, r.get("lineid"), r.get("type"));
				return lines.isEmpty() ? new JSONArray() : ((JSONObject) lines.get(0)).getJSONArray("stations");
			}
			throw new IllegalArgumentException("unknown serviceName " + service);
		});
		server.on("traffic/bus.php", r -> {
			String service = r.get("serviceName");
			if ("getBusList".equals(service)) {
				return cityBusLines(server);
			} else if ("getBusByLine".equals(service)) {
				return cityBuses(server, gb2312(r, "line"));
			}
			throw new IllegalArgumentException("unknown serviceName " + service);
		});
	}

	/** A parameter that the app percent-encodes as GB2312 (destination, line), decoded so. */
	private static String gb2312(StubServer.Request r, String name) throws Exception {
		if (r.query != null) {
			for (String pair : r.query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), "GB2312");
				}
			}
		}
		return r.get(name) == null ? null : URLDecoder.decode(r.get(name), "GB2312");
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * The flights of a day in one direction (type 1: from Zhuhai, 2: to Zhuhai), by the other city
	 * and/or the flight number; a flight flies on the weekdays its "days" lists (1 = Monday). Each
	 * row says whether the user has it among his favourites.
	 */
	private static List<Object> flights(StubServer server, StubServer.Request r) throws Exception {
		String type = r.get("type");
		String city = gb2312(r, "destination");
		String number = r.get("flightnumber");
		String day = String.valueOf(LocalDate.parse(r.get("date")).getDayOfWeek().getValue());
		int userId = r.getInt("userId", 0);
		List<Object> result = new ArrayList<Object>();
		for (Object o : server.table("airportFlights")) {
			JSONObject f = (JSONObject) o;
			if (!f.getString("type").equals(type) || !f.getString("days").contains(day)) {
				continue;
			}
			if (!empty(city) && !f.getString("destination").contains(city.trim())) {
				continue;
			}
			if (!empty(number) && !f.getString("flightNumber").equalsIgnoreCase(number.trim())) {
				continue;
			}
			JSONObject row = (JSONObject) f.clone();
			row.remove("type");
			row.remove("days");
			row.put("isCollection", String.valueOf(collected(server, userId, f.getIntValue("f_id"))));
			result.add(row);
		}
		result.sort(Comparator.comparing(o -> String.valueOf(((JSONObject) o).getString(
				"1".equals(type) ? "zhGoFlyTime" : "zhArriveTime"))));
		return result;
	}

	private static boolean collected(StubServer server, int userId, int flightId) {
		for (Object o : server.table("airportFlightCollects")) {
			JSONObject c = (JSONObject) o;
			if (c.getIntValue("userId") == userId && c.getIntValue("collectId") == flightId) {
				return true;
			}
		}
		return false;
	}

	/** Adds the flight to the user's favourites, or takes it out when it is there; "1" when done. */
	private static String saveCollect(StubServer server, StubServer.Request r) {
		int userId = r.getInt("userId", 0);
		int flightId = r.getInt("collectId", 0);
		if (userId <= 0 || server.find("airportFlights", "f_id", flightId) == null) {
			return "0";
		}
		JSONArray collects = server.table("airportFlightCollects");
		for (int i = 0; i < collects.size(); i++) {
			JSONObject c = collects.getJSONObject(i);
			if (c.getIntValue("userId") == userId && c.getIntValue("collectId") == flightId) {
				collects.remove(i);
				return "1";
			}
		}
		JSONObject c = new JSONObject();
		c.put("userId", userId);
		c.put("type", r.getInt("type", 0));
		c.put("collectId", flightId);
		collects.add(c);
		return "1";
	}

	/** The cities that the airport's flights go to or come from, each once. */
	private static List<Object> cities(StubServer server) {
		Set<String> names = new LinkedHashSet<String>();
		for (Object o : server.table("airportFlights")) {
			names.add(((JSONObject) o).getString("destination"));
		}
		List<Object> result = new ArrayList<Object>();
		for (String name : names) {
			JSONObject city = new JSONObject();
			city.put("cityName", name);
			result.add(city);
		}
		return result;
	}

	/** The flight status notices, newest first. */
	private static List<Object> dynamics(StubServer server) {
		List<Object> rows = new ArrayList<Object>(server.table("airportFlightDynamics"));
		rows.sort(Comparator.comparing(o -> ((JSONObject) o).getString("time")).reversed());
		return rows;
	}

	/** One page (pageIndex from 1, rows a page) of the news of a type, newest first. */
	private static List<Object> newsList(StubServer server, StubServer.Request r) {
		String type = r.get("type");
		List<Object> rows = new ArrayList<Object>();
		for (Object o : server.table("airportNews")) {
			JSONObject n = (JSONObject) o;
			if (n.getString("type").equals(type)) {
				JSONObject row = new JSONObject();
				row.put("id", n.getString("id"));
				row.put("type", n.getString("type"));
				row.put("title", n.getString("title"));
				row.put("date", n.getString("date"));
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing(o -> ((JSONObject) o).getString("date")).reversed());
		for (Object o : rows) {
			((JSONObject) o).remove("date");
		}
		return StubServer.page(rows, r.getInt("pageIndex", 1), r.getInt("rows", 15));
	}

	private static JSONObject newsById(StubServer server, StubServer.Request r) {
		JSONObject n = server.find("airportNews", "id", r.get("id"));
		if (n == null || (r.get("type") != null && !n.getString("type").equals(r.get("type")))) {
			return null;
		}
		JSONObject detail = new JSONObject();
		detail.put("title", n.getString("title"));
		detail.put("date", n.getString("date"));
		detail.put("content", n.getString("content"));
		return detail;
	}

	/** The messages left under a phone number, newest first. */
	private static List<Object> wordsList(StubServer server, StubServer.Request r) {
		String phone = r.get("phoneNum");
		List<Object> rows = new ArrayList<Object>();
		for (Object o : server.table("airportWords")) {
			if (((JSONObject) o).getString("phoneNum").equals(phone)) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing(o -> ((JSONObject) o).getString("time")).reversed());
		return rows;
	}

	/** Stores a new message, not yet answered (type "0"); answers its id. */
	private static String saveWords(StubServer server, StubServer.Request r) {
		for (String field : new String[] { "title", "name", "phoneNum", "content" }) {
			if (empty(r.get(field))) {
				throw new IllegalArgumentException(field + " is empty");
			}
		}
		JSONObject w = new JSONObject();
		int id = server.nextId("airportWords", "id");
		w.put("id", id);
		w.put("title", r.get("title"));
		w.put("name", r.get("name"));
		w.put("phoneNum", r.get("phoneNum"));
		w.put("email", r.get("email"));
		w.put("content", r.get("content"));
		w.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		w.put("type", "0");
		server.table("airportWords").add(w);
		return String.valueOf(id);
	}

	/** The airport bus lines, with their stations in order; by area, by line id and direction. */
	private static List<Object> busLines(StubServer server, String areaId, String lineId, String type) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : server.table("airportBusLines")) {
			JSONObject line = (JSONObject) o;
			if ((areaId == null || line.getString("areaId").equals(areaId))
					&& (lineId == null || line.getString("numId").equals(lineId))
					&& (type == null || line.getString("type").equals(type))) {
				JSONObject row = (JSONObject) line.clone();
				row.remove("areaId");
				rows.add(row);
			}
		}
		return rows;
	}

	/** The city bus lines that stop at the airport, each once. */
	private static List<Object> cityBusLines(StubServer server) {
		Set<String> names = new LinkedHashSet<String>();
		for (Object o : server.table("airportCityBuses")) {
			names.add(((JSONObject) o).getString("line"));
		}
		List<Object> result = new ArrayList<Object>();
		for (String name : names) {
			JSONObject line = new JSONObject();
			line.put("line", name);
			result.add(line);
		}
		return result;
	}

	/** The buses of one city bus line, by departure time. */
	private static List<Object> cityBuses(StubServer server, String line) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : server.table("airportCityBuses")) {
			if (((JSONObject) o).getString("line").equals(line)) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing(o -> ((JSONObject) o).getString("time")));
		return rows;
	}
}
