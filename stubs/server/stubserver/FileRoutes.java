package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's file paths, which every module shares: the framework's temporary upload
 * (TempFileUploadUtil) and FileService/getFileByteById, which serves a kept file (or a seeded
 * picture of www that the "files" table names) by its id.
 */
final class FileRoutes {
	/** Uploaded files, by their temporary id, until a save names them. */
	static final Map<String, byte[]> TEMP = new HashMap<String, byte[]>();
	/** The bytes of kept files, by file id (the "files" table holds their names). */
	static final Map<Integer, byte[]> FILES = new HashMap<Integer, byte[]>();

	private FileRoutes() {
	}

	static void register(StubServer server) {
		server.on("smartfast.web.fileupload.tempFile/upload", r -> upload(r));
		server.on("FileService/getFileByteById", r -> file(server, r));
	}

	/** Keeps an uploaded file until a save names it; answers its temporary id. */
	static Object upload(StubServer.Request r) {
		if (r.files.isEmpty()) {
			return null;
		}
		String tempId = "T" + (TEMP.size() + FILES.size() + 1) + "-" + System.nanoTime();
		TEMP.put(tempId, r.files.values().iterator().next());
		JSONObject answer = new JSONObject();
		answer.put("fileId", tempId);
		return answer;
	}

	/** A kept file's bytes: uploaded, or a seeded picture of www; none when unknown. */
	static Object file(StubServer server, StubServer.Request r) throws Exception {
		int fileId = r.getInt("fileId", 0);
		if (FILES.containsKey(fileId)) {
			return FILES.get(fileId);
		}
		JSONObject row = server.find("files", "fileId", fileId);
		File www = row == null || row.getString("www") == null ? null : new File(new File(StubServer.HOME, "www"), row.getString("www"));
		return www != null && www.isFile() ? Files.readAllBytes(www.toPath()) : null;
	}

	/** Keeps the bytes as a new file of the "files" table; answers its id. */
	static int keep(StubServer server, byte[] bytes, String fileName, String suffix) {
		int fileId = server.nextId("files", "fileId");
		JSONObject file = new JSONObject();
		file.put("fileId", fileId);
		file.put("fileName", fileName);
		file.put("suffix", suffix);
		server.table("files").add(file);
		FILES.put(fileId, bytes);
		return fileId;
	}
}
