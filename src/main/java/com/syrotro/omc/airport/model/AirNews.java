/*
 * Bean for one entry in the news list. Equality and hash depend only on id, so entries with the
 * same id match in sets and list lookups even when their titles differ.
 */
package com.syrotro.omc.airport.model;

import java.util.Objects;

/**
 * 机场资讯列表项。两条资讯的id相同即为同一条。
 */
public class AirNews {

	/** 资讯id，详情页按整数解析 */
	private String id;
	/** 资讯类型id，见AirNewsType */
	private String type;
	/** 标题 */
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null. Two entries whose ids are both null count as equal.
		if (!(o instanceof AirNews)) {
			return false;
		}
		AirNews other = (AirNews) o;
		return Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
