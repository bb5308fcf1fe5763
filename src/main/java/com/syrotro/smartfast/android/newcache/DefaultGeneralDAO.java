/*
 * Holds a single IGeneralDAO for the whole process, built on the cache database configuration.
 */
package com.syrotro.smartfast.android.newcache;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.IGeneralDAO;
import com.syrotro.smartfast.android.ahibernate.support.GeneralDAO;

/**
 * ahibernate中的generalDAO的默认实现
 * 1. 使用单例模式
 * <br/>
 */
public final class DefaultGeneralDAO {
	
	private DefaultGeneralDAO() {
		
	}

	/**
	 * Built during class initialization from whatever BaseApplication.getApplication() returns at
	 * that moment.
	 */
	static final IGeneralDAO GEN = new GeneralDAO(BaseApplication.getApplication(), SQLiteDBInitConfig.getInstance());
	
	/**
	 * 获取generalDAO对象实例
	 * <br/>
	 * @return generalDAO对象实例
	 */
	public static IGeneralDAO getInstance() {
		return GEN;
	}
}
