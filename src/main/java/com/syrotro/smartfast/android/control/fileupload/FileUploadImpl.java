/*
 * Queues each upload on a single background thread and posts the file as one multipart part to the
 * given URL. It then broadcasts the outcome with the given action, whether the request succeeded
 * or threw.
 */
package com.syrotro.smartfast.android.control.fileupload;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 文件上传：在后台线程把srcPath的文件以multipart表单POST到requestURL，
 * 完成后以action广播结果，附带"srcPath"和"result"（服务端返回的内容，失败时为错误信息）。
 */
public class FileUploadImpl implements IFileUpload {
	/**
	 * 单线程，上传按提交顺序逐个进行
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();

	@Override
	public void uploadFile(final Context mContext, final String action, final String srcPath,
			final String requestURL) {
		executorService.submit(new Runnable() {
			public void run() {
				String result = null;
				try {
					File file = new File(srcPath);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(requestURL);
					MultipartEntity entity = new MultipartEntity();
					// 文件的表单名为文件名
					entity.addPart(file.getName(), new FileBody(file));
					httpPost.setEntity(entity);
					HttpResponse response = httpClient.execute(httpPost);
					// The response body is read as UTF-8 text whatever the status code is, so a
					// server error page also comes back as the result.
					result = EntityUtils.toString(response.getEntity(), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including one thrown while building the entity or the
					// request, ends up here, and its message takes the place of the response text.
					result = e.getMessage();
				} finally {
					// 上传完成后进行广播
					Intent intent = new Intent();
					intent.putExtra("srcPath", srcPath);
					intent.putExtra("result", result);
					intent.setAction(action);
					// The broadcast sits in finally, so one broadcast goes out for each submitted
					// upload.
					mContext.sendBroadcast(intent);
				}
			}
		});
	}
}
