/*
 * Decides whether the current user may rate a finished feedback item; SatisfactionHandle uses it
 * to show or hide the rating controls.
 */
package com.syrotro.omc.feedback.android.util;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.feedback.android.model.FeedBack;

public class FeedBackSettles {
	
	public static boolean ifSettles(FeedBack feedBack) {
		int userId = UserInfo.getUserId();
		// True only when all three hold: the item belongs to the logged-in user, its state is
		// FINISH (3), and no satisfied value has been recorded yet.
		return feedBack.getUserId().equals(userId) && feedBack.getState() == FeedBackBackState.FEEDBACK_STATE_FINISH && feedBack.getSatisfied() == null;
	}

}
