/*
 * Records microphone audio to a timestamp-named file on external storage with MediaRecorder.
 * startRecord builds the output path, from the default folder or a given one, then configures and
 * starts one recorder held in a field. stopRecord stops and releases that recorder, and
 * getFileName reports the path of the last started recording.
 */
package com.syrotro.omc.feedback.android.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class VoiceImpl implements IVoice {
	private static final int SAMPLERATEINHZ = 8000;
	MediaRecorder		mediaRecorder	= null;
	String				fileName;

	/**
	 * 开始 录音
	 */
	@Override
	public boolean startRecord(String sdCardCatalog) {
		boolean stateCode = false;
		try {
			String SDCardState = Environment.getExternalStorageState(); // 判断SD卡状态
			// Returns false without creating a recorder when external storage is not mounted, so
			// fileName keeps its previous value.
			if (!SDCardState.equals(Environment.MEDIA_MOUNTED)) {
				return stateCode;
			}
			fileName = getPath(sdCardCatalog);
			mediaRecorder = new MediaRecorder();
			// 初始化设置
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // MediaRecorder.AudioSource.MIC:声音由麦克风输入。注：必须在setOutputformat()前完成
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP); // 输出格式 3GPP
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // AAC 编码
			mediaRecorder.setOutputFile(fileName); // 路径+文件名

			// 开始录音
			mediaRecorder.prepare(); // 准备录音
			mediaRecorder.start(); // 开始录音
			// Only reached when prepare and start both succeed; any exception above leaves the
			// result false.
			stateCode = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stateCode;
	}

	/**
	 * 停止 录音
	 */
	@Override
	public boolean stopRecord() {
		boolean stateCode = false;
		try {
			// The finally releases and clears the recorder even when stop throws; that exception
			// then reaches the outer catch, so the method returns false. Calling this with no
			// recorder also ends in the catch and returns false.
			try {
				mediaRecorder.stop();
			} finally {
				mediaRecorder.release();
				mediaRecorder = null;
			}
			stateCode = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stateCode;
	}

	@Override
	public boolean pauseRecord() {
		return false;
	}

	private String getDefaultPath() {
		StringBuffer sf = new StringBuffer();

		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath(); // 获取sd卡路径
		sf.append(sdCardPath).append("/smartfast/");
		File dirSmartfast = new File(sf.toString());
		// mkdir creates a single level, so the parent folder is made before omctemp; the returned
		// path ends in a slash.
		if (!dirSmartfast.exists()) {
			dirSmartfast.mkdir();
		}
		sf.append("omctemp/");
		File dirOmctemp = new File(sf.toString());
		if (!dirOmctemp.exists()) {
			dirOmctemp.mkdir();
		}
		return sf.toString();
	}

	private String getPath(String sdCardCatalog) {
		// sdCardCatalog 为空时使用默认目录
		// 判断 sdCardCatalog目录 是否存在
		if (TextUtils.isEmpty(sdCardCatalog)) {
			return getDefaultPath() + initFileName();
		} else {
			// The trailing slash lets the file name be appended directly; mkdirs also creates any
			// missing parents.
			if (!sdCardCatalog.endsWith("/")) {
				sdCardCatalog = sdCardCatalog + "/";
			}
			File dirPath = new File(sdCardCatalog);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			String fName = sdCardCatalog + initFileName();
			return fName;
		}
	}

	private String initFileName() {
		return System.currentTimeMillis() + ".amr";
	}
	
	

	public double getAmplitude() {
		if (mediaRecorder != null) {
			// MediaRecorder gives the peak amplitude since the previous call, so each poll covers
			// only the interval since the last one.
			return (mediaRecorder.getMaxAmplitude());
		} else {
			return 0;
		}
	}

	@Override
	public String getFileName() {
		return fileName;
	}
	
	
}
