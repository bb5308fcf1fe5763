/*
 * Declares a cache for network responses keyed by URL or cache key, request parameters and config,
 * with per-entry metadata in CacheInfo. As written, lookups return null, set and remove return
 * false, and nothing is stored, so every read misses.
 */
package com.syrotro.smartfast.android.remote;

import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 网络数据的存储
 */
public class HttpContentCache {

	/**
	 * 保持HttpContentCache的基本属性
	 */
	public static class CacheInfo {
		/**
		 * 数据首次放入时间
		 */
		Date createTime;
		/**
		 * 数据最近读取时间
		 */
		Date lastReadTime;
		/**
		 * 数据最后一次修改时间，给我的通知时间
		 */
		Date lastModifiedTime;
		/**
		 * 数据过期时间
		 */
		int timeout;
		/**
		 * 数据是否有效
		 */
		boolean isValid;
		/**
		 * 当前数据的类型
		 */
		String contentType;
	}


	public CacheInfo getCacheInfo(String cacheKey,
			List<BasicNameValuePair> pairValues,INetConfig netConfig) {
		return null;
	}

	public Object get(String url,
			List<BasicNameValuePair> pairValues,INetConfig netConfig) {
		return null;
	}


	/**
	 * The entry's type, content, modification time, timeout and scope are accepted here but not
	 * kept.
	 */
	public boolean set(String cacheKey,
			List<BasicNameValuePair> pairValues,INetConfig netConfig,
			String dataType,Object content,
			Date lastModifiedTime,
			int timeout,
			int scope){
		return false;
	}


	public boolean remove(String cacheKey,
			List<BasicNameValuePair> pairValues,INetConfig netConfig){
		return false;
	}



}
