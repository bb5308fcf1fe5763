/*
 * A category row showing an icon chosen by category id and the category title.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.model.BusinessCategories;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.util.ResourcesUtil;

public class BusinessTypeListItem extends AbstractBaseView {

	public BusinessTypeListItem(Context context, View convertView, ViewGroup parent, Object info) {
		super(context, convertView, parent, info);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.business_type_list_item;
	}

	@Override
	protected void initView() {
		BusinessCategories item = (BusinessCategories) getInfo();
		// The icon is found by name from the id, e.g. category 5 uses "icon_type_5".
		findImageView(R.id.icon).setBackgroundDrawable(ResourcesUtil.getrResourceDrawable(getContext(), "icon_type_" + item.getCategoriesId()));
		findTextView(R.id.title).setText(item.getTitle());
	}
	
	
	
	

}
