/*
 * Lays out business categories as vertical rows of three cells, each row a TypeControlLinear, and
 * gathers the ids of the checked categories across all rows.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.business.model.BusinessCategories;

import java.util.ArrayList;
import java.util.List;

public class TypeControl extends AbstractBaseControls {
	List<BusinessCategories> items;

	public TypeControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * Each call adds rows without removing those already added.
	 */
	public void setList(List<BusinessCategories> items1){
		items = items1;
		initView();
	}
	
	private void initView(){
		
		// A null or empty list adds no rows.
		if(items != null && items.size()>0){
			int size = items.size();
			// typed null picks the category overload of addView for empty cells
			BusinessCategories nullItem = null;
			LinearLayout.LayoutParams bigLinear = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// A bottom margin of 10 separates rows.
			bigLinear.setMargins(0, 0, 0, 10);
			for(int i = 0 ; i < size ;i++){
				TypeControlLinear linear = new TypeControlLinear(getContext());
				linear.addView(items.get(i));
				// i is also advanced inside the loop, so each pass uses up to three items.
				if(++i <size){
					linear.addView(items.get(i));
					if(++i <size){
						linear.addView(items.get(i));
					}else{
						linear.addView(nullItem);
						
					}	
				}else{
					linear.addView(nullItem);
					linear.addView(nullItem);
				}
				addView(linear,bigLinear);
			}

			new TypeControlItem(getContext());
			
			
		}
		
	}
	
	public List<Integer> getSelectTypeId(){
		List<Integer> list = new ArrayList<Integer>();
		int bigCount = getChildCount();
		if(bigCount > 0){
			for(int i = 0 ; i < bigCount;i++){
				if(getChildAt(i) instanceof TypeControlLinear){
					TypeControlLinear tl = (TypeControlLinear)getChildAt(i);
					// Each row is given the same list to add its checked ids to, so the result is
					// in row order.
					tl.setSelectId(list);
				}
			}
		}
		return list;
	}

	
}
