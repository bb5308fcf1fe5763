package com.syrotro.omc.base.android.view.allcommunity;

/**
 * 用户选择/关注的社区。由 MyArea 或 Area 转换而来，作为 JSON 保存在本地
 * （userconcerncommunity_* 键），再用 fastjson 读回。
 */
public class MyCommunity {

	/**
	 * 社区(地区)ID
	 */
	private int id;

	/**
	 * 社区名称
	 */
	private String name;

	/**
	 * 简称
	 */
	private String shortName;

	/**
	 * 是否已关注
	 */
	private boolean concern;

	/**
	 * 是否开通，1 为开通
	 */
	private Integer isUse;

	public MyCommunity() {
	}

	public MyCommunity(int id, String name, String shortName, boolean concern, Integer isUse) {
		this.id = id;
		this.name = name;
		this.shortName = shortName;
		this.concern = concern;
		this.isUse = isUse;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public boolean isConcern() {
		return concern;
	}

	public void setConcern(boolean concern) {
		this.concern = concern;
	}

	public Integer getIsUse() {
		return isUse;
	}

	public void setIsUse(Integer isUse) {
		this.isUse = isUse;
	}
}
