/*
 * Binds one ServeBO to a menu row: the base class gets the context, the recycled view, the parent
 * and the data, getLayoutId names the row layout, and initView copies the icon, main title and
 * subtitle into the row's views.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.bo.ServeBO;
import com.syrotro.smartfast.android.control.AbstractBaseView;

public class MyLifeMainItem extends AbstractBaseView{

	ImageView mImageView;
	TextView mainTitleTextView;
	TextView subTitleTextView;
	public MyLifeMainItem(Context context, View convertView, ViewGroup parent,
			Object info) {
		super(context, convertView, parent, info);
		findImageView(R.id.serve_img);
		findTextView(R.id.main_title);
		findTextView(R.id.sub_title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.public_service_main_list_item;
	}

	@Override
	protected void initView() {
		// The info object is cast to ServeBO, so this row type can only bind ServeBO data.
		ServeBO serve = (ServeBO) getInfo();
		findImageView(R.id.serve_img).setImageResource(serve.getImgRes());
		findTextView(R.id.main_title).setText(serve.getMainTitle());
		findTextView(R.id.sub_title).setText(serve.getSubTitle());
	}
}
