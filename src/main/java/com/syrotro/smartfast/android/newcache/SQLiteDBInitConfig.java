/*
 * Supplies the name, version and table script for the SQLite database that holds cache entries,
 * through one shared instance. getInstance builds that instance on its first call from the
 * application context and hands back the same object afterwards, while the getters only return
 * constants.
 */
package com.syrotro.smartfast.android.newcache;

import android.content.Context;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;

/**
 * 用于配置缓存存储用的SQLite的数据库基本信息
 * 数据库名称和版本，建表用的sql脚本，单例模式
 */
public final class SQLiteDBInitConfig implements ISQLiteDBInitConfig {
	
	/**
	 * 数据库名称
	 */
	public static final String DATABASE_NAME = "smartfast_cache";
	/**
	 * 数据库版本
	 */
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * Stays null until the first getInstance call creates it.
	 */
	private static SQLiteDBInitConfig sqLiteDBInitConfig = null;
	
	private Context context;
	
	private SQLiteDBInitConfig(){}
	
	private SQLiteDBInitConfig(Context newContext){
		this.context = newContext;
	}
	
	public static SQLiteDBInitConfig getInstance(){
		if(null == sqLiteDBInitConfig){
			sqLiteDBInitConfig = new SQLiteDBInitConfig(BaseApplication.getApplication());
		}
		return sqLiteDBInitConfig;
		
	}
	
	@Override
	public String getDataBaseName() {
		return DATABASE_NAME;
	}

	@Override
	public int getDataBaseVersion() {
		return DATABASE_VERSION;
	}
	
	@Override
	public String getCreateSQL(){
		// One row per cache entry: key, value, scope, three time columns stored as integers and a
		// type, with ID assigned by SQLite.
		return "CREATE TABLE OMC_CACHE (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "CACHE_KEY varchar(100),"
				+ "CACHE_VALUE varchar(255),"
				+ "SCOPE int(4),"
				+ "EXPIRATION_TIME integer,"
				+ "LASTMODIFIED_TIME integer,"
				+ "LASTVISITED_TIME integer,"  //最后一次访问时间
				+ "TYPE int(1));";
	}

	@Override
	public String getUpgradeSQL() {
		// Returns the same CREATE TABLE text as getCreateSQL.
		return "CREATE TABLE OMC_CACHE (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "CACHE_KEY varchar(100),"
				+ "CACHE_VALUE varchar(255),"
				+ "SCOPE int(4),"
				+ "EXPIRATION_TIME integer,"
				+ "LASTMODIFIED_TIME integer,"
				+ "LASTVISITED_TIME integer,"
				+ "TYPE int(1));";
	}
}
