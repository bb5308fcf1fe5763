package com.syrotro.omc.base.model;

import java.util.Date;

/**
 * 用户参与的主题(我的参与)
 */
public class Joinsubject {

	private Integer userId; // 用户id

	private int subjectId; // 主题id

	private String subjectTitle; // 主题标题

	private int subjectType; // 主题类型(OperateTypeEnum的code)

	private int companyId; // 所属单位id

	private String companyName; // 所属单位名称

	private Date joinDate; // 参与时间

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public int getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Date getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}
}
