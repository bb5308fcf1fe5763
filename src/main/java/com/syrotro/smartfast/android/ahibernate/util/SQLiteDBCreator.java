/*
 * Keeps one SQLiteOpenHelper per database name, builds or upgrades the schema by running the
 * config's semicolon-separated SQL script, and caches a single writable connection until
 * closeDataBase releases it.
 */
package com.syrotro.smartfast.android.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;

import java.util.HashMap;

public final class SQLiteDBCreator extends SQLiteOpenHelper{
	
	/**
	 * Keyed by the config's database name. The first config seen for a name wins, so a later
	 * config with the same name gets the existing helper with its original version and SQL.
	 */
	static HashMap<String,SQLiteDBCreator> sqlDbs = new HashMap<String,SQLiteDBCreator>();
	
	public static SQLiteDBCreator getInstance(Context context,ISQLiteDBInitConfig dbInitConfig){
		if(!sqlDbs.containsKey(dbInitConfig.getDataBaseName())){
			SQLiteDBCreator sqLiteDBCreator = new SQLiteDBCreator(context,dbInitConfig);
			sqlDbs.put(dbInitConfig.getDataBaseName(),sqLiteDBCreator);
		}
		return sqlDbs.get(dbInitConfig.getDataBaseName());
	}
	
	private SQLiteDatabase database;
	private SQLiteDBCreator sqLiteDBCreator;
	private ISQLiteDBInitConfig sqlLiteDBInitConfig;
	
	private SQLiteDBCreator(Context context, ISQLiteDBInitConfig dbInitConfig){
		super(context, dbInitConfig.getDataBaseName(), null, dbInitConfig.getDataBaseVersion());
		this.sqlLiteDBInitConfig = dbInitConfig;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.execSqlConfig(db, this.sqlLiteDBInitConfig.getCreateSQL());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.execSqlConfig(db, this.sqlLiteDBInitConfig.getUpgradeSQL());
	}

	/**
	 * Splits the script at every semicolon and runs each non-blank trimmed piece in order. For
	 * example, "CREATE TABLE a(x); ;" runs one statement. A failing statement is rethrown
	 * unchecked, so the pieces after it never run.
	 */
	private void execSqlConfig(SQLiteDatabase db,String sqlDB){
		String[] list = sqlDB.split(";");
		for(String item : list){
			String tmp = item.trim();
			if(tmp.length() > 0){
				try{
					db.execSQL(tmp);
				}catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
		list.clone();
	}
	
	/**
	 * Reuses the cached connection. The first call goes through getWritableDatabase, which is
	 * where onCreate or onUpgrade runs.
	 */
	public SQLiteDatabase openDataBase(){
		if(this.database == null){
			this.database = this.getWritableDatabase();
		}
		return this.database;
	}
	
	/**
	 * Clearing the field after closing makes the next openDataBase open a fresh connection.
	 */
	public void closeDataBase(){
		if(this.database != null){
			this.database.close();
			this.database = null;
		}
	}

	

}
