/*
 * Lists ReservePhone entries by company name, one row each. getView builds the view for each
 * position once, keeps it in viewMap keyed by position, and returns the cached view on later calls
 * instead of using convertView. addDataList appends a page while skipping entries already present.
 * clearList empties both the data and the view cache, so cached rows do not outlive the data they
 * were built from.
 */
package com.syrotro.omc.publicservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.reserve.model.ReservePhone;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservePhoneListAdapter extends BaseAdapter {
	
	private List<ReservePhone> dataList;
	private Context context;
	/**
	 * Shared field that each getView call overwrites; it only points at the holder of the view
	 * returned last.
	 */
	private MyListAdapter holder = null;
	private LayoutInflater inflater;
	
	// view缓存
	Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public ReservePhoneListAdapter(Context newContext,
			List<ReservePhone> newDataList) {
		context = newContext;
		dataList = newDataList;
		inflater = LayoutInflater.from(context);
	}

	// 添加一页数据
	public void addDataList(List<ReservePhone> newReservePhoneList) {
		// With no list yet, the incoming list object itself is adopted, so later appends change
		// that caller's list.
		if (dataList == null) {
			dataList = newReservePhoneList;
		} else {
			for (int i = 0; i < newReservePhoneList.size(); i++) {
				ReservePhone newsInfo = newReservePhoneList.get(i);
				// contains relies on ReservePhone.equals, so whether an entry counts as a
				// duplicate depends on the equality that class defines.
				if (!dataList.contains(newsInfo)) {
					dataList.add(newsInfo);
				}
			}
		}
		notifyDataSetChanged();
	}

	// 清空所有数据
	public void clearList() {
		if (dataList != null) {
			dataList.clear();
			viewMap.clear();
		}
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public ReservePhone getItem(int position) {
		// Out-of-range positions or a null list give null instead of throwing.
		return (position >= 0 && dataList != null
				&& position < dataList.size() && dataList.size() > 0) ? dataList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends without notifyDataSetChanged, so the caller must notify before the list refreshes.
	 */
	public void addObject(ReservePhone groupBean) {
		dataList.add(groupBean);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// A cached view is returned as is and keeps the company name set when it was first built;
		// a changed element at a position needs clearList to drop the cache before its new title
		// appears.
		if (viewMap.get(position) != null) {
			view = viewMap.get(position);
			holder = (MyListAdapter) view.getTag();
		} else {
			holder = new MyListAdapter();
			view = inflater.inflate(R.layout.reserve_phone_list_item, null);
			holder.itemImage = (ImageView) view.findViewById(R.id.item_image);
			holder.itemTitle = (TextView) view.findViewById(R.id.item_title);
			ReservePhone phone = dataList.get(position);
			holder.itemTitle.setText(phone.getCompanyName());
			viewMap.put(position, view);
			view.setTag(holder);
		}
		return view;
	}

	class MyListAdapter {
		private ImageView itemImage;
		private TextView itemTitle;
	}
}
