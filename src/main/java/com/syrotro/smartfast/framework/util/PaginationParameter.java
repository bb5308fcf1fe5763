/*
 * Holds a page number and a page size as plain bean properties. Both stay 0 until set, and no
 * range is checked.
 */
package com.syrotro.smartfast.framework.util;

/**
 * 分页参数：页码与每页行数。BC类把它放进请求参数，WebServiceClient用fastjson按getter
 * 转成 {"pageIndex":..,"pageRows":..} 发给服务端。
 */
public class PaginationParameter {
	private int pageIndex;
	private int pageRows;

	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageRows() {
		return pageRows;
	}
	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
	}
}
