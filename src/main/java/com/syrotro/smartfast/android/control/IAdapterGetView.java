package com.syrotro.smartfast.android.control;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述: adapter getview返回数据处理
 */
public interface IAdapterGetView{
	/**
	 * 描述: 获取view 返回处理
	 */
	public View getView(int position, View convertView,  ViewGroup parent, Object holder);
}
