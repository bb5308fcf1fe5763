/*
 * Opens the gallery picker and turns picture bytes into a BitmapData holding the bitmap, its pixel
 * size and, when cutting down, the view size. getbitmapAndwrite first has FileDownUtil fetch the
 * picture to the cache path from FileUtil.getPath, then reads that file back and hands the bytes
 * to getbitmapByByte.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.asynchronous.BitmapData;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.io.File;

/**
 * 图片工具类：选择相册图片，下载并按显示要求缩放图片
 */
public final class PictureUtil {

	/**工具类方法，不需要实例化*/
	private PictureUtil() {
	}

	/**
	 * 打开相册选择一张图片，选中图片的Uri在onActivityResult的data.getData()中返回
	 * @param activity
	 * @param requestCode 请求码
	 */
	public static void selectPic(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 把图片字节解码，并按缩放方式计算图片和视图的尺寸
	 * @param bytes 图片字节
	 * @param neetToCutDown 缩放方式 @see BitmapData
	 * @param width 要求的宽度(dip)
	 * @param height 要求的高度(dip)
	 * @return 字节不是图片时返回null
	 */
	public static BitmapData getbitmapByByte(byte[] bytes, int neetToCutDown, int width, int height) {
		Bitmap bitmap = BitmapUtil.bytesToBitmap(bytes);
		if (bitmap == null) {
			return null;
		}
		BitmapData bitmapData = new BitmapData();
		bitmapData.setCutDownType(neetToCutDown);
		// With NoToCutDown the bitmap keeps its decoded size and the view width and height are
		// never set.
		if (neetToCutDown != BitmapData.NoToCutDown) {
			// {newPicWidth, newPicHeight, viewWidth, viewHeight} for this cut-down type.
			int[] px = ActivityUtils.getPicPxByScale(BaseApplication.getApplication(), width, height,
					bitmap.getWidth(), bitmap.getHeight(), neetToCutDown);
			// Math.max keeps each side at least 1 px, since createScaledBitmap rejects zero.
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, px[0]), Math.max(1, px[1]), true);
			bitmapData.setViewWidth(px[2]);
			bitmapData.setViewHeight(px[3]);
		}
		bitmapData.setBitmap(bitmap);
		// Read after scaling, so these are the final pixel sizes.
		bitmapData.setBitmapWidth(bitmap.getWidth());
		bitmapData.setBitmapHeight(bitmap.getHeight());
		return bitmapData;
	}

	/**
	 * 下载图片写入本地缓存路径(FileUtil.getPath)，再解码
	 * @param url 文件ID或地址
	 * @param picType 图片类型
	 * @param neetToCutDown 缩放方式
	 * @param width 要求的宽度(dip)
	 * @param height 要求的高度(dip)
	 * @return 下载或解码失败时返回null
	 */
	public static BitmapData getbitmapAndwrite(String url, int picType, int neetToCutDown, int width, int height) {
		try {
			File file = new File(FileUtil.getPath(url, picType));
			FileDownUtil.downFile(url, picType, file, DefaultNetConfig.getInstance());
			return getbitmapByByte(FileUtil.getByte(file.getPath()), neetToCutDown, width, height);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
