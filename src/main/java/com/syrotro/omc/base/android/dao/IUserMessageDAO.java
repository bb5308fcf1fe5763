/*
 * Declares the lookup of one user message by context id, user id and type.
 */
package com.syrotro.omc.base.android.dao;

import com.syrotro.omc.base.model.UserMessage;

public interface IUserMessageDAO {
	UserMessage getUserMessageWithType(int contextId, int userId, int type);
}
