package com.syrotro.smartfast.android.remote;

/**
 * 缓存访问配置
 * @ClassName: IHttpAccessConfig
 * @Description: 缓存访问配置
 * 
 */
public interface IHttpAccessConfig {

	/**
	 * 不启用缓存访问
	 */
	public  int CACHE_NO = 0;
	/**
	 * 缓存时间2分钟
	 */
	public  int CACHE_TIMEOUT_ONE_MINUTE = 120;
	/**
	 * 缓存时间5分钟
	 */
	public  int CACHE_TIMEOUT_LITTLE = 300;
	/**
	 * 缓存时间半小时
	 */
	public  int CACHE_TIMEOUT_HALF_AN_HOUR = 1800;
	/**
	 * 缓存时间一个小时
	 */
	public  int CACHE_TIMEOUT_HOUR = 3600;
	/**
	 * 缓存时间6小时
	 */
	public  int CACHE_TIMEOUT_SHORT = 21600;
	/**
	 * 缓存时间24小时
	 */
	public  int CACHE_TIMEOUT_LONG = 86400;

}
