package com.syrotro.smartfast.android.jpush;

/**
 * 轮询消息实体
 */
public class MsgPollInfo {

	private IMsgNotifyEvent msgNotifyEvent;
	private String infoId;
	/**
	 * Defaults to true, so an entry counts as enabled until setRun(false); MsgHandler reads it to
	 * decide whether to keep polling.
	 */
	boolean isRun = true;
	public IMsgNotifyEvent getMsgNotifyEvent() {
		return msgNotifyEvent;
	}
	/**
	 * @param msgNotifyEvent the msgNotifyEvent to set
	 */
	public void setMsgNotifyEvent(IMsgNotifyEvent msgNotifyEvent) {
		this.msgNotifyEvent = msgNotifyEvent;
	}
	/**
	 * @return the infoId
	 */
	public String getInfoId() {
		return infoId;
	}
	/**
	 * @param infoId the infoId to set
	 */
	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	/**
	 * @return the isRun
	 */
	public boolean isRun() {
		return isRun;
	}
	/**
	 * @param isRun the isRun to set
	 */
	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}
	
}
