/*
 * Asks the user whether to update, then downloads the package on a worker thread while a progress
 * dialog shows the percentage, and hands the finished file to the installer. The worker only sends
 * DOWN_UPDATE, DOWN_OVER or DOWN_FAIL messages. The handler applies them to mProgressDialog, which
 * downloadApk creates before it starts the thread.
 */
package com.syrotro.smartfast.android.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.syrotro.smartfast.android.control.filestorage.FileStorage;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.InstallUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本升级：提示有新版本，用户确认后下载安装包（显示进度），下载完成后调起安装。
 * 必须升级时提示框不能取消。
 */
public class UpdateManagerImpl implements IUpdateManager {

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;
	private static final int TIMEOUT = 5 * 1000;

	private final Context mContext;
	private ProgressDialog mProgressDialog;

	public UpdateManagerImpl(Context context) {
		mContext = context;
	}

	/**
	 * SystemUpgradeUtil在这里传入的是安装包的下载地址
	 */
	@Override
	public void showUpgradeTip(String appVersion, boolean mustUpgrade) {
		showUpgradeTip(appVersion, mustUpgrade, null, null);
	}

	@Override
	public void showUpgradeTip(final String httpUrl, final boolean mustUpgrade, String apkSize, String updateDesc) {
		StringBuilder message = new StringBuilder("发现新版本，是否立即更新？");
		if (apkSize != null) {
			message.append("\n安装包大小：").append(apkSize);
		}
		if (updateDesc != null) {
			message.append("\n更新内容：\n").append(updateDesc);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("版本更新");
		builder.setMessage(message.toString());
		// With mustUpgrade the dialog ignores back presses and outside taps, and no negative
		// button is added below, so updating is the only way out.
		builder.setCancelable(!mustUpgrade);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadApk(httpUrl);
			}
		});
		if (!mustUpgrade) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}

	private void downloadApk(final String httpUrl) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setTitle("正在下载新版本");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMax(100);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		new Thread() {
			@Override
			public void run() {
				try {
					String dir = FileStorage.getSDCardDefaultDir();
					if (dir == null) {
						throw new IllegalStateException("sd卡不可用");
					}
					// The file name is whatever follows the last slash of the URL. It is joined to
					// dir by plain concatenation, so dir must end with a separator.
					File apkFile = new File(dir + httpUrl.substring(httpUrl.lastIndexOf('/') + 1));
					HttpURLConnection conn = (HttpURLConnection) new URL(httpUrl).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					// Content length is -1 when the server sends none. In that case no progress
					// messages are sent, and the bar stays at 0 until the download ends.
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(apkFile);
					try {
						byte[] buf = new byte[4096];
						int count = 0;
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
							count += len;
							if (length > 0) {
								// Long arithmetic keeps count*100 from overflowing int for
								// packages over about 21 MB. For example, 2,048,000 of 4,096,000
								// bytes gives 50.
								handler.obtainMessage(DOWN_UPDATE, (int) (count * 100L / length), 0).sendToTarget();
							}
						}
					} finally {
						// Streams and connection are closed even when a read fails; the exception
						// then reaches the outer catch and becomes DOWN_FAIL.
						out.close();
						in.close();
						conn.disconnect();
					}
					handler.obtainMessage(DOWN_OVER, apkFile.getAbsolutePath()).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(DOWN_FAIL).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so that
	 * thread must be the UI thread for the dialog updates.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgressDialog.setProgress(msg.arg1);
				break;
			case DOWN_OVER:
				mProgressDialog.dismiss();
				InstallUtil.installPacket(mContext, (String) msg.obj);
				break;
			case DOWN_FAIL:
				mProgressDialog.dismiss();
				CommonUI.showToast(mContext, "新版本下载失败");
				break;
			default:
				break;
			}
		}
	};
}
