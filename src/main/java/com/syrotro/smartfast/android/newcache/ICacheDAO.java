package com.syrotro.smartfast.android.newcache;

import java.util.Date;

/**
 * 缓存访问接口
 */
public interface ICacheDAO{
	
	/**
	 * 保存缓存
	 * @param cacheId
	 * @param cacheValue
	 * @param scope
	 * @param type
	 * @param exprieTime
	 * @param lastModifiedTime
	 * @param lastVisitedTime
	 */
	void saveCache(String cacheId, String cacheValue, int scope, int type, Date exprieTime, Date lastModifiedTime, Date lastVisitedTime);
	
	/**
	 * 移除缓存
	 * @param cacheId
	 * @param scope
	 * @return
	 */
	boolean removeCache(String cacheId, int scope);
	
	/**
	 * 获取缓存
	 * @param cacheId
	 * @param scope
	 * @return
	 */
	CacheModel getCache(String cacheId, int scope);
	
	/**
	 * 获取缓存
	 * @param cacheId
	 * @return
	 */
	CacheModel getCache(String cacheId);
	
	/**
	 * 清空缓存
	 * @param force 强制清空，无论有多少数据，清空所有
	 */
	void clearCache(boolean force);
	
}
