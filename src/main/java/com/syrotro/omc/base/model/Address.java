package com.syrotro.omc.base.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 地址(list)
 */
@Entity
@Table(name = "OMC_ADDRESS")
public class Address implements Serializable {

	/**
	 * This entity is mapped to OMC_ADDRESS. Changing a field's type or removing a field changes
	 * the serialized form, which then no longer matches serialVersionUID 1L. The region ids are
	 * plain Integer columns with no mapped relation, so nothing in this class checks that the
	 * province, city, county, town and street ids fit together.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 地址ID
	 */
	@Id
	@GeneratedValue
	@Column(name = "ADDRESSID")
	private Integer addressId;

	/**
	 * 省id
	 */
	@Column(name = "PROVINCEID")
	private Integer provinceId;

	/**
	 * 城市id
	 */
	@Column(name = "CITYID")
	private Integer cityId;
	
	/**
	 * 区县id
	 */
	@Column(name = "COUNTYID")
	private Integer countyId;

	/**
	 * 乡镇id
	 */
	@Column(name = "TOWNID")
	private Integer townId;
	/**
	 * 街道id
	 */
	@Column(name = "STREETID")
	private Integer streetId;
	/**
	 * 坐标系代码
	 */
	@Column(name = "COORDINATECODE")
	private String coordinateCode;
	/**
	 * 经度
	 */
	@Column(name = "LONGITUDE")
	private String longitude;
	/**
	 * 纬度
	 */
	@Column(name = "LATITUDE")
	private String latitude;
	/**
	 * 高程基准面
	 */
	@Column(name = "HEIGHTBENCHMARK")
	private String heightBenchmark;
	/**
	 * 高程
	 */
	@Column(name = "HEIGHT")
	private String height;

	/**
	 * @return the addressId
	 */
	public final Integer getAddressId() {
		// addressId is filled in by @GeneratedValue, so a new address should leave it null before
		// saving.
		return addressId;
	}

	/**
	 * @param newaddressId
	 *            the addressId to set
	 */
	public final void setAddressId(Integer newaddressId) {
		// Accessors are final, so subclasses cannot override them.
		addressId = newaddressId;
	}

	/**
	 * @return the provinceId
	 */
	public final Integer getProvinceId() {
		return provinceId;
	}

	/**
	 * @param newprovinceId
	 *            the provinceId to set
	 */
	public final void setProvinceId(Integer newprovinceId) {
		// Only the id is stored. The province name has to be looked up elsewhere, for example from
		// an Area with the same id.
		provinceId = newprovinceId;
	}

	/**
	 * @return the cityId
	 */
	public final Integer getCityId() {
		return cityId;
	}

	/**
	 * @param newcityId
	 *            the cityId to set
	 */
	public final void setCityId(Integer newcityId) {
		cityId = newcityId;
	}

	/**
	 * @return the countyId
	 */
	public final Integer getCountyId() {
		return countyId;
	}

	/**
	 * @param newcountyId
	 *            the countyId to set
	 */
	public final void setCountyId(Integer newcountyId) {
		countyId = newcountyId;
	}

	/**
	 * @return the townId
	 */
	public final Integer getTownId() {
		return townId;
	}

	/**
	 * @param newtownId
	 *            the townId to set
	 */
	public final void setTownId(Integer newtownId) {
		townId = newtownId;
	}

	/**
	 * @return the streetId
	 */
	public final Integer getStreetId() {
		return streetId;
	}

	/**
	 * @param newstreetId
	 *            the streetId to set
	 */
	public final void setStreetId(Integer newstreetId) {
		streetId = newstreetId;
	}

	/**
	 * @return the coordinateCode
	 */
	public final String getCoordinateCode() {
		return coordinateCode;
	}

	/**
	 * @param newcoordinateCode
	 *            the coordinateCode to set
	 */
	public final void setCoordinateCode(String newcoordinateCode) {
		// Coordinates and height here are Strings, while Area stores them as Double, so copying
		// between the two needs a conversion.
		coordinateCode = newcoordinateCode;
	}

	/**
	 * @return the longitude
	 */
	public final String getLongitude() {
		return longitude;
	}

	/**
	 * @param newlongitude
	 *            the longitude to set
	 */
	public final void setLongitude(String newlongitude) {
		longitude = newlongitude;
	}

	/**
	 * @return the latitude
	 */
	public final String getLatitude() {
		return latitude;
	}

	/**
	 * @param newlatitude
	 *            the latitude to set
	 */
	public final void setLatitude(String newlatitude) {
		latitude = newlatitude;
	}

	/**
	 * @return the heightBenchmark
	 */
	public final String getHeightBenchmark() {
		return heightBenchmark;
	}

	/**
	 * @param newheightBenchmark
	 *            the heightBenchmark to set
	 */
	public final void setHeightBenchmark(String newheightBenchmark) {
		heightBenchmark = newheightBenchmark;
	}

	/**
	 * @return the height
	 */
	public final String getHeight() {
		return height;
	}

	/**
	 * @param newheight
	 *            the height to set
	 */
	public final void setHeight(String newheight) {
		height = newheight;
	}

}
