/*
 * Shows one row per WaterDetails in list, numbered from 1, with price and water totals summed over
 * every allList entry that shares the row's user id. One row at a time can open its detail area.
 * changeImageVisable, called with a row's view and position, toggles that row, closes the row
 * opened before it, and records the last position, view and visibility. getView reads that record,
 * so a rebuilt or recycled row gets the recorded visibility and pressed arrow only at
 * lastPosition, while every other row is closed.
 */
package com.syrotro.omc.publicservice.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.publicservice.R;
import com.syrotro.smartfast.android.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 便民服务-用户交费订单
 */
public class WaterRateAdapter extends BaseAdapter {

	Activity activity;
	List<WaterDetails> list;	
	List<WaterDetails> allList;	
	private GestureDetector gestureDetector;
	// 用来记录上一次扩展列表的位置
	private int lastPosition;
	// 用来记录上一页扩展列表的视图
	private View lastView;
	// 用来记录上一页扩展列表的状态
	private int lastVisibility;
	public WaterRateAdapter(Activity activity, List<WaterDetails> list , List<WaterDetails> allList) {
		this.activity = activity;
		this.list = list;
		this.allList = allList;
		// -1 means no row has been toggled yet, which getView's switch treats as all rows closed.
		lastPosition = -1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.water_rate_item, null);

			holder = new ViewHolder();

			holder.numTextView = (TextView) convertView
					.findViewById(R.id.num);
			holder.userIdTextView = (TextView) convertView
					.findViewById(R.id.user_id);
			holder.userNameTextView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.date);

			holder.totalPriceTextView = (TextView) convertView
					.findViewById(R.id.total_price);
			holder.totalWaterTextView = (TextView) convertView
					.findViewById(R.id.total_water);

			holder.listViewItem = (ListView) convertView
					.findViewById(R.id.listview_item);
			
			holder.itemDetailLinearLayout = (LinearLayout)convertView.findViewById(R.id.item_detail_linear_layout);
			
			holder.expandImageView = (ImageView)convertView.findViewById(R.id.expand_image);
			
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
			
		WaterDetails waterDetails = list.get(position);
		holder.userIdTextView.setText(waterDetails.getUserId());
		holder.userNameTextView.setText(waterDetails.getAddress());

		// The date cell shows the current time formatted by DateUtil, not a time taken from the
		// record.
		holder.dateTextView.setText(DateUtil.format(new Date()));
		// Row numbers are one-based: position 0 shows 1.
		holder.numTextView.setText(String.valueOf(position+1));
				
		// A linear scan of allList runs on every getView call, so n rows against m entries cost
		// n×m comparisons per full redraw; the row's getUserId must not be null.
		ArrayList<WaterDetails> itemList = new ArrayList<WaterDetails>();
		for(WaterDetails obj:allList){
			if(waterDetails.getUserId().equals(obj.getUserId())){
				itemList.add(obj);				
			}
		}
		
		// "#.00" keeps two decimals with no forced integer digit, so 3.456 shows as 3.46 and 0.5
		// shows as .50.
		DecimalFormat df = new DecimalFormat("#.00");
		// Each entry's strings go through Double.parseDouble, so a null or non-numeric value
		// throws. For example, prices "1.20" and "3.05" sum to 4.25 and show as 4.25.
		if(itemList.size()>0){
			double totalPrice = 0.0;
			double totalWater = 0.0;
			for(WaterDetails itemDetails:itemList){
				totalPrice = totalPrice + Double.parseDouble(itemDetails.getWaterPriceTotal());
				totalWater = totalWater + Double.parseDouble(itemDetails.getWaterTotal());
			}
			
			holder.totalPriceTextView.setText(df.format(totalPrice));
			
			holder.totalWaterTextView.setText(df.format(totalWater));
		}
		
		// With -1 every row is closed; otherwise only the row at lastPosition takes lastVisibility
		// and the pressed arrow.
		switch(lastPosition){
		case -1: 
			holder.itemDetailLinearLayout.setVisibility(View.GONE);	
			holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
			break;			
		default: 
			if(lastPosition == position){
				holder.itemDetailLinearLayout.setVisibility(lastVisibility);
				holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_press);		
			}else{				
				holder.itemDetailLinearLayout.setVisibility(View.GONE);
				holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
			}
			break;
		}
		
		return convertView;
	}
	
	
	// 实现变换控件显示状态
	public void changeImageVisable(View view,int position){
		// view must be a row built by getView, since its tag is read as a ViewHolder. For example,
		// with row 2 open, tapping row 5 closes row 2's view, sets lastPosition to 5 and opens row
		// 5; tapping row 5 again closes it and sets lastVisibility to GONE.
		ViewHolder holder;
		// 判断是否存在上一页
					// 如果存在,并且上一页的位置与刚点击的位置不一样，首先将上一页的视图隐藏
						if (lastView != null&&lastPosition != position) {
							// Only a previous row whose detail area is currently VISIBLE is
							// closed; the holder comes from the tag of whatever view lastView now
							// is.
							holder = (ViewHolder) lastView.getTag();
							switch (holder.itemDetailLinearLayout.getVisibility()) {
							
								case View.VISIBLE:
									holder.itemDetailLinearLayout.setVisibility(View.GONE);
									lastVisibility = View.GONE;
									holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
									break;
								default:
									break;
							}
						}
							// 记录上一页面状态
							lastPosition = position;
							// Position and view are recorded before the toggle, so the next call
							// can close this row.
							lastView = view;
							holder = (ViewHolder) view.getTag();
							switch (holder.itemDetailLinearLayout.getVisibility()) {
											
								case View.VISIBLE:
									// 隐藏扩展列表
									holder.itemDetailLinearLayout.setVisibility(View.GONE);
									lastVisibility = View.GONE;
									holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
									break;
								case View.GONE:
									// 显示扩展列表
									holder.itemDetailLinearLayout.setVisibility(View.VISIBLE);
									lastVisibility = View.VISIBLE;
									holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_press);
									break;
								// Any other visibility, such as INVISIBLE, leaves the row and
								// lastVisibility unchanged.
								default:
									break;
						}	
		}
	
	public class ViewHolder {
		TextView dateTextView;
		TextView totalPriceTextView;
		TextView totalWaterTextView;
		TextView numTextView;
		TextView userIdTextView;
		TextView userNameTextView;
		ListView listViewItem;		
		LinearLayout itemDetailLinearLayout;
		ImageView expandImageView;
	}
}
