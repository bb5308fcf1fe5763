package com.syrotro.omc.base.model;

import java.util.Date;

/**
 * 最新信息: 各模块(IRecentInfoEvent)提供的一条最新数据
 */
public class RecentInfo {

	private Integer id; // 内容id

	private String title; // 标题

	private String content; // 内容

	private String orgName; // 发布机构

	private Integer picId; // 图片id

	private Integer personNum; // 参与人数

	private Date publishDate; // 发布时间

	private Date beginDate; // 开始时间

	private Date endDate; // 结束时间

	private boolean alreadyAnswer; // 是否已参与

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPicId(Integer picId) {
		this.picId = picId;
	}

	public void setPersonNum(Integer personNum) {
		this.personNum = personNum;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setAlreadyAnswer(boolean alreadyAnswer) {
		this.alreadyAnswer = alreadyAnswer;
	}
}
