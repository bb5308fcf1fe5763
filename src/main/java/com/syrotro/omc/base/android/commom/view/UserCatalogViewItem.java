/*
 * A serializable holder for one title row and its child rows, which UserCatalogView.initItem turns
 * into views.
 */
package com.syrotro.omc.base.android.commom.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCatalogViewItem  implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	UserCatalogTitleItemInfo titleInfo;
	List<UserCatalogTitleItemInfo> items;
	public UserCatalogTitleItemInfo getTitleInfo() {
		return titleInfo;
	}
	public void setTitleInfo(UserCatalogTitleItemInfo titleInfo) {
		this.titleInfo = titleInfo;
	}
	public List<UserCatalogTitleItemInfo> getItems() {
		return items;
	}
	public void setItems(List<UserCatalogTitleItemInfo> items) {
		this.items = items;
	}
	
	public void addToItems(UserCatalogTitleItemInfo item){
		// The list is created on the first add, so getItems returns null until addToItems or
		// setItems is called.
		if(items == null){
			items = new ArrayList<UserCatalogTitleItemInfo>();
		}
		items.add(item);
	}
}
