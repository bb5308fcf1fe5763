package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.model.AirNews;
import com.syrotro.omc.airport.model.AirNewsDetail;
import com.syrotro.omc.airport.model.AirNewsType;

import java.util.List;

/**
 * News types, paged news lists and news details. In the implementation each page holds 15 rows,
 * and index is sent as pageIndex.
 */
public interface IAirNewsBC {

	/**
	 * 获取新闻按钮类型
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirNewsType> getNewsType(Handler handler, int handlerWhat);
	
	/**
	 * 新闻列表
	 * @param type
	 * @param index
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirNews> getAirNewsList(String type, int index, Handler handler, int handlerWhat);
	
	/**
	 * 新闻具体详情
	 * @param airId
	 * @param type
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	AirNewsDetail getAirNewsById(int airId, String type, Handler handler, int handlerWhat);
}
