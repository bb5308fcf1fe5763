package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's paths of the information module (NewsBC): news groups, news and headlines
 * (by cursor or page), a news item's detail and special topic, sign-up and share counts, comments
 * and their praise counts, and the praise and collect services that NewsBC calls. Data keys:
 * newsGroups, news, newsResponses, newsSignUps, newsSpecialTopicModules, newsSpecialTopicLists,
 * myPraises, myCollects.
 */
final class NewsRoutes {
	private static final String NEWS = "com.syrotro.omc.information.service.NewsService/";
	private static final String GROUP = "com.syrotro.omc.information.service.NewsGroupService/";
	private static final String RESPONSE = "com.syrotro.omc.information.service.NewsResponseService/";
	private static final String PRAISE = "com.syrotro.omc.base.service.MyPraiseService/";
	private static final String COLLECT = "com.syrotro.omc.base.service.MyCollectService/";
	/** NewsBC.PRAISE_TYPE_OF_INFORMATION and InformationCommentListAdapter.PRAISE_TYPE_OF_COMMENTS. */
	private static final int PRAISE_OF_NEWS = 2;
	private static final int PRAISE_OF_RESPONSE = 5;
	/** NewsBC.CONTENT_TYPE_OF_INFORMATION: a collected news item. */
	private static final int COLLECT_OF_NEWS = 2;

	private NewsRoutes() {
	}

	static void register(StubServer server) {
		server.on(GROUP + "getNewsGroupList", request -> {
			List<Object> groups = new ArrayList<Object>();
			for (Object row : server.table("newsGroups")) {
				if (((JSONObject) row).getIntValue("isPublished") == 1) {
					groups.add(row);
				}
			}
			groups.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("sortId"),
					((JSONObject) b).getIntValue("sortId")));
			return groups;
		});
		server.on(NEWS + "getNewsList", request -> byCursor(server, request, request.getInt("newsGroupId", 0)));
		server.on(NEWS + "getHeadLinesList", request -> byCursor(server, request, 0));
		server.on(NEWS + "getNewsListByPageNum", request -> StubServer.page(
				newsOf(server, request, request.getInt("newsGroupId", 0)), request.getInt("pageNum", 1),
				request.getInt("pageRows", 0)));
		server.on(NEWS + "getHeadLinesListByPageNum", request -> StubServer.page(newsOf(server, request, 0),
				request.getInt("pageNum", 1), request.getInt("pageRows", 0)));
		server.on(NEWS + "getItemDetail", request -> {
			JSONObject news = server.find("news", "newsId", request.getInt("newsId", -1));
			return news == null ? null : view(server, news, request.getInt("userId", 0));
		});
		server.on(NEWS + "getSpecialDetail", request -> specialDetail(server, request.getInt("newsId", -1)));
		server.on(NEWS + "saveSighUp", request -> {
			int userId = request.getInt("userId", 0);
			int newsId = request.getInt("newsId", -1);
			JSONObject news = server.find("news", "newsId", newsId);
			if (userId <= 0 || news == null || news.getIntValue("isActivity") != 1 || joined(server, newsId, userId)) {
				return 0;
			}
			JSONObject signUp = new JSONObject();
			signUp.put("newsId", newsId);
			signUp.put("userId", userId);
			signUp.put("signUpTime", now());
			server.table("newsSignUps").add(signUp);
			return 1;
		});
		server.on(NEWS + "saveShareCount", request -> shareCount(server, request.getInt("newsId", -1), 1));
		server.on(NEWS + "saveShareCountPlusOne", request -> shareCount(server, request.getInt("newsId", -1), 1));
		server.on(NEWS + "deleteShareCount", request -> shareCount(server, request.getInt("newsId", -1), -1));

		server.on(RESPONSE + "getNewsResponseList", request -> {
			int newsId = request.getInt("newsId", -1);
			int minId = request.getInt("minId", -1);
			int userId = request.getInt("userId", 0);
			List<Object> rows = new ArrayList<Object>();
			for (Object row : server.table("newsResponses")) {
				JSONObject response = (JSONObject) row;
				// minId is the id of the last comment the app holds; -1 asks for the newest ones
				if (response.getIntValue("newsId") == newsId && (minId < 0 || response.getIntValue("responseId") < minId)) {
					rows.add(responseView(server, response, userId));
				}
			}
			rows.sort((a, b) -> Integer.compare(((JSONObject) b).getIntValue("responseId"),
					((JSONObject) a).getIntValue("responseId")));
			return StubServer.page(rows, 1, request.getInt("pageRows", 0));
		});
		server.on(RESPONSE + "saveResponse", request -> saveResponse(server, request) == null ? 0 : 1);
		server.on(RESPONSE + "saveResponseAndGet", request -> {
			JSONObject response = saveResponse(server, request);
			return response == null ? null : responseView(server, response, request.getInt("userId", 0));
		});
		server.on(RESPONSE + "addResponsePraiseCount", request -> addPraiseCount(
				server.find("newsResponses", "responseId", request.getInt("responseId", -1)), 1));
		server.on(RESPONSE + "deleteResponsePraiseCount", request -> addPraiseCount(
				server.find("newsResponses", "responseId", request.getInt("responseId", -1)), -1));

		server.on(PRAISE + "saveMyPraise", request -> {
			int userId = request.getInt("userId", 0);
			int contentId = request.getInt("contentId", -1);
			int praiseType = request.getInt("praiseType", -1);
			// one praise per user and content: a second one is refused
			if (userId <= 0 || praise(server, userId, contentId, praiseType) != null) {
				return 0;
			}
			JSONObject praise = new JSONObject();
			praise.put("praiseId", server.nextId("myPraises", "praiseId"));
			praise.put("userId", userId);
			praise.put("contentId", contentId);
			praise.put("praiseType", praiseType);
			praise.put("praiseDateTime", now());
			server.table("myPraises").add(praise);
			praisedContentCount(server, contentId, praiseType, 1);
			return 1;
		});
		server.on(PRAISE + "deleteMyPraise", request -> {
			int contentId = request.getInt("contentId", -1);
			int praiseType = request.getInt("praiseType", -1);
			JSONObject praise = praise(server, request.getInt("userId", 0), contentId, praiseType);
			if (praise == null) {
				return 0;
			}
			server.table("myPraises").remove(praise);
			praisedContentCount(server, contentId, praiseType, -1);
			return 1;
		});

		server.on(COLLECT + "saveMyCollect", request -> {
			int userId = request.getInt("userId", 0);
			int contentType = request.getInt("contentType", -1);
			int contentId = request.getInt("contentId", -1);
			if (userId <= 0 || collect(server, userId, contentType, contentId) != null) {
				return 0;
			}
			JSONObject collect = new JSONObject();
			collect.put("collectId", server.nextId("myCollects", "collectId"));
			collect.put("userId", userId);
			collect.put("contentType", contentType);
			collect.put("contentId", contentId);
			collect.put("subjectTitle", request.get("title"));
			collect.put("companyId", request.getInt("companyId", 0));
			collect.put("collectType", request.getInt("collectType", 0));
			collect.put("collectDate", now());
			server.table("myCollects").add(collect);
			return 1;
		});
		server.on(COLLECT + "deleteMyCollect", request -> {
			JSONObject collect = collect(server, request.getInt("userId", 0), request.getInt("contentType", -1),
					request.getInt("contentId", -1));
			if (collect == null) {
				return 0;
			}
			server.table("myCollects").remove(collect);
			return 1;
		});
	}

	/**
	 * The published news of a group (0: the headlines) that the given areas may see (for a user who
	 * sends none, the communities the user follows in 身边事), newest first, each as the user sees it.
	 */
	private static List<Object> newsOf(StubServer server, StubServer.Request request, int groupId) {
		int userId = request.getInt("userId", 0);
		List<Integer> areas = null;
		String areaIds = request.get("areaIds");
		if (areaIds != null && areaIds.startsWith("[")) {
			areas = JSON.parseArray(areaIds, Integer.class);
		} else if (userId > 0) {
			areas = BaseRoutes.followed(server, userId, BaseRoutes.AROUND_MY);
		}
		List<Object> rows = new ArrayList<Object>();
		for (Object row : server.table("news")) {
			JSONObject news = (JSONObject) row;
			boolean inGroup = groupId == 0 ? news.getIntValue("isHeadLines") == 1
					: news.getIntValue("newGroupTypeId") == groupId;
			// news without an area is for the whole city
			boolean inArea = areas == null || news.getInteger("areaId") == null || server.within(news.get("areaId"), areas);
			if (inGroup && inArea && news.getBooleanValue("isPublished")) {
				rows.add(view(server, news, userId));
			}
		}
		rows.sort((a, b) -> {
			int byTime = String.valueOf(((JSONObject) b).get("publishDateTime"))
					.compareTo(String.valueOf(((JSONObject) a).get("publishDateTime")));
			return byTime != 0 ? byTime : Integer.compare(((JSONObject) b).getIntValue("newsId"),
					((JSONObject) a).getIntValue("newsId"));
		});
		return rows;
	}

	/** The form with a cursor: the pageRows news that follow the one whose id is minId (none: the newest). */
	private static List<Object> byCursor(StubServer server, StubServer.Request request, int groupId) {
		List<Object> rows = newsOf(server, request, groupId);
		int minId = request.getInt("minId", 0);
		int from = 0;
		for (int i = 0; i < rows.size() && minId > 0; i++) {
			if (((JSONObject) rows.get(i)).getIntValue("newsId") == minId) {
				from = i + 1;
			}
		}
		List<Object> rest = new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), rows.size()));
		return StubServer.page(rest, 1, request.getInt("pageRows", 0));
	}

	/** A news row as the user sees it: group name, comment and sign-up counts, own praise, collect and sign-up. */
	private static JSONObject view(StubServer server, JSONObject news, int userId) {
		JSONObject view = (JSONObject) news.clone();
		int newsId = news.getIntValue("newsId");
		JSONObject group = server.find("newsGroups", "groupId", news.get("newGroupTypeId"));
		view.put("newGroupTypeName", group == null ? null : group.getString("name"));
		int responses = 0;
		for (Object row : server.table("newsResponses")) {
			if (((JSONObject) row).getIntValue("newsId") == newsId) {
				responses++;
			}
		}
		view.put("responseCount", responses);
		int joins = 0;
		for (Object row : server.table("newsSignUps")) {
			if (((JSONObject) row).getIntValue("newsId") == newsId) {
				joins++;
			}
		}
		view.put("joinCount", joins);
		view.put("praise", userId > 0 && praise(server, userId, newsId, PRAISE_OF_NEWS) != null);
		view.put("collected", userId > 0 && collect(server, userId, COLLECT_OF_NEWS, newsId) != null);
		view.put("isJoin", userId > 0 && joined(server, newsId, userId));
		return view;
	}

	private static JSONObject responseView(StubServer server, JSONObject response, int userId) {
		JSONObject view = (JSONObject) response.clone();
		view.put("praise", userId > 0 && praise(server, userId, response.getIntValue("responseId"), PRAISE_OF_RESPONSE) != null);
		return view;
	}

	/** Stores a comment of a user on a news item; null when the user, the news or the text is missing. */
	private static JSONObject saveResponse(StubServer server, StubServer.Request request) {
		int userId = request.getInt("userId", 0);
		int newsId = request.getInt("newsId", -1);
		String content = request.get("content");
		if (userId <= 0 || server.find("news", "newsId", newsId) == null || content == null || content.trim().isEmpty()) {
			return null;
		}
		JSONObject user = server.find("users", "userId", userId);
		JSONObject response = new JSONObject();
		response.put("responseId", server.nextId("newsResponses", "responseId"));
		response.put("newsId", newsId);
		response.put("userId", userId);
		response.put("userName", user != null && user.getString("userName") != null ? user.getString("userName") : "用户" + userId);
		response.put("content", content.trim());
		response.put("responseDateTime", now());
		response.put("isCensoring", false);
		response.put("praiseCount", 0);
		server.table("newsResponses").add(response);
		return response;
	}

	/** The special topic of a news item: its modules in order, each with its news in order. */
	private static JSONObject specialDetail(StubServer server, int newsId) {
		if (server.find("news", "newsId", newsId) == null) {
			return null;
		}
		List<JSONObject> modules = new ArrayList<JSONObject>();
		for (Object row : server.table("newsSpecialTopicModules")) {
			if (((JSONObject) row).getIntValue("newsId") == newsId) {
				modules.add((JSONObject) row);
			}
		}
		modules.sort((a, b) -> Integer.compare(a.getIntValue("serialNum"), b.getIntValue("serialNum")));
		JSONArray items = new JSONArray();
		for (JSONObject module : modules) {
			List<JSONObject> links = new ArrayList<JSONObject>();
			for (Object row : server.table("newsSpecialTopicLists")) {
				if (((JSONObject) row).getIntValue("moduleId") == module.getIntValue("moduleId")) {
					links.add((JSONObject) row);
				}
			}
			links.sort((a, b) -> Integer.compare(a.getIntValue("serialNum"), b.getIntValue("serialNum")));
			JSONArray groupList = new JSONArray();
			for (JSONObject link : links) {
				JSONObject news = server.find("news", "newsId", link.get("newsId"));
				if (news != null && news.getBooleanValue("isPublished")) {
					groupList.add(news);
				}
			}
			JSONObject item = new JSONObject();
			item.put("name", module.getString("name"));
			item.put("groupList", groupList);
			items.add(item);
		}
		JSONObject special = new JSONObject();
		special.put("specialItems", items);
		return special;
	}

	private static boolean joined(StubServer server, int newsId, int userId) {
		for (Object row : server.table("newsSignUps")) {
			JSONObject signUp = (JSONObject) row;
			if (signUp.getIntValue("newsId") == newsId && signUp.getIntValue("userId") == userId) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject praise(StubServer server, int userId, int contentId, int praiseType) {
		for (Object row : server.table("myPraises")) {
			JSONObject praise = (JSONObject) row;
			if (praise.getIntValue("userId") == userId && praise.getIntValue("contentId") == contentId
					&& praise.getIntValue("praiseType") == praiseType) {
				return praise;
			}
		}
		return null;
	}

	private static JSONObject collect(StubServer server, int userId, int contentType, int contentId) {
		for (Object row : server.table("myCollects")) {
			JSONObject collect = (JSONObject) row;
			if (collect.getIntValue("userId") == userId && collect.getIntValue("contentType") == contentType
					&& collect.getIntValue("contentId") == contentId) {
				return collect;
			}
		}
		return null;
	}

	/** Keeps the praise count of a praised news item or comment in step with its praises. */
	private static void praisedContentCount(StubServer server, int contentId, int praiseType, int step) {
		if (praiseType == PRAISE_OF_NEWS) {
			addPraiseCount(server.find("news", "newsId", contentId), step);
		} else if (praiseType == PRAISE_OF_RESPONSE) {
			addPraiseCount(server.find("newsResponses", "responseId", contentId), step);
		}
	}

	private static int addPraiseCount(JSONObject row, int step) {
		if (row == null) {
			return 0;
		}
		row.put("praiseCount", Math.max(0, row.getIntValue("praiseCount") + step));
		return 1;
	}

	/** Changes the share count of a news item; answers the new count, or "0" for no such item. */
	private static String shareCount(StubServer server, int newsId, int step) {
		JSONObject news = server.find("news", "newsId", newsId);
		if (news == null) {
			return "0";
		}
		news.put("shareCount", Math.max(0, news.getIntValue("shareCount") + step));
		return String.valueOf(news.getIntValue("shareCount"));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
