package com.syrotro.omc.business.android.bc;

import android.os.Handler;

import com.syrotro.omc.business.model.BusinessCategories;

import java.util.List;

/**
 * @description 提供给上层模块进行业务逻辑调用的接口以及常用数据(与显示有关)获取接口
 *
 */
public interface IBusinessCategoriesBC {

	/**
	 * @description 获取父级分类信息
	 * @param areaId
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<BusinessCategories> getParentCategoriesList(int areaId, Handler handler, int handlerWhat);

}
