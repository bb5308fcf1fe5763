/*
 * Registers handlers on the StubServer that build user-centre answers from its in-memory tables:
 * feedback replies as push rows, a user's collections and joined subjects, hotline complaints, and
 * app feedback. Reads are filtered by user and sorted newest first. joined merges three sources
 * through join, which keeps one row per type and id and holds the latest time. The two save paths
 * check their required fields, take an id from nextId, append a row to their table and answer a
 * status string, so later reads of that table see the new row.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's paths of the user centre: the replies to a user's feedback since a date
 * (the message centre, FeedBackService/getFeedBackHandlerByDate, as PushMsg rows; the poll of
 * BaseRoutes counts the same replies), the user's collections (MyCollectService/getMyCollectList
 * over the myCollects rows that the collect buttons keep), the subjects a user took part in
 * (JoinsubjectService: the surveys answered, the news commented and the feedback written), the
 * 12345 hotline's complaints (View12345Service) and the app feedback (UserFeedbackSerivce). Data
 * keys: complaintDepartments (the departments of the app's raw govcenter), complaints12345,
 * appFeedbacks; read: feedBacks, feedBackHandlers, feedBackTemplateTypes, myCollects, news,
 * newsResponses, surveys, surveyAnswerUsers.
 */
final class CenterRoutes {
	private static final String FEEDBACK = "com.syrotro.omc.template.service.FeedBackService/";
	private static final String COLLECT = "com.syrotro.omc.base.service.MyCollectService/";
	private static final String JOIN = "com.syrotro.omc.base.service.JoinsubjectService/";
	private static final String HOTLINE = "com.syrotro.omc.community.service.View12345Service/";
	private static final String APP_FEEDBACK = "com.syrotro.omc.base.service.UserFeedbackSerivce/";
	/** OperateTypeEnum codes: survey, message (news), feedBack. */
	private static final int SURVEY = 1;
	private static final int NEWS = 2;
	private static final int FEEDBACK_TYPE = 4;

	private CenterRoutes() {
	}

	static void register(StubServer server) {
		server.on(FEEDBACK + "getFeedBackHandlerByDate", r -> {
			JSONObject p = r.json("userMessageParameter");
			return replies(server, p.getIntValue("userId"), p.getDate("date"));
		});
		server.on(COLLECT + "getMyCollectList", r -> collects(server, r.getInt("userId", 0)));
		server.on(JOIN + "getUserJoinsubjectList", r -> joined(server, r.getInt("userId", 0)));
		server.on(HOTLINE + "getMyComplaints", r -> complaints(server, r.get("idNumber")));
		server.on(HOTLINE + "saveMyComplaints", r -> saveComplaint(server, r.json("complaints"), r.getInt("userId", 0)));
		server.on(HOTLINE + "getView12345ById", r -> complaintDetail(server.find("complaints12345", "queryId", r.get("id"))));
		server.on(APP_FEEDBACK + "saveSendUserFeedback", r -> saveAppFeedback(server, r));
	}

	/**
	 * The departments' replies to the user's feedback made after the date (all of them without a
	 * date), newest first, each as the push the app would get: the feedback's id as extras, its
	 * type OperateTypeEnum.feedBack, the reply as content. The writer's own replies are not among
	 * them, nor is the receipt that a new feedback gets (待受理).
	 */
	static List<JSONObject> replies(StubServer server, int userId, Date since) {
		List<JSONObject> pushes = new ArrayList<JSONObject>();
		for (Object o : server.table("feedBackHandlers")) {
			JSONObject handler = (JSONObject) o;
			JSONObject feedBack = server.find("feedBacks", "feedBackId", handler.get("feedBackId"));
			Date time = handler.getDate("handleTime");
			if (feedBack == null || feedBack.getIntValue("userId") != userId || handler.get("companyId") == null
					|| handler.getBooleanValue("receipt") || time == null || (since != null && !time.after(since))) {
				continue;
			}
			JSONObject push = new JSONObject();
			push.put("userId", String.valueOf(userId));
			push.put("title", "“" + feedBack.getString("title") + "”有新的回复");
			push.put("content", handler.getString("orgName") + "：" + handler.getString("handleIdea"));
			push.put("pushTime", time);
			push.put("notifyIndex", String.valueOf(FEEDBACK_TYPE));
			push.put("extras", feedBack.getIntValue("feedBackId"));
			pushes.add(push);
		}
		pushes.sort(Comparator.comparing((JSONObject p) -> p.getDate("pushTime")).reversed());
		return pushes;
	}

	/** The user's collections, newest first, with the title and the unit of what each holds. */
	private static List<Object> collects(StubServer server, int userId) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : server.table("myCollects")) {
			JSONObject collect = (JSONObject) o;
			if (collect.getIntValue("userId") == userId) {
				JSONObject row = (JSONObject) collect.clone();
				row.put("companyName", unit(server, collect.getIntValue("contentType"), collect.getIntValue("contentId")));
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getDate("collectDate")).reversed());
		return rows;
	}

	/**
	 * The subjects the user took part in, newest first, one row each: the surveys answered, the
	 * news commented, the feedback written.
	 */
	private static List<Object> joined(StubServer server, int userId) {
		List<Object> rows = new ArrayList<Object>();
		Set<String> seen = new HashSet<String>();
		for (Object o : server.table("surveyAnswerUsers")) {
			JSONObject answer = (JSONObject) o;
			JSONObject survey = server.find("surveys", "surveyId", answer.get("surveyId"));
			if (answer.getIntValue("userId") == userId && survey != null) {
				join(rows, seen, SURVEY, survey.getIntValue("surveyId"), survey.getString("title"),
						unit(server, SURVEY, survey.getIntValue("surveyId")), answer.getDate("commitDate"));
			}
		}
		for (Object o : server.table("newsResponses")) {
			JSONObject response = (JSONObject) o;
			JSONObject news = server.find("news", "newsId", response.get("newsId"));
			if (response.getIntValue("userId") == userId && news != null) {
				join(rows, seen, NEWS, news.getIntValue("newsId"), news.getString("title"),
						news.getString("orgName"), response.getDate("responseDateTime"));
			}
		}
		for (Object o : server.table("feedBacks")) {
			JSONObject feedBack = (JSONObject) o;
			if (feedBack.getIntValue("userId") == userId) {
				join(rows, seen, FEEDBACK_TYPE, feedBack.getIntValue("feedBackId"), feedBack.getString("title"),
						unit(server, FEEDBACK_TYPE, feedBack.getIntValue("feedBackId")), feedBack.getDate("createDateTime"));
			}
		}
		rows.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getDate("joinDate")).reversed());
		return rows;
	}

	/** Adds the subject once, with the latest time the user took part in it. */
	private static void join(List<Object> rows, Set<String> seen, int type, int id, String title, String unit, Date time) {
		if (!seen.add(type + ":" + id)) {
			for (Object o : rows) {
				JSONObject row = (JSONObject) o;
				if (row.getIntValue("subjectType") == type && row.getIntValue("subjectId") == id
						&& time != null && time.after(row.getDate("joinDate"))) {
					row.put("joinDate", time);
				}
			}
			return;
		}
		JSONObject row = new JSONObject();
		row.put("subjectId", id);
		row.put("subjectType", type);
		row.put("subjectTitle", title);
		row.put("companyName", unit);
		row.put("joinDate", time);
		rows.add(row);
	}

	/** The unit a content belongs to: the survey's organisation, the news' publisher, the feedback's department. */
	private static String unit(StubServer server, int type, int id) {
		if (type == SURVEY) {
			JSONObject survey = server.find("surveys", "surveyId", id);
			JSONObject org = survey == null ? null : survey.getJSONObject("org");
			return org == null ? null : org.getString("orgName");
		}
		if (type == NEWS) {
			JSONObject news = server.find("news", "newsId", id);
			return news == null ? null : news.getString("orgName");
		}
		if (type == FEEDBACK_TYPE) {
			String org = null;
			for (Object o : server.table("feedBackHandlers")) {
				JSONObject handler = (JSONObject) o;
				if (handler.getIntValue("feedBackId") == id && handler.getString("orgName") != null) {
					org = handler.getString("orgName");
				}
			}
			return org;
		}
		return null;
	}

	/** The complaints made with the id card, newest first; none without an id card. */
	private static List<Object> complaints(StubServer server, String idCard) {
		List<Object> rows = new ArrayList<Object>();
		if (idCard == null || idCard.isEmpty()) {
			return rows;
		}
		for (Object o : server.table("complaints12345")) {
			if (idCard.equalsIgnoreCase(((JSONObject) o).getString("idCard"))) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getDate("referTime")).reversed());
		return rows;
	}

	/**
	 * Keeps a complaint to a known department with a theme and a content, waiting to be accepted;
	 * answers its query number, or "" when it cannot be kept.
	 */
	private static Object saveComplaint(StubServer server, JSONObject complaint, int userId) {
		JSONObject department = complaint == null ? null
				: server.find("complaintDepartments", "departmentId", complaint.getString("departmentId"));
		if (department == null || blank(complaint.getString("refertheme")) || blank(complaint.getString("referContent"))
				|| blank(complaint.getString("idCard"))) {
			return "";
		}
		int id = server.nextId("complaints12345", "queryId");
		Date now = new Date();
		JSONObject row = (JSONObject) complaint.clone();
		row.put("queryId", String.valueOf(id));
		row.put("queryNo", "12345-" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("-%04d", id));
		row.put("userId", userId);
		row.put("departmentName", department.getString("departmentName"));
		row.put("referTime", now);
		row.put("currStatus", "待受理");
		server.table("complaints12345").add(row);
		return row.getString("queryNo");
	}

	/** A complaint as the hotline shows it (Complaints12345), or none. */
	private static Object complaintDetail(JSONObject row) {
		if (row == null) {
			return null;
		}
		JSONObject detail = new JSONObject();
		detail.put("id", row.getString("queryId"));
		detail.put("consultant", row.getString("username"));
		detail.put("email", row.getString("email"));
		detail.put("currStatus", row.getString("currStatus"));
		detail.put("dealContent", row.getString("dealContent"));
		detail.put("dealTime", row.getDate("dealTime"));
		detail.put("departmentId", row.getString("departmentId"));
		detail.put("departmentName", row.getString("departmentName"));
		detail.put("referTime", row.getDate("referTime"));
		detail.put("referTheme", row.getString("refertheme"));
		detail.put("referContent", row.getString("referContent"));
		detail.put("managers", row.getString("managersOrgsName"));
		return detail;
	}

	/** Keeps the user's opinion of the app with the phone's data: "1"; "-2" without text, "-1" without a user. */
	private static Object saveAppFeedback(StubServer server, StubServer.Request r) {
		JSONObject user = r.json("user");
		if (blank(r.get("text"))) {
			return "-2";
		}
		if (user == null || user.getInteger("userId") == null) {
			return "-1";
		}
		JSONObject row = new JSONObject();
		row.put("feedbackId", server.nextId("appFeedbacks", "feedbackId"));
		row.put("userId", user.getInteger("userId"));
		row.put("text", r.get("text"));
		row.put("phoneType", r.get("phoneType"));
		row.put("screenWidth", r.getInt("screenWidth", 0));
		row.put("screenHeight", r.getInt("screenHeight", 0));
		row.put("version", r.get("version"));
		row.put("sendTime", new Date());
		server.table("appFeedbacks").add(row);
		return "1";
	}

	private static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
