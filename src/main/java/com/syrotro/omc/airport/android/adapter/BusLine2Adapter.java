/*
 * Shows the stations of one bus line as a list view, one row per AirPortBusStation. Every row
 * shows the same time, taken from the first station in the constructor, and the same total time
 * passed in by the caller. Only the last row shows showLinearLayout and the fill-line image.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.model.AirPortBusStation;

import java.util.List;

/**
 * 类名 : BusLine2Adapter <br/>
 * 描述 : 机场大巴线路的适配器 <br/>
 */
public class BusLine2Adapter extends BaseAdapter {
	/**
	 * 到站规定时间
	 */
	String times = "";
	/**
	 * 全程时间 
	 */
	String totalTimes = "";
	/**
	 * 所属activity
	 */
	Activity activity;

	/**
	 * 存储的list集合
	 */
	 final List<AirPortBusStation> list;

	/**
	 * 布局填充器
	 */
	LayoutInflater layoutInflater;

	public BusLine2Adapter(Activity activityNew, List<AirPortBusStation> listNew, String totalTimes) {
		this.activity = activityNew;
		this.list = listNew;
		// Reads element 0, so the list must hold at least one station or the constructor throws.
		this.times = listNew.get(0).getStationTime();
		this.totalTimes = totalTimes;
		this.layoutInflater = LayoutInflater.from(activityNew);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 
	 * 获得每行的布局
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = layoutInflater.inflate(R.layout.busline_item2, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			holder.totalTimesTextView = (TextView) convertView.findViewById(R.id.total_times);
			holder.lineFillImageView = (ImageView) convertView.findViewById(R.id.line_fill);
			holder.showLinearLayout = (LinearLayout) convertView.findViewById(R.id.show_linear_layout);

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		AirPortBusStation airPortBusStation=list.get(position);
		holder.nameTextView.setText(airPortBusStation.getName());
		// Every row gets the same two values rather than a time of its own station.
		holder.timeTextView.setText(times);
		holder.totalTimesTextView.setText(totalTimes);
		// For a line of 4 stations, positions 0 to 2 hide the extra views and position 3 shows
		// them; both branches set visibility because rows are recycled.
		if(position<list.size()-1){
			holder.showLinearLayout.setVisibility(View.GONE);
			holder.lineFillImageView.setVisibility(View.GONE);
		}else{
			holder.showLinearLayout.setVisibility(View.VISIBLE);
			holder.lineFillImageView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	class ViewHolder {
		/**
		 * 站点名称
		 */
		private TextView nameTextView;
		
		/**
		 * 到达时间
		 */
		private TextView timeTextView;
		
		/**
		 * 总共的时间
		 */
		private TextView totalTimesTextView;
		
		/**
		 * 补充线图标
		 */
		 private ImageView lineFillImageView;
		 
		 /**
		 *所有线的父布局 
		 */
		 private LinearLayout showLinearLayout;
	}
}
