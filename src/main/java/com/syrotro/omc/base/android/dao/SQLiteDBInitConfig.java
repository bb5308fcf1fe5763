/*
 * Supplies database settings to GeneralDAO and to the DAO classes in this package. The name and
 * version come from SQLiteDBConfig, and the create and upgrade SQL come from the base.sql asset.
 * One lazily built instance holds the application context used for the asset reads.
 */
package com.syrotro.omc.base.android.dao;

import android.content.Context;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.util.AssetsUtil;

public final class SQLiteDBInitConfig implements ISQLiteDBInitConfig{
	private Context context;
	private static SQLiteDBInitConfig sqLiteDBInitConfig = null;
	/**
	 * This constructor leaves context null; getInstance uses the one-argument form instead.
	 */
	private SQLiteDBInitConfig() {
		
	}

	private SQLiteDBInitConfig(Context newContext) {
		this.context = newContext;
	}
	
	public static SQLiteDBInitConfig getInstance() {
		if(null == sqLiteDBInitConfig) {
			sqLiteDBInitConfig = new SQLiteDBInitConfig(BaseApplication.getApplication());
		}
		return sqLiteDBInitConfig;
	}
	
	@Override
	public String getDataBaseName() {
		return SQLiteDBConfig.DATABASE_NAME;
	}

	@Override
	public int getDataBaseVersion() {
		return SQLiteDBConfig.DATABASE_VERSION;
	}

	@Override
	public String getCreateSQL() {
		return AssetsUtil.getText(context, "base.sql");
	}

	@Override
	public String getUpgradeSQL() {
		// Returns the same asset text as getCreateSQL, so base.sql serves as both the create and
		// the upgrade script.
		return AssetsUtil.getText(context, "base.sql");
	}

}
