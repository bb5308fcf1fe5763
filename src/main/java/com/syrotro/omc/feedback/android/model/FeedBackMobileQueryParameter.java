/*
 * Carries the filters and sort choice for listing a user's feedback on the mobile web side. It is
 * a plain serializable holder with no persistence mapping and no logic, so every field is null
 * until set, and the code that reads it decides how each null is treated.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

/**
 * 
 * <p>Title:FeedBackMobileQueryParameter </p>
 * <p>Description: 微官网获取我的晒单和微问政列表参数</p>
 */
public class FeedBackMobileQueryParameter implements Serializable {
	/**
	 * Codes for orderByCreateDateTime: 0 sorts by creation time newest first and 1 oldest first.
	 * The field is an Integer, so it can also be null.
	 */
	public static final int ORDER_BY_CREATEDATETIME_DESC=0; //降序
	public static final int ORDER_BY_CREATEDATETIME_ASC=1; //升序
	
		private static final long serialVersionUID = 1L;
		/**
		 * Title filter text, kept exactly as given, with no trimming or wildcards added here.
		 */
		private String title;
		private Integer templateTypeId;
		private Integer isReply;
		private Integer isPublic;
		//发布日期模糊查询条件
		private String createDateTime;
		//排序条件
		private Integer orderByCreateDateTime;
		//查询范围的行政区域代码
		private Integer[] areaIds;
		//用户id查询条件
		private Integer userId;
		//微官网我的晒单问政界面新加查询条件feedbackState用于标识查询处理中的feedback数据（包含待处理的feedback）
		//当feedbackState为0是查询包含待处理的数据
		//当feedbackState为1或者2是查询已处理的数据
		private Integer feedbackState;
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Integer getTemplateTypeId() {
			return templateTypeId;
		}
		public void setTemplateTypeId(Integer templateTypeId) {
			this.templateTypeId = templateTypeId;
		}
		public Integer getIsReply() {
			return isReply;
		}
		public void setIsReply(Integer isReply) {
			this.isReply = isReply;
		}
		public Integer getIsPublic() {
			return isPublic;
		}
		public void setIsPublic(Integer isPublic) {
			this.isPublic = isPublic;
		}
		public String getCreateDateTime() {
			return createDateTime;
		}
		public void setCreateDateTime(String createDateTime) {
			this.createDateTime = createDateTime;
		}
		public Integer getOrderByCreateDateTime() {
			return orderByCreateDateTime;
		}
		public void setOrderByCreateDateTime(Integer orderByCreateDateTime) {
			this.orderByCreateDateTime = orderByCreateDateTime;
		}
		public Integer getUserId() {
			return userId;
		}
		public void setUserId(Integer userId) {
			this.userId = userId;
		}
		public Integer getFeedbackState() {
			return feedbackState;
		}
		public void setFeedbackState(Integer feedbackState) {
			this.feedbackState = feedbackState;
		}
		/**
		 * Static accessor for the serialization version, which is always 1.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}
		/**
		 * Returns the array itself, not a copy, so changes a caller makes to its elements show up
		 * in this object; it is null when no area ids were set.
		 */
		public Integer[] getAreaIds() {
			return areaIds;
		}
		public void setAreaIds(Integer[] areaIds) {
			this.areaIds = areaIds;
		}
}
