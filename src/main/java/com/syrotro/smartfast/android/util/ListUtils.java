/*
 * Checks whether a list holds at least one element, treating null as empty.
 */
package com.syrotro.smartfast.android.util;

import java.util.List;

/**
 * 列表工具类
 */
public final class ListUtils {

	private ListUtils() {
	}

	/**
	 * 列表不为null且至少有一个元素
	 * 
	 * @param list
	 * @return
	 */
	public static boolean isNotNull(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
