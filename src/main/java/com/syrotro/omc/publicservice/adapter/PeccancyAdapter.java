/*
 * Binds a list of CarDetails to rows of the peccancy_detail layout, one row per list element.
 * getView reuses a recycled row when one is given. It finds the row's four TextViews only once and
 * keeps them in a ViewHolder stored as the row's tag, then fills car number, penalty, place and
 * time from the element at that position. The violation time is parsed and formatted again with
 * the same yyyy-MM-dd HH:mm:ss pattern, held in one SimpleDateFormat for the adapter.
 */
package com.syrotro.omc.publicservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.community.model.CarDetails;
import com.syrotro.omc.publicservice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 便民服务-交通处罚-车辆违章详情
 */
public class PeccancyAdapter extends BaseAdapter {

	Activity activity;
	List<CarDetails> list;
	/**
	 * Used both to parse and to format, so a time already in the padded pattern comes back
	 * unchanged, while looser text that parsing accepts, such as fields without zero padding, is
	 * shown padded.
	 */
	SimpleDateFormat sdf;
	
	public PeccancyAdapter(Activity activity, List<CarDetails> list) {
		this.activity = activity;
		this.list = list;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
		ViewHolder holder;

		// convertView is null only when there is no row to recycle; otherwise the holder saved by
		// setTag is read back, so findViewById runs once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.peccancy_detail, null);

			holder = new ViewHolder();

			holder.carNumTextView = (TextView) convertView
					.findViewById(R.id.car_num);
			holder.penaltyTextView = (TextView) convertView
					.findViewById(R.id.penalty);
			holder.peccancyTimeTextView = (TextView) convertView
					.findViewById(R.id.peccancy_time);
			holder.peccancyPlaceTextView = (TextView) convertView
					.findViewById(R.id.peccancy_place);

			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CarDetails carDetails = list.get(position);
		
		holder.carNumTextView.setText(carDetails.getCarNum());
		holder.penaltyTextView.setText(carDetails.getPenalty());
		holder.peccancyPlaceTextView.setText(carDetails.getPeccancyPlace());
		// On ParseException the stack trace is printed and the time view's text is left as it was.
		try {
			holder.peccancyTimeTextView.setText(sdf.format(sdf.parse(carDetails.getPeccancyTime())));
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		
		return convertView;
	}

	public class ViewHolder {
		TextView carNumTextView;
		TextView peccancyPlaceTextView;
		TextView peccancyTimeTextView;
		TextView penaltyTextView;
	}
}
