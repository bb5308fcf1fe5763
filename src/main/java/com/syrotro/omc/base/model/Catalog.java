package com.syrotro.omc.base.model;

import com.syrotro.smartfast.tree.TreeIdColumn;
import com.syrotro.smartfast.tree.TreeNameColumn;
import com.syrotro.smartfast.tree.TreePIdColumn;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 分类(list)
 */
@Entity
@Table(name = "OMC_CATALOG")
public class Catalog implements Serializable {
	
	/**
	 * This entity is mapped to OMC_CATALOG. The tree annotations mark the id, name and parent-id
	 * columns for building the tree. catalogId is generated on save. catalogFeatures is stored as
	 * a String column, not as a CatalogFeatures object.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 功能描述：(分类ID)
	 */
	@TreeIdColumn
	@Id
	@GeneratedValue
	@Column(name="CATALOGID")
	private Integer catalogId;
	
	/**
	 * 功能描述：(分类名称)
	 */
	@TreeNameColumn
	@Column(name="CATALOGNAME")
	private String catalogName;
	
	/**
	 * 功能描述：(父分类ID)
	 */
	@TreePIdColumn
	@Column(name="PCATALOGID")
	private Integer pcatalogId;	
	
	/**
	 * 功能描述：(分类类别：1活动分类2公告分类3专辑分类)
	 */
	@Column(name="CATALOGTYPE")
	private Integer catalogType;
	
	/**
	 * 功能描述：(分类Code)
	 */
	@Column(name="CATALOGCODE")
	private String catalogCode;
	
	/**
	 * 功能描述：(分类标志图)
	 */
	@Column(name="PICID")
	private Integer picId;
	
	/**
	 * 功能描述：(分类特征)
	 * @see {@link CatalogFeatures}
	 */
	@Column(name="CATALOGFEATURES")
	private String catalogFeatures;
	
	
	/**
	 * 是否被选中
	 */
	@Transient
	private Boolean isChose;
	
	
	/**
	 * @return the catalogId
	 */
	public Integer getCatalogId() {
		return catalogId;
	}
	
	/**
	 * @param newcatalogId the catalogId to set
	 */
	public void setCatalogId(Integer newcatalogId) {
		catalogId = newcatalogId;
	}
	
	/**
	 * @return the catalogName
	 */
	public String getCatalogName() {
		return catalogName;
	}
	
	/**
	 * @param newcatalogName the catalogName to set
	 */
	public void setCatalogName(String newcatalogName) {
		catalogName = newcatalogName;
	}
	
	/**
	 * @return the catalogCode
	 */
	public String getCatalogCode() {
		return catalogCode;
	}
	
	/**
	 * @param newcatalogCode the catalogCode to set
	 */
	public void setCatalogCode(String newcatalogCode) {
		catalogCode = newcatalogCode;
	}
	
	/**
	 * @return the pcatalogId
	 */
	public Integer getPcatalogId() {
		return pcatalogId;
	}
	
	/**
	 * @param newpcatalogId the pcatalogId to set
	 */
	public void setPcatalogId(Integer newpcatalogId) {
		pcatalogId = newpcatalogId;
	}
	
	/**
	 * @return the catalogType
	 */
	public Integer getCatalogType() {
		return catalogType;
	}
	
	/**
	 * @param newcatalogType the catalogType to set
	 */
	public void setCatalogType(Integer newcatalogType) {
		// The setter accepts any value; it does not check for the types 1 to 3.
		catalogType = newcatalogType;
	}

	/**
	 * @return the picId
	 */
	public Integer getPicId() {
		return picId;
	}

	/**
	 * @param picId the picId to set
	 */
	public void setPicId(Integer picId) {
		this.picId = picId;
	}

	/**
	 * @return the catalogFeatures
	 */
	public String getCatalogFeatures() {
		return catalogFeatures;
	}

	/**
	 * @param catalogFeatures the catalogFeatures to set
	 */
	public void setCatalogFeatures(String catalogFeatures) {
		this.catalogFeatures = catalogFeatures;
	}

	/**
	 * @return the isChose
	 */
	public Boolean getIsChose() {
		// isChose is @Transient, so it is not persisted. It is null on every loaded row until set,
		// so callers must not unbox it without a null check.
		return isChose;
	}

	/**
	 * @param isChose the isChose to set
	 */
	public void setIsChose(Boolean isChose) {
		// This is selection state only and is never written to the table.
		this.isChose = isChose;
	}

	/**
	 * Prints every field, including the transient isChose. A null field prints as "null".
	 */
	@Override
	public String toString() {
		return "Catalog [catalogId=" + catalogId + ", catalogName="
				+ catalogName + ", catalogCode=" + catalogCode
				+ ", pcatalogId=" + pcatalogId + ", catalogType=" + catalogType
				+ ", picId=" + picId + ", catalogFeatures=" + catalogFeatures
				+ ", isChose=" + isChose + "]";
	}
	
}
