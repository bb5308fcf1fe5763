package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's paths of the framework's own screens (package com.syrotro.smartfast), whose
 * outside addresses res/raw/config.xml points here: FileUploadActivity's upload servlet, which keeps
 * each file sent (as a file of the "files" table) and answers what it kept, and CacheActivity's
 * weather page, one per city of the data key "cityWeather" (rows of the weather service's
 * "weatherinfo", by "cityid"), dated today. The pictures that FileDownloadActivity and CacheActivity
 * fetch are files of www, served by name.
 */
final class FrameworkRoutes {

	private FrameworkRoutes() {
	}

	static void register(final StubServer server) {
		server.on("upload_file_service/UploadServlet", r -> upload(server, r));
		for (Object o : server.table("cityWeather")) {
			final String cityId = ((JSONObject) o).getString("cityid");
			server.on("data/" + cityId + ".html", r -> weather(server, cityId));
		}
	}

	/** Keeps every file of the multipart form; answers each one's new id, name and size. */
	private static JSONArray upload(StubServer server, StubServer.Request r) {
		JSONArray kept = new JSONArray();
		for (Map.Entry<String, byte[]> part : r.files.entrySet()) {
			String name = part.getKey();
			int dot = name.lastIndexOf('.');
			JSONObject file = new JSONObject();
			// kept as the seeded files are: the name without its suffix, the suffix with its dot
			file.put("fileId", FileRoutes.keep(server, part.getValue(), dot < 0 ? name : name.substring(0, dot),
					dot < 0 ? "" : name.substring(dot)));
			file.put("fileName", name);
			file.put("size", part.getValue().length);
			kept.add(file);
		}
		return kept;
	}

	/** The city's weather as the weather page answers it: {"weatherinfo": {...}}, with today's date. */
	private static JSONObject weather(StubServer server, String cityId) {
		// The weather is always the seeded row of cityWeather for this city, so every call answers
		// the same forecast and only date_y and week follow the clock, set to today's date; the
		// real weather page answers the weather as it stands.
		JSONObject info = (JSONObject) server.find("cityWeather", "cityid", cityId).clone();
		Date today = new Date();
		info.put("date_y", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(today));
		info.put("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(today));
		JSONObject page = new JSONObject();
		page.put("weatherinfo", info);
		return page;
	}
}
