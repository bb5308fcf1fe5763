package com.syrotro.smartfast.android.refreshListView;

/**
 * 使用RefreshListView的控制器接口
 */
public interface IRefreshListViewTask<T> extends ILoadDataTask<T>, IShowDataTask<T>{
}
