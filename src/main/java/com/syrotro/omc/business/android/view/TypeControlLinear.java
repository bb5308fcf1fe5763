/*
 * Horizontal row of equally weighted slots, each holding one category item view, that records
 * which category IDs are checked. Every item gets the shared itemCallBack, which adds or removes
 * IDs in choseList as items toggle, and callers read the result by passing a list to setSelectId.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.business.model.BusinessCategories;
import com.syrotro.smartfast.android.util.PixelsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 多选的线型布局
 *
 */
public class TypeControlLinear extends AbstractBaseControls {
	private final List<Integer> choseList = new ArrayList<Integer>(); // 选中的ID集合
	private LayoutParams linearParams = null;

	public TypeControlLinear(Context context) {
		super(context);
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		int padding5px = PixelsUtil.pxTodp(getContext(), 5);
		this.setPadding(padding5px, padding5px, padding5px, 0);
		
		// One LayoutParams with match-parent width and weight 1 is reused for every slot, so the
		// slots split the row width equally.
		linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
	}
	
	/** 添加视图 **/
	public void addView(BusinessCategories item){
		TypeControlItem typeItem = new TypeControlItem(getContext());
		LinearLayout la = new LinearLayout(getContext());
		la.setGravity(Gravity.CENTER);
		// The centered container is added even for a null item, so an empty slot still takes its
		// equal share of the width.
		this.addView(la, linearParams);
		if( item != null ){
			la.addView(typeItem.initView(item, itemCallBack));
		}
	}

	/**选项发生变化  回调**/
	ItemStatusCallback itemCallBack = new ItemStatusCallback() {
		@Override
		public void statusChange(boolean isCheck, Integer id) {
			for (int i = 0; i < choseList.size(); i++) {
				if ((id == null ? choseList.get(i) == null : id.equals(choseList.get(i))) && !isCheck)
					choseList.remove(i);
			}
			if (isCheck)
				choseList.add(id);
		}
	};

	/**
	 * Appends the checked IDs to the caller's list without clearing it first, so entries already
	 * in the list stay.
	 */
	public void setSelectId(List<Integer> list) {
		if( choseList.size() > 0 ){
			for(Integer item : choseList){
				list.add(item);
			}
		}
	}


	/**选项点击后状态发生变化  回调**/
	public interface ItemStatusCallback {
		public void statusChange(boolean isCheck, Integer id);
	}
}
