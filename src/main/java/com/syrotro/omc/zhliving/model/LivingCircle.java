/*
 * A JPA entity mapped to the omc_zhuhai_living_circle table, one row per living-service web page
 * holding its name, page address, icon image name and a self-adaption flag. The id is the primary
 * key and is generated on insert, so it stays null on new objects until they are saved. Each
 * field's column name is fixed by its @Column annotation rather than by the field name.
 */
package com.syrotro.omc.zhliving.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

//生活圈实体类：生活圈模块类型下的一个生活服务网页

@Entity
@Table(name="omc_zhuhai_living_circle")
public class LivingCircle implements Serializable{
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	@Column(name="ID")
	private Integer id;//生活圈表的ID

	@Column(name="NAME")
	private String name;//生活圈名称

	@Column(name="ADDRESS")
	private String address;//生活圈网页地址

	@Column(name="ICON")
	private String icon;//生活圈图标的图片名称

	/**
	 * 网页是否自适应，取值见SelfAdaptionType：1自适应，0不自适应
	 */
	@Column(name="SELFADAPTIONTYPE")
	private Integer selfAdaptionType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getSelfAdaptionType() {
		return selfAdaptionType;
	}

	public void setSelfAdaptionType(Integer selfAdaptionType) {
		this.selfAdaptionType = selfAdaptionType;
	}
}
