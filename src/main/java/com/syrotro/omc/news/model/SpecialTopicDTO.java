/*
 * A serializable two-level structure: a topic holds an ordered list of sections, and each section
 * pairs a name with its own list of News items. All values come in through plain setters, so every
 * list stays null until it is assigned.
 */
package com.syrotro.omc.news.model;

import java.io.Serializable;
import java.util.List;

import com.syrotro.omc.information.model.News;

/**
 * 专题内容（NewsService/getSpecialDetail 的返回数据）
 */
public class SpecialTopicDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 专题的栏目，按顺序 */
	private List<SpecialItem> specialItems;

	public List<SpecialItem> getSpecialItems() {
		return specialItems;
	}

	public void setSpecialItems(List<SpecialItem> specialItems) {
		this.specialItems = specialItems;
	}

	/**
	 * 专题中的一个栏目：栏目名称及其下的资讯列表
	 */
	public static class SpecialItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		/**
		 * The setter stores the caller's list reference directly, so changes the caller makes to
		 * that list later show up here.
		 */
		private List<News> groupList;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<News> getGroupList() {
			return groupList;
		}

		public void setGroupList(List<News> groupList) {
			this.groupList = groupList;
		}
	}
}
