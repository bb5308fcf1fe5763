/*
 * Base class for list-row views. The constructor stores the context, the convertView (recycled or
 * null), the parent and the item object. It inflates the subclass layout only when no view was
 * passed, then runs the subclass's initView. findView caches each lookup in the root view's tags,
 * so the typed finders reuse children when a recycled row is bound again. CustomListView creates
 * instances through the four-argument constructor on each getView and returns getconvertView.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public abstract class AbstractBaseView {
	
	static HashMap<Integer, View> holdView = new HashMap<Integer, View>();
	Context mContext;	
	Object mInfo;
	int position;
	View mView;
	ViewGroup mViewGroup;
	CustomListView listView;
	
	public View getconvertView() {
		return mView;
	}
	
	public void setListView(CustomListView listView) {
		this.listView = listView;
	}
	
	public CustomListView getListView() {
		return listView;
	}
	
	/**
	 * Position defaults to 0. CustomListView calls this constructor reflectively, so rows it
	 * builds always report position 0.
	 */
	public AbstractBaseView(Context context,View convertView,ViewGroup parent,Object info){
		this(context,convertView,parent,info,0);
	}

	public AbstractBaseView(Context context, View convertView, ViewGroup parent,
			Object info,int position) {
		this.mContext = context;
		this.mView = convertView;
		this.mViewGroup = parent;
		this.mInfo = info;
		this.position = position;
		// The layout must exist before initView so that subclass lookups find their children. Both
		// abstract methods run inside this constructor, before any subclass field initializers
		// have run.
		initLayoutView();
		initView();
		
	}
	
	public int getPosition() {
		return position;
	}
	
	public final Object getInfo(){
		return mInfo;
	}
	

	public final void setInfo(Object info){
		mInfo = info;
	}
	
	/**
	 * The view id doubles as the tag key, so it must be a resource id, as View.setTag(int, Object)
	 * requires. A null result from findViewById is stored as null, so a missing id is searched
	 * again on every call.
	 */
	public View findView(int id) {
		View v;
		if (mView.getTag(id) != null)
			v = (View)mView.getTag(id);
		else {
			v = mView.findViewById(id);
			mView.setTag(id, v);				
		}
		return v;
	}
	
	protected abstract int getLayoutId();

	protected abstract void initView();
	
	private void initLayoutView() {
		int layId = getLayoutId();
		// A recycled convertView is reused as is and getLayoutId's value goes unused. Inflating
		// with a null root ignores the layout attributes of the layout's root element.
		if (mView == null) {
			mView = LayoutInflater.from(
					mContext.getApplicationContext()).inflate(
					layId, null);
		}
	}
	/**
	 * Each typed finder casts findView's result. A view of another type raises ClassCastException,
	 * and an id that is not found returns null.
	 */
	public LinearLayout findLinearLayout(int id) {
		return (LinearLayout)findView(id);
	}
	public Button findButton(int id) {
		return (Button)findView(id);
	}
	
	public ImageButton findImageButton(int id) {
		return (ImageButton)findView(id);
	}
	
	public ImageView findImageView(int id) {
		return (ImageView)findView(id);
	}
	
	public TextView findTextView(int id) {
		return (TextView)findView(id);
	}
	
	public EditText findEditText(int id) {
		return (EditText)findView(id);
	}
	
	public CustomListView findCustomListView(int id) {
		return (CustomListView)findView(id);
	}
	
	/**
	 * 使列表条目中的 View 可以单独响应点击：
	 * 根布局为 LinearLayout 或 RelativeLayout 时先阻止其子 View 获取焦点
	 *@param view  需要进行View点击监听 的 View
	 **/
	public void setListTypeViewCanClick(View view){
		//阻止根布局 LinearLayout或者 RelativeLayout 的子View获取焦点
		setBigViewBlock();
		//让该 View 可点击但不抢占焦点
		view.setClickable(true);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		
	}
	

	/**
	 * Only LinearLayout and RelativeLayout roots are changed; a root of any other type keeps its
	 * focus behaviour.
	 */
	private void setBigViewBlock() {
		if(mView instanceof LinearLayout){
			((LinearLayout) mView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}else if(mView instanceof RelativeLayout){
			((RelativeLayout) mView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
		
	}

	public Context getContext(){
		return mContext;
	}
	
	public SimpleButton findYGButton(int id) {
		return (SimpleButton)findView(id);
	}
	
	public CheckBox findCheckBox(int id) {
		return (CheckBox)findView(id);
	}
	
	public RadioButton findRadioButton(int id) {
		return (RadioButton)findView(id);
	}
	
	public SimpleSpinner findSpinner(int id) {
		return (SimpleSpinner)findView(id);
	}
	
	public String getResString(int resId) {
		return mContext.getResources().getString(resId);
	}

}
