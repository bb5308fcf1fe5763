/*
 * Routes recent-info requests to the IRecentInfoEvent registered for each OperateTypeEnum module.
 * A module calls register first. getRecentDataList, viewDetail and viewAnswer then look up its
 * handler and forward the call. An unregistered type throws a RuntimeException. One lazily created
 * instance holds the map.
 */
package com.syrotro.omc.base.android.recentinfo;

import android.content.Context;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.model.RecentInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentInfoService {
	private final Map<OperateTypeEnum, IRecentInfoEvent> eventHashMap = new HashMap<OperateTypeEnum, IRecentInfoEvent>();
	
	private static RecentInfoService instance;
	
	private RecentInfoService() {}
	
	public static RecentInfoService getInService() {
		if(instance == null) {
			instance = new RecentInfoService();
		}
		return instance;
	}
	
	public void register(OperateTypeEnum moduleTypeEnum, IRecentInfoEvent recentInfoEvent) {
		// A second registration for the same type replaces the first handler.
		eventHashMap.put(moduleTypeEnum, recentInfoEvent);
	}
	
	public List<RecentInfo> getRecentDataList(OperateTypeEnum moduleTypeEnum) {
		return this.getRecentInfoEvent(moduleTypeEnum).getRecentDataList();
	}
	
	public void viewDetail(Context context, OperateTypeEnum moduleTypeEnum, Integer contextId) {
		this.getRecentInfoEvent(moduleTypeEnum).viewDetail(context,contextId);
	}
	
	public void viewAnswer(Context context, OperateTypeEnum moduleTypeEnum, Integer contextId) {
		this.getRecentInfoEvent(moduleTypeEnum).viewAnswer(context,contextId);
	}
	
	private IRecentInfoEvent getRecentInfoEvent(OperateTypeEnum moduleTypeEnum) {
		// The containsKey check makes an unregistered type fail with a message rather than a
		// NullPointerException. A type registered with a null handler still passes this check.
		if(!eventHashMap.containsKey(moduleTypeEnum)) {
			throw new RuntimeException("该类型尚未注册实现最新数据所需的服务");
		}
		return eventHashMap.get(moduleTypeEnum);
	}
	
}
