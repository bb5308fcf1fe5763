package com.syrotro.omc.business.android.bc;

import android.os.Handler;

import com.syrotro.omc.business.model.BusinessInfo;

import java.util.List;

/**
 * @description 提供给上层模块进行业务逻辑调用的接口以及常用数据(与显示有关)获取接口
 *
 */
public interface IBusinessInfoBC {

	/**
	 * @description 获取业务信息
	 * @param index
	 * @param key
	 * @param idList
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<BusinessInfo> getBusinessInfoList(int index, String key, List<Integer> idList, Handler handler, int handlerWhat);

	/**
	 * @description 获取业务信息
	 * @param index
	 * @param key
	 * @param idList
	 * @param areaId
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<BusinessInfo> getBusinessInfoList(int index, String key, List<Integer> idList, int areaId, Handler handler, int handlerWhat);
	
	/**
	 * @description 获取业务信息数
	 * @param key
	 * @param idList
	 * @param areaId
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	Integer getBusinessInfoCount(String key, List<Integer> idList, int areaId, Handler handler, int handlerWhat);

}
