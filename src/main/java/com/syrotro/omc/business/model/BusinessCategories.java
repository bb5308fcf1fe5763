/*
 * JPA entity for a business-type category row in OMC_BUSINESS_CATEGORIES, with a parent-ID column
 * that lets rows nest into a tree. The ID, title and parent-ID fields also carry tree annotations
 * that mark which field holds each of those roles. The property list travels with the object but
 * is not stored in the table.
 */
package com.syrotro.omc.business.model;

import com.syrotro.smartfast.tree.TreeIdColumn;
import com.syrotro.smartfast.tree.TreeNameColumn;
import com.syrotro.smartfast.tree.TreePIdColumn;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 商户类型"类目"实体
 */
@Entity
@Table(name = "OMC_BUSINESS_CATEGORIES" )
public class BusinessCategories implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 类目ID */
    @Id
    @Column(name = "CATEGORIESID" )
    @GeneratedValue
    @TreeIdColumn
    private Integer categoriesId;
    
    
    /** 类目名称 */
    @Column(name = "TITLE" )
    @TreeNameColumn
    private String title;
 
	/** 父类目ID*/
	@Column(name = "PCATEGORIESID")
	@TreePIdColumn
	private Integer pcategoriesId;


	/** 商户类型“类目”下的“属性”集合 */
	@Transient
	private List<BusinessProperty> propertyList;

	
	public Integer getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(Integer categoriesId) {
		this.categoriesId = categoriesId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getPcategoriesId() {
		return pcategoriesId;
	}

	public void setPcategoriesId(Integer pcategoriesId) {
		this.pcategoriesId = pcategoriesId;
	}

	/**
	 * Because the field is transient, JPA does not fill it from the table, so it stays null until
	 * setPropertyList is called.
	 */
	public List<BusinessProperty> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<BusinessProperty> propertyList) {
		this.propertyList = propertyList;
	}
}
