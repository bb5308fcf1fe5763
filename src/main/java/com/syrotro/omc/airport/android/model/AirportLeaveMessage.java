/*
 * Bean for a message that was sent to the airport and read back from the service. It holds the id,
 * title, content and time, plus the handling state, the reply time and the reply HTML. Every field
 * is text except the int id, which is 0 when never set. The reply fields may stay null.
 */
package com.syrotro.omc.airport.android.model;

/**
 * 机场留言。type为处理状态，已回复时等于R.string.airport_leave_message_state_service_return_yes，
 * 此时有回复时间handleTime和回复内容reContent(html)。
 */
public class AirportLeaveMessage {

	private int id;
	private String title;
	private String content;
	/** 留言时间 */
	private String time;
	/** 处理状态 */
	private String type;
	/** 回复时间 */
	private String handleTime;
	/** 回复内容 */
	private String reContent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public String getReContent() {
		return reContent;
	}

	public void setReContent(String reContent) {
		this.reContent = reContent;
	}
}
