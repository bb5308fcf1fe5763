/*
 * Titled text block that can also show a click-to-call body and a grid of product pictures. The
 * constructor sets the ext_info layout and keeps the context as an Activity, which the image
 * dialog, the call dialog and the screen-size lookup need. initExtView and initProduct both fill
 * title and body through initBaseInfo. initProduct also collects the picture URLs and hands them
 * to initPicUrls, which builds rows of three image views from getImageView.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.business.model.BusinessExtinfo;
import com.syrotro.omc.business.model.BusinessProduct;
import com.syrotro.omc.business.model.BusinessProductPic;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.control.ImageViewDialog;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.PixelsUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

import java.util.ArrayList;
import java.util.List;

public class ExtInfo extends AbstractBaseControls{
	Activity activity;
	public ExtInfo(Context context) {
		super(context);
		// The context must be an Activity; any other Context throws ClassCastException here.
		activity = (Activity)context;
		setLayoutId(R.layout.ext_info);
	}

	public void initExtView(BusinessExtinfo extInfo){
		initBaseInfo(extInfo.getPropertyName(), extInfo.getInfo());
	}
	
	public void initProduct(BusinessProduct productInfo){
		initBaseInfo(productInfo.getTitle(), productInfo.getContext());
		
		if(productInfo.getPicList() != null && productInfo.getPicList().size() > 0){
			List<String> urls = new ArrayList<String>();
			for(int i=0; i < productInfo.getPicList().size();i++){
				// Picture list entries are cast to BusinessProductPic, so only those may be in the
				// list.
				urls.add(((BusinessProductPic)productInfo.getPicList().get(i)).getUrl());
			}
			initPicUrls(urls);
		}
	}
	
	public void initPicUrls(List<String> urls){
		LinearLayout imagebody = (LinearLayout)findView(R.id.imagebody);
			imagebody.setVisibility(View.VISIBLE);
			
		int[] size = SystemInfo.getDisplaySize(activity);
		// Each cell is a square a third of the first display dimension less 20 pixels; 1080 gives
		// 340.
		int widt = size[0]/3-20;
		LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(widt, widt,1f);
		int dip10 = PixelsUtil.pxTodp(activity, 10);
		ls.setMargins(dip10, dip10, dip10, dip10);
		// 每行三张图片,不足的用空白补齐
		for(int i=0;i<urls.size();i++){
			LinearLayout imageLin = new LinearLayout(getContext());
			imageLin.addView(getImageView(urls.get(i)),ls);
			i++;
			if(i<urls.size()){
				imageLin.addView(getImageView(urls.get(i)),ls);
				i++;
				if(i<urls.size()){
					imageLin.addView(getImageView(urls.get(i)),ls);
				}else{
					imageLin.addView(getImageView(""),ls);
				}
			}else{
				imageLin.addView(getImageView(""),ls);
				imageLin.addView(getImageView(""),ls);
			}
			imagebody.addView(imageLin,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	private ImageView getImageView( String url){
		final ImageView iv = new ImageView(getContext());
		// An empty URL yields a bare ImageView with no tag or click handler, used as a blank cell.
		if(!StringUtil.isEmptyString(url)){
			if(!url.startsWith("http")){
				// Relative paths are prefixed with the server URL minus its final character.
				url = DefaultNetConfig.getInstance().getServerUrl()
						.substring(0, DefaultNetConfig.getInstance().getServerUrl().length()-1)+url;
			}
		// The tag holds the resolved URL so the click handler opens the same image in
		// ImageViewDialog.
		iv.setTag(url);
		iv.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				ImageViewDialog ivd = new ImageViewDialog(activity);
				ivd.setImage(iv.getTag()+"");
				ivd.show();
			}
		});
		AsynImageLoaderImpl.getInstance().showImageAsyn(iv, url, 5, 0);
		}
		return iv;
	}
	
	public void initBaseInfo(String title, String body){
		((TextView)findView(R.id.title)).setText(title);		
		// A null body leaves the body text as it was.
		if(body!=null) ((TextView)findView(R.id.ext_info)).setText(body);
	}
	
	public void initBaseInfoPhone(String title, String body,final String phone){
		((TextView)findView(R.id.title)).setText(title);		
		if(body!=null){
			((TextView)findView(R.id.ext_info)).setText(body);
			((TextView)findView(R.id.ext_info)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dialing is offered only for non-empty numbers of 6 to 12 characters.
					if (!TextUtils.isEmpty(phone)&& phone.length() > 5&& phone.length() < 13) {
						PhoneDialog.showCallPhoneDialog(activity, phone);
					}
				}
			});
		}
	}
}
