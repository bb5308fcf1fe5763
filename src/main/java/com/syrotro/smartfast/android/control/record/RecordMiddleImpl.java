/*
 * Records microphone audio with MediaRecorder into an AMR-NB file named by the current time, in
 * mono at 8000 Hz. startRecord builds the path and starts the recorder, keeping both in fields.
 * stopRecord stops and releases the recorder. getAmplitude and getFileName read those fields.
 * Exceptions are caught, printed and turned into a false return.
 */
package com.syrotro.smartfast.android.control.record;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class RecordMiddleImpl implements IRecord {

	// 录音采样率
	private static final int SAMPLERATEINHZ = 8000;
	MediaRecorder mediaRecorder = null;
	String fileName;

	@Override
	public boolean startRecord(String sdCardCatalog) {
		boolean flag = false;
		try {
			// 判断sd卡是否存在
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Returns false before any recorder is created when external storage is not
				// mounted.
				return flag;
			}
			// The name is stored before the recorder is built, so getFileName returns the new path
			// even if a later step throws.
			fileName = getPath(sdCardCatalog);
			// 创建MediaRecorder
			mediaRecorder = new MediaRecorder();
			// 数字化录音，必须设置录音源
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 设置录音输出格式
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			// 设置录音数字化编码格式
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// Channel count and sampling rate are set after the encoder and before the output file
			// and prepare, keeping MediaRecorder's required setup order.
			mediaRecorder.setAudioChannels(1);
			mediaRecorder.setAudioSamplingRate(SAMPLERATEINHZ);
			// 设置录音输出文件（完整的路径）
			mediaRecorder.setOutputFile(fileName);
			// 准备录音
			mediaRecorder.prepare();
			// 开始录音
			mediaRecorder.start();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean stopRecord() {
		boolean flag = false;
		// When no recorder exists, stop throws a NullPointerException, which is caught, and false
		// is returned.
		try {
			// 停止录音，保存源文件
			mediaRecorder.stop();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mediaRecorder != null) {
				// Runs whether or not stop succeeded, so the recorder is always released. Clearing
				// the field makes getAmplitude return 0 afterwards.
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
		return flag;
	}

	@Override
	public boolean pauseRecord() {
		return false;
	}

	private String getDefaultPath() {
		StringBuffer sb = new StringBuffer();
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		sb.append(path).append("/smartfast/");
		File file = new File(sb.toString());
		if (!file.exists()) {
			// mkdir creates only the final "smartfast" level under the storage root.
			file.mkdir();
		}
		return sb.toString();
	}

	/**
	 * A null or empty catalog uses the default directory. Otherwise a slash is added if missing
	 * and the directories are created. For example, "/sdcard/rec" becomes "/sdcard/rec/" followed
	 * by the millisecond count and ".amr".
	 */
	private String getPath(String sdCardCatalog) {
		String fileName;
		if (TextUtils.isEmpty(sdCardCatalog)) {
			fileName = getDefaultPath() + initFileName();
		} else {
			if (!sdCardCatalog.endsWith("/")) {
				sdCardCatalog = sdCardCatalog + "/";
			}
			File file = new File(sdCardCatalog);
			if (!file.exists()) {
				file.mkdirs();
			}
			fileName = sdCardCatalog + initFileName();
		}
		return fileName;
	}

	private String initFileName() {
		// Two starts in the same millisecond and directory would produce the same name.
		return System.currentTimeMillis() + ".amr";
	}

	public double getAmplitude() {
		// getMaxAmplitude reports the peak since its previous call, so each poll reflects only the
		// latest interval.
		return (mediaRecorder != null) ? mediaRecorder.getMaxAmplitude() : 0;
	}

	public static void showToast(Activity activity, String content) {
		Toast.makeText(activity, content, 1).show();
	}

	@Override
	public String getFileName() {
		return fileName;
	}

}
