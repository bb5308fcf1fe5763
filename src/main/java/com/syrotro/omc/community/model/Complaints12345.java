/*
 * Holds one citizen hotline complaint record as plain fields with getters and setters. The fields
 * cover the citizen's name and email, the current status, the handling result and the transfer to
 * a department. The class has no persistence mapping of its own, and ComplaintsParent12345 wraps a
 * single instance as its referItem. No setter checks or copies its argument, so every field
 * accepts null.
 */
package com.syrotro.omc.community.model;

import java.util.Date;

/**
 * 市民热线投诉信息表视图Model
 *
 */
public class Complaints12345 {
	
	/**
	 * 标识ID.
	 */					
	private String id;							
	
	private String consultant;						//市民姓名

	private String email;							//邮箱

	private String currStatus;						//当前状态

	private String dealContent;					//处理内容
	
	private String dealAttachName;					//处理内容附件名称
	
	/**
	 * Stored as a mutable java.util.Date. The getter returns the same reference the setter
	 * received, so changing a returned Date also changes this record.
	 */
	private Date dealTime;							//完成时间

	/**
	 * Kept as a separate String alongside departmentName. Nothing here keeps the ID and the name
	 * consistent, so callers must set both.
	 */
	private String departmentId;					//指定部门

	private Date referTime;						//转办时间

	private String referTheme;						//转办主题

	
	private String referContent;						//转办内容

	private String departmentName;					//部门名称
	 
	private String managers;							//经办人

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConsultant() {
		return consultant;
	}

	public void setConsultant(String consultant) {
		this.consultant = consultant;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCurrStatus() {
		return currStatus;
	}

	public void setCurrStatus(String currStatus) {
		this.currStatus = currStatus;
	}

	public String getDealContent() {
		return dealContent;
	}

	public void setDealContent(String dealContent) {
		this.dealContent = dealContent;
	}

	public String getDealAttachName() {
		return dealAttachName;
	}

	public void setDealAttachName(String dealAttachName) {
		this.dealAttachName = dealAttachName;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * Like dealTime, this returns the stored Date object itself rather than a copy.
	 */
	public Date getReferTime() {
		return referTime;
	}

	public void setReferTime(Date referTime) {
		this.referTime = referTime;
	}

	public String getReferTheme() {
		return referTheme;
	}

	public void setReferTheme(String referTheme) {
		this.referTheme = referTheme;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getReferContent() {
		return referContent;
	}

	public void setReferContent(String referContent) {
		this.referContent = referContent;
	}

	public String getManagers() {
		return managers;
	}

	public void setManagers(String managers) {
		this.managers = managers;
	}

	
	
	
}
