package com.syrotro.omc.information.bc;

import android.os.Handler;

import com.syrotro.omc.information.model.News;
import com.syrotro.omc.information.model.NewsGroup;
import com.syrotro.omc.information.model.NewsResponse;
import com.syrotro.omc.news.model.SpecialTopicDTO;

import java.util.List;
import java.util.Map;

/**
 * 资讯业务层接口
 *
 */
public interface INewsBC
{
    /**
     * 获取指定主题的资讯新闻列表
     * @param userId              用户编号
     * @param minId               下限编号（实际是发布时间）
     * @param newsTypeId          新闻组编号
     * @param areaIds             地区限制编号
     */
    Map<String, Object> getNewsList(int userId, int minId, int newsTypeId, int[] areaIds, Handler handler, int handlerWhat);

    /**
     * Page-number form of getNewsList: pageNum takes the place of minId, and newOrOld is passed to
     * the service as given. NewsBC returns the same map keys, "newsTypeId" and "newsList".
     */
    Map<String, Object> getNewsListByPageNum(int userId, int pageNum, int newsTypeId, int[] areaIds, int newOrOld, Handler handler, int handlerWhat);

    /**
     * 获取指定主题的头条图片新闻列表
     * @param userId          用户编号
     * @param newsTypeId      新闻组编号
     * @param minId           下限编号（实际是发布时间）
     * @param areaIds         地区限制编号数组
     * @return 包含新闻组编号与新闻列表的结果
     */
    Map<String, Object> getHeadLinesList(int userId, int newsTypeId, int minId, int[] areaIds, Handler handler, int handlerWhat);

    /**
     * 分页方式获取 头条或要闻
     */
    Map<String, Object> getHeadLinesListByPageNum(int userId, int newsTypeId, int pageNum, int[] areaIds, int newOrOld, Handler handler, int handlerWhat);

    /**
     * 获取用户头像图片
     */
    public Map<String, Object> getUserPic(int picId);
    
    /**
     * 获取资讯分组列表
     * @return 资讯分组列表
     */
    List<NewsGroup> getNewsGroupList(Handler handler, int handlerWhat);
    /**
     * 获取资讯详细内容
     * @param userId 用户ID
     */
    News getItemDetail(int userId, int newsId, Handler handler, int handlerWhat);
    
    /**
     * 获取新闻的评论数据
     * @param userId 用户编号
     * @param newsId 新闻编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 新闻评论列表
     */
    List<NewsResponse> getNewsResponseList(int userId, int newsId, int minId, Handler handler, int handlerWhat);

    /**
     * 保存点赞数据
     * @param userId 用户标识
     * @param contentId 展示内容标识
     * @param praiseType 点赞类型（标识点赞哪种类型的展示内容）
     * @return 点赞数据标识
     */
    Integer saveMyPraise(int userId, int contentId, int praiseType, Handler handler, int handlerWhat);
    
    /**
     * 保存点赞数据
     * @param userId 用户标识
     * @param contentId 展示内容标识
     * @param praiseType 点赞类型（标识点赞哪种类型的展示内容）
     * @return 包含内容标识与操作结果的数据
     */
    Map<String, Object> saveCommentPraise(int userId, int contentId, int praiseType, 
            Handler handler, int handleWhat);
    
    /**
     * 删除点赞数据
     * @param userId 用户标识
     * @param contentId 展示内容标识
     * @param praiseType 点赞类型（标识点赞哪种类型的展示内容）
     * @return 点赞数据标识
     */
    Integer deleteMyPraise(int userId, int contentId, int praiseType, Handler handler, int handlerWhat);
    
    /**
     * 删除点赞数据
     * @param userId 用户标识
     * @param contentId 展示内容标识
     * @param praiseType 点赞类型（标识点赞哪种类型的展示内容）
     * @return 包含内容标识与操作结果的数据
     */
    Map<String, Object> deleteCommentPraise(int userId, int contentId, int praiseType, Handler handler, int handleWhat);
    /**
     * 保存回复
     * @param userId 用户编号
     * @param newsId 新闻编号
     * @param comment 回复内容
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer saveResponse(int userId, int newsId, String comment, Handler handler, int handlerWhat);
    
    /**
     * 保存回复，并返回保存后的回复数据
     * @param userId 用户编号
     * @param newsId 新闻编号
     * @param comment 回复内容
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 新闻评论对象
     */
    NewsResponse saveResponseAndGet(int userId, int newsId, String comment, Handler handler, int handlerWhat);
    
    /**
     * 增加回复点赞数
     * @param responseId 回复编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer addResponsePraiseCount(int responseId, Handler handler, int handlerWhat);
    
    /**
     * 取消回复点赞数
     * @param responseId 回复编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer cancelResponsePraiseCount(int responseId, Handler handler, int handlerWhat);
    
    /**
     * 报名
     * @param userId 用户编号
     * @param newsId 新闻编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer signUp(int userId, int newsId, Handler handler, int handlerWhat);
    
    /**
     * 收藏新闻
     * @param userId 用户标识
     * @param contentId 新闻标识
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer saveMyCollect(int userId, int contentId, String title, int companyId, Handler handler, int handlerWhat);

    /**
     * 取消收藏新闻
     * @param userId 用户标识
     * @param contentId 新闻标识
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果标识
     */
    Integer deleteMyCollect(int userId, int contentId, Handler handler, int handlerWhat);
    
    /**
     * 保存新闻分享次数记录
     * @param newsId 资讯编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果
     */
    String saveShareCount(int newsId, Handler handler, int handlerWhat);
    
    /**
     * Counterpart of saveShareCount for the same newsId. It returns the service's result string as
     * is.
     */
    String deleteShareCount(int newsId, Handler handler, int handlerWhat);
    
    /**
     * 保存新闻分享次数记录 +1条数
     * @param newsId 资讯编号
     * @param handler 消息处理对象
     * @param handlerWhat 消息操作类型标识
     * @return 操作结果
     */
    String saveShareCountPlusOne(int newsId, Handler handler, int handlerWhat);
    
    /**
     * 获取专题内容
     */
    public SpecialTopicDTO getSpecialDetail(int newsId, Handler handler, int handlerWhat);
}
