/*
 * Fills a list view with Flight query results and lets the user add a flight that is not yet
 * collected through a callback. The constructor calls initData once to build a map from status
 * code to display name out of two semicolon-separated resource strings; getView looks up each
 * flight's state in that map. Rows are recycled through a holder in the view tag, so each bind
 * resets the status view and the favourite icon and listener.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.model.Flight;
import com.syrotro.omc.airport.android.util.ListItemClickHelp;
import com.syrotro.smartfast.android.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名 : AirportFlightResultAdapter <br/>
 * 描述 : 机票查询列表适配器 <br/>
 */
public class AirportFlightResultAdapter extends BaseAdapter {
	SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * 所属activity
	 */
	Activity activity;

	/**
	 * 存储的list集合
	 */
	 final List<Flight> list;

	/**
	 * 布局填充器
	 */
	LayoutInflater layoutInflater;
	
	/**
	 * 飞机航班的状态
	 */
	private Map<String,String> flightStatus;
	
	/**
	 * 添加收藏的回调函数
	 */
	private ListItemClickHelp callback;
    
	/**
	 * 获取飞机航班状态的编码，以及对应的名称
	 */
	private void initData() {
		String sts1=activity.getString(R.string.airport_flight_query_state_codes);
		
		String sts2=activity.getString(R.string.airport_flight_query_state_desc);
		
		// The two arrays are paired by index, so the descriptions need at least as many entries as
		// the codes or the loop throws ArrayIndexOutOfBoundsException. split drops trailing empty
		// entries, and codes a;b with descriptions x;y give a→x and b→y.
		String[] arr1=sts1.split(";");//分割
		
		String[] arr2=sts2.split(";");//分割
		
		int size=arr1.length;
		
		// Sized by the number of codes; a repeated code keeps its last description.
		flightStatus=new HashMap<String, String>(size);
		for(int i =0;i<size;i++){
			flightStatus.put(arr1[i], arr2[i]);
		}
	}

	public AirportFlightResultAdapter(Activity activityNew, List<Flight> listNew,ListItemClickHelp callbackNew) {
		this.activity = activityNew;
		this.list = listNew;
		this.layoutInflater = LayoutInflater.from(activityNew);
		this.callback = callbackNew;
		// initData reads resources through activity, so it must run after that field is set.
		initData();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = layoutInflater.inflate(R.layout.airport_flight_result_item, null);
			holder.flightNumberTextView = (TextView) convertView.findViewById(R.id.flight_number);
			holder.destinationTextView = (TextView) convertView.findViewById(R.id.destination);
			holder.modelTextView = (TextView) convertView.findViewById(R.id.model);
			holder.zhGoFlyTimeTextView = (TextView) convertView.findViewById(R.id.zh_go_fly_time);
			holder.zhArriveTimeTextView = (TextView) convertView.findViewById(R.id.zh_arrive_time);
			
			holder.companyTextView = (TextView) convertView.findViewById(R.id.company);
			holder.stateTextView = (TextView) convertView.findViewById(R.id.status);
			holder.collectImageView = (ImageView) convertView.findViewById(R.id.collect);

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below can capture it.
		final Flight flight = list.get(position);
		
		holder.companyTextView.setText(flight.getCompany());
		holder.destinationTextView.setText(flight.getDestination());
		holder.flightNumberTextView.setText(flight.getFlightNumber());
		holder.modelTextView.setText(flight.getModel());
		// Each time view shows the zh time followed by the other time; null parts become empty
		// strings, so either part, or both, may be absent.
		holder.zhArriveTimeTextView.setText(StringUtil.nullToEmpty(flight.getZhArriveTime())+StringUtil.nullToEmpty(flight.getOtherArriveTime()));
		holder.zhGoFlyTimeTextView.setText(StringUtil.nullToEmpty(flight.getZhGoFlyTime())+StringUtil.nullToEmpty(flight.getOtherGoFlyTime()));
		
		//航班的状态
		String falitState=flightStatus.get(flight.getState());
		// A state with no entry in the map, or an entry that trims to empty, hides the status
		// while keeping its space in the row.
		if(falitState==null||"".equals(StringUtil.trim(falitState))){
			holder.stateTextView.setVisibility(View.INVISIBLE);
		}else{
			holder.stateTextView.setText(StringUtil.trim(falitState));
			holder.stateTextView.setVisibility(View.VISIBLE);
		}
		//收藏
		if("true".equals(flight.getIsCollection())){
			// Only the exact string true counts as collected.
			holder.collectImageView.setBackgroundResource(R.drawable.airport_collect_pressed);
			// 复用的行可能还带着上一条航班的收藏点击事件
			holder.collectImageView.setOnClickListener(null);
		}else{
			holder.collectImageView.setBackgroundResource(R.drawable.airport_collect_normal);
			// The listener captures this row's position and flight, then passes the position and
			// the flight's F_id to the callback.
			holder.collectImageView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick (View v) {
					callback.onClickCallback(position,flight.getF_id());
				}
				
			});
		}
		
		return convertView;
	}
	
	class ViewHolder {
		/**
		 * 航班号
		 */
		private TextView flightNumberTextView;
		
		/**
		 * 目的地（到达地）
		 */
		private TextView destinationTextView;
		
		/**
		 * 机型
		 */
		private TextView modelTextView;
		
		/**
		 * 起飞时间
		 */
		private TextView zhGoFlyTimeTextView;
		
		/**
		 * 到达时间
		 */
		private TextView zhArriveTimeTextView;
		
		/**
		 * 航空公司名称
		 */
		private TextView companyTextView;
		
		/**
		 * 状态
		 */
		private TextView stateTextView;
		
		/**
		 * 收藏图标
		 */
		private ImageView collectImageView;
	}
}
