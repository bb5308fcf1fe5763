/*
 * Contract for a downloader that starts a download under an id and broadcast action, and stops
 * downloading.
 */
package com.syrotro.smartfast.android.control.filedownload;

import android.content.Context;

/**
 * 文件下载接口
 */
public interface IFileDownload {
	public void downloadFile(final Context context,final String action,String downloadId,
			String applyid) throws Exception;

	public void stopDownloadFile();
}
