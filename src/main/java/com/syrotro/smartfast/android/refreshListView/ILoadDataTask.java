package com.syrotro.smartfast.android.refreshListView;

/**
 * Each load call fills isLastData to report that no further data remains.
 */
public interface ILoadDataTask <T> {
	/**
	 * 从顶部加载数据任务
	 * @param isLastData 是否最后的数据
	 * @return
	 */
	T loadTopData(AbstractRefreshListView.BooleanHolder isLastData);
	
	/**
	 * 从底部加载数据任务
	 * @param isLastData 是否最后的数据
	 * @return
	 */
	T loadBottomData(AbstractRefreshListView.BooleanHolder isLastData);

}
