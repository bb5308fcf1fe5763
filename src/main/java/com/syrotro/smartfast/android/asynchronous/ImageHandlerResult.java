/*
 * A plain mutable value object. The producer fills in the target ImageView, imageUrl, imagePath,
 * picType, neetToCutDown, width and height through setters, and the consumer reads them back
 * through getters. Nothing is validated, copied or synchronized, so a reader sees whatever values
 * were last set.
 */
package com.syrotro.smartfast.android.asynchronous;

import android.widget.ImageView;

/**
 * 图片下载完成后由下载线程交给界面Handler的结果：目标ImageView及重新读取缓存所需的参数。
 */
public class ImageHandlerResult {
	private String imagePath;
	private ImageView imageView;
	private String imageUrl;
	private int picType;
	private int neetToCutDown;
	private int width;
	private int height;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public ImageView getImageView() {
		return imageView;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getPicType() {
		return picType;
	}
	public void setPicType(int picType) {
		this.picType = picType;
	}
	public int getNeetToCutDown() {
		return neetToCutDown;
	}
	public void setNeetToCutDown(int neetToCutDown) {
		this.neetToCutDown = neetToCutDown;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
