/*
 * Downloads images on one background thread, saves each to storage and caches its stored path
 * under a caller-supplied id. Each request is queued on a single-thread executor, so downloads run
 * one at a time in submission order. When a task ends it broadcasts the id and path with the
 * caller's action, and stopDownloadFile shuts the executor so queued tasks are dropped.
 */
package com.syrotro.smartfast.android.control.filedownload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.syrotro.smartfast.android.cache.Cache;
import com.syrotro.smartfast.android.cache.CacheImpl;
import com.syrotro.smartfast.android.control.filestorage.FileStorage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载
 */
public class FileDownloadImpl implements IFileDownload {
	/**
	 * Single thread: tasks never overlap, and after shutdownNow any further submit call is
	 * rejected.
	 */
	private ExecutorService executorService = Executors
			.newSingleThreadExecutor();

	/**
	 * Applied only as the connect timeout; no read timeout is set here.
	 */
	private static final int TIMEOUT = 5 * 1000;// 设置超时 5 秒

	public void downloadImageFile(final Context context,final String action, final String downloadId,
			final String downloadUrl) throws Exception {
		executorService.submit(new Runnable() {
			public void run() {
				String fileName = "";
				String sdCardUrl = ""; // 返回 的路径
				try {
					Cache cache = getCacheByKey(downloadId);
					// 非空 ，进行广播
					if (cache != null) {
						// A cache hit returns at once, but the finally block still broadcasts, now
						// with the cached path.
						sdCardUrl = (String) cache.getValue();
						return;
					} else {
						URL url = new URL(downloadUrl);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setConnectTimeout(TIMEOUT);
						InputStream inputStream = conn.getInputStream();
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
							 int imgIndex = downloadUrl.lastIndexOf("/");
							 if (imgIndex > 0) {
								 if(downloadUrl.length()>2){
									 fileName = downloadUrl.substring(imgIndex+1, downloadUrl.length());
								 }
							 }
						FileStorage fileStorage = new FileStorage();
						sdCardUrl = fileStorage.writeImageFileSDCard(fileName,
								bitmap);
						// Only a non-empty id and path are cached, so a failed write leaves no
						// entry and the next request with that id downloads again.
						if (!TextUtils.isEmpty(downloadId)
								&& !TextUtils.isEmpty(sdCardUrl)) {
							setCache(downloadId, sdCardUrl);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 下载完成后进行广播
					 Intent intent=new Intent();
					 intent.putExtra("downloadId", downloadId);
					 intent.putExtra("sdCardUrl", sdCardUrl);
					 intent.setAction(action);
					 context.sendBroadcast(intent);
				}
			}
		});
	}
	@Override
	public void downloadFile(final Context context,final String action,final String downloadId,
			final String downloadUrl) throws Exception {
		executorService.submit(new Runnable() {// 暂时不用
			public void run() {
				
			}
		});
	}
	private Cache getCacheByKey(String downloadId) throws IOException {
		CacheImpl cacheImpl = new CacheImpl();
		Cache cache = cacheImpl.getCacheByKey(downloadId);
		return cache;
	}

	private void setCache(String downloadId, String downloadUrl)
			throws Exception {
		CacheImpl cacheImpl = new CacheImpl();
		Cache cache = new Cache();
		cache.setValue(downloadUrl);
		cacheImpl.setCacheMemory(downloadId, cache);
	}

	@Override
	public void stopDownloadFile() {
		executorService.shutdownNow();
	}
}
