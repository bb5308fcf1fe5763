/*
 * Holds the name and version constants of the base SQLite database, read by SQLiteDBInitConfig.
 */
package com.syrotro.omc.base.android.dao;

public final class SQLiteDBConfig {
	/**数据库名字*/
	public static final String DATABASE_NAME ="base.db";

	/**数据库版本*/
	public static final int    DATABASE_VERSION =5;
	
	private SQLiteDBConfig(){}
}
