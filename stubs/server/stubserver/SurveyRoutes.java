package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's paths of the survey module (SurveyBC, called by the survey list, its pinned
 * carousel and CommitAnswerBC): the published surveys a user may see, page by page, the pinned ones,
 * and the answers a user commits. Data keys: surveys (rows shaped as the app's Survey model, with its
 * topics, options, explanations and range; "areaId" names the community a survey belongs to, "isTop"
 * pins it), surveyAnswerUsers (the answers received, shaped as SurveyAnswerUser).
 */
final class SurveyRoutes {
	private static final String SURVEY = "omc.base.service.SurveyService/";
	/** SurveyBC's answers to saveSurveyAnswerUser: saved, saved before (both success), refused. */
	private static final String SAVED = "T";
	private static final String ALREADY_SAVED = "E";
	private static final String REFUSED = "F";
	/** SurveyTopic.choiseMode of a text question, and SurveyOptions.isOther as SurveyDBOpera sends it. */
	private static final int TEXT_QUESTION = 2;
	private static final int OTHER_ANSWER = 2;

	private SurveyRoutes() {
	}

	static void register(StubServer server) {
		server.on(SURVEY + "getSurveyByPaginationParameter", request -> {
			int userId = request.getInt("userId", 0);
			JSONObject pagination = request.json("paginationParameter");
			Set<Integer> areaIds = new HashSet<Integer>();
			String areas = request.get("areaIds");
			if (areas != null && areas.startsWith("[")) {
				areaIds.addAll(JSONArray.parseArray(areas, Integer.class));
			}
			List<Object> rows = new ArrayList<Object>();
			for (Object row : server.table("surveys")) {
				JSONObject survey = (JSONObject) row;
				Integer areaId = survey.getInteger("areaId");
				if (visible(survey, userId) && (areaIds.isEmpty() || areaId == null || areaIds.contains(areaId))) {
					rows.add(view(server, survey, userId));
				}
			}
			rows.sort((a, b) -> ((JSONObject) b).getString("publishDate").compareTo(((JSONObject) a).getString("publishDate")));
			return pagination == null ? rows
					: StubServer.page(rows, pagination.getIntValue("pageIndex"), pagination.getIntValue("pageRows"));
		});
		server.on(SURVEY + "getHotSurveyList", request -> {
			int userId = request.getInt("userId", 0);
			List<Object> rows = new ArrayList<Object>();
			for (Object row : server.table("surveys")) {
				JSONObject survey = (JSONObject) row;
				if (survey.getIntValue("isTop") == 1 && visible(survey, userId)) {
					rows.add(view(server, survey, userId));
				}
			}
			rows.sort((a, b) -> ((JSONObject) b).getString("publishDate").compareTo(((JSONObject) a).getString("publishDate")));
			return rows;
		});
		server.on(SURVEY + "saveSurveyAnswerUser", request -> {
			int surveyId = request.getInt("surveyId", 0);
			int userId = request.getInt("userId", 0);
			JSONObject answer = request.json("surveyAnswerUser");
			JSONObject survey = server.find("surveys", "surveyId", surveyId);
			if (answer == null || userId <= 0 || survey == null) {
				return REFUSED;
			}
			if (answered(server, surveyId, userId)) {
				return ALREADY_SAVED;
			}
			JSONArray results = answer.getJSONArray("surveyAnswerResultList");
			if (!visible(survey, userId) || !open(survey) || results == null || !complete(survey, results)) {
				return REFUSED;
			}
			int answerUserId = server.nextId("surveyAnswerUsers", "answerUserId");
			int resultId = 0;
			for (Object row : server.table("surveyAnswerUsers")) {
				for (Object result : ((JSONObject) row).getJSONArray("surveyAnswerResultList")) {
					resultId = Math.max(resultId, ((JSONObject) result).getIntValue("answerResultId"));
				}
			}
			for (Object result : results) {
				((JSONObject) result).put("answerResultId", ++resultId);
				((JSONObject) result).put("answerUserId", answerUserId);
			}
			answer.put("answerUserId", answerUserId);
			answer.put("surveyId", surveyId);
			answer.put("userId", userId);
			answer.put("commitDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			server.table("surveyAnswerUsers").add(answer);
			survey.put("publishCount", survey.getIntValue("publishCount") + 1);
			return SAVED;
		});
	}

	/** Published, and the user is in its range when it has one. */
	private static boolean visible(JSONObject survey, int userId) {
		if (survey.getIntValue("publishState") != 1) {
			return false;
		}
		JSONArray range = survey.getJSONArray("rangeList");
		if (range == null || range.isEmpty()) {
			return true;
		}
		for (Object row : range) {
			if (((JSONObject) row).getIntValue("userId") == userId) {
				return true;
			}
		}
		return false;
	}

	/** Now lies between its begin and end dates. */
	private static boolean open(JSONObject survey) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		return now.after(format.parse(survey.getString("beginDate"))) && now.before(format.parse(survey.getString("endDate")));
	}

	private static boolean answered(StubServer server, int surveyId, int userId) {
		for (Object row : server.table("surveyAnswerUsers")) {
			JSONObject answer = (JSONObject) row;
			if (answer.getIntValue("surveyId") == surveyId && answer.getIntValue("userId") == userId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every result names a topic of the survey and, for a choice, one of its options (an "other" or
	 * text answer comes with optionsId 0 and its text); every required topic has an answer.
	 */
	private static boolean complete(JSONObject survey, JSONArray results) {
		Set<Integer> answeredTopics = new HashSet<Integer>();
		for (Object row : results) {
			JSONObject result = (JSONObject) row;
			JSONObject topic = topic(survey, result.getIntValue("topicId"));
			if (topic == null) {
				return false;
			}
			int optionsId = result.getIntValue("optionsId");
			JSONObject other = result.getJSONObject("options");
			if (optionsId == 0) {
				if (other == null || other.getIntValue("isOther") != OTHER_ANSWER) {
					return false;
				}
			} else if (topic.getIntValue("choiseMode") == TEXT_QUESTION || !hasOption(topic, optionsId)) {
				return false;
			}
			answeredTopics.add(topic.getInteger("topicId"));
		}
		for (Object row : survey.getJSONArray("topicList")) {
			JSONObject topic = (JSONObject) row;
			if (topic.getIntValue("isRequired") == 1 && !answeredTopics.contains(topic.getInteger("topicId"))) {
				return false;
			}
		}
		return true;
	}

	private static JSONObject topic(JSONObject survey, int topicId) {
		for (Object row : survey.getJSONArray("topicList")) {
			if (((JSONObject) row).getIntValue("topicId") == topicId) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private static boolean hasOption(JSONObject topic, int optionsId) {
		for (Object row : topic.getJSONArray("optionsList")) {
			if (((JSONObject) row).getIntValue("optionsId") == optionsId) {
				return true;
			}
		}
		return false;
	}

	/** A copy of the survey as the user sees it: whether this user has answered it already. */
	private static JSONObject view(StubServer server, JSONObject survey, int userId) {
		JSONObject copy = (JSONObject) survey.clone();
		copy.put("answeredSurvey", userId > 0 && answered(server, survey.getIntValue("surveyId"), userId));
		return copy;
	}
}
