/*
 * Serializable album holding a bucket name and a growing photo list. PhotoAlbumActivity builds it
 * and passes it on as an Intent extra.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个相册（媒体库中的一个图片目录）：名称及其中的照片
 */
public class PhotoAibum implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private ArrayList<PhotoItem> bitList = new ArrayList<PhotoItem>();

	public PhotoAibum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list, so callers add photos to it directly.
	 */
	public ArrayList<PhotoItem> getBitList() {
		return bitList;
	}
}
