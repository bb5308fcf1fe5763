/*
 * Adapts a caller-owned list of water accounts to list rows, one row per entry in list order, each
 * showing the account's user id and address. Rows are recycled: a ViewHolder stored in the view's
 * tag holds the two text views, so each view is looked up only once per inflated row.
 */
package com.syrotro.omc.mylife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;

import java.util.List;

/**
 * 水费查询列表：每个水表用户一行，显示用户编号和地址。
 */
public class WaterRateListItemAdapter extends BaseAdapter {

	Activity activity;
	List<WaterDetails> list;

	public WaterRateListItemAdapter(Activity activity, List<WaterDetails> list) {
		this.activity = activity;
		this.list = list;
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
		// Row ids are just positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Every row inflated here gets its holder attached as a tag, which the recycling
			// branch below relies on for every reused view.
			convertView = LayoutInflater.from(activity).inflate(R.layout.water_rate_list_item, null);
			holder = new ViewHolder();
			holder.userIdTextView = (TextView) convertView.findViewById(R.id.user_id);
			holder.addressTextView = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WaterDetails waterDetails = list.get(position);
		// The user id is trimmed of surrounding whitespace before display, while the address is
		// shown as given.
		holder.userIdTextView.setText(waterDetails.getUserId().trim());
		holder.addressTextView.setText(waterDetails.getAddress());
		return convertView;
	}

	class ViewHolder {
		TextView userIdTextView;
		TextView addressTextView;
	}
}
