/*
 * ListView that owns its item list and a lazily created BaseAdapter that reads that list. Rows
 * come from either an IAdapterGetView callback or an AbstractBaseView subclass constructed
 * reflectively on each getView. The constructors install inner listeners on the superclass. The
 * overridden listener setters only store the caller's listener, and the inner listeners record the
 * selected index, minus header views, before forwarding. Mutators take a ref flag that decides
 * whether notifyDataSetChanged is called.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syrotro.smartfast.android.util.ListUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class CustomListView extends ListView {
	OnItemClickListener mCustomOnItemClickListener;
	OnItemLongClickListener mCustomOnItemLongClickListener;
	OnItemSelectedListener mCustomOnItemSelectedListener;

	/**
	 * -1 means nothing picked yet. A header click gives a negative value and a footer click a
	 * value at or past the list size, and in both cases getSelectItem returns null.
	 */
	int mSelectIndex = -1;
	/**
	 * Stays null until getList or a mutator creates it; until then getCount and getSize return 0.
	 */
	List<Object> mListInfo = null;
	
	IAdapterGetView mListViewGetView;
	CustomListViewBaseAdapter mCustomListViewBaseAdapter;

	public Object getSelectItem() {

		return getSelectItem(mSelectIndex);
	}
	
	public Object getSelectItem(int index) {
		if(mListInfo != null && index >= 0 && index < mListInfo.size()){
			return mListInfo.get(index);
		}
		return null;
	}
	
	public int getSize() {
		return mListInfo!=null?mListInfo.size():0;
	}
	
	public void refreshList(){
		if(mCustomListViewBaseAdapter != null){
			mCustomListViewBaseAdapter.notifyDataSetChanged();
		}
	}

	public List<Object> getList(){
		if(mListInfo == null){
			mListInfo = new ArrayList<Object>();
		}
		return mListInfo;
	}
	
	public void addItem(Object o){
		addItem(o,true);
	}
	
	
	public void addItem(Object o,boolean ref)
	{
		getList().add(o);
		if(ref)
			refreshList();
	}
	
	/**
	 * These overrides never reach the superclass. Its listeners stay the inner wrappers set in
	 * initSelectListener, so the recorded selection always updates before the caller's listener
	 * runs.
	 */
	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mCustomOnItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		mCustomOnItemLongClickListener = listener;
	}
	
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mCustomOnItemSelectedListener = listener;
	}

	OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Example: with one header, tapping ListView position 3 gives index 2. Only the click
			// listener receives the adjusted index; the long-click and select listeners are passed
			// the raw position arg2.
			mSelectIndex = arg2 - getHeaderViewsCount();
			if(mCustomOnItemClickListener != null){
				mCustomOnItemClickListener.onItemClick(arg0, arg1,
						mSelectIndex, arg3);
			}
		}
	};
	OnItemLongClickListener mOnItemLongClickListener = new OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) { 
			mSelectIndex = arg2 - getHeaderViewsCount();
			return mCustomOnItemLongClickListener != null?mCustomOnItemLongClickListener.onItemLongClick(arg0, arg1, arg2, arg3):false;
		}
	};
	
	OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			mSelectIndex = arg2 - getHeaderViewsCount();
			if(mCustomOnItemSelectedListener != null){
				mCustomOnItemSelectedListener.onItemSelected(arg0, arg1, arg2, arg3);
			}
			
		}

		// Clearing the selection leaves mSelectIndex unchanged.
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};

	public CustomListView(Context context) {
		super(context);
		initView();
		initSelectListener();
	}
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initSelectListener();
	}
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		initSelectListener();
	}
	
	/**
	 * Field initializers run after super() returns and before this call, so the three inner
	 * listeners are already non-null here.
	 */
	private void initSelectListener() {
		super.setOnItemClickListener(mOnItemClickListener);
		super.setOnItemLongClickListener(mOnItemLongClickListener);
		super.setOnItemSelectedListener(mOnItemSelectedListener);
	}

	
	public void addItem(Object o,int index){
		addItem(o,index,true);
	}
	
	public void addItem(Object o,int index,boolean ref)
	{
		// An index outside 0..size-1, including size itself, appends instead. Example: with 3
		// items, index 5 adds at the end.
		if(index >= 0 && index < getList().size()){
			getList().add(index, o);
		}else{
			// ref is false here so the single refresh below handles it.
			addItem(o, false);
		}

		if(ref)
			refreshList();
	}
	
	public void setList(List<?> list){
		setList(list, true);
	}

	/**
	 * Notifies the adapter whenever a list exists, so setList(list, false) still causes one
	 * refresh through this clear.
	 */
	public void clearALlList() {
		if(mListInfo != null){
			mListInfo.clear();
			refreshList();
		}
	}
	
	
	public void setList(List<?> list,boolean ref)
	{
		// The elements are copied into the view's own list, so later changes to the caller's list
		// are not shown. A null list only clears.
		clearALlList();
		if(list != null){
			for (Object o : list) {
				addItem(o,false);
			}
			if(ref)
				refreshList();
		}

	}
	
	public void addList(List<?> list, boolean ref) {
		for (Object o : list) {
			addItem(o,false);
		}
		if(ref)
			refreshList();
		
	}

	/**
	 * Replaces the item without notifying the adapter; call refreshList to redraw.
	 */
	public void setListItem(int index,Object obj){
		if(ListUtils.isNotNull(mListInfo) && index >= 0 && index < mListInfo.size()){
			mListInfo.set(index, obj);
		}
	}
	
	public void removeItem(int index)
	{
		removeItem(index, true);
	}
	

	public void removeItem(int index,boolean ref)
	{
		// getList creates the list first, so mListInfo is non-null by the time remove runs.
		if(index >= 0 && index < getList().size()){
			mListInfo.remove(index);
		}
		if(ref)
			refreshList();
	}	
	public void removeItem(Object obj)
	{
		removeItem(obj,true);
	}

	public void removeItem(Object obj,boolean ref)
	{
		// Removes the first element equal to obj.
		if(getList().indexOf(obj) >= 0){
			mListInfo.remove(obj);
		}
		if(ref)
			refreshList();
	}
	
	/**
	 * The single adapter instance is reused and set again, so the list contents survive switching
	 * row builders.
	 */
	public void setGetView(IAdapterGetView gv){
		mListViewGetView = gv;
		setAdapter(getCustomListViewBaseAdapter());
	}

	AbstractBaseView mClassGetViewObj;
	
	public void setGetViewClass(final Class<?> clazz){
		initBaseGetView(clazz);
		setAdapter(getCustomListViewBaseAdapter());
	}

	/**
	 * Cached after the first lookup, and reset by initBaseGetView so that a new item class gets
	 * its own constructor.
	 */
	Constructor constructor;
	private void initBaseGetView(final Class<?> clazz) {
		// 更换条目类时不能沿用上一个类的构造方法
		constructor = null;
		mListViewGetView = new IAdapterGetView() {
			
			@Override
			public View getView(int postion, View view, ViewGroup parent,Object itemObject) {
				// A new AbstractBaseView instance is made on every call, even for a recycled view.
				// Only the recycled view, its inflated layout and its tag-cached children carry
				// over.
				AbstractBaseView base = initClassGetViewObj(clazz,
						view, parent, itemObject);
				base.setListView(CustomListView.this);
				return base.getconvertView();
			}
		};
	}
	
	private AbstractBaseView initClassGetViewObj(Class<?> clazz,View view, ViewGroup parent,Object itemObject){

		try {			
			if(constructor == null){
				Class<?>[] par = {Context.class,View.class,ViewGroup.class,Object.class};
				// The item class needs a public (Context, View, ViewGroup, Object) constructor. A
				// missing constructor, or an exception thrown while constructing, surfaces from
				// getView wrapped in a RuntimeException.
				constructor = clazz.getConstructor(par);
			}
			
			Object[] obj = {getContext(),view,parent,itemObject};
			return (AbstractBaseView)constructor.newInstance(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	
	private BaseAdapter getCustomListViewBaseAdapter(){
		if(mCustomListViewBaseAdapter == null){
			mCustomListViewBaseAdapter = new CustomListViewBaseAdapter();
		}
		return mCustomListViewBaseAdapter;
	}
	
	private void initView() {
		//缓存颜色提示设为透明
		setCacheColorHint(0);
		
	}
	/**
	 * 设置透明的条目选择器并去掉分隔线
	 * 
	 */
	public void setSelectorTransparent(){
		setSelector(android.R.color.transparent);
		setDivider(null);
	}
	
	private class CustomListViewBaseAdapter extends BaseAdapter{
		
		
		

		@Override
		public Object getItem(int position) {
			// Out-of-range positions and an absent list give null instead of throwing.
			return mListInfo!=null&&position>=0&&position<mListInfo.size()?mListInfo.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids change when items are inserted or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Without a row builder the convertView is passed back unchanged.
			return mListViewGetView!=null?mListViewGetView.getView(position,convertView,parent,getItem(position)):convertView;
		}

		@Override
		public int getCount() {
			return mListInfo!=null?mListInfo.size():0;
		}

	};



}
