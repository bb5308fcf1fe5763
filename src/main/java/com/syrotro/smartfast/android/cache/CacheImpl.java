/*
 * Caches values in a process-wide in-memory map and caches bitmaps as files on external storage,
 * and fetches a bitmap or text over HTTP when neither cache has it. Memory entries are Cache
 * objects keyed by string. getCacheByKey drops an entry once its absolute expiry time in
 * milliseconds has passed. The map is static, so every CacheImpl instance reads and clears the
 * same entries. On one instance, getCacheBySDCard must run before getCacheBitmapByService, because
 * the latter writes the downloaded bitmap to the path the former remembered.
 */
package com.syrotro.smartfast.android.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.syrotro.smartfast.android.control.filestorage.FileStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 缓存实现类.
 */
public class CacheImpl implements ICache {

	/** 缓存数据. */
	private static HashMap cacheMap = new HashMap();
	/**
	 * Set by the last getCacheBySDCard call on this instance and read by getCacheBitmapByService.
	 * Until that call it is null, and setCacheSDCard then returns without writing anything.
	 */
	private String sdCardUrl;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#setCacheMemory(java.lang.String,
	 * com.syrotro.smartfast.android.cache.Cache)
	 */
	@Override
	public void setCacheMemory(String key, Cache cache) {
		// A later put with the same key replaces the earlier Cache.
		cacheMap.put(key, cache);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#setCacheSDCard(java.lang.String,
	 * com.syrotro.smartfast.android.cache.Cache)
	 */
	@Override
	public void setCacheSDCard(String sdCardUrl, Cache cache) throws Exception {
		// 判断参数合理化
		if (TextUtils.isEmpty(sdCardUrl))
			return;
		if (cache == null)
			return;
		
		// 文件已存在时不进行缓存
		if (hasFile(sdCardUrl))
			return;

		// The value is cast to Bitmap, so a Cache holding any other type makes this method throw
		// ClassCastException to the caller.
		Bitmap bitmap = (Bitmap) cache.getValue();
		if (bitmap == null)
			return;

		FileStorage fileStorage = new FileStorage();
		fileStorage.writeImageFile(sdCardUrl, bitmap);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#getCacheByKey(java.lang.String)
	 */
	@Override
	public Cache getCacheByKey(String key) {

		Cache cache = null;
		if (hasCache(key)) {
			cache = (Cache) cacheMap.get(key);
			// An expired entry is removed on read, so the caller gets null just as for an absent
			// key. For example, setTimeOut(10) called at t ms stores t+10000, and any read at or
			// after that time clears the entry.
			if (cacheExpired(cache)) {
				clearOnly(key);
				cache = null;
			}
		}
		return cache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#getCacheBySDCard(java.lang.String)
	 */
	@Override
	public Cache getCacheBySDCard(String sdCardUrl) throws IOException {
		FileStorage fileStorage = new FileStorage();
		Bitmap bitmap = fileStorage.readImageFile(sdCardUrl);
		
		// 保存文件的路径,从服务端获取图片后写入SDCard时使用
		this.sdCardUrl = sdCardUrl;
		// The path is stored before this check, so a miss still leaves it in place for the
		// following download to write to.
		if (bitmap == null)
			return null;
		Cache cache = new Cache();
		cache.setValue(bitmap);
		return cache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#getCacheBitmapByService(java.lang.String)
	 */
	@Override
	public Cache getCacheBitmapByService(String httpURL) throws Exception {
		if (TextUtils.isEmpty(httpURL))	return null;
		
		// getServiceBitmap returns null on a non-200 status or an I/O error. The Cache is still
		// returned with that null value, and setCacheSDCard then writes nothing.
		Bitmap bitmap = getServiceBitmap(httpURL);
		Cache cache = new Cache();
		cache.setValue(bitmap);
		//缓存在sdCard中
		setCacheSDCard(sdCardUrl, cache);
		return cache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrotro.smartfast.android.cache.ICache#getCacheDataByService(java.lang.String)
	 */
	@Override
	public Cache getCacheDataByService(String httpURL) {
		if (TextUtils.isEmpty(httpURL)) return null;
		String content = getServiceJsonData(httpURL);
		Cache cache = new Cache();
		cache.setValue(content);
		// The entry expires ten seconds after this call. It is stored under the fixed key
		// weather_cache, which WeatherRunnable reads first. A failed request also stores a Cache
		// whose value is null.
		cache.setTimeOut(10);
		setCacheMemory("weather_cache", cache);
		return cache;
	}

	/**
	 * 通过Key清除Value.
	 * 
	 * @param key
	 */
	@Override
	public void clearCacheByKey(String key) {
		cacheMap.remove(key);
	}

	/**
	 * 清除所有Value.
	 */
	@Override
	public void clearCacheAll() {
		cacheMap.clear();
	}

	@Override
	public void clearCacheSDCardByURL(String sdCardUrl) {
		String sdCardBasePath = FileStorage.getSDCardDefaultDir();
		// Built by plain concatenation of FileStorage's default directory and the argument. The
		// result of delete is ignored.
		String filePath = sdCardBasePath + sdCardUrl;
		if (hasFile(filePath)){
			File file = new File(filePath);
			file.delete();
		}
	}
	@Override
	public void clearCacheSDCardByCatalog(String catalog) {
		
	}
	/**
	 * 清除缓存Value,通过类型.
	 * @param type
	 */
	private synchronized void clearCacheByType(String type) {
		// Matching keys are collected first and removed afterwards, because removing entries while
		// this entry-set iterator is open would make the iterator fail. For example, keys img_a,
		// img_b and txt with type img remove the first two. A non-String key throws during the
		// scan, which is printed, and nothing is removed.
		Iterator i = cacheMap.entrySet().iterator();
		ArrayList<String> arr = new ArrayList<String>();
		try {
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();
				if (key.startsWith(type)) {
					arr.add(key);
				}
			}
			for (int k = 0; k < arr.size(); k++) {
				clearOnly(arr.get(k));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 只清除缓存Value.
	 * @param key
	 */
	private synchronized void clearOnly(String key) {
		cacheMap.remove(key);
	}

	/** 判断是否有缓存.
	 * @param key 
	 * @return
	 */
	private synchronized boolean hasCache(String key) {
		return cacheMap.containsKey(key);
	}

	/** 判断是否有文件.
	 * @param sdCardUrl
	 * @return
	 */
	private synchronized boolean hasFile(String sdCardUrl) {
		FileStorage fileStorage = new FileStorage();
		// Checking has the side effect of creating directories. If they cannot be created the
		// method returns false without looking for the file.
		boolean dirFlag = fileStorage.createDir(sdCardUrl);
		if (dirFlag) {
			dirFlag = fileStorage.isFileExist(sdCardUrl);
		}
		return dirFlag;
	}
	/**
	 * 缓存是否过期
	 * 
	 * @return
	 */
	public static boolean cacheExpired(Cache cache) {
		boolean isExpired = false;
		if (cache != null) {
			long nowDt = System.currentTimeMillis();
			long cacheDt = cache.getTimeOut();
			// A timeOut of zero or less never expires, and that includes the default -1 of a Cache
			// whose setTimeOut was never called. A null cache also counts as not expired.
			if (cacheDt > 0 && cacheDt <= nowDt) {
				isExpired = true;
			}
		}
		return isExpired;
	}

	/** 是否溢出.
	 * @return
	 */
	private static boolean isOOM() {
		System.gc();
		long start = Runtime.getRuntime().freeMemory();
		System.gc();
		long end = Runtime.getRuntime().freeMemory();
		if (end - start > 1000*10*1000) {
			return true;
		}
		return false;
	}

	/** 获取缓存数量.
	 * @return
	 */
	private int getCacheSize() {
		return cacheMap.size();
	}
	
	/** 获取缓存数量.
	 * @return
	 */
	private int getCacheSize(String type) {
		int k = 0;
		Iterator i = cacheMap.entrySet().iterator();
		try {
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();
				// Counts keys that contain type anywhere, whereas clearCacheByType matches only
				// keys that start with it.
				if (key.indexOf(type) != -1)
					k++;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return k;
	}

	/**  获取Bitmap.
	 * @param url 请求地址.
	 * @return
	 */
	private Bitmap getServiceBitmap(String url) {
		Bitmap bitmap = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpGet);
			// Only a 200 response is decoded, straight from the entity stream. Any other status,
			// or an IOException, leaves the result null.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream in = entity.getContent();
				bitmap = BitmapFactory.decodeStream(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	/** 获取Json数据.
	 * @param url 请求地址.
	 * @return
	 */
	private String getServiceJsonData(String url) {
		String content = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				// Reads the whole body as text. UTF-8 is used as the default charset when the
				// response declares none.
				content = EntityUtils.toString(entity, "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}
}
