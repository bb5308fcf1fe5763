/*
 * Maps one row of OMC_ORGANIZATION to an organization with its contact details, founding date,
 * state, picture id and a parent id in porgId. Three fields carry the smartfast tree annotations,
 * one each on orgId, orgName and porgId. children is @Transient, so JPA neither reads nor writes
 * it; it starts as an empty list and is only changed through its accessors. clone returns a
 * shallow copy, so the copy and the original share the same children list and the same Date and
 * Timestamp objects.
 */
package com.syrotro.omc.base.model;

import com.syrotro.smartfast.tree.TreeIdColumn;
import com.syrotro.smartfast.tree.TreeNameColumn;
import com.syrotro.smartfast.tree.TreePIdColumn;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "OMC_ORGANIZATION")
public class Org implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * orgId is generated by JPA on insert, so it is null on a new, unsaved Org.
	 */
	@Column(name = "ORGID")
	@GeneratedValue
	@Id
	@TreeIdColumn
	private Integer orgId;

	@Column(name = "ORGNAME")
	@TreeNameColumn
	private String orgName;

	@Column(name = "ORGINFO")
	private String orgInfo;

	@Column(name = "ORGADDR")
	private String orgAddr;

	@Column(name = "CHARGEMAN")
	private String chargeMan;

	@Column(name = "CONTACTMAN")
	private String contactMan;

	@Column(name = "CONTACTTEL")
	private String contactTel;

	@Column(name = "CONTACTMOBILE")
	private String contactMobile;

	@Column(name = "FAX")
	private String fax;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "WEBSITE")
	private String webSite;

	@Column(name = "FOUNDDATE")
	private Date foundDate;

	/**
	 * porgId is an Integer, so a row with no value in PORGID reads back as null rather than 0.
	 */
	@Column(name = "PORGID")
	@TreePIdColumn
	private Integer porgId;

	@Column(name = "ORGSTATE")
	private Integer orgState;

	/**
	 * lastUpdateDate is a java.sql.Timestamp while foundDate is a java.util.Date; this class never
	 * sets either itself, so both keep whatever the caller or JPA stored.
	 */
	@Column(name = "LASTUPDATEDATE")
	private Timestamp lastUpdateDate;

	@Column(name = "ORGPICID")
	private Integer orgPicId;
	
	/**
	 * Starts as an empty ArrayList, so getChildren returns a non-null list unless setChildren was
	 * given null.
	 */
	@Transient
	private List<Org> children = new ArrayList<Org>();

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer neworgId) {
		orgId = neworgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String neworgName) {
		orgName = neworgName;
	}

	public String getOrgInfo() {
		return orgInfo;
	}

	public void setOrgInfo(String neworgInfo) {
		orgInfo = neworgInfo;
	}

	public String getOrgAddr() {
		return orgAddr;
	}

	public void setOrgAddr(String neworgAddr) {
		orgAddr = neworgAddr;
	}

	public String getChargeMan() {
		return chargeMan;
	}

	public void setChargeMan(String newchargeMan) {
		chargeMan = newchargeMan;
	}

	public String getContactMan() {
		return contactMan;
	}

	public void setContactMan(String newcontactMan) {
		contactMan = newcontactMan;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String newcontactTel) {
		contactTel = newcontactTel;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String newcontactMobile) {
		contactMobile = newcontactMobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String newfax) {
		fax = newfax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String newemail) {
		email = newemail;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String newwebSite) {
		webSite = newwebSite;
	}

	public Date getFoundDate() {
		return foundDate;
	}

	public void setFoundDate(Date newfoundDate) {
		foundDate = newfoundDate;
	}

	public Integer getPorgId() {
		return porgId;
	}

	public void setPorgId(Integer newporgId) {
		porgId = newporgId;
	}

	public Integer getOrgState() {
		return orgState;
	}

	public void setOrgState(Integer neworgState) {
		orgState = neworgState;
	}

	public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp newlastUpdateDate) {
		lastUpdateDate = newlastUpdateDate;
	}

	public Integer getOrgPicId() {
		return orgPicId;
	}

	public void setOrgPicId(Integer orgPicId) {
		this.orgPicId = orgPicId;
	}

	/**
	 * Object.clone copies each field reference, so adding to the copy's children list or mutating
	 * its dates also changes this instance, while reassigning a field on the copy does not.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// 浅表复制
		Org o = (Org) super.clone();
		return o;
	}

	public List<Org> getChildren() {
		return children;
	}

	/**
	 * Stores the given list reference without copying its items, so later changes through either
	 * reference are seen by both.
	 */
	public void setChildren(List<Org> children) {
		this.children = children;
	}

}
