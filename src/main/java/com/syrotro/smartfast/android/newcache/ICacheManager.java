package com.syrotro.smartfast.android.newcache;

/**
 * Controls the cache: storage directory, maximum entry count, clearing, and starting and stopping
 * the monitor.
 */
public interface ICacheManager {
	/**
	 * 设置缓存文件存储目录
	 * @param diskDir
	 */
	void setDiskDir(String diskDir);
	/**
	 * 获取缓存文件存储目录
	 * @return
	 */
	String getDiskDir();
	/**
	 * 设置缓存最大数量
	 * @param size
	 */
	void setPoolSize(int size);
	/**
	 * 清空缓存
	 */
	void clear();
	/**
	 * 启动缓存监视器
	 */
	void runMonitor();
	/**
	 * 停止缓存监视器
	 */
	void stopMonitor();
}
