/*
 * Drives a CropImageView. setBitmap places a centered square crop box, turnPicture rotates the
 * held bitmap and gives the view a new box, and cropAndSave cuts the box out of the bitmap. All
 * three use the same bitmap field, so setBitmap must run first.
 */
package com.syrotro.smartfast.android.control.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 裁剪操作：给CropImageView放上默认裁剪框，旋转图片，按裁剪框截出图片。
 */
public class CropImageHandle {

	private final CropImageView mImageView;
	private Bitmap mBitmap;

	public CropImageHandle(Context context, CropImageView imageView) {
		mImageView = imageView;
	}

	/**
	 * 设置要裁剪的图片，裁剪框为居中的正方形，边长为图片短边的4/5
	 */
	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		// Example: a 1000×600 bitmap gives size 480, left 260 and top 60, so the box spans
		// 260..740 across and 60..540 down.
		float size = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4f / 5f;
		float left = (bitmap.getWidth() - size) / 2f;
		float top = (bitmap.getHeight() - size) / 2f;
		mImageView.setCropRect(new RectF(left, top, left + size, top + size));
	}

	/**
	 * 旋转图片
	 * @param degrees 角度，正数顺时针
	 */
	public void turnPicture(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
		mImageView.setImageBitmapResetBase(rotated, true);
		setBitmap(rotated);
	}

	/**
	 * 按当前裁剪框截出图片
	 * @return 裁剪后的图片
	 */
	public Bitmap cropAndSave() {
		Rect r = mImageView.getCropRect();
		// Clamping to the bitmap keeps the region passed to createBitmap inside the source bitmap,
		// which that call requires.
		r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
	}
}
