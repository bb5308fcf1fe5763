/*
 * Plain data holder for one complaint record, used both for submitting and for listing a user's
 * complaints. It carries lookup identifiers, the receiving department and handling unit, the
 * subject, body and time, and the complainant's personal and contact details. Every accessor only
 * stores or returns its field, with no checks.
 */
package com.syrotro.omc.community.model;

import java.util.Date;

/**
 * 12345投诉(提交的投诉和我的投诉列表)
 */
public class Complaints {

	/**
	 * Held as a String rather than a number and used as given, with no parsing.
	 */
	private String queryId; // 查询id(取详情用)

	private String queryNo; // 查询编号

	private String departmentId; // 投诉部门

	private String managersOrgsName; // 经办单位名称

	private String refertheme; // 投诉主题

	private String referContent; // 投诉详情

	/**
	 * Date is mutable and the reference is stored and returned as is, so changing the returned
	 * object changes this record too.
	 */
	private Date referTime; // 投诉时间

	private String username; // 投诉人姓名

	/**
	 * Primitive int, so an unset value reads back as 0 rather than null. Nothing here maps values
	 * to sexes.
	 */
	private int sex; // 投诉人性别

	/**
	 * This and the phone, email and post-code fields are plain strings with no format check in
	 * this class.
	 */
	private String idCard; // 投诉人身份证号

	private String mobilePhone; // 投诉人手机号

	private String telphone; // 投诉人电话

	private String email; // 投诉人邮箱

	private String address; // 投诉人地址

	private String code; // 投诉人邮编

	/**
	 * Also primitive, so an unset value is 0, which under the field's own rule means not public.
	 */
	private int isPublic; // 是否公开: 1公开, 0不公开

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public String getQueryNo() {
		return queryNo;
	}

	public void setQueryNo(String queryNo) {
		this.queryNo = queryNo;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getManagersOrgsName() {
		return managersOrgsName;
	}

	public void setManagersOrgsName(String managersOrgsName) {
		this.managersOrgsName = managersOrgsName;
	}

	public String getRefertheme() {
		return refertheme;
	}

	public void setRefertheme(String refertheme) {
		this.refertheme = refertheme;
	}

	public String getReferContent() {
		return referContent;
	}

	public void setReferContent(String referContent) {
		this.referContent = referContent;
	}

	public Date getReferTime() {
		return referTime;
	}

	public void setReferTime(Date referTime) {
		this.referTime = referTime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}
}
