/*
 * A result row for one BusinessInfo: it shows the first picture, name, address, a tappable phone
 * number and a numbered map icon. The list screen attaches its own click handler to that map icon.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.util.MapUtil;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.omc.business.model.BusinessPic;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.StringUtil;

public class BusinessListItem extends AbstractBaseView {
	public BusinessListItem(int position, Context context, View convertView, ViewGroup parent, Object info) {
		super(context, convertView, parent, info, position);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.business_list_item;
	}

	private void setPicUrl(String url){
		if(!url.startsWith("http")){
			// Relative picture paths are joined to the server URL after its last character is
			// dropped, so a server URL ending in a slash plus a path starting with a slash yields
			// a single slash.
			url = DefaultNetConfig.getInstance().getServerUrl().substring(0, DefaultNetConfig.getInstance().getServerUrl().length()-1) + url;	
		}
		AsynImageLoaderImpl.getInstance().showImageAsyn(findImageView(R.id.icon), url, 5, 0);
	}
	
	@Override
	protected void initView() {
		BusinessInfo info = (BusinessInfo) getInfo();
		// Only the first picture is shown; without any pictures the icon keeps its layout default.
		if(info.getBusinessPic() != null && info.getBusinessPic().size()>0){
			setPicUrl(((BusinessPic) info.getBusinessPic().get(0)).getUrl());
		}
		findTextView(R.id.title).setText(info.getName());
		findTextView(R.id.address).setText(info.getAddress());
		// A non-empty number gets the prefix text and a tap that opens the call dialog; otherwise
		// a no-phone text is shown and no tap is bound.
		if(!StringUtil.isNullOrEmpty(info.getTelephone())){
			setPhoneText(info.getTelephone());
		}else{
			findTextView(R.id.phone).setText(R.string.business_detail_business_no_phone);
		}
		// The number is position+1, matching the numbers given to the markers elsewhere.
		findImageView(R.id.item_map).setBackgroundDrawable(MapUtil.getIconResDrawable(getContext(),getPosition()+1));
	}

	private void setPhoneText(final String phone){
		TextView phoneText = findTextView(R.id.phone);
		phoneText.setText(getContext().getString(R.string.phone_body) + phone);
		phoneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneDialog.callDialog(getContext(), phone);
			}
		}); 
	}
	
	public void setMapClick(View.OnClickListener click){
		findImageView(R.id.item_map).setOnClickListener(click);
	}
	
	
}
