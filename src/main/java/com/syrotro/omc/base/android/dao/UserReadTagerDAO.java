/*
 * Checks read markers in the OMC_USERREADTAGER table, configured like UserMessageDAO from the
 * shared SQLiteDBInitConfig and the application context.
 */
package com.syrotro.omc.base.android.dao;

import android.content.Context;

import com.syrotro.omc.base.model.UserReadTager;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;

import java.util.List;

public class UserReadTagerDAO extends AbstractBaseDAO<UserReadTager> implements IUserReadTagerDAO{

	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		return SQLiteDBInitConfig.getInstance();
	}

	@Override
	public Context getContext() {
		return BaseApplication.getApplication();
	}

	@Override
	public boolean isRead(Integer id,Integer type,Integer userId) {
		// The bind order is userId, id, type, matching USERID, CONTEXTID, TYPE, so id is compared
		// with CONTEXTID and not with TAGERID. A null Integer passes through String.valueOf as the
		// text "null".
		List<UserReadTager> list = QueryUtil.queryBySql(sqLiteDBCreator, "select TAGERID,CONTEXTID,TYPE,USERID from OMC_USERREADTAGER where USERID=? and CONTEXTID=? and TYPE=?",new String[]{String.valueOf(userId),String.valueOf(id),String.valueOf(type)}, UserReadTager.class);
		// Any matching row counts as read; the row contents are not inspected.
		if(null != list && list.size()>0)
			return true;
		return false;
	}

	
}
