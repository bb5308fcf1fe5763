/*
 * Lazily creates one shared IGeneralDAO from the application context and the SQLiteDBInitConfig
 * singleton, and hands it out.
 */
package com.syrotro.omc.base.android.dao;

import android.content.Context;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.IGeneralDAO;
import com.syrotro.smartfast.android.ahibernate.support.GeneralDAO;

/**
 * 获取IGeneralDAO默认对象
 */
public final class DefaultGeneralDAO {

	static IGeneralDAO GEN = null;
	private DefaultGeneralDAO(){}
	
	public static IGeneralDAO getInstance() {
		return getInstance(BaseApplication.getApplication());
	}
	
	/**
	 * The context is used only on the first call; later calls return the cached object whatever
	 * context is passed.
	 */
	public static IGeneralDAO getInstance(Context ct) {
		if(GEN == null)
			GEN = new GeneralDAO(ct, SQLiteDBInitConfig.getInstance());
		return GEN;
	}

}
