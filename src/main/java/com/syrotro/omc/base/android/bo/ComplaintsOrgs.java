/*
 * Department option whose toString returns just its name, so a list widget that shows toString
 * displays the name while getId supplies the key.
 */
package com.syrotro.omc.base.android.bo;

/**
 * 投诉受理部门(下拉框的一项)
 */
public class ComplaintsOrgs {

	private String id; // 部门id

	private String name; // 部门名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 下拉框显示的文字
	 */
	@Override
	public String toString() {
		return name;
	}
}
