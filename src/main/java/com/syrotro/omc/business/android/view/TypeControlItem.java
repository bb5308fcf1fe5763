/*
 * One category cell. initView inflates the cell with the title and a check mark, and each tap on
 * the mark flips its state and reports it with the category id through the callback. Tapping the
 * title opens BusinessSearchList for that category only.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.ui.BusinessSearchList;
import com.syrotro.omc.business.model.BusinessCategories;

import java.util.ArrayList;
import java.util.List;

public class TypeControlItem extends AbstractBaseControls {

	private TextView mCheckBox;
	/**
	 * Checked state of this cell; it starts unchecked.
	 */
	private boolean isCheck = false;
	
	private static final String KEY = "key";
	private static final String IDS = "ids";
	
	public TypeControlItem(Context context) {
		super(context);
	}

	/**
	 * Returns the inflated view without attaching it, so the caller must add it.
	 */
	public View initView(final BusinessCategories item,final TypeControlLinear.ItemStatusCallback callback){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View main = inflater.inflate(R.layout.type_item, null, false);
		TextView title = (TextView) main.findViewById(R.id.title);
		title.setText(item.getTitle());
		mCheckBox = (TextView) main.findViewById(R.id.check);
		mCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawable is picked from the old state and the flag is flipped afterwards, so
				// the callback receives the new state.
				if (isCheck) {
					mCheckBox
							.setBackgroundResource(R.drawable.small_nosel);
				} else {
					mCheckBox.setBackgroundResource(R.drawable.small_sel);
				}
				isCheck = !isCheck;
				callback.statusChange(isCheck, item.getCategoriesId());
			}
		});
		main.findViewById(R.id.title).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(); 
				// The extras use the keys BusinessSearchList reads, with an empty key and this id
				// alone, e.g. category 7 is sent as "[7]".
				List<Integer> ids = new ArrayList<Integer>(1);
				ids.add(item.getCategoriesId());
				it.setClass(getContext(), BusinessSearchList.class);
				it.putExtra(KEY, "");
				it.putExtra(IDS, JSON.toJSONString(ids));
				getContext().startActivity(it);
			}
			
		});
		return main;
	}
	
}
