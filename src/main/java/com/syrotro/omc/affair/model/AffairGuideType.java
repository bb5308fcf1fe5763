/*
 * JPA entity for one row of a link table that pairs a catalog id with an affairs-guide id.
 */
package com.syrotro.omc.affair.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "OMC_AFFAIR_GUIDE_TYPE")
public class AffairGuideType implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The persistence provider generates this key on insert, so new rows leave it null.
	 */
	@Column(name = "ID")
	@Id
	@GeneratedValue
	private Integer affairGuideTypeId;
	/**
	 * The catalog and guide links are stored as plain integer columns, not mapped relations, so
	 * callers must load the linked rows themselves.
	 */
	@Column(name = "CATALOG_ID")
	private Integer catalogId;
	@Column(name = "AFFAIRS_GUIDE_ID")
	private Integer affairsGuideId;




	public Integer getAffairGuideTypeId() {
		return affairGuideTypeId;
	}

	public void setAffairGuideTypeId(Integer affairGuideTypeId) {
		this.affairGuideTypeId = affairGuideTypeId;
	}

	public Integer getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(Integer catalogId) {
		this.catalogId = catalogId;
	}

	public Integer getAffairsGuideId() {
		return affairsGuideId;
	}

	public void setAffairsGuideId(Integer affairsGuideId) {
		this.affairsGuideId = affairsGuideId;
	}

}
