/*
 * A serializable reservation record with plain getters and setters. Its fields split into what the
 * submitter fills in (title, content, date, half-day slot, type, user id) and what comes back from
 * the server (creation time and handling history). The numeric fields are boxed Integers, so any
 * of them can be null when not supplied, and the handler list can be null or empty.
 */
package com.syrotro.omc.reserve.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户提交的一条在线预约。保存时由ReserveAddActivity填写标题、内容、预约日期、时间段、类型和用户；
 * 列表中由服务端返回创建时间和处理记录。
 */
public class Reserve implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 预约标题
	 */
	private String title;
	/**
	 * 预约内容
	 */
	private String content;
	/**
	 * 预约日期
	 */
	private Date reserveDateTime;
	/**
	 * 时间段：0 上午，1 下午
	 */
	private Integer timeType;
	/**
	 * 预约类型
	 */
	private Integer type;
	/**
	 * 预约用户ID
	 */
	private Integer userId;
	/**
	 * 创建时间
	 */
	private Date createDateTime;
	/**
	 * 处理记录，没有处理时为空
	 */
	private List<ReserveHandler> reserveHandlerList;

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

	public Date getReserveDateTime() {
		return reserveDateTime;
	}

	/**
	 * The Date is stored as passed, not copied, so later changes the caller makes to that object
	 * show up here.
	 */
	public void setReserveDateTime(Date reserveDateTime) {
		this.reserveDateTime = reserveDateTime;
	}

	public Integer getTimeType() {
		return timeType;
	}

	/**
	 * No range check is made, so values other than the two documented slots are stored unchanged.
	 */
	public void setTimeType(Integer timeType) {
		this.timeType = timeType;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	public List<ReserveHandler> getReserveHandlerList() {
		return reserveHandlerList;
	}

	/**
	 * Stores the caller's list reference directly and keeps the handlers in whatever order the
	 * caller provides.
	 */
	public void setReserveHandlerList(List<ReserveHandler> reserveHandlerList) {
		this.reserveHandlerList = reserveHandlerList;
	}
}
