/*
 * Converts between Drawable, Bitmap, bytes and files, scales bitmaps and builds layered and
 * state-list drawables. getBitmapCompression chains the pieces: it sub-samples while decoding,
 * scales through zoomBitmap, then round-trips through JPEG and bytesToBitmap. Bitmaps passed in
 * are never recycled here; only intermediates made inside getBitmapCompression are.
 */
package com.syrotro.smartfast.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.ByteArrayOutputStream;

/**
 * 图片(Bitmap)处理工具类
 */
public final class BitmapUtil {

	/**工具类方法，不需要实例化*/
	private BitmapUtil() {
	}

	/**
	 * 将Drawable画到一张同样大小的Bitmap上
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable without its own size (a plain colour or shape) is drawn 1 px wide or high.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		// Translucent or transparent drawables need ARGB_8888 to keep alpha; fully opaque ones use
		// RGB_565, which takes half the memory.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		// A drawable's default bounds are empty, so without this nothing would be drawn onto the
		// bitmap.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 读取本地图片文件
	 * @param path 文件绝对路径
	 * @return 文件不存在或不是图片时返回null
	 */
	public static Bitmap getFileBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 字节数组转Bitmap
	 * @param bytes
	 * @return 为空或不是图片时返回null
	 */
	public static Bitmap bytesToBitmap(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Bitmap转PNG格式的字节数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 按宽度等比缩放图片
	 * @param bitmap 原图
	 * @param width 缩放后的宽度
	 * @return 新的图片，高度按原图比例计算
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		// For example, 800x600 zoomed to width 400 gives 400x300.
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		// Math.max keeps the height at least 1, since createScaledBitmap rejects zero; e.g. 1000x1
		// to width 10 would otherwise round to 0.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 压缩本地图片：按宽度等比缩放，再按质量压缩
	 * @param fileName 图片文件绝对路径
	 * @param width 压缩后的宽度
	 * @param quality 压缩质量 0-100
	 * @return 压缩后的图片，文件不是图片时返回null
	 */
	public static Bitmap getBitmapCompression(String fileName, float width, int quality) {
		// Only the bounds are read first, so a large photo is decoded already sub-sampled to about
		// twice the wanted width before it is scaled.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		if (options.outWidth <= 0) {
			return null;
		}
		int sampleSize = 1;
		// Doubles the sample size while the next level stays at least twice the target width; e.g.
		// 4000 px with width 480 passes at 2000 and 1000 (both at least 960), stops at 500, and
		// decodes with sample size 4.
		while (options.outWidth / (sampleSize * 2) >= width * 2) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap source = BitmapFactory.decodeFile(fileName, options);
		if (source == null) {
			return null;
		}
		Bitmap zoomed = zoomBitmap(source, Math.max(1, Math.round(width)));
		// createScaledBitmap can return the source itself when the size is unchanged, so it is
		// recycled only when a new bitmap was made.
		if (zoomed != source) {
			source.recycle();
		}
		// The quality takes effect through a JPEG round trip.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		zoomed.compress(Bitmap.CompressFormat.JPEG, quality, out);
		zoomed.recycle();
		return bytesToBitmap(out.toByteArray());
	}

	/**
	 * 叠加两张图片：先画背景，再在其上画图片
	 * @param bitmap 上层图片
	 * @param background 底层背景
	 * @return 叠加后的图片
	 */
	public static Drawable picStacked(Bitmap bitmap, Bitmap background) {
		// LayerDrawable draws in array order, so the background lies below the image.
		Drawable[] layers = new Drawable[] {
				new BitmapDrawable((Resources) null, background),
				new BitmapDrawable((Resources) null, bitmap) };
		return new LayerDrawable(layers);
	}

	/**
	 * 生成按钮背景选择器：按下、获得焦点或选中时显示selDrawable，其余显示defDrawable
	 * @param defDrawable 默认背景
	 * @param selDrawable 按下背景
	 * @return
	 */
	public static Drawable getNnewSelector(Drawable defDrawable, Drawable selDrawable) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, selDrawable);
		selector.addState(new int[] { android.R.attr.state_focused }, selDrawable);
		selector.addState(new int[] { android.R.attr.state_selected }, selDrawable);
		// A StateListDrawable uses the first matching entry and an empty set matches every state,
		// so this default must be added last.
		selector.addState(new int[] {}, defDrawable);
		return selector;
	}
}
