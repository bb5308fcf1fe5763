/*
 * Carries the data for one push message: recipient, text, timing, target platform and extra
 * values, all read and written through plain getters and setters. No setter checks or copies its
 * argument, so a Date or map passed in stays shared with the caller. Unset fields start at their
 * Java defaults: null for objects, 0 for pushRuleIndex and false for pushNow.
 */
package com.syrotro.omc.pushpool;

import java.util.Date;
import java.util.HashMap;

public class PushMsg {
	
	private int pushRuleIndex;
	private String userId;
	private String title;
	private String content;
	private String alias;
	private Date pushTime;
	private String platform;
	private String notifyIndex;
	private Object extras;
	private String iosToken;
	/**
	 * getPushValues hands back this same map, so edits made through it change the message.
	 */
	private HashMap<String, String> pushValues;
	private boolean pushNow;
	/**
	 * Defaults to a class-name string, so a message built without calling the setter still names a
	 * receiver; the field is typed Object and accepts any value.
	 */
	private Object notificationTargetObject = "com.syrotro.omc.androidapp.BaseNotificationreceiver";
	/**
	 * Platform names offered as constants; setPlatform takes any string and does not compare it
	 * with them.
	 */
	public static final String IPHONE = "iphone";
	public static final String ANDROID = "android";
	
	public Object getNotificationTargetObject() {
		return notificationTargetObject;
	}
	public void setNotificationTargetObject(Object notificationTargetObject) {
		this.notificationTargetObject = notificationTargetObject;
	}
	
	public int getPushRuleIndex() {
		return pushRuleIndex;
	}
	public void setPushRuleIndex(int pushRuleIndex) {
		this.pushRuleIndex = pushRuleIndex;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public Date getPushTime() {
		return pushTime;
	}
	public void setPushTime(Date pushTime) {
		this.pushTime = pushTime;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getNotifyIndex() {
		return notifyIndex;
	}
	public void setNotifyIndex(String notifyIndex) {
		this.notifyIndex = notifyIndex;
	}
	public Object getExtras() {
		return extras;
	}
	public void setExtras(Object extras) {
		this.extras = extras;
	}
	/**
	 * @return the iosToken
	 */
	public String getIosToken() {
		return iosToken;
	}
	/**
	 * @param iosToken the iosToken to set
	 */
	public void setIosToken(String iosToken) {
		this.iosToken = iosToken;
	}
	public HashMap<String, String> getPushValues() {
		return pushValues;
	}
	public void setPushValues(HashMap<String, String> pushValues) {
		this.pushValues = pushValues;
	}
	
	public boolean getPushNow() {
		return pushNow;
	}
	public void setPushNow(boolean pushNow) {
		this.pushNow = pushNow;
	}
	
}
