/*
 * Stand-in for the app's server (not the real one, which cannot be had): one small HTTP server on
 * 127.0.0.1 that answers the "<service class>/<method>" paths the app's BC classes call under
 * FrameConfig.server (res/raw/config.xml), with form parameters, and answers JSON as they parse it.
 * Its data is kept in memory, seeded from stubs/server/data.json; each module's paths live in a
 * *Routes class of this package that works on that data. Files under stubs/server/www are served as
 * they are (pages and pictures that the app's data points at).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

	/** The port that src/main/res/raw/config.xml names. */
	public static final int PORT = 18765;
	/** The folder of the data file and the served files, relative to the project. */
	static final File HOME = new File("stubs/server");

	/** A path's answer: an object fastjson writes as JSON, a String sent as it is, or null for 204. */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	private static StubServer running;

	/** The data of every module: seeded from data.json, changed by the routes. */
	public final JSONObject data;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private HttpServer http;

	private StubServer() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()),
				StandardCharsets.UTF_8));
		BaseRoutes.register(this);
		FileRoutes.register(this);
		NewsRoutes.register(this);
		SurveyRoutes.register(this);
		UserRoutes.register(this);
		FeedbackRoutes.register(this);
		GuideRoutes.register(this);
		CouponRoutes.register(this);
		ZhcitizenRoutes.register(this);
		AirportRoutes.register(this);
		BusinessRoutes.register(this);
		LifeRoutes.register(this);
		FrameworkRoutes.register(this);
		CenterRoutes.register(this);
	}

	/** Starts the server once per process (or finds it already listening) and returns it. */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			StubServer server = new StubServer();
			server.http = (HttpServer) System.getProperties().get(HttpServer.class.getName());
			if (server.http == null) {
				try {
					server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
				} catch (BindException e) {
					// Another process serves.
					running = server;
					return server;
				}
				server.http.setExecutor(Executors.newCachedThreadPool());
				server.http.start();
				System.getProperties().put(HttpServer.class.getName(), server.http);
			}
			running = server;
		}
		// Each class loader of the process (each Robolectric sandbox) has its own copy of this class
		// and of the data; the copy started last answers, so that its test's changes are what it sees.
		if (running.http != null && System.getProperties().get(StubServer.class.getName()) != running) {
			try {
				running.http.removeContext("/");
			} catch (IllegalArgumentException none) {
				// no copy answered yet
			}
			running.http.createContext("/", running::handle);
			System.getProperties().put(StubServer.class.getName(), running);
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/");
	}

	/** Answers the path that ends in "<service class>/<method>". */
	public void on(String serviceMethod, Route route) {
		routes.put(serviceMethod, route);
	}

	/** The route that answers that path, so that a test can put it back after changing it. */
	public Route route(String serviceMethod) {
		return routes.get(serviceMethod);
	}

	/** The data's array under that key, made if missing. */
	public JSONArray table(String key) {
		JSONArray table = data.getJSONArray(key);
		if (table == null) {
			table = new JSONArray();
			data.put(key, table);
		}
		return table;
	}

	/** The row of the table whose field equals the value (compared as text), or null. */
	public JSONObject find(String table, String field, Object value) {
		for (Object row : table(table)) {
			if (String.valueOf(((JSONObject) row).get(field)).equals(String.valueOf(value))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/**
	 * Whether the area is one of the others or lies inside one of them, following pareaId up the
	 * one tree of "areas" (district, 社区, 小区).
	 */
	public boolean within(Object areaId, java.util.Collection<?> others) {
		for (Object id = areaId; id != null;) {
			for (Object other : others) {
				if (String.valueOf(other).equals(String.valueOf(id))) {
					return true;
				}
			}
			JSONObject area = find("areas", "areaId", id);
			id = area == null ? null : area.get("pareaId");
		}
		return false;
	}

	/** The next free integer id of the table's field. */
	public int nextId(String table, String field) {
		int max = 0;
		for (Object row : table(table)) {
			Integer id = ((JSONObject) row).getInteger(field);
			if (id != null && id > max) {
				max = id;
			}
		}
		return max + 1;
	}

	/** Notes that the session belongs to the user (what a login does); table "sessions". */
	public void signIn(String session, int userId) {
		JSONObject row = find("sessions", "session", session);
		if (row == null) {
			row = new JSONObject();
			row.put("session", session);
			table("sessions").add(row);
		}
		row.put("userId", userId);
	}

	/** The id of the user the caller's session belongs to, or null when it belongs to nobody. */
	public Integer user(Request request) {
		JSONObject row = find("sessions", "session", request.session);
		return row == null ? null : row.getInteger("userId");
	}

	/** The rows of one page, counted from 1 (as the app's pageNo) with pageSize rows. */
	public static List<Object> page(List<Object> rows, int pageNo, int pageSize) {
		if (pageSize <= 0) {
			return rows;
		}
		int from = Math.max(0, (pageNo - 1) * pageSize);
		if (from >= rows.size()) {
			return new ArrayList<Object>();
		}
		return new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Request request = new Request(exchange);
			Route route = null;
			for (Map.Entry<String, Route> e : routes.entrySet()) {
				if (path.endsWith("/" + e.getKey())) {
					route = e.getValue();
					break;
				}
			}
			if (route == null) {
				serveFile(exchange, path);
				return;
			}
			Object answer;
			synchronized (this) {
				answer = route.answer(request);
			}
			exchange.getResponseHeaders().putAll(request.answerHeaders);
			if (answer == null) {
				exchange.sendResponseHeaders(204, -1);
				return;
			}
			if (answer instanceof byte[]) {
				send(exchange, 200, "application/octet-stream", (byte[]) answer);
				return;
			}
			String text = answer instanceof String ? (String) answer
					: JSON.toJSONString(answer, SerializerFeature.WriteDateUseDateFormat);
			send(exchange, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=UTF-8",
					String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		File www = new File(HOME, "www");
		File file = new File(www, path.substring(path.lastIndexOf('/') + 1));
		if (!file.isFile()) {
			send(exchange, 404, "text/plain; charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".html") ? "text/html; charset=UTF-8"
				: name.endsWith(".png") ? "image/png" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The parameters of a call: the query, and the form or the raw "?a=b" body of a POST. */
	public static final class Request {
		/** The raw (still encoded) query of the path, or null. */
		public final String query;
		private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		/** The raw body of a POST, as text. */
		public final String body;
		/** The files of a multipart POST: each part's name and its bytes. */
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		/** Headers a route adds to its answer (e.g. HttpUtil's cache "scope" and "timeout"). */
		public final Map<String, List<String>> answerHeaders = new HashMap<String, List<String>>();
		/** The caller's session: the JSESSIONID its Cookie header names (HttpUtil sends one always). */
		public final String session;

		Request(HttpExchange exchange) throws IOException {
			parse(exchange.getRequestURI().getRawQuery());
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			String id = null;
			if (cookie != null) {
				for (String part : cookie.split(";")) {
					if (part.trim().startsWith("JSESSIONID=")) {
						id = part.trim().substring("JSESSIONID=".length());
					}
				}
			}
			session = id;
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			body = bytes.toString("UTF-8");
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type == null || !type.startsWith("multipart/")) {
				parse(body.startsWith("?") ? body.substring(1) : body);
			} else {
				parts(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim());
			}
			query = exchange.getRequestURI().getRawQuery();
		}

		/** Reads the parts of a multipart body into files, by the name each part gives. */
		private void parts(byte[] data, String boundary) {
			String text = new String(data, StandardCharsets.ISO_8859_1); // one char per byte
			String delimiter = "--" + boundary.replace("\"", "");
			for (int at = text.indexOf(delimiter); at >= 0;) {
				int head = at + delimiter.length() + 2;
				int next = text.indexOf(delimiter, head);
				int start = text.indexOf("\r\n\r\n", head);
				if (next < 0 || start < 0 || start > next) {
					break;
				}
				String headers = text.substring(head, start);
				int name = headers.indexOf("name=\"") + 6;
				files.put(headers.substring(name, headers.indexOf('"', name)),
						java.util.Arrays.copyOfRange(data, start + 4, next - 2));
				at = next;
			}
		}

		private void parse(String query) throws IOException {
			if (query == null || query.isEmpty() || query.startsWith("{") || query.startsWith("[")) {
				return;
			}
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				params.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
			}
		}

		/** The first value of the parameter, or null. */
		public String get(String name) {
			List<String> values = params.get(name);
			return values == null ? null : values.get(0);
		}

		public List<String> all(String name) {
			List<String> values = params.get(name);
			return values == null ? new ArrayList<String>() : values;
		}

		public int getInt(String name, int otherwise) {
			String value = get(name);
			try {
				return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				return otherwise;
			}
		}

		/** A parameter that the app sends as JSON (an object that is not of java.lang). */
		public JSONObject json(String name) {
			String value = get(name);
			return value == null || value.isEmpty() ? null : JSON.parseObject(value);
		}
	}
}
