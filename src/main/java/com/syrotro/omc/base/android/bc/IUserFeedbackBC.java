/*
 * Declares sending one feedback text with a user id, face id and device name.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

public interface IUserFeedbackBC {

	String sendUserFeedback(int userId, int faceId, String content, String mobileName,
			Handler handler, int handlerWhat);
}
