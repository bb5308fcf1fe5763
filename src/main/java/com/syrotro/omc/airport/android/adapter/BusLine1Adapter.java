/*
 * Feeds a ListView with the stations of one bus line, one row per station showing its name and
 * arrival time. getView reuses a recycled row when one is offered. It compares each station's
 * string id with the int stationId given at construction, using the title colour for the chosen
 * stop and the message colour for the rest.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.model.AirPortBusStation;

import java.util.List;

/**
 * 类名 : BusLine1Adapter <br/>
 * 描述 : 市区去机场大巴线路的适配器，每站显示自己的到站时间，用户在地图上选的站点突出显示 <br/>
 */
public class BusLine1Adapter extends BaseAdapter {

	/**
	 * 存储的list集合
	 */
	private final List<AirPortBusStation> list;

	/**
	 * 选中的车站ID
	 */
	private final int stationId;

	/**
	 * 所属activity
	 */
	private final Activity activity;

	/**
	 * 布局填充器
	 */
	private final LayoutInflater layoutInflater;

	/**
	 * lineId为选中车站所在的线路，选中的站由stationId确定
	 */
	public BusLine1Adapter(Activity activityNew, List<AirPortBusStation> listNew, int stationId, int lineId) {
		this.activity = activityNew;
		this.list = listNew;
		this.stationId = stationId;
		// The inflater is built once from the activity and reused for every new row.
		this.layoutInflater = LayoutInflater.from(activityNew);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated without a parent, and only when the list offers no recycled view.
			convertView = layoutInflater.inflate(R.layout.busline_item, null);
		}
		TextView nameTextView = (TextView) convertView.findViewById(R.id.name);
		TextView timeTextView = (TextView) convertView.findViewById(R.id.time);
		AirPortBusStation station = list.get(position);
		nameTextView.setText(station.getName());
		timeTextView.setText(station.getStationTime());
		// 站点id是选中的站点id时突出显示
		boolean selected = String.valueOf(stationId).equals(station.getId());
		// The colour is set on every call, not only for the selected row, so a reused row loses
		// the highlight of an earlier station.
		nameTextView.setTextColor(activity.getResources().getColor(
				selected ? R.color.airport_textcolor_title : R.color.airport_textcolor_msg));
		return convertView;
	}
}
