/*
 * Plays a voice attachment in two stages. The file is first downloaded by its id. On success, the
 * cached local path is written into the FileData, and playback is handed to the MediaPlayerUtil
 * singleton together with the icon to animate.
 */
package com.syrotro.omc.feedback.android.util;

import android.app.Activity;
import android.widget.ImageView;

import com.syrotro.omc.base.model.FileData;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

public class PlayVoiceUtil {

	final Activity activity;
	
	public PlayVoiceUtil(Activity activity) {
		this.activity = activity;
	}

	public void playVoice(FileData fileData, ImageView itemImageView) {
		DownFileCallBackPlay downFileCallBackPlay = new DownFileCallBackPlay(fileData, itemImageView);
		// The file id is passed as text along with the shared network configuration; the result
		// arrives in the callback below.
		FileDownUtil.downFile(fileData.getFileId()+"", 4, DefaultNetConfig.getInstance(), downFileCallBackPlay);
	}
	
	class DownFileCallBackPlay implements FileDownUtil.DownFileCallBack{

		final ImageView itemImageView;
		final  FileData fileData;
		/**
		 * Keeps the record and icon for the download, so the success callback can start playback
		 * for the item that was tapped.
		 */
		public DownFileCallBackPlay(FileData fileData, ImageView itemImageView) {
			this.fileData = fileData;
			this.itemImageView = itemImageView;
		}
		/**
		 * Progress is not shown. On failure nothing plays and no message appears.
		 */
		@Override
		public void onProgressUpdated(int progress) {
		}
		@Override
		public void onSuccess(String cachePath) {
			MediaPlayerUtil mediaPlayerUtil= MediaPlayerUtil.getInstance();
			// The singleton's activity is replaced on every play, so error toasts go to the latest
			// caller.
			mediaPlayerUtil.setActivity(activity);
			// Overwrites the record's file name with the local cache path, because MediaPlayerUtil
			// uses getFileName as the data source.
			fileData.setFileName(cachePath);
			//加载成功，可以播放了
			mediaPlayerUtil.playVoice(fileData, itemImageView);
		}
		@Override
		public void onFailed(String message) {
		}
	}
	/**
	 * Plain holder for one clip's name, path, length in seconds and icon.
	 */
	class PlayData{
		String fileName;
		String filePath;
		int second;
		ImageView voiceImageView;
		public int getSecond() {
			return second;
		}
		public void setSecond(int second) {
			this.second = second;
		}
		public String getFilePath() {
			return filePath;
		}
		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
		public ImageView getVoiceImageView() {
			return voiceImageView;
		}
		public void setVoiceImageView(ImageView voiceImageView) {
			this.voiceImageView = voiceImageView;
		}
		public String getFileName() {
			return fileName;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
	}
}
