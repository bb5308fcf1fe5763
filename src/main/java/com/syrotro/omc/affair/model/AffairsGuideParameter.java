package com.syrotro.omc.affair.model;

/**
 * Search input. Catalog ids are strings, not Integers. Both fields stay null when not set, so
 * callers must handle a missing filter.
 */
public class AffairsGuideParameter {
	  /** 类目集合 */
	private String[]  catalogIds;

	/** 搜索关键字 */
	private String searchWord;

	/**
	 * @return the catalogIds
	 */
	public String[] getCatalogIds() {
		// Returns the stored array itself, so writes to it change this parameter.
		return catalogIds;
	}

	/**
	 * @param catalogIds
	 *            the catalogIds to set
	 */
	public void setCatalogIds(String[] catalogIds) {
		this.catalogIds = catalogIds;
	}

	/**
	 * @return the searchWord
	 */
	public String getSearchWord() {
		return searchWord;
	}

	/**
	 * @param searchWord
	 *            the searchWord to set
	 */
	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}

}
