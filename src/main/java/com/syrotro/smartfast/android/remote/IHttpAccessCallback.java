package com.syrotro.smartfast.android.remote;

/**
 * Http访问回调接口
 */
public interface IHttpAccessCallback {
	/**
	 * 数据来源于缓存
	 */
	public int DATA_SOURCE_CACHE = 1;
	/**
	 * 数据来自服务端
	 */
	public int DATA_SOURCE_REMOTE = 2;
	/**
	 * 访问故事开始
	 */
	public int ACCESS_STATE_BEGIN = 10;
	/**
	 * 本地缓存访问开始
	 */
	public int ACCESS_STATE_CACHE_BEGIN = 20;
	/**
	 * 本地缓存访问结束
	 */
	public int ACCESS_STATE_CACHE_END = 30;
	/**
	 * 远程访问开始
	 */
	public int ACCESS_STATE_REMOTE_BEGIN = 40;
	/**
	 * 远程访问结束
	 */
	public int ACCESS_STATE_REMOTE_END = 50;
	/**
	 * 访问故事结束
	 */
	public int ACCESS_STATE_END = 60;

	/**
	 * 请求成功，返回http数据
	 * 
	 * @param data
	 *            返回的数据，格式有String和byte[]
	 */
	void onSuccess(Object data, int source);

	/**
	 * 请求出现错误
	 * 
	 * @param exception
	 *            错误信息
	 */
	void onError(Exception exception);

	/**
	 * 状态机流转
	 * 
	 * @param state
	 *            状态机 @see align in ACCESS_STATE_
	 */
	void onAccessState(int state);
}
