/*
 * Declares the user-message operations: a no-argument list getter, inserting a PushMsg for a uid,
 * a fetch driven by a UserMessageParameter with a Handler and what-code, and deletion by id.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.UserMessageParameter;
import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.omc.pushpool.PushMsg;

import java.util.List;

public interface IUserMessageBC {

	List<UserMessage> getDAO();

	int insertDAO(PushMsg messageData, int uid);

	List<UserMessage> getUserMessage(UserMessageParameter parameter,
			Handler handler, int handlerWhat);

	String deleteUserMessage(Integer id);

}
