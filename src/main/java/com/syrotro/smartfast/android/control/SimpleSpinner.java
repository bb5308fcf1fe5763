/*
 * A Spinner backed by its own list of arbitrary objects and an inner adapter that every
 * constructor installs. The add, set and remove methods edit that list, then call refreshList to
 * notify the adapter unless told not to. A batch of edits can pass false and refresh once at the
 * end. Rows come from an IAdapterGetView if one is set; otherwise each row is a one-line text row
 * showing the item's toString(). selectIndex is updated both by setSelection and by the internal
 * listener, which also forwards events to the listener given by setItemSelectedListener.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义spinner
 */
public class SimpleSpinner extends Spinner{
	/**
	 * Created lazily by getList(); the adapter treats null as an empty list.
	 */
	List<Object> mListInfo = null;

	IAdapterGetView mListViewGetView;
	
	CustomSpinnerAdapter mCustomSpinnerAdapter;
	
	/**
	 * -1 means nothing is selected yet, and getSelectObject returns null for it.
	 */
	int selectIndex = -1;
	
	AdapterView.OnItemSelectedListener mOnItemSelectedListener;
	
	public SimpleSpinner(Context context) {
		super(context);
		initView();
	}

	public SimpleSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public SimpleSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public void refreshList(){
		mCustomSpinnerAdapter.notifyDataSetChanged();
	}
	
	private List<Object> getList(){
		if(mListInfo == null)
			mListInfo = new ArrayList<Object>();
		return mListInfo;
	}

	public void addItem(Object o,int postion){
		addItem(o, postion, true);
	}
	
	public void addItem(Object o ,boolean refWhenDone){
		getList().add(o);
		if(refWhenDone)
			refreshList();
	}
	
	public void addItem(Object o,int postion,boolean refWhenDone){
		// Any out-of-range position, including one equal to the size, appends instead. For
		// example, with 3 items, position 3 or -1 both place the item at index 3.
		if(postion < 0 || postion >= getList().size())
			addItem(o, false);
		else
			getList().add(postion, o);
		if(refWhenDone)
			refreshList();		
	}
	
	public void setList(List<?> newlist) {
		setList(newlist, true);
	}

	public void setList(List<?> newlist,boolean refWhenDone) {
		// Adds newlist's items after the existing ones; the list is not cleared first.
		for(Object o:newlist)
			addItem(o,false);
		if(refWhenDone)
			refreshList();
	}
	
	public void removeItem(int pos){
		removeItem(pos,true);
	}
	
	public void removeAllItem(){
		if(mListInfo!=null)mListInfo.clear();
		refreshList();
	}
	
	public void removeItem(int pos,boolean refWhenDone){
		// getList() makes sure mListInfo exists before mListInfo.remove is reached.
		if(pos >= 0 && pos < getList().size())
			mListInfo.remove(pos);
		if(refWhenDone)
			refreshList();
	}
	
	public void removeItem(Object obj){
		removeItem(obj, true);
	}
	
	public void removeItem(Object obj,boolean refWhenDone){
		// remove(Object) takes out only the first element equal to obj.
		if(getList().indexOf(obj) >= 0)
			mListInfo.remove(obj);
		if(refWhenDone)
			refreshList();
	}
	
	public void setGetView(IAdapterGetView gv){
		mListViewGetView = gv;
	}

	private BaseAdapter getCustomListViewBaseAdapter(){
		if(mCustomSpinnerAdapter == null)
			mCustomSpinnerAdapter = new CustomSpinnerAdapter();
		return mCustomSpinnerAdapter;
	}
	
	@Override
	public void setSelection(int position, boolean animate) {
		// The index is recorded even if it is out of range; getSelectObject checks bounds itself.
		selectIndex = position;
		super.setSelection(position, animate);
	}
	
	/**
	 * 获得当前选择项
	 */
	public Object getSelectObject(){
		// selectIndex is not adjusted when items are removed, so this bounds check is what
		// prevents an exception.
		if(mListInfo!=null&&selectIndex>=0&&selectIndex<mListInfo.size())
			return mListInfo.get(selectIndex);
		return null;
	}
	
	private void initView(){
		// The adapter and the forwarding listener are both installed during construction, so
		// refreshList and selection tracking work right after the constructor returns.
		setAdapter(getCustomListViewBaseAdapter());
		setOnItemSelectedListener(itemSelectedListener);
	}
	
	public void setItemSelectedListener(AdapterView.OnItemSelectedListener selected){
		mOnItemSelectedListener=selected;
	}
	
	
	
	AdapterView.OnItemSelectedListener itemSelectedListener=new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Keeps selectIndex in step with the user's choice before forwarding the event.
			selectIndex=position;
			if(mOnItemSelectedListener!=null)
				mOnItemSelectedListener.onItemSelected(parent, view, position, id);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			if(mOnItemSelectedListener!=null)
				mOnItemSelectedListener.onNothingSelected(parent);
			
		}
	};
	
	private class CustomSpinnerAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return mListInfo != null?mListInfo.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (mListInfo != null && position >= 0 && position < mListInfo.size()) ?
					mListInfo.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so an item's id changes when items are inserted or removed
			// before it.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(mListViewGetView != null)
				return mListViewGetView.getView(position, convertView, parent, getItem(position));
			else{
				View baseView = convertView;
				TextView tv;
				// The TextView is stored as the tag of a newly inflated row, so recycled rows skip
				// findViewById.
				if(baseView == null){
					baseView = LayoutInflater.from(getContext().getApplicationContext())
							.inflate(android.R.layout.simple_dropdown_item_1line, null);
					tv = (TextView) baseView.findViewById(android.R.id.text1);
					baseView.setTag(tv);
				}
				else
					tv = (TextView)baseView.getTag();
				// Every item must be non-null, because toString() is called on it directly. The
				// returned view is the TextView found in the row, not the inflated root.
				tv.setText(getItem(position).toString());
				return tv;
			}
		}
	}
}
