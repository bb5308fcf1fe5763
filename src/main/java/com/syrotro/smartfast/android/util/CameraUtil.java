/*
 * Starts the system camera to take a photo.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相机工具类
 */
public final class CameraUtil {

	/**工具类方法，不需要实例化*/
	private CameraUtil() {
	}

	/**
	 * 启动系统相机拍照，照片的缩略图在onActivityResult的data中以"data"返回
	 * @param activity
	 * @param requestCode 请求码
	 */
	public static void startCamera(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// No output file is passed with the intent, so the camera app returns only a small
		// thumbnail in the result.
		activity.startActivityForResult(intent, requestCode);
	}
}
