/*
 * Serializable row model for the user's category list, with one instance per title row or
 * selectable item, kept in package-visible fields. The constructor sets only the initial choice.
 * isToChose starts false whatever isChose is, and chileType starts at 0 until its setter runs.
 */
package com.syrotro.omc.base.android.commom.view;

import java.io.Serializable;

/**
 * 用户关注类别的一行：标题行(TITLE)或其下的单选(RADIOBUTTON)/复选(CHECKBOX)项。
 * isChose 为初始是否选中，isToChose 为点击切换中的当前状态。
 */
public class UserCatalogTitleItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 初始是否选中
	 */
	boolean isChose;
	/**
	 * 当前是否选中
	 */
	boolean isToChose;
	/**
	 * 类别ID
	 */
	int id;
	/**
	 * 显示的名称
	 */
	String title;
	/**
	 * 行的类型：UserCatalogTitleItem.RADIOBUTTON / CHECKBOX / TITLE
	 */
	int type;
	/**
	 * 标题行下子项的类型(单选或多选)
	 */
	int chileType;

	/**
	 * Sets the row kind but not chileType, which is set afterwards for title rows.
	 */
	public UserCatalogTitleItemInfo(boolean isChose, int id, String title, int type) {
		this.isChose = isChose;
		this.id = id;
		this.title = title;
		this.type = type;
	}

	public boolean isChose() {
		return isChose;
	}

	public void setChose(boolean isChose) {
		this.isChose = isChose;
	}

	public boolean isToChose() {
		return isToChose;
	}

	public void setToChose(boolean isToChose) {
		this.isToChose = isToChose;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getChileType() {
		return chileType;
	}

	public void setChileType(int chileType) {
		this.chileType = chileType;
	}
}
