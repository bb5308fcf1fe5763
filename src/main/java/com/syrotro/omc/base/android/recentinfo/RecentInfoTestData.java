/*
 * Builds fixed sample RecentInfo lists for three modules, five items each. All three builders
 * share one SimpleDateFormat to parse the publish dates.
 */
package com.syrotro.omc.base.android.recentinfo;

import com.syrotro.omc.base.model.RecentInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecentInfoTestData {

	/**
	 * SimpleDateFormat keeps internal parse state, so the three builders should share it from one
	 * thread at a time.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public static List<RecentInfo> getSurveyList() throws ParseException{
		// The list starts null, so the check below always creates a new ArrayList.
		List<RecentInfo> list = null;
		if(list==null)
			list = new ArrayList<RecentInfo>();
		// Every item in a list gets the same id, picId and publish date. Only personNum (20 to 24)
		// and the index suffix on content and title vary with i.
		for (int i = 0; i < 5; i++) {
			RecentInfo recentInfo = new RecentInfo();
			recentInfo.setId(1);
			recentInfo.setOrgName("示例机构..");
			recentInfo.setPicId(1);
			recentInfo.setPersonNum(20+i);
			recentInfo.setContent("收集大家对OMC2.0的看法和意见  "+i);
			recentInfo.setTitle("商务礼品使用情况 "+i);
			recentInfo.setPublishDate(sdf.parse("2012-08-10"));
			list.add(recentInfo);
		}
		return list;
		
		
	}
	
	public static List<RecentInfo> getSurveyList2() throws ParseException{
		List<RecentInfo> list = null;
		if(list==null)
			list = new ArrayList<RecentInfo>();
		for (int i = 0; i < 5; i++) {
			RecentInfo recentInfo = new RecentInfo();
			// This list's publish date is the latest of the three, so RecentInfoComparator orders
			// its items ahead of the other lists' items.
			recentInfo.setId(2);
			recentInfo.setOrgName("公开信息数据..");
			recentInfo.setPicId(1);
			recentInfo.setPersonNum(20+i);
			recentInfo.setContent("公开信息数据看法和意见  "+i);
			recentInfo.setTitle("公开信息数据使用情况 "+i);
			recentInfo.setPublishDate(sdf.parse("2012-08-12"));
			list.add(recentInfo);
		}
		return list;
		
		
	}
	
	public static List<RecentInfo> getSurveyList3() throws ParseException{
		List<RecentInfo> list = null;
		if(list==null)
			list = new ArrayList<RecentInfo>();
		for (int i = 0; i < 5; i++) {
			RecentInfo recentInfo = new RecentInfo();
			// This list's publish date falls between the other two lists' dates, so its items sort
			// in the middle under RecentInfoComparator.
			recentInfo.setId(3);
			recentInfo.setOrgName("监督数据..");
			recentInfo.setPicId(1);
			recentInfo.setPersonNum(20+i);
			recentInfo.setContent("监督数据看法和意见  "+i);
			recentInfo.setTitle("监督数据使用情况 "+i);
			recentInfo.setPublishDate(sdf.parse("2012-08-11"));
			list.add(recentInfo);
		}
		return list;
		
		
	}
}
