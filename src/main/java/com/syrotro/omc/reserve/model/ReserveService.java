/*
 * Maps one row of the OMC_RESERVE_SERVICE table to a JPA entity that holds an organisation's
 * reservation request: its contact details, address, region, requested time, content and type. The
 * class has no logic of its own. A persistence provider fills and reads the annotated fields, and
 * callers use the matching getters and setters.
 */
package com.syrotro.omc.reserve.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="OMC_RESERVE_SERVICE")
public class ReserveService implements Serializable {
	
	/**
	 * Fixed serialization version, needed because the entity implements Serializable; changing it
	 * makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 预约服务ID
	 */
	@Column(name="RESERVEID")
	@Id
	private Integer reserveId;
	/**
	 * 委托机构名称
	 */
	@Column(name="ORGNAME")
	private String orgName;
	/**
	 * 联系方式1
	 */
	@Column(name="PHONE_NUMBER1")
	private String phoneNumber1;
	/**
	 * 联系方式2
	 */
	@Column(name="PHONE_NUMBER2")
	private String phoneNumber2;
	/**
	 * 联系人
	 */
	@Column(name="ORG_CONTACT")
	private String orgContact;
	/**
	 * 邮箱1
	 */
	@Column(name="ORG_EMAIL1")
	private String orgEmail1;
	/**
	 * 邮箱2
	 */
	@Column(name="ORG_EMAIL2")
	private String orgEmail2;
	/**
	 * 预约时间
	 */
	@Column(name="RESERVE_TIME")
	private String reserveTime;
	/**
	 * 地址
	 */
	@Column(name="ORG_ADDRESS")
	private String orgAddress;
	/**
	 * 网址
	 */
	@Column(name="ORG_WEBSITE")
	private String orgWebSite;
	/**
	 * 所属区域
	 */
	@Column(name="AREAID")
	private Integer areaId;
	/**
	 * 创建时间
	 */
	@Column(name="CREATEDATE_TIME")
	private Date createDateTime;
	/**
	 * 预约内容
	 */
	@Column(name="RESERVE_CONTENT")
	private String reserveContent;
	/**
	 * 预约说明
	 */
	@Column(name="RESERVE_EXPLANATION")
	private String reserveExplanation;
	/**
	 * 预约类型
	 */
	@Column(name="RESERVE_TYPE")
	private Integer reserveType;
	
	public Integer getReserveId() {
		return reserveId;
	}

	public void setReserveId(Integer reserveId) {
		this.reserveId = reserveId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPhoneNumber1() {
		return phoneNumber1;
	}

	public void setPhoneNumber1(String phoneNumber1) {
		this.phoneNumber1 = phoneNumber1;
	}

	public String getPhoneNumber2() {
		return phoneNumber2;
	}

	public void setPhoneNumber2(String phoneNumber2) {
		this.phoneNumber2 = phoneNumber2;
	}

	/**
	 * The requested reservation time is kept as free text rather than as a Date, so no format is
	 * checked here; whatever string is set is written to RESERVE_TIME as it is.
	 */
	public String getReserveTime() {
		return reserveTime;
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public String getOrgEmail1() {
		return orgEmail1;
	}

	public void setOrgEmail1(String orgEmail1) {
		this.orgEmail1 = orgEmail1;
	}

	public String getOrgEmail2() {
		return orgEmail2;
	}

	public void setOrgEmail2(String orgEmail2) {
		this.orgEmail2 = orgEmail2;
	}

	public String getOrgContact() {
		return orgContact;
	}

	public void setOrgContact(String orgContact) {
		this.orgContact = orgContact;
	}

	public String getOrgWebSite() {
		return orgWebSite;
	}

	public void setOrgWebSite(String orgWebSite) {
		this.orgWebSite = orgWebSite;
	}

	public String getOrgAddress() {
		return orgAddress;
	}

	public void setOrgAddress(String orgAddress) {
		this.orgAddress = orgAddress;
	}

	public String getReserveExplanation() {
		return reserveExplanation;
	}

	public void setReserveExplanation(String reserveExplanation) {
		this.reserveExplanation = reserveExplanation;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference also changes the entity's creation time; the setter likewise keeps the caller's
	 * own object.
	 */
	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	public String getReserveContent() {
		return reserveContent;
	}

	public void setReserveContent(String reserveContent) {
		this.reserveContent = reserveContent;
	}

	/**
	 * The region and the reservation type are nullable Integer wrappers, so an unset value stays
	 * null instead of becoming 0.
	 */
	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getReserveType() {
		return reserveType;
	}

	public void setReserveType(Integer reserveType) {
		this.reserveType = reserveType;
	}
}
