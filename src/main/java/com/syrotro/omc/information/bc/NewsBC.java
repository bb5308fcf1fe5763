/*
 * Client-side implementation of INewsBC that turns each call into one remote request. Apart from
 * getUserPic, which downloads through FileDownUtil, each method builds a parameter map and appends
 * a method name to one of five service base paths. It then calls WebServiceClient and returns the
 * result either unchanged or wrapped in a map that also echoes an input id. The Handler and
 * handlerWhat arguments are not read in this class. Fixed page sizes and content and collect type
 * codes come from the constants.
 */
package com.syrotro.omc.information.bc;

import android.os.Handler;

import com.syrotro.omc.information.model.News;
import com.syrotro.omc.information.model.NewsGroup;
import com.syrotro.omc.information.model.NewsResponse;
import com.syrotro.omc.news.model.SpecialTopicDTO;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯业务层实现
 *
 */
public class NewsBC implements INewsBC
{
	/**
	 * Sent as contentType with both saveMyCollect and deleteMyCollect.
	 */
	public static final int CONTENT_TYPE_OF_INFORMATION = 2;

	/**
	 * Sent as collectType with both saveMyCollect and deleteMyCollect.
	 */
	public static final int COLLECT_TYPE = 1;
	
    /** 运营发布的新闻点赞对象类型 */
    public static final int PRAISE_TYPE_OF_INFORMATION = 2;

    /**
     * Page size sent as pageRows by getNewsResponseList, so each call asks for 20 comments.
     */
    public static final int RESPONSE_LIST_COUNT = 20;
    
    /**
     * Page size sent as pageRows by all four news and headline list requests.
     */
    public static final int GETCOUNT = 15;
    
    /** 我的资讯收藏服务路径 */
    private static final String COLLECT_SERVICE_BASE_PATH = "com.syrotro.omc.base.service.MyCollectService/";
    
    /**
     * Each base path ends with "/" and gets a method name appended, e.g. NEWS_SERVICE_BASE_PATH +
     * "getNewsList" gives "com.syrotro.omc.information.service.NewsService/getNewsList".
     */
    private static final String MY_PRAISE_SERVER_BASE_PATH = "com.syrotro.omc.base.service.MyPraiseService/";
    
    private static final String NEWS_GROUP_BASE_PATH = "com.syrotro.omc.information.service.NewsGroupService/";
    
    private static final String NEWS_RESPONSE_SERVER_BASE_PATH = "com.syrotro.omc.information.service.NewsResponseService/";
    
    
    private static final String NEWS_SERVICE_BASE_PATH = "com.syrotro.omc.information.service.NewsService/";
	
	
	
    
    @Override
    public Map<String, Object> getUserPic(int picId)
    {
        // The id is sent as its decimal string, e.g. 42 becomes "42"; 3 and the default net config
        // go to FileDownUtil, and its result map is returned unchanged.
        Map<String, Object> result = FileDownUtil.downFile(picId + "" ,3, DefaultNetConfig.getInstance());
        
        return result;
    }
	
	/**
     * 收藏新闻
     * @param userId 用户标识
     * @param contentId 新闻标识
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    @Override
    public Integer saveMyCollect(int userId, int contentId, String title, int companyId, Handler handler, int handlerWhat)
    {
        // Saves send six keys, with contentType and collectType fixed; deleteMyCollect sends the
        // same keys except title and companyId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("contentType", CONTENT_TYPE_OF_INFORMATION);
        map.put("contentId", contentId);
        map.put("title", title);
        map.put("companyId", companyId);
        map.put("collectType", COLLECT_TYPE);
        
        Integer saveResult = WebServiceClient.invokeService(COLLECT_SERVICE_BASE_PATH 
                + "saveMyCollect", map, Integer.class);
        
        return saveResult;
    }
    
    /**
     * 取消收藏新闻
     * @param userId 用户标识
     * @param contentId 新闻标识
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    @Override
    public Integer deleteMyCollect(int userId, int contentId, Handler handler, int handlerWhat)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("contentType", CONTENT_TYPE_OF_INFORMATION);
        map.put("contentId", contentId);
        map.put("collectType", COLLECT_TYPE);
        
        Integer deleteResult = WebServiceClient.invokeService(COLLECT_SERVICE_BASE_PATH 
                + "deleteMyCollect", map, Integer.class);
        
        return deleteResult;
    }
    
    @Override
    public Integer cancelResponsePraiseCount(int responseId, Handler handler, int handlerWhat)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("responseId", responseId);
        // Calls the server method deleteResponsePraiseCount with only the response id; no user id
        // is sent, unlike the praise methods below.
        Integer cancelResult = WebServiceClient.invokeService(NEWS_RESPONSE_SERVER_BASE_PATH 
                + "deleteResponsePraiseCount", params, Integer.class);
        
        return cancelResult;
    }
    
    @Override
    public Integer addResponsePraiseCount(int responseId, Handler handler, int handlerWhat)
    { 
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("responseId", responseId);
        
        Integer addResult = WebServiceClient.invokeService(NEWS_RESPONSE_SERVER_BASE_PATH 
                + "addResponsePraiseCount", params, Integer.class);
        
        return addResult;
    }
    
    @Override
    public Integer saveResponse(int userId, int newsId, String comment, Handler handler, int handlerWhat)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("newsId", newsId);
        params.put("content", comment);
        
        // Returns only the server's Integer; saveResponseAndGet sends the same three parameters to
        // a different method and returns the saved NewsResponse instead.
        Integer saveResult = WebServiceClient.invokeService(NEWS_RESPONSE_SERVER_BASE_PATH 
                + "saveResponse", params, Integer.class);

        return saveResult;
    }
    
    @Override
    public NewsResponse saveResponseAndGet(int userId, int newsId, String comment, Handler handler, int handlerWhat)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("newsId", newsId);
        params.put("content", comment);
        
        NewsResponse response = WebServiceClient.invokeService(NEWS_RESPONSE_SERVER_BASE_PATH 
                + "saveResponseAndGet", params, NewsResponse.class);
        
        return response;
    }
    
    @Override
    public Integer signUp(int userId, int newsId, Handler handler, int handlerWhat)
    {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("userId", userId);
        map.put("newsId", newsId);
        
        // The server method name is saveSighUp as spelled here; changing the string changes which
        // remote method is called.
        Integer signUpResult = WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "saveSighUp",
                map, Integer.class);
        return signUpResult;
    }
    
    @Override
    public List<NewsResponse> getNewsResponseList(int userId, int newsId, int minId, Handler handler, int handlerWhat)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("newsId", newsId);
        params.put("minId", minId);
        // Comments are paged by minId with a fixed page size of RESPONSE_LIST_COUNT (20).
        params.put("pageRows", RESPONSE_LIST_COUNT);
        
        List<NewsResponse> list = WebServiceClient
                .invokeServiceList(NEWS_RESPONSE_SERVER_BASE_PATH + "getNewsResponseList",
                        params, NewsResponse.class);
        
        return list;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Integer deleteMyPraise(int userId, int contentId, int praiseType,Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("praiseType", praiseType);
        
        // deleteMyPraise and saveMyPraise return the raw Integer; deleteCommentPraise and
        // saveCommentPraise call the same server methods but wrap the result in a map.
        Integer deleteResult = WebServiceClient.invokeService(MY_PRAISE_SERVER_BASE_PATH 
                + "deleteMyPraise", params, Integer.class);
        
        return deleteResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer saveMyPraise(int userId, int contentId, int praiseType,Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("praiseType", praiseType);
        
        Integer saveResult = WebServiceClient.invokeService(MY_PRAISE_SERVER_BASE_PATH 
                + "saveMyPraise", params, Integer.class);
        
        return saveResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Object> deleteCommentPraise(int userId, int contentId,
            int praiseType, Handler handler, int handleWhat) {
        // The result starts with contentId so whoever receives the map can tell which comment the
        // reply is for, e.g. contentId 37 yields contentId=37 plus deleteResult holding the server
        // result.
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("contentId", contentId);
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("praiseType", praiseType);
        
        Integer deleteResult = WebServiceClient.invokeService(MY_PRAISE_SERVER_BASE_PATH 
                + "deleteMyPraise", params, Integer.class);
        
        result.put("deleteResult", deleteResult);
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Object> saveCommentPraise(int userId, int contentId,
            int praiseType, Handler handler, int handleWhat) {
        // Same shape as deleteCommentPraise, but the server result sits under "saveResult", so
        // readers must check the key that matches the request.
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("contentId", contentId);
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("praiseType", praiseType);
        
        Integer saveResult = WebServiceClient.invokeService(MY_PRAISE_SERVER_BASE_PATH 
                + "saveMyPraise", params, Integer.class);
        
        result.put("saveResult", saveResult);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Object> getHeadLinesList(int userId, int newsTypeId, int minId
            , int[] areaIds, Handler handler, int handlerWhat) {
        // newsTypeId goes only into the returned map; the request carries userId, minId, areaIds
        // and pageRows.
        Map<String, Object> requestResult = new HashMap<String, Object>();
        requestResult.put("newsTypeId", newsTypeId);
        
        // The capacity 3 is only an initial hint; the HashMap grows to hold all four entries.
        Map<String, Object> params = new HashMap<String, Object>(3);
        params.put("userId", userId);
        params.put("minId", minId);
        params.put("areaIds", areaIds);
        params.put("pageRows", GETCOUNT);
        
        List<News> list = WebServiceClient.invokeServiceList(NEWS_SERVICE_BASE_PATH + "getHeadLinesList", params, News.class);
        requestResult.put("newsList", list);

        return requestResult;
    }
    
    @Override
    public Map<String, Object> getHeadLinesListByPageNum(int userId, int newsTypeId, int pageNum,
            int[] areaIds, int newOrOld, Handler handler, int handlerWhat) {
        // Same as getHeadLinesList, but pages by pageNum with newOrOld instead of minId.
        Map<String, Object> requestResult = new HashMap<String, Object>();
        requestResult.put("newsTypeId", newsTypeId);
        
        Map<String, Object> params = new HashMap<String, Object>(3);
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("areaIds", areaIds);
        params.put("newOrOld", newOrOld);
        params.put("pageRows", GETCOUNT);
        
        List<News> list = WebServiceClient.invokeServiceList(NEWS_SERVICE_BASE_PATH + "getHeadLinesListByPageNum", params, News.class);
        requestResult.put("newsList", list);

        return requestResult;
    }
    
    @Override
    public List<NewsGroup> getNewsGroupList(Handler handler, int handlerWhat) {
        // No parameters are sent; 24 * 3600 evaluates to 86400, the seconds in one day, and is
        // passed with the default net config and false to this invokeServiceList overload.
        List<NewsGroup> list = WebServiceClient.invokeServiceList(NEWS_GROUP_BASE_PATH + "getNewsGroupList",
        		null, NewsGroup.class,  DefaultNetConfig.getInstance(), 24 * 3600, false);
        return list;
    }

    @Override
    public Map<String, Object> getNewsList(int userId, int minId, int newsTypeId, int[] areaIds, Handler handler, int handlerWhat) {
        Map<String,Object> map = new HashMap<String, Object>(6);
        // The type id is sent to the server under the key newsGroupId and echoed under newsTypeId
        // in the result.
        map.put("newsGroupId", newsTypeId);
        map.put("userId", userId);
        map.put("minId", minId);
        map.put("areaIds", areaIds);
        map.put("pageRows", GETCOUNT);
        Map<String, Object> requestResult = new HashMap<String, Object>();
        requestResult.put("newsTypeId", newsTypeId);
        
        List<News> list = WebServiceClient.invokeServiceList(NEWS_SERVICE_BASE_PATH + "getNewsList",
                map, News.class);
        requestResult.put("newsList", list);
        return requestResult;
    }
    
    @Override
    public Map<String, Object> getNewsListByPageNum(int userId, int pageNum, int newsTypeId, int[] areaIds, int newOrOld, Handler handler, int handlerWhat) {
        Map<String,Object> map = new HashMap<String, Object>(6);
        // Same as getNewsList, but pages by pageNum with newOrOld instead of minId.
        map.put("newsGroupId", newsTypeId);
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("areaIds", areaIds);
        map.put("newOrOld", newOrOld);
        map.put("pageRows", GETCOUNT);
        Map<String, Object> requestResult = new HashMap<String, Object>();
        requestResult.put("newsTypeId", newsTypeId);
        
        List<News> list = WebServiceClient.invokeServiceList(NEWS_SERVICE_BASE_PATH + "getNewsListByPageNum",
                map, News.class);
        requestResult.put("newsList", list);
        return requestResult;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public News getItemDetail(int userId, int newsId, Handler handler, int handlerWhat) {
        Map<String,Object> map = new HashMap<String, Object>(2);
        map.put("userId", userId);
        map.put("newsId", newsId);
        News news = WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "getItemDetail", map, News.class);
        return news;
    }

    @Override
    public String saveShareCount(int newsId, Handler handler, int handlerWhat) {
    	Map<String,Object> map = new HashMap<String, Object>(1);
        map.put("newsId", newsId);
        
        // saveShareCount and deleteShareCount differ only in the method name appended to the path.
        return WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "saveShareCount", map, String.class);
    }


	@Override
	public String saveShareCountPlusOne(int newsId, Handler handler, int handlerWhat) {
		Map<String,Object> map = new HashMap<String, Object>(1);
		map.put("newsId", newsId);
		// Uses the two-argument invokeService overload with no result class, unlike saveShareCount
		// and deleteShareCount.
		return WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "saveShareCountPlusOne", map);
	}

	@Override
	public String deleteShareCount(int newsId, Handler handler, int handlerWhat) {
		Map<String,Object> map = new HashMap<String, Object>(1);
		map.put("newsId", newsId);

        return WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "deleteShareCount", map, String.class);
	}

	@Override
	public SpecialTopicDTO getSpecialDetail(int newsId, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("newsId", newsId);
        // Returns the server's SpecialTopicDTO unchanged, requested by newsId alone.
        SpecialTopicDTO special = WebServiceClient.invokeService(NEWS_SERVICE_BASE_PATH + "getSpecialDetail",
        		params, SpecialTopicDTO.class);
		return special;
	}
    
}
