/*
 * Declares fetching a user's Joinsubject list and saving one subject for a user, app and method
 * code; both methods end with a Handler and an int.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Joinsubject;

import java.util.List;

public interface IJoinsubjectBC {

	List<Joinsubject> getUserJoinsubjectList(String userId, Handler handler, int handlerWhat);
	
	void saveUserJoinsubject(String userId, int subjectId, int appId, int method, Handler handler,
			int handlerWhat);
}
