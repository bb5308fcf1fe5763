/*
 * A drawable that paints nothing itself and delegates every draw to an image supplied later
 * through setDrawable. Until one is set, or after null is set, draw leaves the canvas untouched.
 */
package com.syrotro.omc.information.model;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Html 正文中图片的占位：HtmlImageParser 先返回它，HtmlImageAsyncLoadTask 下载完成后
 * 通过 setDrawable 放入真实图片，再由容器重绘。
 */
public class HtmlDrawable extends BitmapDrawable {

	private Drawable drawable;

	@Override
	public void draw(Canvas canvas) {
		// 图片未加载完成前不绘制任何内容
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
