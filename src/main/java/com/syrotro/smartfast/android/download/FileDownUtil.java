/*
 * Static helpers that turn a file id and picture type into a URL with FileUtil and fetch it
 * through TempFileUploadUtil. One variant downloads into a given file, and another returns the raw
 * info map with the "fileSize", "inputStream" and "lastModifiedTime" keys. A validation-code
 * variant decodes the body into a Bitmap. The callback variant first checks the shared cache for a
 * stored local path, otherwise downloads on a new thread, writes the bytes to a local file and
 * records that path in the cache.
 */
package com.syrotro.smartfast.android.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.exception.NetIOExcepion;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.newcache.CacheModel;
import com.syrotro.smartfast.android.newcache.Utils;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.INetConfig;
import com.syrotro.smartfast.android.util.FileUtil;
import com.syrotro.smartfast.android.util.TempFileUploadUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public final class FileDownUtil {

	private FileDownUtil(){
		
	}
	
	public static void downFile(String fileId, int picType, File file, INetConfig netConfig) {
		String url = FileUtil.getUrlBynetType(fileId, picType);
		TempFileUploadUtil.downFile(file, url, netConfig);
	}
	
	public static Map<String,Object> downFile(String fileId, int picType, INetConfig netConfig) {
		String url = FileUtil.getUrlBynetType(fileId, picType);
		Map<String,Object> futureFileInfoMap = TempFileUploadUtil.downFile(url, netConfig);
		return futureFileInfoMap;
	}
	
	/**
	 * Reads the whole body into memory and decodes it, returning null when no map comes back or
	 * decoding fails; a read error is only printed, so decoding proceeds with the bytes read so
	 * far.
	 */
	public static Bitmap downValidateCode(String path){

		String url = DefaultNetConfig.getInstance().getServerUrl() + path;
		INetConfig config=DefaultNetConfig.getInstance();
	    Map<String,Object> map= TempFileUploadUtil.downFile(url, config);
	    Bitmap bitmap=null;
	    ByteArrayOutputStream bout=new ByteArrayOutputStream();
	    if(map!=null){
	    Log.i("mylife","validateImageSize---"+map.get("fileSize"));
	    InputStream is =(InputStream)map.get("inputStream");
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = is.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] bytes=bout.toByteArray();
		bitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
	    }
	    return bitmap;
	}

	public static void downFile(final String fileId, int picType, final INetConfig netConfig, final DownFileCallBack callback) {
		final String url = FileUtil.getUrlBynetType(fileId, picType);
		
		// A hit counts only if the cached path still exists on disk; then onSuccess runs on the
		// caller's thread and no thread is started.
		Object downFilePath = CacheFactory.getCache().get(url);
		if (downFilePath != null && new File((String) downFilePath).exists()) {
			callback.onSuccess((String) downFilePath);
			return;
		}
		
		//用线程下载，防止界面卡死
		Thread thread = new Thread(new Runnable() {			
			@Override
			public void run() {
				// The cached entry's last-modified date, if any, is passed along with the request;
				// it stays null for a URL never cached.
				Date localLastModifiedTime = null;
				Cache cache = (Cache) CacheFactory.getCache();
				CacheModel cacheModel = cache.getCacheModel(url);
				if (cacheModel != null) {
					localLastModifiedTime = cacheModel.getLastmodifiedDateTime();
				}
				
				try {					
					Map<String,Object> futureFileInfoMap = TempFileUploadUtil.downFile(url, netConfig, localLastModifiedTime);
					long fileSize = (Long)futureFileInfoMap.get("fileSize");
					InputStream inputStream = (InputStream)futureFileInfoMap.get("inputStream");
					Date lastModifiedTime = (Date)futureFileInfoMap.get("lastModifiedTime");
				
					// A zero size or missing stream skips writing and falls back to whatever
					// getAny returns for the URL.
					if (fileSize != 0 && inputStream != null) {
						// The whole body is buffered in memory before the local file is written,
						// and progress is reported after every chunk.
						byte data[] = new byte[16384];
						int nRead = 0;
						long total = 0;
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
							buffer.write(data, 0, nRead);
							total += nRead;
							int percent = calculateProgress((int)total, fileSize);
							callback.onProgressUpdated(percent);
						}
						buffer.flush();
						byte[] resByte = buffer.toByteArray();

						// 写入本地文件并记入缓存
						String filePath = Utils.convertUrl2Path(BaseApplication.getApplication(), url);
						FileOutputStream fileOut = new FileOutputStream(new File(filePath));
						try {
							IOUtils.write(resByte, fileOut);
						} finally {
							fileOut.close();
						}
						((Cache) CacheFactory.getCache()).set(url, filePath, 2, 21600, lastModifiedTime, new Date());
						// Every callback from here on runs on the worker thread, not the caller's.
						callback.onSuccess(filePath);
						return;
					} else {
						Object imageBuffer = ((Cache) CacheFactory.getCache()).getAny(url);
						if (imageBuffer != null) {
							((Cache) CacheFactory.getCache()).set(url, imageBuffer, 2, 21600, lastModifiedTime, new Date());
							callback.onSuccess((String) imageBuffer);
						} else {
							callback.onFailed("Failed!");
						}
					}
				} catch (NetIOExcepion e) {
					callback.onFailed("NetIOExcepion:" + e.getLocalizedMessage());
				} catch (IOException e) {
					callback.onFailed("IOException:" + e.getLocalizedMessage());
				} catch (RuntimeException e) {
					callback.onFailed("RuntimeException:" + e.getLocalizedMessage());
				} catch (Exception e) {
					callback.onFailed("Exception:" + e.getLocalizedMessage());
				}
			}
		});
		thread.start();
	}
	
	/**
	 * 计算文件下载进度
	 * @param total  已下载大小
	 * @param count  文件总大小
	 * @return 进度百分比
	 */
	private static int calculateProgress(int total, long count) {
		float percent;
		if (count > 0) {
			// With a known size, 500 of 1000 bytes gives 50000 / 1100 = 45, and a fully read
			// 1000-byte file reports 90.
			percent = total * 100.0f / (100 + count);
		} else {
			// With no size, progress climbs linearly to 80 at 20480 bytes; beyond that, for
			// example at 163840 bytes, it becomes 80 + 143360 / 286720 * 20 = 90, and anything
			// above 99 is reported as 100.
			percent = ((float) total / 20480) * (80f);
			
			if (percent > 80) {
				percent = 80 + ((float) (total - 20480) / 286720) * 20f;
			}

			if (percent > 99) {
				percent = 100;
			}
		}
		
		return (int) percent;
	}
	
	/**
	 * Receives progress, success with a local path, or a failure message from the threaded
	 * download.
	 */
	public interface DownFileCallBack {
		public void onFailed(String errorMessage);

		/**
		 * 下载进度改变
		 * 
		 * @param percentage
		 */
		public void onProgressUpdated(int percentage);

		public void onSuccess(String filePath);
	}
}
