/*
 * Orders RecentInfo items newest first by comparing the second item's publish date to the first's;
 * a null publish date throws.
 */
package com.syrotro.omc.base.android.recentinfo;

import com.syrotro.omc.base.model.RecentInfo;

import java.util.Comparator;

/**
 * 比较器
 */
public class RecentInfoComparator implements Comparator<RecentInfo> {

	@Override
	public int compare(RecentInfo recentInfo1, RecentInfo recentInfo2) {
		return recentInfo2.getPublishDate().compareTo(recentInfo1.getPublishDate());
	}
	
}
