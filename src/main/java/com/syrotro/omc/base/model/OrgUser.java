/*
 * Maps one row of OMC_ORGUSER linking an organization id to a user id, keyed by a JPA-generated
 * orgUserId. It holds only the two ids and keeps no reference to the Org or User objects
 * themselves.
 */
package com.syrotro.omc.base.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织与用户关系
 * 
 */
@Entity
@Table(name = "OMC_ORGUSER")
public class OrgUser implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "ORGUSERID")
	@GeneratedValue
	@Id
	private Integer orgUserId;

	/**
	 * orgId and userId are Integer values, so they read null until set.
	 */
	@Column(name = "ORGID")
	private Integer orgId;

	@Column(name = "USERID")
	private Integer userId;

	public Integer getOrgUserId() {
		return orgUserId;
	}

	public void setOrgUserId(Integer neworgUserId) {
		orgUserId = neworgUserId;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer neworgId) {
		orgId = neworgId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer newuserId) {
		userId = newuserId;
	}

}
