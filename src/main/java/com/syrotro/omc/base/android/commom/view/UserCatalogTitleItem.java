/*
 * A list row with a title and an icon whose image shows a radio, check box or expand/collapse
 * state, chosen by the type in a UserCatalogTitleItemInfo. initDate must run before any click or
 * setCheck, since it stores the info and the icon view that both use. Each tap flips the info's
 * toChose flag, redraws the icon and reports the info to the optional callback.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;

public class UserCatalogTitleItem extends AbstractBaseControls {

	public static final int RADIOBUTTON=0;
	public static final int CHECKBOX=1;
	public static final int TITLE=2;
	ItemCallBack itemCallBack;
	ImageView imageView;
	UserCatalogTitleItemInfo userCatalogTitleItemInfo;
	public UserCatalogTitleItem(Context context) {
		super(context);
		initView();
		this.setOnClickListener(click);
	}
	
	private void initView(){
		this.setLayoutId(R.layout.user_catalog_title_item);	
	}
	
	public void initDate(UserCatalogTitleItemInfo info){
		userCatalogTitleItemInfo=info;
		userCatalogTitleItemInfo.setToChose(info.isChose());
		TextView tv=(TextView)findView(R.id.title);
		tv.setText(info.getTitle());
		// Rows other than TITLE get the subtitle colour, while TITLE rows keep the layout's text
		// colour.
		if(info.getType()!=TITLE){
			tv.setTextColor(getResources().getColor(R.color.common_subTitle_color));
		}
		imageView=((ImageView)findView(R.id.icon));
		setCheck(info.isChose());
	}
	View.OnClickListener click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			userCatalogTitleItemInfo.setToChose(!userCatalogTitleItemInfo.isToChose());
			setCheck(userCatalogTitleItemInfo.isToChose());
			if(itemCallBack!=null){
				itemCallBack.callBack(userCatalogTitleItemInfo);
			}
		}
	};
	
	
	public void setCheck(boolean isCheck){
		int rId=0;
		// The state is written into the info first, so getInfo reflects the value last passed
		// here.
		userCatalogTitleItemInfo.setToChose(isCheck);
		switch (userCatalogTitleItemInfo.getType()) {
		case RADIOBUTTON:
			if(isCheck){
				rId=R.drawable.survey_radio1_radiobutton;
			}else{
				rId=R.drawable.survey_radio_radiobutton;
			}
			break;
		case CHECKBOX:
			if(isCheck){
				rId=R.drawable.survey_checkbox_selected;
			}else{
				rId=R.drawable.survey_checkbox_normal;
			}
			break;
		case TITLE:
			if(isCheck){
				rId=R.drawable.common_spread_linearlayout;
			}else{
				rId=R.drawable.common_shrink_linearlayout;
			}
		default:
			break;
		}
		// An unknown type leaves rId at 0, so the icon keeps its current image.
		if(rId>0){
			imageView.setImageResource(rId);
		}
	}
	
	public void setCallBackItem(ItemCallBack itemClick){
		itemCallBack=itemClick;
	}
	

	public UserCatalogTitleItemInfo getInfo(){
		return userCatalogTitleItemInfo;
	}
	public interface ItemCallBack{
		void callBack(UserCatalogTitleItemInfo info);
	}
}
