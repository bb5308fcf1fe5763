/*
 * A plain mutable holder for one service-list entry: a numeric id, a drawable resource id for the
 * icon, and two title strings. No setter validates its value.
 */
package com.syrotro.omc.publicservice.bo;

/**
 * 服务列表中的一项：编号（点击时按它分派）、图标资源、主标题和副标题。
 */
public class ServeBO {

	private int id;
	private int imgRes;
	private String mainTitle;
	private String subTitle;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
