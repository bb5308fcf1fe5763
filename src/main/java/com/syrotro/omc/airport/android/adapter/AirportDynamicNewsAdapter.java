/*
 * Fills a list view with FlightDynamic rows: flight number, destination, publish time, a direction
 * label, a mark and a status icon and label. getView reuses rows through a holder kept in the view
 * tag. initMark and initStatus then pick visibility, text, icon and colour by parsing the status
 * string to an int and comparing it with the states of AirportDynamicNewsEnum. The list passed in
 * is changed in place: addList appends and refreshes, and clearList empties it. Tapping a mark
 * toggles it between one line and full height.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.util.AirportDynamicNewsEnum;
import com.syrotro.omc.airport.model.FlightDynamic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 类名 : AirportDynamicNewsAdapter <br/>
 * 描述 : 机场动态信息list适配器 <br/>
 */
public class AirportDynamicNewsAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * 发布时间的格式
	 */
	SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * 所属activity
	 */
	Activity activity;

	/**
	 * 存储的list集合
	 */
	 final List<FlightDynamic> list;

	/**
	 * 布局填充器
	 */
	LayoutInflater layoutInflater;

		public AirportDynamicNewsAdapter(Activity activityNew, List<FlightDynamic> listNew) {
			this.activity = activityNew;
			// The caller's list is kept by reference, so clearList and addList also change the
			// caller's list.
			this.list = listNew;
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

		
		public void clearList(){
			// Only empties the list and does not call notifyDataSetChanged, so the view changes on
			// its next refresh.
			if(list!=null){
				list.clear();
			}
		}
		
		public void addList(List<FlightDynamic> list_add){
			if(list_add!=null){
				for(FlightDynamic item:list_add){
					// contains relies on FlightDynamic.equals, so items equal to ones already held
					// are skipped: with 50 held and 10 new, of which 3 are already present, 57
					// remain.
					if(!list.contains(item)){
						list.add(item);
					}
				}
				// Refreshes even when nothing was added, as long as the argument is non-null; a
				// null argument changes nothing and skips the refresh.
				notifyDataSetChanged();
			}
		}
		/*
		 * 
		 * 获得每行的布局
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = layoutInflater.inflate(R.layout.airport_dynamic_news_item, null);
				holder.flightNumberTextView = (TextView) convertView.findViewById(R.id.flight_number);
				holder.destinationTextView = (TextView) convertView.findViewById(R.id.destination);
				holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
				holder.markTextView = (TextView) convertView.findViewById(R.id.mark);
				holder.markTextTextView = (TextView) convertView.findViewById(R.id.mark_text);
				holder.statusTextView = (TextView) convertView.findViewById(R.id.status);
				holder.typeTextView = (TextView) convertView.findViewById(R.id.type);
				holder.stateImgImageView = (ImageView) convertView.findViewById(R.id.state_img);
	
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			//给mark设置点击事件
			holder.markTextView.setOnClickListener(this);
			FlightDynamic flightDynamic=list.get(position);
			holder.flightNumberTextView.setText(flightDynamic.getFlightNumber());
			holder.destinationTextView.setText(flightDynamic.getDestination());
			try {
				// Parsing and re-formatting with the same pattern rewrites the time as yyyy-MM-dd
				// HH:mm; parse(String) ignores text after the minutes, so a value with seconds is
				// cut to minutes, and the publish suffix from resources is appended.
				holder.timeTextView.setText(sdf.format(sdf.parse(flightDynamic.getTime()))+activity.getString(R.string.airport_dynamic_publish_text));
			} catch (ParseException e) {
				// If the time does not parse, the stack trace is printed and the time view keeps
				// the text it already had, which in a recycled row is an earlier item's.
				e.printStackTrace();
			}
			initMark(holder,flightDynamic);
			// initStatus runs after initMark and, for states 1 to 4, sets the mark colour again,
			// so its colour is the one shown, even for a mark text supplied by the item.
			initStatus(holder,flightDynamic);
			// Only the types input and output set the label; any other type leaves the view's
			// previous text.
			if("input".equals(flightDynamic.getType())){
				holder.typeTextView.setText(activity.getString(R.string.airport_dynamic_fly_to_text));
			}else if("output".equals(flightDynamic.getType())){
				holder.typeTextView.setText(activity.getString(R.string.airport_dynamic_fly_back_text));
			}
			return convertView;
		}
		/**
		 * 初始化摘要
		 * @param holder
		 * @param flightDynamic
		 */
		private void initMark(ViewHolder holder,FlightDynamic flightDynamic) {
			String mark = flightDynamic.getMark();
			// With no mark, the status decides it: state 5 hides both mark views, and states 1 to
			// 4 show that state's tip in its colour. This branch needs a status that
			// Integer.parseInt accepts, or NumberFormatException leaves getView.
			if(TextUtils.isEmpty(mark)){
				if(AirportDynamicNewsEnum.STATE5.getState()==Integer.parseInt(flightDynamic.getStatus())){
					holder.markTextView.setVisibility(View.INVISIBLE);
					holder.markTextTextView.setVisibility(View.INVISIBLE);
				}else{
					holder.markTextView.setVisibility(View.VISIBLE);
					holder.markTextTextView.setVisibility(View.VISIBLE);
					if(AirportDynamicNewsEnum.STATE1.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.markTextView.setText(AirportDynamicNewsEnum.STATE1.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_departure));
					}else if(AirportDynamicNewsEnum.STATE2.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.markTextView.setText(AirportDynamicNewsEnum.STATE2.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_arrival));
					}else if(AirportDynamicNewsEnum.STATE3.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.markTextView.setText(AirportDynamicNewsEnum.STATE3.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_cancel));
					}else if(AirportDynamicNewsEnum.STATE4.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.markTextView.setText(AirportDynamicNewsEnum.STATE4.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_delay));
					}
				}
			}else{
				// A non-empty mark is shown as is, and visibility is not touched, so it stays as
				// the row last had it.
				holder.markTextView.setText(flightDynamic.getMark());
			}
			
		}

		private void initStatus(ViewHolder holder,FlightDynamic flightDynamic) {
			// An empty status leaves the icon, label and visibility unchanged; otherwise the
			// status must parse as an int.
			if(!TextUtils.isEmpty(flightDynamic.getStatus())){
				// INVISIBLE keeps the icon and label's space in the layout, unlike GONE.
				if(AirportDynamicNewsEnum.STATE5.getState()==Integer.parseInt(flightDynamic.getStatus())){
					holder.stateImgImageView.setVisibility(View.INVISIBLE);
					holder.statusTextView.setVisibility(View.INVISIBLE);
				}else{
					holder.stateImgImageView.setVisibility(View.VISIBLE);
					holder.statusTextView.setVisibility(View.VISIBLE);
					if(AirportDynamicNewsEnum.STATE1.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.stateImgImageView.setImageResource(R.drawable.airport_flight_dynamic_departure_flag);
						holder.statusTextView.setText(AirportDynamicNewsEnum.STATE1.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_departure));
					}else if(AirportDynamicNewsEnum.STATE2.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.stateImgImageView.setImageResource(R.drawable.airport_flight_dynamic_arrival_flag);
						holder.statusTextView.setText(AirportDynamicNewsEnum.STATE2.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_arrival));
					}else if(AirportDynamicNewsEnum.STATE3.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.stateImgImageView.setImageResource(R.drawable.airport_flight_dynamic_cancel_flag);
						holder.statusTextView.setText(AirportDynamicNewsEnum.STATE3.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_cancel));
					}else if(AirportDynamicNewsEnum.STATE4.getState()==Integer.parseInt(flightDynamic.getStatus())){
						holder.stateImgImageView.setImageResource(R.drawable.airport_flight_dynamic_delay_flag);
						holder.statusTextView.setText(AirportDynamicNewsEnum.STATE4.getTip());
						holder.markTextView.setTextColor(activity.getResources().getColor(R.color.flight_dynamic_mark_textcolor_delay));
					}
				}
			}
		}
		
		@Override
		public void onClick(View v) {
			// The cast is unchecked; only mark views get this listener, and the id test limits the
			// toggle to them.
			TextView textViewMark=(TextView) v;
			if(textViewMark.getId()==R.id.mark){
				// A mark on more than one line collapses to one; a collapsed mark then reports one
				// line, so the next tap expands it again.
				if(textViewMark.getLineCount()>1){
					textViewMark.setSingleLine(true);
				}else{
					textViewMark.setSingleLine(false);
				}
			}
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
			 * 发布 时间
			 */
			private TextView timeTextView;
			
			/**
			 * 摘要
			 */
			private TextView markTextView;
			
			/**
			 * 摘要
			 */
			private TextView markTextTextView;
			
			/**
			 * 状态
			 */
			private TextView statusTextView;
			
			/**
			 * 类型
			 */
			private TextView typeTextView;
			
			/**
			 * 状态标志
			 */
			private ImageView stateImgImageView;
		}
}
