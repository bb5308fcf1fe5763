package com.syrotro.omc.feedback.android.bc;

import com.syrotro.omc.feedback.android.model.FeedBackHandler;

import java.io.Serializable;
import java.util.List;

/**
 * 部门处理对象
 */
public class HandleDepartmentBo implements Serializable {

	/**
	 * Instances are serialized, so keep this value stable for stored or passed objects to stay
	 * readable.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**部门id
	*/
	private int departMentId;
	/**部门名称
	*/
	private String departMentName;
	/**处理类型
	*/
	private int handleType;
	/**反馈id
	*/
	private int feedBackId;
	/**反馈处理对象
	*/
	private List<FeedBackHandler> feedBackHandlerList;
	/**用户id
	*/
	private int userId;
	
	/**
	 * @return the departMentId
	 */
	public int getDepartMentId() {
		return departMentId;
	}
	
	/**
	 * @param departMentId
	 *            the departMentId to set
	 */
	public void setDepartMentId(int departMentId) {
		this.departMentId = departMentId;
	}
	
	/**
	 * @return the departMentName
	 */
	public String getDepartMentName() {
		return departMentName;
	}
	
	/**
	 * @param departMentName
	 *            the departMentName to set
	 */
	public void setDepartMentName(String departMentName) {
		this.departMentName = departMentName;
	}
	
	/**
	 * @return the handleType
	 */
	public int getHandleType() {
		return handleType;
	}
	
	/**
	 * @param handleType
	 *            the handleType to set
	 */
	public void setHandleType(int handleType) {
		this.handleType = handleType;
	}

	/**
	 * @return the feedBackId
	 */
	public int getFeedBackId() {
		return feedBackId;
	}

	/**
	 * @param feedBackId
	 *            the feedBackId to set
	 */
	public void setFeedBackId(int feedBackId) {
		this.feedBackId = feedBackId;
	}

	/**
	 * @return the feedBackHandlerList
	 */
	public List<FeedBackHandler> getFeedBackHandlerList() {
		return feedBackHandlerList;
	}

	/**
	 * @param feedBackHandlerList
	 *            the feedBackHandlerList to set
	 */
	public void setFeedBackHandlerList(List<FeedBackHandler> feedBackHandlerList) {
		this.feedBackHandlerList = feedBackHandlerList;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		// Equality uses departMentId only. Name, handle type, feedback id, handler list and user
		// id are ignored, so contains or remove on a list treats two objects for the same
		// department as one. Null and other types give false.
		if (o instanceof HandleDepartmentBo) {
			HandleDepartmentBo tempHandleDepartmentBo = (HandleDepartmentBo) o;
			if (this.departMentId == tempHandleDepartmentBo.getDepartMentId()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
