/*
 * Holds one photo's media-store number and file path, both fixed at construction, plus a selected
 * flag that is the only mutable field and starts false until setSelect is called.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import java.io.Serializable;

/**
 * 相册中的一张照片：媒体库编号、文件路径及是否被选中
 */
public class PhotoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int photoID;
	private String path;
	private boolean select;

	public PhotoItem(int photoID, String path) {
		this.photoID = photoID;
		this.path = path;
	}

	public int getPhotoID() {
		return photoID;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
