/*
 * Backs the popup list for choosing a line. Each row shows column 0 of one entry in the items
 * table, and the row whose position equals selectedPosition is drawn in the title colour. Rows are
 * inflated only when the list offers no recycled view.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;

/**
 * 类名 : BusLinePopupAdapter <br/>
 * 描述 : 线路选择弹出框的适配器，每行为一条线路名称(items[i][0])，当前线路突出显示 <br/>
 */
public class BusLinePopupAdapter extends BaseAdapter {

	/**
	 * 线路名称和类型
	 */
	private final String[][] items;

	/**
	 * 当前线路所在行
	 */
	private final int selectedPosition;

	private final Activity activity;

	private final LayoutInflater layoutInflater;

	/**
	 * items is kept by reference. A selectedPosition outside 0 to items.length-1 highlights no
	 * row.
	 */
	public BusLinePopupAdapter(Activity activityNew, String[][] items, int selectedPosition) {
		this.activity = activityNew;
		this.items = items;
		this.selectedPosition = selectedPosition;
		this.layoutInflater = LayoutInflater.from(activityNew);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole row array, so a caller can read any column and not only the name.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.traffic_details_popup_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
		textView.setText(items[position][0]);
		// The colour is reset on each bind so a reused row drops an earlier highlight.
		textView.setTextColor(activity.getResources().getColor(
				position == selectedPosition ? R.color.airport_textcolor_title : R.color.airport_textcolor_msg));
		return convertView;
	}
}
