/*
 * Builds a vertical list of catalog rows from a UserCatalogViewItem: one title row, then an
 * optional hidden container of child rows. Every row is a UserCatalogTitleItem that reports to one
 * shared callback. getView and the callback keep two selection states: radioId for a single choice
 * and choseItems for several choices. setChoseList turns the current selection into UserCatalog
 * records for one user.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.syrotro.omc.base.model.UserCatalog;
import com.syrotro.smartfast.android.util.NumberUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserCatalogView extends AbstractBaseControls {

	
	
	LinearLayout childContainer;
	/**
	 * Single-choice id, where zero or below means none; when it is positive, setChoseList uses it
	 * and ignores choseItems.
	 */
	int radioId;
	
	/**
	 * Used as a set of chosen ids: only the keys are read, and the value is always 0.
	 */
	HashMap<Integer,Integer> choseItems = new HashMap<Integer, Integer>();
	
	public UserCatalogView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
	
	 UserCatalogTitleItem.ItemCallBack callBack = new UserCatalogTitleItem.ItemCallBack() {
		
		
		@Override
		public void callBack(UserCatalogTitleItemInfo callBackInfo) {
			// Type 2 rows show or hide the child container, and type 1 rows add or drop their id
			// in choseItems. Type 0 rows become the single choice and refresh every child's check
			// mark.
			if(callBackInfo.getType() == 2){
				if(childContainer != null){
					childContainer.setVisibility(callBackInfo.isToChose? VISIBLE : GONE);
				}
			}else if(callBackInfo.getType() == 1){
				if(choseItems.containsKey(callBackInfo.getId())){
					choseItems.remove(callBackInfo.getId());
				}
				if(callBackInfo.isToChose()){
					choseItems.put(callBackInfo.getId(), 0);
				}
			}else if(callBackInfo.getType() == 0){
				radioId = callBackInfo.getId();
				changeButtonStatus();
			}
		}
	};

	public void initItem(UserCatalogViewItem item){
		LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(getView(item.getTitleInfo()),ls);
		if(item.getItems() != null && item.getItems().size() > 0){
			childContainer = new LinearLayout(getContext().getApplicationContext());
			childContainer.setVisibility(GONE);
			childContainer.setOrientation(LinearLayout.VERTICAL);
			for (UserCatalogTitleItemInfo  info: item.getItems()) {
				childContainer.addView(getView(info),ls);
			}
			addView(childContainer,ls);
		}
	}
	
	public void setChoseList(List<UserCatalog> list, int userId){
		// Example: radioId 4 adds one record with catalog 4. With radioId 0 and choseItems {3,5}
		// it adds two records, in HashMap iteration order rather than the order they were chosen.
		if(radioId > 0){
			list.add(getItem(radioId,userId));
		} else if(choseItems.size() > 0) {
			Iterator<Map.Entry<Integer,Integer>> iter = choseItems.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry entry = (Map.Entry) iter.next();
				list.add(getItem(NumberUtil.StringToInteger(entry.getKey().toString(), 0),userId));
			}
		}
	}
	
	private UserCatalog getItem(int id,int userId){
		UserCatalog userCatalog = new UserCatalog();
		userCatalog.setUserId(userId);
		userCatalog.setCatalogId(id);
		return userCatalog;
	}
	
	
	private void changeButtonStatus() {
		if(childContainer != null){
			for(int i = 0;i<childContainer.getChildCount();i++){
				UserCatalogTitleItem item = (UserCatalogTitleItem) childContainer.getChildAt(i);
				item.setCheck(item.getInfo().getId() == radioId);
			}
		}
	}

	private UserCatalogTitleItem getView(UserCatalogTitleItemInfo info){
		UserCatalogTitleItem item = new UserCatalogTitleItem(getContext().getApplicationContext());
		item.initDate(info);
		// Rows already marked as chosen seed the selection while they are built. Any type other
		// than 1 overwrites radioId, so the last such row wins.
		if(info.isChose()){
			if(info.getType() == 1){
				choseItems.put(info.getId(), 0);
			}else{
				radioId = info.getId();
			}
		}
		item.setCallBackItem(callBack);
		return item;
	}

}
