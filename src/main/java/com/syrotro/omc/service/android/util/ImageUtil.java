/*
 * Static helpers that decode a bitmap from a stream and free a bitmap's pixel memory. The private
 * constructor blocks instantiation.
 */
package com.syrotro.omc.service.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取与释放
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * 从输入流读出图片，读完关闭输入流
	 * @param is 图片数据流
	 * @return 图片；数据不是可识别的图片时为null
	 */
	public static Bitmap readBitmap(InputStream is) {
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				// Closing in finally closes the stream even if decoding throws, and a failure to
				// close is only printed, never passed on.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放图片占用的内存
	 * @param bitmap 图片，可为null
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		// The isRecycled check turns a second call on the same bitmap into a no-op.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
