package com.syrotro.smartfast.android.refreshListView;

/**
 * Shows the value returned by the matching loadTopData or loadBottomData call.
 */
public interface IShowDataTask<T> {
	/**
	 * 顶部显示数据
	 * @param data
	 */
	public void showTopData(T data);
	
	/**
	 * 底部显示数据
	 * @param data
	 */
	public void showBottomData(T data);
}
