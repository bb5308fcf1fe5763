/*
 * A drop-down list dialog placed below a title bar. setList stores the items and the callback, and
 * the rows are built once the body container exists. Each row is a TextView tagged with its index.
 * A tap restyles the old and new selection, passes the chosen item to the callback and dismisses
 * the dialog, and onStop then notifies the optional cancel listener. The window height is capped
 * at eight rows, and its vertical offset is derived from the anchor y.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.PixelsUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

import java.util.List;

/**
 * 从title 中弹出的窗口列表
 */
public class TitleDialogList extends Dialog {
	public interface TitleDialogCallBack{
		void callBack(TitleDialogItem titleDialogItem);
	}
	public static class TitleDialogItem{
		private String name;
		private Object obj;
		public TitleDialogItem(){
			
		}
		public TitleDialogItem(String name,Object obj){
			this.name=name;
			this.obj=obj;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public Object getObj() {
			return obj;
		}
		public void setObj(Object obj) {
			this.obj = obj;
		}
	}
	
	public interface TitleDialogCancel{
		void cancel();
	}
	static final int MAXITEMSSIZE=8;
	LayoutInflater mLayoutInflater;
	int selectIndex=-1;
	Activity mActivity;
	LinearLayout mBody;
	List<TitleDialogItem> items;
	int sX,sY;
	TitleDialogCallBack callBack;
	TitleDialogCancel mTitleDialogCancel;
	int itemHeight=0;
	int itemWidth=0;
	public TitleDialogList(Activity activity,int x, int y) {
		super(activity, R.style.titleDialogListTheme);
		mActivity=activity;
		sX=x;
		sY=y;
		int[] size=  SystemInfo.getDisplaySize(mActivity);
		// Rows are half the display width, for example 540 pixels on a 1080-pixel-wide display.
		itemWidth=size[0]/2;
	}
	
	public void setTitleDialogCancel(TitleDialogCancel tc){
		mTitleDialogCancel=tc;
	}
	
	public void setList(List<TitleDialogItem> list,TitleDialogCallBack callBack){
		this.callBack=callBack;
		items=list;
		// Before onCreate, mBody is null, so this call only stores the list, and the rows are
		// built when the dialog is first created.
		initViews();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	protected void onStop() {
		super.onStop();
		if(mTitleDialogCancel!=null){
			mTitleDialogCancel.cancel();
		}
	}

	private void initView(){
		mLayoutInflater=LayoutInflater.from(getContext());
		View scrollView=mLayoutInflater.inflate(R.layout.title_dialog_list,null);
		mBody=(LinearLayout)scrollView.findViewById(R.id.body);
		mBody.getLayoutParams().width=itemWidth;
		this.setContentView(scrollView);
		initViews();
	}
	
	private void setWindows(){
		Window window = getWindow();
		
		window.getDecorView().setOnTouchListener(winTouch);
		int[] displays=SystemInfo.getDisplaySize(mActivity);
		WindowManager.LayoutParams params = window.getAttributes();
		Bitmap title=BitmapUtil.drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.common_backgroundtop_linearlayout));
		int dp= PixelsUtil.dipTopx(mActivity, 13);
		//超过最大显示高度，就显示最大限度
		int size=items.size();
		if(size>MAXITEMSSIZE){
			size=MAXITEMSSIZE;
			params.height=itemHeight*size;
		}else{
			params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		}
		// The offset starts at minus half the display height, then adds the anchor y, the height
		// of the title background drawable, half the height of the shown rows and 13dp. For
		// example, a height of 1920, sY of 100, a title of 60, 3 rows of 90 and 13dp as 39 give
		// -960+100+60+135+39 = -626.
		params.y=displays[1]*-1/2+sY+title.getHeight()+itemHeight*(size)/2+dp;
		this.onWindowAttributesChanged(params);
	}

	
	private void initViews(){
		if(mBody!=null){
			if(items!=null && items.size()>0){
				mBody.removeAllViews();
				// The row height is read here, before setWindows uses it, so the window height and
				// offset depend on this order.
				itemHeight=getContext().getResources().getDimensionPixelSize(R.dimen.title_dialog_item_height);
				for(int i=0;i<items.size();i++){
					View v=getItemView(i,items.get(i));
					LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(itemWidth , itemHeight);
					mBody.addView(v,lp);
				}
				setWindows();
			}else{
				mBody.removeAllViews();
			}
		}
	}
	
	View.OnClickListener click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(selectIndex>=0 && selectIndex<mBody.getChildCount()){
				TextView t=(TextView)mBody.getChildAt(selectIndex);
				t.setBackgroundResource(getBgId(selectIndex, false));
				t.setTextColor(getContext().getResources().getColor(R.color.font_Text1_color));
			}
			TextView tv=(TextView)v;
			// The tag holds the row's Integer index set in getItemView. callBack must be non-null;
			// setList supplies it.
			selectIndex=Integer.valueOf(tv.getTag().toString());
			tv.setBackgroundResource(getBgId(selectIndex, true));
			tv.setTextColor(getContext().getResources().getColor(R.color.common_subTitle_color));
			callBack.callBack(items.get(selectIndex));
			dismiss();
		}
	};
	private View getItemView(int index,TitleDialogItem iteminfo ){
		TextView t=(TextView)mLayoutInflater.inflate(R.layout.title_dialog_list_text, null, false);
		t.setBackgroundResource(getBgId(index, false));
		t.setTextColor(getContext().getResources().getColor(R.color.font_Text1_color));
		t.setOnClickListener(click);
		t.setTag(index);
		t.setText(iteminfo.getName());
		return t;
	}
	
	private int getBgId(int index,boolean isSelect){
		if(isSelect){
			return R.drawable.title_dialog_list_item_bg_selected;
		}else{
			// The last row gets its own unselected background, while a selected row always uses
			// the selected drawable.
			if(index==items.size()-1){
				return R.drawable.title_dialog_list_item_bg_last;
			}else{
				return R.drawable.title_dialog_list_item_bg_normal;
			}
		}
		
	}
	@Override
	public void show() {
		// An empty or unset list makes show a no-op, so no blank window appears.
		if(items!=null && items.size()>0){
			super.show();			
		}
	}
	
	public void setSelectIndex(int selectIndex) {
		this.selectIndex=selectIndex;
	}
	
	View.OnTouchListener winTouch=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			dismiss();
			return false;
		}
	};
	
}
