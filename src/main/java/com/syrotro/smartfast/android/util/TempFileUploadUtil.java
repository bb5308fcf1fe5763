/*
 * Uploads local files as multipart POSTs to a temporary-file REST service on the configured
 * server, downloads or deletes them by id, and reports the outcomes. The path-based upload builds
 * the service URL from the server URL, the service segment and query parameters, then hands off to
 * the URL-based upload, which attaches any stored session cookie for the host and reports failures
 * in a TempFileInfo rather than throwing. Downloads go through HttpUtil.getResponse and throw
 * NetIOExcepion on an unexpected status, using switchEntityToString to turn the response body into
 * the message. Deletes go through WebServiceClient with a path relative to the service.
 */
package com.syrotro.smartfast.android.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrotro.smartfast.android.exception.NetIOExcepion;
import com.syrotro.smartfast.android.exception.ServerException;
import com.syrotro.smartfast.android.remote.HttpUtil;
import com.syrotro.smartfast.android.remote.INetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class TempFileUploadUtil {
	/**
	 * Service segment placed after "restful/" in upload and download URLs, and passed on its own
	 * as a relative path to WebServiceClient for deletes.
	 */
	private static final String FILE_UPLOAD_SERVICE_PATH_STRING = "smartfast.web.fileupload.tempFile/";
	
	private TempFileUploadUtil(){}
	
	public static TempFileUploadUtil.TempFileInfo uploadFile(File file , String path, boolean isAppend, INetConfig netConfig){
		String url = new StringBuilder(String.valueOf(netConfig.getServerUrl())).append("restful/")
		.append(FILE_UPLOAD_SERVICE_PATH_STRING).append("upload")
		.append("?path=").append(path).append("&isAppend=").append(isAppend).toString();
		return uploadFile(url,file, netConfig);
	}
	
	/**
	 * Once the request starts, failures are recorded rather than thrown: a non-200 status stores
	 * the body text, a 200 without a fileId stores a fixed message, and any exception stores its
	 * message.
	 */
	public static TempFileUploadUtil.TempFileInfo uploadFile(String url , File file,  INetConfig netConfig){
		HttpClient httpclient = new DefaultHttpClient();
		// 设置HTTP的 URl
		HttpPost httppost = new HttpPost(url);
		// The cookie is sent only when a non-empty value is stored under this URL's exact host.
		if(HttpUtil.SESSION.containsKey(httppost.getURI().getHost()) 
				&& !StringUtil.isEmptyString(HttpUtil.SESSION.get(httppost.getURI().getHost()))){
			httppost.setHeader("Cookie", HttpUtil.SESSION.get(httppost.getURI().getHost()));
		}
		MultipartEntity MPEntity = new MultipartEntity();  
		// The multipart part is named after the file, so the server sees the file name as the
		// field name.
		ContentBody cbFile = new FileBody(file);
		// 文件的内容类名为文件的Name
		MPEntity.addPart(file.getName(), cbFile); 
		// 绑定POST的文件头和文件
		httppost.setEntity(MPEntity);
		TempFileInfo tempFileInfo = new TempFileInfo();
		tempFileInfo.setFile(file);
		try{
			HttpResponse response = httpclient.execute(httppost);  
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				//取得返回值
				byte[] b = EntityUtils.toByteArray(response.getEntity()); 
				// Falls back to UTF-8 when the response declares no charset, and expects the body
				// to be a JSON object carrying "fileId".
				String charset = EntityUtils.getContentCharSet(response.getEntity());
				String fileId = JSON.parseObject(new String(b,charset == null ? "UTF-8" : charset))
					.getString("fileId");
				if(StringUtil.isNullOrEmpty(fileId)){
					tempFileInfo.setIsSuccess(false);
					tempFileInfo.setError("上传文件失败，文件ID为空");
				}else{
					tempFileInfo.setIsSuccess(true);
					tempFileInfo.setFileId(fileId);
				}
			}else{
				tempFileInfo.setIsSuccess(false);
				// switchEntityToString throws ServerException, which must be unchecked because no
				// throws clause is declared; the catch below turns it into the error message.
				tempFileInfo.setError(TempFileUploadUtil.switchEntityToString(response.getEntity()));
			}
		}catch (Exception e) {
			tempFileInfo.setIsSuccess(false);
			tempFileInfo.setError(e.getMessage());
			e.printStackTrace();
		}
		return tempFileInfo;
	}
	
	/**
	 * 多文件上传
	 * @param fileList
	 */
	public static List<TempFileUploadUtil.TempFileInfo> uploadFile(List<File> fileList, String path,  INetConfig netConfig){
		List<TempFileUploadUtil.TempFileInfo> tempFileInfoList = new ArrayList<TempFileUploadUtil.TempFileInfo>();
		for (File file : fileList) {
			// Each file is uploaded separately with isAppend forced to true, and results are kept
			// in input order, one per file.
			tempFileInfoList.add(uploadFile(file, path,true, netConfig));
		}
		return tempFileInfoList;
	}
	
	/**
	 * Builds the "query" URL for the given path and fileId and streams the response into the
	 * target file.
	 */
	public static void downFile(String path, String fileId, File file,  INetConfig netConfig){
		String url = new StringBuilder(String.valueOf(netConfig.getServerUrl())).append("restful/")
		.append(FILE_UPLOAD_SERVICE_PATH_STRING).append("query")
		.append("?path=").append(path)
		.append("&fileId=").append(fileId).toString();
		downFile(file, url, netConfig);
	}
	
	public static void deleteFile(String path, String fileId,  INetConfig netConfig){
		// A null or empty fileId clears the whole path instead of deleting a single file.
		if(StringUtil.isNullOrEmpty(fileId)){
			WebServiceClient.invokeService(FILE_UPLOAD_SERVICE_PATH_STRING + "clear?path=" + path, null, netConfig);
		}else{
			WebServiceClient.invokeService(FILE_UPLOAD_SERVICE_PATH_STRING + "delete?path=" + path + "&fileId=" + fileId, null, netConfig);
		}
	}
	
	public static void downFile(File file, String url,  INetConfig netConfig){
		// The response body is copied into the file; a non-200 status throws NetIOExcepion, and
		// any copy failure is rethrown wrapped in a RuntimeException.
		HttpResponse response = HttpUtil.getResponse(url, null, 1, netConfig, null);
		if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
			String exception = TempFileUploadUtil.switchEntityToString(response.getEntity());
			throw new NetIOExcepion(exception);
		}
		try {
			FileUtils.copyInputStreamToFile(response.getEntity().getContent(), file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}
	
	/**
	 * Returns the stream unread in the map under "inputStream", so the caller reads and closes it.
	 * "fileSize" holds getContentLength, which is -1 when the length is unknown.
	 */
	public static Map<String, Object> downFile(String url, INetConfig netConfig) {
		HttpResponse response = HttpUtil.getResponse(url, null, 1, netConfig, null);
		if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
			String exception = TempFileUploadUtil.switchEntityToString(response.getEntity());
			throw new NetIOExcepion(exception);
		}
		try {
			Log.i("mylife", "请求文件ok");
			Map<String, Object> result = new HashMap<String, Object>();
			long fileSize = response.getEntity().getContentLength();
			InputStream in = response.getEntity().getContent();
			//得到服务器文件的修改时间 
			long lasttime = 0;
			Header lastModifiedTime = response.getFirstHeader("Last-Modified");
			if(lastModifiedTime != null){
				// The header is parsed as a plain millisecond count. With no header the date is
				// the epoch, Date(0). A non-numeric value throws NumberFormatException, which the
				// catch wraps.
				lasttime = Long.valueOf(lastModifiedTime.getValue());
			} 
			result.put("lastModifiedTime", new Date(lasttime));
			result.put("fileSize", fileSize);
			result.put("inputStream",in);
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}
	
	/**
	 * Passes lastModifiedDate to getResponse. A 200 gives the full map, while a 304 or 204 gives
	 * fileSize 0 and a null stream so callers can tell nothing new arrived. Any other status
	 * throws NetIOExcepion.
	 */
	public static Map<String, Object> downFile(String url,  INetConfig netConfig, Date lastModifiedDate) {
		HttpResponse response = HttpUtil.getResponse(url, null, 1, netConfig, lastModifiedDate);
		Map<String, Object> result = new HashMap<String, Object>();
		if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			try {
				Log.i("mylife", "请求文件ok");
				long fileSize = response.getEntity().getContentLength();
				InputStream in = response.getEntity().getContent();
				//得到服务器文件的修改时间 
				long lasttime = 0;
				Header lastModifiedTime = response.getFirstHeader("Last-Modified");
				if(lastModifiedTime != null){
					lasttime = Long.valueOf(lastModifiedTime.getValue());
				} 
				result.put("lastModifiedTime", new Date(lasttime));
				result.put("fileSize", fileSize);
				result.put("inputStream",in);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}else if(response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED || 
				response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
			long lasttime = 0;
			Header lastModifiedTime = response.getFirstHeader("Last-Modified");
			if(lastModifiedTime != null){
				// This branch sits outside any try, so a non-numeric header escapes as a bare
				// NumberFormatException.
				lasttime = Long.valueOf(lastModifiedTime.getValue());
			} 
			result.put("lastModifiedTime", new Date(lasttime));
			result.put("fileSize", (long)0);
			result.put("inputStream", null);
		}else {
			String exception = TempFileUploadUtil.switchEntityToString(response.getEntity());
			throw new NetIOExcepion(exception);
		}
		return result;
	}
	
	/**
	 * Decodes an entity body as text, defaulting to UTF-8. Both parse and IO failures map to the
	 * same ServerException code.
	 */
	private static String switchEntityToString(HttpEntity entity){
		try {
			byte[] b = EntityUtils.toByteArray(entity);
			String charset = EntityUtils.getContentCharSet(entity);
			return new String(b,charset == null ? "UTF-8" : charset);
		} catch (ParseException e) {
			throw new ServerException("2001");
		} catch (IOException e) {
			throw new ServerException("2001");
		}
	}

	/**
	 * Per-file upload result. isSuccess is a Boolean object that stays null until it is set, and
	 * uploadFile sets it on every path that reaches the request.
	 */
	public static class TempFileInfo{
		private File file;
		private String fileId;
		private Boolean isSuccess;
		private String error;
		public File getFile() {
			return file;
		}
		public void setFile(File file) {
			this.file = file;
		}
		public String getFileId() {
			return fileId;
		}
		public void setFileId(String fileId) {
			this.fileId = fileId;
		}
		public Boolean getIsSuccess() {
			return isSuccess;
		}
		public void setIsSuccess(Boolean isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String getError() {
			return error;
		}
		public void setError(String error) {
			this.error = error;
		}
	}
}
