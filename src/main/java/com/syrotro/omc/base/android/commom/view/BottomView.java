/*
 * Builds the bottom tab bar from a list of item descriptions, then tracks the selected tab and
 * per-tab badge counts. initView inflates one view per item, tags it with its icon, title, count
 * badge and info, and wires clicks to changeViewStatus. setCount updates a tab's badge and its
 * new-content flag, and changeViewStatus also reports page changes to Umeng analytics.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.commom.view.slidingmenu.CustomViewAbove;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页下方的 tab
 */
public class BottomView extends AbstractBaseControls{
	/**
	 * 底部的高度
	 */
	public static int bottomHeight = 0;
	
	
	/**
	 * Holds only items with a positive radio id, in display order; every other method walks this
	 * list.
	 */
	List<View> mRadioButtonList;
	View.OnClickListener   mOnClickListener;	
	/**
	 * Maps a radio id to whether its last count was positive; read by isNew.
	 */
	HashMap<Integer, Boolean> radioCount=new HashMap<Integer, Boolean>();
	String selectBottomName;

	public BottomView(Context context) {
		super(context);
	}
	public BottomView(Context context,AttributeSet attrs) {
		super(context,attrs);
		
	}
	
	public void initView(int layoutId,int radioLayoutId,List<BottomItemInfo> list){
		
	    Drawable drawable=getResources().getDrawable(R.drawable.common_backgrounddown_linearlayout);
	    // The shared height is the background image's pixel height plus 5, reused by every item's
	    // layout parameters.
	    bottomHeight=BitmapUtil.drawableToBitmap(drawable).getHeight()+5;
		setLayoutId(layoutId);
		
		if(getMainView()!=null&&list.size()>0){
			mRadioButtonList = new ArrayList<View>(list.size()+1);	
			
			LinearLayout.LayoutParams  lin=new LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight,1);
			lin.gravity=Gravity.CENTER_HORIZONTAL;
			for(int i=0;i<list.size();i++){
				final BottomItemInfo info=list.get(i);
				View  bigView=LayoutInflater.from(getContext()).inflate(radioLayoutId,null);				
				// Items without a positive radio id are still added to the bar but get no tags,
				// click handling or entry in mRadioButtonList.
				if(info.getRadioId()>0){
					ImageView radiobutton=(ImageView)bigView.findViewById(R.id.radiobutton);
					TextView   title=(TextView)bigView.findViewById(R.id.bottom_title);
					bigView.setTag(R.id.radiobutton, radiobutton);
					bigView.setTag(R.id.count, bigView.findViewById(R.id.count));
					bigView.setTag(R.id.bottom_title, title);
					
					
					bigView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mOnClickListener!=null){
								mOnClickListener.onClick(v);
							}							
							// The external listener runs before the highlight changes, and when
							// the item clears its count, the badge is hidden afterward by setting
							// it to -1.
							changeViewStatus(info.getRadioId());
							if(info.isClearCount()){
								setCount(info.getRadioId(),-1);
							}
						}
					});			
					
					
					
					bigView.setTag(info);
					if(info.getRadioIconID()>0){
						radiobutton.setImageResource(info.getRadioIconID());
					}
					title.setText(info.getRadioTitle());
					mRadioButtonList.add(bigView);
				}
				((LinearLayout)getMainView()).addView(bigView,lin);
			}
		}
	}	
	
	/**
	 * initView must have filled mRadioButtonList first. A count of 0 leaves the badge untouched, 1
	 * to 99 shows the number, a negative count hides it, and anything above 99 shows a fixed
	 * marker; for example, 150 shows the marker, and isNew then returns true.
	 */
	public    void  setCount(int id,int count ){
		if(radioCount.containsKey(id)){
			radioCount.remove(id);
		}
		radioCount.put(id, count>0?true:false);
		for(int i=0;i<mRadioButtonList.size();i++){
			BottomItemInfo   info=(BottomItemInfo)mRadioButtonList.get(i).getTag();
			if(id!=info.getRadioId()){
				continue;
			}			
			if(count==0){
				break;
			}else{
				TextView mTitle=(TextView)mRadioButtonList.get(i).getTag(R.id.count);
				if(count>0&&count<=99){						
					mTitle.setVisibility(View.VISIBLE);
					mTitle.setText(Integer.toString(count));
				}else if(count<0){
					mTitle.setVisibility(View.GONE);
				}else{
					mTitle.setVisibility(View.VISIBLE);
					mTitle.setText("···");
				}
			}
			break;
		}
	}
	
	
	public boolean  isNew(int id){
		// Ids never set report false.
		return radioCount.containsKey(id)?radioCount.get(id):false;
	}
	
	/**
	 * Selects a tab from code as if it were clicked, but never clears its count; it also sets the
	 * static scroll flag on CustomViewAbove.
	 */
	public  void    setItemChose(int id){
		CustomViewAbove.isScrollView=true;
		if(mRadioButtonList!=null){
			for(int i=0;i<mRadioButtonList.size();i++){
				BottomItemInfo info=(BottomItemInfo)mRadioButtonList.get(i).getTag();
				if(info!=null&&info.getRadioId()==id){
					changeViewStatus(id);
					if(mOnClickListener!=null){
						mOnClickListener.onClick(mRadioButtonList.get(i));
					}
					break;
				}
			}
		}
		
	}
	
	
	
	public void  changeViewStatus(int selid){
		// Ends the analytics page of the previously selected tab before the new tab's page is
		// started below.
		if (!StringUtil.isEmptyString(selectBottomName)) {
			MobclickAgent.onPageEnd(selectBottomName);
			MobclickAgent.onPause(getContext());
		}
		for(int i=0;i<mRadioButtonList.size();i++){
			BottomItemInfo info=(BottomItemInfo)mRadioButtonList.get(i).getTag();	
			ImageView ButtonView = (ImageView)mRadioButtonList.get(i).getTag(R.id.radiobutton);
			// Only the matching tab gets the focus background and selected icon; all others are
			// reset to no background and their normal icon.
			if(selid==info.getRadioId()){
				mRadioButtonList.get(i).setBackgroundResource(R.drawable.common_focus_tabhost);
				 selectBottomName = info.getRadioTitle();
				ButtonView.setImageResource(info.getSelRadioIconId());
				MobclickAgent.onPageStart(info.getRadioTitle());
				MobclickAgent.onResume(getContext());
			}else{
				mRadioButtonList.get(i).setBackgroundResource(0);
				ButtonView.setImageResource(info.getRadioIconID());
			}				
		}		
	}
	
	
	
	public    void  setRadioButtonClickListener(View.OnClickListener onClickListener){
		mOnClickListener=onClickListener;
	}
	
	
	
	
	
	
	public static class  BottomItemInfo{
		/**
		 * Zero icon ids mean unset; initView sets the normal icon only when it is positive.
		 */
		int    radioIconID=0;
		int  selRadioIconId = 0;
		String radioTitle;
		int radioId=0;
		Object tag;				
		/**
		 * Defaults to true, so clicking an item hides its badge unless this is turned off.
		 */
		boolean clearCount=true;
		public int getRadioIconID() {
			return radioIconID;
		}
		public void setRadioIconID(int radioIconID) {
			this.radioIconID = radioIconID;
		}
		public String getRadioTitle() {
			return radioTitle;
		}
		public void setRadioTitle(String radioTitle) {
			this.radioTitle = radioTitle;
		}
		public int getRadioId() {
			return radioId;
		}
		public void setRadioId(int radioId) {
			this.radioId = radioId;
		}
		public Object getTag() {
			return tag;
		}
		public void setTag(Object tag) {
			this.tag = tag;
		}
		public int getSelRadioIconId() {
			return selRadioIconId;
		}
		public void setSelRadioIconId(int selRadioIconId) {
			this.selRadioIconId = selRadioIconId;
		}
		public boolean isClearCount() {
			return clearCount;
		}
		public void setClearCount(boolean clearCount) {
			this.clearCount = clearCount;
		}	
	}

	

}
