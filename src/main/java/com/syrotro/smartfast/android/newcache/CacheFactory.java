/*
 * Hands out one shared ICache and one shared ICacheManager, each created on first request and
 * reused afterwards.
 */
package com.syrotro.smartfast.android.newcache;

/**
 * CacheFactory，负责创建Cache和CacheManager。
 * <br/>
 */
public class CacheFactory {
	
	private static ICache cache = null;
	private static ICacheManager cacheManager = null;
	
    /**
     * 获取Cache对象，可以直接读/写
     * <br/>
     * @return ICache 缓存操作接口实例
     */
    public static ICache getCache()
    {
        // A null field means not yet created; later calls return the same Cache instance.
        if (cache == null)
        {
            cache = new Cache();
        }
        return cache;
    }

    /**
     * 获取CacheManager对象，可以清空和设置Cache大小，也可以设置和获取Cache目录。 
     * <br/>
     * @return ICacheManager缓存管理器操作接口实例
     */
    public static ICacheManager getCacheManager()
    {
        if (cacheManager == null)
        {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }
}
