package com.syrotro.smartfast.android.ahibernate.config;

/**
 * 创建数据库的接口
 */
public interface ISQLiteDBInitConfig {
	/**
	 * 获取数据库名
	 * @return
	 */
	public String getDataBaseName();
	/**
	 * 获取数据库版本号
	 * @return
	 */
	public int getDataBaseVersion();
	/**
	 * 获取创建数据库的SQL文本
	 * @return
	 */
	public String getCreateSQL();
	/**
	 * 获取数据库变更时的同步脚本
	 * @return
	 */
	public String getUpgradeSQL();
}
