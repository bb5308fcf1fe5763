/*
 * Reads UserMessage rows from the OMC_USERMESSAGE table, using the shared SQLiteDBInitConfig and
 * the application context.
 */
package com.syrotro.omc.base.android.dao;

import android.content.Context;

import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;

import java.util.List;

public class UserMessageDAO extends AbstractBaseDAO<UserMessage> implements IUserMessageDAO {

	@Override
	public UserMessage getUserMessageWithType(int contextId, int userId,
			int type) {
		// The three ints become string bind arguments in the order contextId, userId, type,
		// matching the three placeholders.
		List<UserMessage> list = QueryUtil.queryBySql(sqLiteDBCreator, "select * from OMC_USERMESSAGE where contextId=? and userId=? and TYPE=?",new String[]{String.valueOf(contextId),String.valueOf(userId),String.valueOf(type)}, UserMessage.class);
		// Returns the first matching row, or null when the list is null or empty; any further
		// matches are ignored.
		if(null != list&&list.size()>0)
		return list.get(0);
		return null;
	}

	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		return SQLiteDBInitConfig.getInstance();
	}

	@Override
	public Context getContext() {
		return BaseApplication.getApplication();
	}

}
