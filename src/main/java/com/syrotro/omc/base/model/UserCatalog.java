/*
 * Maps one row of OMC_USERCATALOG pairing a catalog id with a user id, keyed by a JPA-generated
 * userCatalogId. User holds a list of these in its transient catalogList, which JPA does not fill
 * from this table.
 */
package com.syrotro.omc.base.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 成员
 * 
 *
 */
@Entity
@Table(name = "OMC_USERCATALOG")
public class UserCatalog implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "USERCATALOGID")
	@GeneratedValue
	@Id
	private Integer userCatalogId;

	/**
	 * Both ids are Integer, so an unset value reads null rather than 0.
	 */
	@Column(name = "CATALOGID")
	private Integer catalogId;

	@Column(name = "USERID")
	private Integer userId;

	public Integer getUserCatalogId() {
		return userCatalogId;
	}

	public void setUserCatalogId(Integer newuserCatalogId) {
		userCatalogId = newuserCatalogId;
	}

	public Integer getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(Integer newcatalogId) {
		catalogId = newcatalogId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer newuserId) {
		userId = newuserId;
	}

}
