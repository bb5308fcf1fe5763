/*
 * Carries a decoded image together with its pixel size and the view size to apply. cutDownType
 * tells AsynImageLoaderImpl how to size the view: NoToCutDown leaves the layout alone, the _FULL
 * types stretch one side to MATCH_PARENT, and any other type applies both view dimensions.
 */
package com.syrotro.smartfast.android.asynchronous;

import android.graphics.Bitmap;

public class BitmapData {

	private Bitmap bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private int viewWidth;
	private int viewHeight;
	private int cutDownType;

	public static final int NoToCutDown = 0;
	/**
	 * Passed by showImageAsyn as the request flag meaning resize to the given width and height.
	 */
	public static final int neetToCutDown = 1;
	public static final int CUT_BY_WIDTH = 2;
	public static final int CUT_BY_HRIGHT = 3;
	/**
	 * The width-filling type, for which setImageViewLayoutParams sets width to MATCH_PARENT and
	 * uses viewHeight.
	 */
	public static final int CUT_BY_WIDTH_FULL = 4;
	/**
	 * The height-filling type, for which setImageViewLayoutParams sets height to MATCH_PARENT and
	 * uses viewWidth.
	 */
	public static final int CUT_BY_HRIGHT_FULL = 5;
	

	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public int getBitmapWidth() {
		return bitmapWidth;
	}
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}
	public int getBitmapHeight() {
		return bitmapHeight;
	}
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
	public int getViewHeight() {
		return viewHeight;
	}
	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}
	public int getCutDownType() {
		return cutDownType;
	}
	public void setCutDownType(int cutDownType) {
		this.cutDownType = cutDownType;
	}
	public int getViewWidth() {
		return viewWidth;
	}
	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}
	

}
