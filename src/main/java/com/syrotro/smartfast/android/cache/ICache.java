package com.syrotro.smartfast.android.cache;

import java.io.IOException;

/**
 * 缓存接口.
 */
public interface ICache {
	/**
	 * 设置缓存到内存.
	 * 
	 * @param key
	 * @param cache
	 * @throws Exception
	 */
	void setCacheMemory(String key, Cache cache) throws Exception;

	/**
	 * 设置数据到SDCard中.
	 * 
	 * @param sdCardUrl
	 * @param cache
	 * @throws Exception
	 */
	void setCacheSDCard(String sdCardUrl, Cache cache) throws Exception;

	/**
	 * 通过key获取Cache.
	 * 
	 * @param key
	 * @return
	 */
	Cache getCacheByKey(String key);

	/**
	 * 通过sdCardUrl获取Cache.
	 * 
	 * @param sdCardUrl
	 * @return
	 * @throws IOException 
	 */
	Cache getCacheBySDCard(String sdCardUrl) throws IOException;

	/**
	 * 通过http获取Bitmap.
	 * 
	 * @param httpURL
	 * @return
	 * @throws Exception
	 */
	Cache getCacheBitmapByService(String httpURL) throws Exception;

	/**
	 * 通过http获取Json数据.
	 * 
	 * @param httpURL
	 * @return
	 */
	Cache getCacheDataByService(String httpURL);

	/**
	 * 清除缓存.
	 * 
	 * @param key
	 */
	void clearCacheByKey(String key);

	/**
	 * 清除所有缓存.
	 */
	void clearCacheAll();

	/**
	 * 清除SDCard中的值.
	 * 
	 * @param sdCardUrl
	 */
	void clearCacheSDCardByURL(String sdCardUrl);
	
	/**
	 * 清除SDCard中的值.
	 * 
	 * @param catalog
	 */
	void clearCacheSDCardByCatalog(String catalog);
}
