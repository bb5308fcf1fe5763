package com.syrotro.omc.base.model;

import com.syrotro.smartfast.tree.TreeIdColumn;
import com.syrotro.smartfast.tree.TreeNameColumn;
import com.syrotro.smartfast.tree.TreePIdColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 地区(list)
 */
@Entity
@Table(name = "OMC_AREA")
public class Area implements Serializable {

	/**
	 * This entity is mapped to OMC_AREA. The tree annotations mark the id, name and parent-id
	 * columns, so that the tree utility can build the hierarchy. ZHUHAIID is a String while areaId
	 * is an Integer, so comparing them needs a conversion.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 珠海对应的地区id
	 */
	public static final String ZHUHAIID = "0101";
	/**
	 * 使用
	 */
	public static final Integer USE = 1;
	/**
	 * 不使用
	 */
	public static final Integer UNUSE = 0;

	/**
	 * 地区ID
	 */
	@TreeIdColumn
	@Id
	@Column(name = "AREAID")
	private Integer areaId;

	/**
	 * 地区名称
	 */
	@TreeNameColumn
	@Column(name = "AREANAME")
	private String areaName;

	/**
	 * 上级地区ID
	 */
	@TreePIdColumn
	@Column(name = "PAREAID")
	private Integer pareaId;

	/**
	 * 地区类型
	 * @see AreaType
	 */
	@Column(name = "AREATYPE")
	private Integer areaType;

	/**
	 * 序号
	 */
	@Column(name = "SEQNO")
	private Integer seqNo;

	/**
	 * 经度
	 */
	@Column(name = "LONGITUDE")
	private Double longitude;
	/**
	 * 纬度
	 */
	@Column(name = "LATITUDE")
	private Double latitude;
	/**
	 * 海拔高度
	 */
	@Column(name = "ALTITUDE")
	private Double altitude;

	/**
	 * 覆盖半径
	 */
	@Column(name = "RADIUS")
	private Double radius;

	/**
	 * 是否使用
	 */
	@Column(name = "ISUSE")
	private Integer isUse;

	/**
	 * 简称
	 */
	private String shortName;

	/**
	 * 子集列表
	 */
	@Transient
	private List<Area> list = new ArrayList<Area>();

	/**
	 * @return the isUse
	 */
	public Integer getIsUse() {
		// Expected values are USE (1) and UNUSE (0); the setter does not check them.
		return this.isUse;
	}

	/**
	 * @param newisuse
	 *            the isUse to set
	 */
	public void setIsUse(Integer newisuse) {
		this.isUse = newisuse;
	}

	/**
	 * @return the areaId
	 */
	public final Integer getAreaId() {
		// The search adapters use -1 as the id of their no-result placeholder, so a real area must
		// not use -1.
		return this.areaId;
	}

	/**
	 * @param newareaId
	 *            the areaId to set
	 */
	public final void setAreaId(Integer newareaId) {
		this.areaId = newareaId;
	}

	/**
	 * @return the areaName
	 */
	public final String getAreaName() {
		return this.areaName;
	}

	/**
	 * @param newareaName
	 *            the areaName to set
	 */
	public final void setAreaName(String newareaName) {
		this.areaName = newareaName;
	}

	/**
	 * @return the pareaId
	 */
	public final Integer getPareaId() {
		return this.pareaId;
	}

	/**
	 * @param newpareaId
	 *            the pareaId to set
	 */
	public final void setPareaId(Integer newpareaId) {
		this.pareaId = newpareaId;
	}

	/**
	 * @return the areaType
	 */
	public final Integer getAreaType() {
		// Holds an AreaType code from 1 to 7, not an enum ordinal.
		return this.areaType;
	}

	/**
	 * @param newareaType
	 *            the areaType to set
	 */
	public final void setAreaType(Integer newareaType) {
		this.areaType = newareaType;
	}

	/**
	 * @return the seqNo
	 */
	public final Integer getSeqNo() {
		return this.seqNo;
	}

	/**
	 * @param newseqNo
	 *            the seqNo to set
	 */
	public final void setSeqNo(Integer newseqNo) {
		this.seqNo = newseqNo;
	}

	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the altitude
	 */
	public Double getAltitude() {
		return altitude;
	}

	/**
	 * @param altitude
	 *            the altitude to set
	 */
	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}

	/**
	 * @return the radius
	 */
	public Double getRadius() {
		return radius;
	}

	/**
	 * @param radius
	 *            the radius to set
	 */
	public void setRadius(Double radius) {
		this.radius = radius;
	}

	/**
	 * 简称取地区名称的前两个字符
	 * 
	 * @return the shortName
	 */
	public String getShortName() {
		// The result is the first two characters of areaName, so "广东省" gives "广东". A null or empty
		// name gives "". A one-character name makes substring throw
		// StringIndexOutOfBoundsException.
		if (this.areaName != null && !"".equals(this.areaName))
			return this.areaName.substring(0, 2);
		else
			return "";
	}

	/**
	 * @param shortName
	 *            the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * @return the list
	 */
	public List<Area> getList() {
		// Starts as an empty list. The list is returned directly, so changes made by the caller
		// change this area's children.
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<Area> list) {
		// Accepts null, after which getList returns null.
		this.list = list;
	}

}
