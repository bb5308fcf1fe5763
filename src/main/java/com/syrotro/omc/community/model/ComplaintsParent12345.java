package com.syrotro.omc.community.model;

/**
 * 市民热线投诉信息表视图Model.
 *
 */
public class ComplaintsParent12345 {
	
	/**
	 * Wraps exactly one Complaints12345. It is null until setReferItem is called.
	 */
	private Complaints12345  referItem;              //信息表对象

	
	/**
	 * 获取信息表对象
	 * 
	 * @return referItem
	 */
	public Complaints12345 getReferItem() {
		return referItem;
	}

	/**
	 * 设置信息表对象
	 * 
	 * @param referItem
	 */
	public void setReferItem(Complaints12345 referItem) {
		this.referItem = referItem;
	}


}
