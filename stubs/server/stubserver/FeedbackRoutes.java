/*
 * Registers handlers on the StubServer for the feedback module, all working on its in-memory
 * tables. save checks the content, the type and every named temporary upload before adding any
 * row. It then appends the feedback, a receipt handler and one attachment per upload, so a request
 * that fails a check leaves the tables unchanged. reply, rate and giveUp check ownership and the
 * state field before they change a row. list and detail pass rows through view, which copies each
 * row, drops idCard, and adds type names, collect counts and attachments. sorted pads each field
 * to 20 characters and compares the result as text, not as numbers or dates.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's paths of the feedback module: the template types (the groups of the
 * governmentAffairs tab), the feedback list, detail, writing with attachments, replies and the
 * rating; and the temporary file upload and file download its attachments go through. Data keys:
 * feedBackTemplateTypes, feedBackTemplates, feedBackOrgs, feedBacks, feedBackHandlers (a new
 * feedback's first one, its receipt, marked "receipt"), feedBackRefAttachs, files (seeded files
 * name their picture in www); collects are read from myCollects.
 */
final class FeedbackRoutes {
	private static final String FEEDBACK = "com.syrotro.omc.template.service.FeedBackService/";
	private static final String TYPES = "com.syrotro.omc.template.service.TemplateTypeService/";
	/** OperateTypeEnum.feedBack: the content type of a collected feedback. */
	private static final int COLLECT_TYPE = 4;
	private static final int STATE_HANDLING = 1;
	private static final int STATE_FINISHED = 3;
	private static final int STATE_TO_CANCEL = 4;

	private FeedbackRoutes() {
	}

	static void register(StubServer server) {
		server.on(TYPES + "getTemplateTypeList", r -> sorted(server.table("feedBackTemplateTypes"), "sortId", false));
		server.on(FEEDBACK + "getFeedBackListMobile", r -> list(server, r));
		server.on(FEEDBACK + "getFeedBackAndIsCollectedById", r -> detail(server, r));
		server.on(FEEDBACK + "saveFeedBackAndroid", r -> save(server, r));
		server.on(FEEDBACK + "saveUserFeedBackHandler", r -> reply(server, r));
		server.on(FEEDBACK + "updateFeedBackState", r -> rate(server, r));
		server.on(FEEDBACK + "giveUpComplaintTo12345", r -> giveUp(server, r));
	}

	/**
	 * Public feedback of the type in the given areas (for a user who sends none, the communities the
	 * user follows in 我的声音), with the asking user's own; newest first, paged.
	 */
	private static Object list(StubServer server, StubServer.Request r) {
		JSONObject q = r.json("queryParameter");
		JSONObject page = r.json("paginationParameter");
		Integer type = q.getInteger("templateTypeId");
		Integer userId = q.getInteger("userId");
		List<Integer> areaIds = q.getJSONArray("areaIds") != null ? q.getJSONArray("areaIds").toJavaList(Integer.class)
				: BaseRoutes.followed(server, userId, BaseRoutes.MY_VOICE);
		List<Object> rows = new ArrayList<Object>();
		for (Object o : sorted(server.table("feedBacks"), "createDateTime,feedBackId", true)) {
			JSONObject row = (JSONObject) o;
			boolean mine = userId != null && userId.equals(row.getInteger("userId"));
			if ((type == null || type == 0 || type.equals(row.getInteger("templateTypeId")))
					&& (areaIds == null || mine || server.within(row.get("areaId"), areaIds))
					&& (!Integer.valueOf(1).equals(q.getInteger("isPublic")) || row.getIntValue("ispublic") == 1 || mine)
					&& (q.getInteger("isReply") == null || q.getIntValue("isReply") == 2
							|| q.getInteger("isReply").equals(row.getInteger("isReply")))) {
				rows.add(view(server, row, false));
			}
		}
		return StubServer.page(rows, page.getIntValue("pageIndex"), page.getIntValue("pageRows"));
	}

	/** The feedback with its attachments and handling, and whether the user collected it; none when hidden. */
	private static Object detail(StubServer server, StubServer.Request r) {
		JSONObject row = server.find("feedBacks", "feedBackId", r.getInt("feedBackId", 0));
		int userId = r.getInt("userId", 0);
		if (row == null || (row.getIntValue("ispublic") != 1 && row.getIntValue("userId") != userId)) {
			return null;
		}
		boolean collected = false;
		for (Object o : server.table("myCollects")) {
			JSONObject c = (JSONObject) o;
			collected |= c.getIntValue("userId") == userId && c.getIntValue("contentType") == COLLECT_TYPE
					&& c.getIntValue("contentId") == row.getIntValue("feedBackId");
		}
		JSONObject answer = new JSONObject();
		answer.put("feedBack", view(server, row, true));
		answer.put("isCollected", collected ? "Y" : "N");
		return answer;
	}

	/**
	 * Keeps a new feedback: its fields, its template (by type and area), the first handling entry
	 * (the department of the area) and the uploaded files named in fileDataList. Answers the new id,
	 * or "error" when the content, the type or a named upload is missing.
	 */
	private static Object save(StubServer server, StubServer.Request r) {
		JSONObject feedBack = r.json("feedBack");
		int areaId = r.getInt("areaId", 0);
		JSONArray fileDataList = r.get("fileDataList") == null ? new JSONArray() : JSON.parseArray(r.get("fileDataList"));
		Integer type = feedBack.getInteger("templateTypeId");
		if (feedBack.getString("content") == null || feedBack.getString("content").trim().isEmpty()
				|| server.find("feedBackTemplateTypes", "groupId", type) == null) {
			return "error";
		}
		for (Object o : fileDataList) {
			if (!FileRoutes.TEMP.containsKey(((JSONObject) o).getString("tempFileId"))) {
				return "error";
			}
		}
		int id = server.nextId("feedBacks", "feedBackId");
		int userId = feedBack.getIntValue("userId");
		String now = now();
		feedBack.put("feedBackId", id);
		feedBack.put("areaId", areaId);
		feedBack.put("idCard", r.get("idCard"));
		feedBack.put("createDateTime", now);
		feedBack.put("feedBackDetailList", r.get("list") == null ? new JSONArray() : JSON.parseArray(r.get("list")));
		JSONObject user = server.find("users", "userId", userId);
		if (user != null) {
			feedBack.put("userName", user.getString("userName"));
			feedBack.put("userPicId", picture(user));
		}
		JSONObject template = null;
		for (Object o : server.table("feedBackTemplates")) {
			JSONObject t = (JSONObject) o;
			if (type.equals(t.getInteger("templateTypeId")) && (template == null || t.getIntValue("areaId") == areaId)) {
				template = t;
			}
		}
		if (template != null) {
			feedBack.put("templateId", template.getInteger("templateId"));
		}
		server.table("feedBacks").add(feedBack);

		// the first handling entry: the department of the writer's area has it
		JSONObject handler = r.json("feedBackHandler");
		int companyId = handler != null && handler.getInteger("companyId") != null ? handler.getIntValue("companyId") : areaId;
		JSONObject org = server.find("feedBackOrgs", "companyId", companyId);
		String typeName = server.find("feedBackTemplateTypes", "groupId", type).getString("name");
		addHandler(server, id, companyId, null, org == null ? null : "您的" + typeName + "已提交至" + org.getString("orgName") + "，等待受理。", now)
				.put("receipt", true);

		for (Object o : fileDataList) {
			JSONObject data = (JSONObject) o;
			byte[] bytes = FileRoutes.TEMP.get(data.getString("tempFileId"));
			int fileId = FileRoutes.keep(server, bytes, data.getString("fileName"), data.getString("suffix"));
			JSONObject attach = new JSONObject();
			attach.put("keyId", server.nextId("feedBackRefAttachs", "keyId"));
			attach.put("feedBackId", id);
			attach.put("fileId", fileId);
			attach.put("userId", userId);
			attach.put("fileName", data.getString("fileName"));
			attach.put("suffix", data.getString("suffix"));
			attach.put("fileType", data.getIntValue("fileType"));
			attach.put("fileSize", bytes.length);
			attach.put("second", data.getIntValue("second"));
			server.table("feedBackRefAttachs").add(attach);
		}
		return String.valueOf(id);
	}

	/** The writer's reply to the handling, while it is not finished: "1", else "0". */
	private static Object reply(StubServer server, StubServer.Request r) {
		JSONObject handler = r.json("feedBackHandler");
		JSONObject row = server.find("feedBacks", "feedBackId", handler.getInteger("feedBackId"));
		String idea = handler.getString("handleIdea");
		if (row == null || idea == null || idea.trim().isEmpty() || row.getIntValue("userId") != handler.getIntValue("userId")
				|| row.getIntValue("state") == STATE_FINISHED) {
			return "0";
		}
		addHandler(server, row.getIntValue("feedBackId"), null, handler.getInteger("userId"), idea, now());
		return "1";
	}

	/**
	 * The writer's rating, only once the feedback is finished and not yet rated: 1 satisfied, 3 gives
	 * up (unsatisfied), 2 goes on with the given opinion (handling again). "1", else "0".
	 */
	private static Object rate(StubServer server, StubServer.Request r) {
		JSONObject row = server.find("feedBacks", "feedBackId", r.getInt("feedBackId", 0));
		int typeId = r.getInt("typeId", 0);
		String content = r.get("content");
		if (row == null || row.getIntValue("userId") != r.getInt("userId", 0)
				|| row.getIntValue("state") != STATE_FINISHED || row.get("satisfied") != null) {
			return "0";
		}
		if (typeId == 1 || typeId == 3) {
			row.put("satisfied", typeId == 1 ? 0 : 1);
		} else if (typeId == 2 && content != null && !content.trim().isEmpty()) {
			row.put("state", STATE_HANDLING);
			addHandler(server, row.getIntValue("feedBackId"), null, row.getInteger("userId"), content, now());
		} else {
			return "0";
		}
		return "1";
	}

	/** The writer drops the offer to pass the feedback to the 12345 hotline: it ends as finished. */
	private static Object giveUp(StubServer server, StubServer.Request r) {
		JSONObject row = server.find("feedBacks", "feedBackId", r.getInt("feedBackId", 0));
		if (row == null || row.getIntValue("userId") != r.getInt("userId", 0) || row.getIntValue("state") != STATE_TO_CANCEL) {
			return "0";
		}
		row.put("state", STATE_FINISHED);
		return "1";
	}

	/** The feedback as the app reads it, with its names, counts, attachments and (for the detail) handling. */
	private static JSONObject view(StubServer server, JSONObject row, boolean handling) {
		JSONObject v = (JSONObject) row.clone();
		v.remove("idCard");
		int id = row.getIntValue("feedBackId");
		JSONObject type = server.find("feedBackTemplateTypes", "groupId", row.getInteger("templateTypeId"));
		JSONObject template = server.find("feedBackTemplates", "templateId", row.getInteger("templateId"));
		v.put("templateTypeName", type == null ? null : type.getString("name"));
		v.put("templateName", template != null ? template.getString("templateName") : v.getString("templateTypeName"));
		int collects = 0;
		for (Object o : server.table("myCollects")) {
			JSONObject c = (JSONObject) o;
			if (c.getIntValue("contentType") == COLLECT_TYPE && c.getIntValue("contentId") == id) {
				collects++;
			}
		}
		v.put("collectCount", collects);
		v.put("feedBackRefAttachList", rowsOf(server, "feedBackRefAttachs", id));
		if (handling) {
			v.put("feedBackHandlerList", sorted(rowsOf(server, "feedBackHandlers", id), "feedBackHandlerId", false));
		}
		return v;
	}

	private static JSONObject addHandler(StubServer server, int feedBackId, Integer companyId, Integer userId, String idea, String time) {
		JSONObject h = new JSONObject();
		h.put("feedBackHandlerId", server.nextId("feedBackHandlers", "feedBackHandlerId"));
		h.put("feedBackId", feedBackId);
		if (companyId != null) {
			JSONObject org = server.find("feedBackOrgs", "companyId", companyId);
			h.put("companyId", companyId);
			h.put("orgName", org == null ? null : org.getString("orgName"));
			h.put("orgPicId", org == null ? null : org.getInteger("orgPicId"));
		}
		if (userId != null) {
			JSONObject user = server.find("users", "userId", userId);
			h.put("userId", userId);
			h.put("userName", user == null ? null : user.getString("userName"));
			h.put("userPicId", user == null ? null : picture(user));
		}
		h.put("handleIdea", idea);
		h.put("handleTime", time);
		server.table("feedBackHandlers").add(h);
		return h;
	}

	/** The user's head picture id, or null when the user has none (0). */
	private static Integer picture(JSONObject user) {
		Integer picId = user.getInteger("picId");
		return picId == null || picId <= 0 ? null : picId;
	}

	private static JSONArray rowsOf(StubServer server, String table, int feedBackId) {
		JSONArray rows = new JSONArray();
		for (Object o : server.table(table)) {
			if (((JSONObject) o).getIntValue("feedBackId") == feedBackId) {
				rows.add(o);
			}
		}
		return rows;
	}

	/** The rows ordered by the fields (comma-separated, compared as right-aligned text). */
	private static List<Object> sorted(List<Object> rows, String fields, boolean descending) {
		List<Object> copy = new ArrayList<Object>(rows);
		Comparator<Object> order = Comparator.comparing(o -> {
			StringBuilder key = new StringBuilder();
			for (String field : fields.split(",")) {
				key.append(String.format("%20s", ((JSONObject) o).getString(field)));
			}
			return key.toString();
		});
		copy.sort(descending ? order.reversed() : order);
		return copy;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
