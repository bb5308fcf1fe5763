package com.syrotro.omc.base.android.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 位图工具
 */
public class BMUtils {

	/**
	 * 按屏幕密度放大位图(如相册缩略图)，使其在各种屏幕上显示的大小相同；位图为空时返回空
	 */
	public static Bitmap getRateBitmap(Activity activity, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		float rate = activity.getResources().getDisplayMetrics().density;
		int width = Math.max(1, Math.round(bitmap.getWidth() * rate));
		int height = Math.max(1, Math.round(bitmap.getHeight() * rate));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 读取图片文件，按采样率缩小到不超过 width*height 个像素；文件不存在或不是图片时返回空
	 */
	public Bitmap getBitmapFromFile(File file, int width, int height) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		long maxPixels = (long) width * height;
		int sampleSize = 1;
		while ((long) (opts.outWidth / sampleSize) * (opts.outHeight / sampleSize) > maxPixels) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getPath(), opts);
	}
}
