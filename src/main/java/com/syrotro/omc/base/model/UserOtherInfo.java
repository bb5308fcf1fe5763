/*
 * Plain holder of per-user notification data: counts and latest times for messages, news and
 * surveys, a news id and a server time; int fields default to 0 and Date fields to null until
 * their setters are called.
 */
package com.syrotro.omc.base.model;

import java.util.Date;

/**
 * @description 用户其他信息
 *
 */
public class UserOtherInfo {
	private int messageCount;  // 消息数量
	private int newsCount;  // 新闻数量
	private int surveyCount;  // 民情数量
	private int newsId;  // 新闻ID
	private Date newsTime;  // 新闻时间
	private Date surveyTime;  // 民情时间
	private Date messageTime; // 消息时间
	private Date serverTime; // 服务器时间
	public int getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}
	public int getNewsCount() {
		return newsCount;
	}
	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}
	public int getSurveyCount() {
		return surveyCount;
	}
	public void setSurveyCount(int surveyCount) {
		this.surveyCount = surveyCount;
	}
	public Date getNewsTime() {
		return newsTime;
	}
	public void setNewsTime(Date newsTime) {
		this.newsTime = newsTime;
	}
	public Date getSurveyTime() {
		return surveyTime;
	}
	public void setSurveyTime(Date surveyTime) {
		this.surveyTime = surveyTime;
	}
	public Date getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(Date messageTime) {
		this.messageTime = messageTime;
	}
	public Date getServerTime() {
		return serverTime;
	}
	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}
	public int getNewsId() {
		return newsId;
	}
	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}
}
