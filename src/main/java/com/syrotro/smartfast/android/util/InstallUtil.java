/*
 * Opens a local APK file in the system package installer screen, then pauses the calling thread
 * for one second.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;

/**
 * 该类主要完成安装APK操作
 * 
 * @ClassName: InstallUtil
 * @Description:提供安装App方法
 * 
 */
public final class InstallUtil {

	private InstallUtil(){}
	
	/**
	 * 安装文件,该方法接收绝对本地路劲
	 * 
	 * @param ct
	 * @param url
	 */
	public static void installPacket(Context ct, String url) {
		File apkfile = JFileUtil.getFileObject(url);
		if (apkfile != null) {
			Uri uri = Uri.fromFile(apkfile);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.setData(uri);
			// NEW_TASK lets a non-Activity Context start it; naming the installer class explicitly
			// means startActivity fails if that component is absent.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			it.setClassName("com.android.packageinstaller",
					"com.android.packageinstaller.PackageInstallerActivity");
			ct.startActivity(it);
			System.gc();
			SystemClock.sleep(1000);
		}
	}

}
