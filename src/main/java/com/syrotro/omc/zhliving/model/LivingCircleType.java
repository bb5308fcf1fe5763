/*
 * JPA entity mapped to table omc_zhuhai_living_circle_type, with a generated integer id, a name
 * and an ordering value. Its list of LivingCircle items is marked transient, so it is never
 * persisted and must be filled by the caller after loading.
 */
package com.syrotro.omc.zhliving.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

//生活圈模块类型实体类

@Entity
@Table(name="omc_zhuhai_living_circle_type")
public class LivingCircleType implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue
	@Column(name="ID")
	private Integer id;//生活圈模块类型表的ID
	
	@Column(name="NAME")
	private String name;//生活圈模块类型表的NAME
	
	@Transient
	private List<LivingCircle> list;//生活圈的集合

	/**
	 * Stored as text, so any ordering on this value compares strings: "10" comes before "9".
	 */
	@Column(name="ORDERNUMBER")
	private String orderNumber;//排序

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

	public List<LivingCircle> getList() {
		return list;
	}

	public void setList(List<LivingCircle> list) {
		this.list = list;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
