package com.syrotro.omc.base.model;

import java.util.Date;

/**
 * 我的收藏
 */
public class MyCollect {

	private int contentId; // 收藏内容id

	private int contentType; // 内容类型(OperateTypeEnum的code)

	private String subjectTitle; // 收藏内容标题

	private String companyName; // 所属单位名称

	private Date collectDate; // 收藏时间

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Date getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Date collectDate) {
		this.collectDate = collectDate;
	}
}
