/*
 * Carries the filters, source flag and sort choice for loading feedback lists. Like the mobile
 * variant, it only holds values and does no mapping or validation. It adds an organisation id, the
 * comeFrome source flag, and a begin/end pair of creation-date strings in place of a single date
 * string.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

/**
 * @ClassName FeedBackQueryParameter
 * @Description 加载留言列表查询参数
 */
public class FeedBackQueryParameter implements Serializable {
	/**
	 * Redefines the same codes as FeedBackMobileQueryParameter for orderByCreateDateTime: 0 for
	 * newest first, 1 for oldest first.
	 */
	public static final int ORDER_BY_CREATEDATETIME_DESC=0; //降序
	public static final int ORDER_BY_CREATEDATETIME_ASC=1; //升序
	
		private static final long serialVersionUID = 1L;
		private String title;
		private Integer templateTypeId;
		private Integer isReply;
		private Integer isPublic;
		/**
		 * Organisation filter; nothing here ties it to userId, so both can be set together.
		 */
		private Integer orgId;
		private Integer userId;
		
		//要从那来的查询条件:0表示从微官网来，非0表示从iAgent来
		private Integer comeFrome;
		
		//收藏表的表示状态
		private Integer feedBackState;
		
		//排序条件
		private Integer orderByCreateDateTime;
		
		//微官网我的晒单问政界面新加查询条件feedbackState用于标识查询处理中的feedback数据（包含待处理的feedback）
		//当feedbackState为0是查询包含待处理的数据
		//当feedbackState为1或者3是查询已处理的数据
		private Integer feedbackState;
		//起始创建日期(模糊查询)
		private String createTimeBegin;
		//结束创建日期(模糊查询)
		private String createTimeEnd;
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Integer getTemplateTypeId() {
			return templateTypeId;
		}
		public void setTemplateTypeId(Integer newTemplateTypeId) {
			templateTypeId = newTemplateTypeId;
		}
		public Integer getIsReply() {
			return isReply;
		}
		public void setIsReply(Integer isReply) {
			this.isReply = isReply;
		}
		public Integer getOrderByCreateDateTime() {
			return orderByCreateDateTime;
		}
		
		/**
		 * Begin and end are plain strings with no parsing or ordering check, so an end earlier
		 * than the begin is accepted as given.
		 */
		public String getCreateTimeBegin() {
			return createTimeBegin;
		}
		public void setCreateTimeBegin(String date) {
			this.createTimeBegin = date;
			
		}
		public String getCreateTimeEnd() {
			return createTimeEnd;
		}
		public void setCreateTimeEnd(String date) {
			this.createTimeEnd = date;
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
		
		/**
		 * feedbackState and feedBackState are two separate fields that differ only in the case of
		 * one letter, each with its own getter and setter; setting one leaves the other unchanged.
		 */
		public Integer getFeedbackState() {
			return feedbackState;
		}
		public void setFeedbackState(Integer feedbackState) {
			this.feedbackState = feedbackState;
		}
		public Integer getIsPublic() {
			return isPublic;
		}
		public void setIsPublic(Integer isPublic) {
			this.isPublic = isPublic;
		}
		public Integer getOrgId() {
			return orgId;
		}
		public void setOrgId(Integer orgId) {
			this.orgId = orgId;
		}
		public Integer getComeFrome() {
			return comeFrome;
		}
		public void setComeFrome(Integer comeFrome) {
			this.comeFrome = comeFrome;
		}
		/**
		 * Reads feedBackState with a capital B, the collection-state field, not feedbackState
		 * above.
		 */
		public Integer getFeedBackState() {
			return feedBackState;
		}
		public void setFeedBackState(Integer feedBackState) {
			this.feedBackState = feedBackState;
		}
		
		
}
