/*
 * Integer codes for a feedback item's workflow state (0–5), its satisfied flag (0/1), and the
 * user's reply action (1–3). The groups reuse the same numbers, so a value only has meaning within
 * its own group.
 */
package com.syrotro.omc.feedback.android.util;

public interface FeedBackBackState {

	// 等待处理回退状态
	public static final int FEEDBACK_STATE_WAIT = 0;

	// 处理中回退状态
	public static final int FEEDBACK_STATE_HANDLEING = 1;

	// 已转发回退状态
	public static final int FEEDBACK_STATE_FORWARD = 2;

	// 完成回退状态
	public static final int FEEDBACK_STATE_FINISH = 3;

	// 待取消回退状态
	public static final int FEEDBACK_STATE_TO_CANCEL = 4;

	// 满意状态
	public static final int FEEDBACK_STATE_SATISFACTION = 5;

	// 满意
	public static final int FEEDBACK_SATISFACTION = 0;

	// 不满意
	public static final int FEEDBACK_UNSATISFACTION = 1;

	// 满意
	public static final int SATISFACTION_STATE = 1;

	// 继续
	public static final int KEEP_ON_STATE = 2;

	// 放弃
	public static final int GIVE_UP_STATE = 3;

}
