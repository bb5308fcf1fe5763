/*
 * Vertical menu built from ItemInfo rows, each inflated from menu_item with an optional left icon,
 * a title and either a count badge or a bind indicator. initView discards the current children and
 * adds one new container, so it can be called again with a fresh list. Clicks pass the row's
 * ItemInfo to the onItemClick callback and then hide that row's count.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.NumberUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;

public class ListLinearLayout extends AbstractBaseControls{

	public ListLinearLayout(Context context) {
		super(context);
	}

	public ListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initView(List<ItemInfo>list,final onItemClick itemClick){
		LinearLayout bigLayout = new LinearLayout(this.getContext());
		bigLayout.setOrientation(LinearLayout.VERTICAL);
		
		int size = list.size();
		if(size>0){
			for(int i=0;i<size;i++){
				final  View main = LayoutInflater.from(this.getContext()).inflate(R.layout.menu_item, null, false);
				// Background resource 0 removes the last row's background, the only row treated
				// differently from the rest.
				if(i==list.size()-1){
					main.setBackgroundResource(0);	
				}
				final ItemInfo item = list.get(i);
				ImageView operateTipImage = (ImageView)main.findViewById(R.id.user_center_operate_tip_image);
				// With a resource id of 0 or less the icon keeps the layout's default visibility.
				if(item.getLeftImageResourceId()>0){
					operateTipImage.setImageResource(item.getLeftImageResourceId());
					operateTipImage.setVisibility(View.VISIBLE);
				}
				TextView title = (TextView)main.findViewById(R.id.title);
				title.setText(item.getTitle());
				// Icon rows hide the into view and always show sina_bind, swapping its background
				// only when isSinaBind is true.
				if(item.getItemType() == ItemInfo.ICONTYPE){
					main.findViewById(R.id.into).setVisibility(View.GONE);
					View iv = main.findViewById(R.id.sina_bind);
					if(item.isSinaBind()){
						iv.setBackgroundResource(R.drawable.notification_xl_imageview);
					}
					iv.setVisibility(View.VISIBLE);
				}else{
					if(item.getCount()!=null){	
						String tmp = null;
						// Integer counts show only when above zero, e.g. 0 stays hidden and 3
						// shows "3"; any other type, including a String from setCount, shows its
						// String.valueOf text unless empty.
						if(item.getCount()instanceof Integer){
							if(NumberUtil.StringToInteger(String.valueOf(item.getCount()),0)>0){
								tmp =String.valueOf(item.getCount());
							}
						}else{
							tmp =String.valueOf(item.getCount());
						}
						if(!StringUtil.isEmptyString(tmp)){
							TextView count =(TextView)main.findViewById(R.id.count);
							count.setVisibility(View.VISIBLE);
							count.setText(tmp);
						}
					}
				}
				main.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						itemClick.onClick(item);
						// Only rows with a count hide the badge; INVISIBLE keeps its space so the
						// row does not shift.
						if(item.getCount()!=null)
						main.findViewById(R.id.count).setVisibility(View.INVISIBLE);
					}
				});
				bigLayout.addView(main,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		// Clearing first means repeated calls replace the menu; an empty list still leaves an
		// empty container.
		removeAllViews();
		addView(bigLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
	}
	
	
	/**
	 * Row data whose type follows the constructor used: two or three arguments give TITLE, an
	 * Object count gives COUNTTYPE, a boolean gives ICONTYPE.
	 */
	public static class ItemInfo{
		public final static int TITLE = 1;
		public final static int COUNTTYPE = 2;
		public final static int ICONTYPE = 3;
		
		private int itemType = TITLE;
		private boolean sinaBind = false;
		public ItemInfo(int id,String title){
			this.id = id;
			this.title = title;
		}
		public ItemInfo(int id,String title,int leftImageResourceId){
			this.id = id;
			this.title = title;
			this.leftImageResourceId = leftImageResourceId;
		}
		public ItemInfo(int id,String title,Object count,int leftImageResourceId){
			this.id = id;
			this.title = title;
			this.itemType = COUNTTYPE;
			this.leftImageResourceId = leftImageResourceId;
			this.count = count;
		}
		public ItemInfo(int id,String title,boolean sina,int leftImageResourceId){
			this.id = id;
			this.title = title;
			this.itemType = ICONTYPE;
			this.leftImageResourceId = leftImageResourceId;
			this.sinaBind = sina;
		}
		public int getId() {
			return id;
		}
		public int getLeftImageResourceId() {
			return leftImageResourceId;
		}
		public void setLeftImageResourceId(int leftImageResourceId) {
			this.leftImageResourceId = leftImageResourceId;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Object getCount() {
			return count;
		}
		/**
		 * Stores a String, which the badge shows as-is instead of going through the Integer
		 * above-zero check.
		 */
		public void setCount(String count) {
			this.count = count;
		}
		public Object getObj() {
			return obj;
		}
		public void setObj(Object obj) {
			this.obj = obj;
		}
		public int getItemType() {
			return itemType;
		}
		public void setItemType(int itemType) {
			this.itemType = itemType;
		}
		public boolean isSinaBind() {
			return sinaBind;
		}
		public void setSinaBind(boolean sinaBind) {
			this.sinaBind = sinaBind;
		}
		private int id;
		private String title;
		private int leftImageResourceId;
		private Object count;
		
		/**
		 * Extra payload the list does not read; callers get it back through onItemClick.
		 */
		private Object obj;
	}
	
	
	/**
	 * Receives the clicked row's ItemInfo.
	 */
	public static interface onItemClick{
		public void onClick(ItemInfo item);
	}
}
