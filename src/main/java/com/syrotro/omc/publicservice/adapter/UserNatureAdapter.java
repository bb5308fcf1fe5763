/*
 * Binds a list of UserNature records to user_nature_item rows, one row per element. A ViewHolder
 * kept in each row's tag lets recycled rows skip findViewById. Each row shows the text from
 * getC_YSXZ and four values, from getN_BL, getN_JFSL, getN_SJ and getN_JE, converted with
 * String.valueOf into the proportion, water, price and money views.
 */
package com.syrotro.omc.publicservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.bo.UserNature;

import java.util.List;

/**
 * 便民服务-用户性质详情
 */
public class UserNatureAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Read on every call and never copied, so changes the caller makes show once the view is
	 * refreshed; it must not be null because getCount calls size on it.
	 */
	List<UserNature> list;
	
	public UserNatureAdapter(Activity activity, List<UserNature> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.user_nature_item, null);

			holder = new ViewHolder();

			holder.userNatureTextView = (TextView) convertView
					.findViewById(R.id.user_nature);
			holder.userProportionTextView = (TextView) convertView
					.findViewById(R.id.user_proportion);
			holder.userWaterTextView = (TextView) convertView
					.findViewById(R.id.user_water);
			holder.userPriceTextView = (TextView) convertView
					.findViewById(R.id.user_price);
			holder.userMoneyTextView = (TextView) convertView
					.findViewById(R.id.user_money);

			convertView.setTag(holder);
			
		}else{
			// A recycled row still holds the views found when it was inflated, and all five are
			// overwritten below, so no value carries over from the element the row showed before.
			holder = (ViewHolder) convertView.getTag();
		}
		
		UserNature userNature = list.get(position);
		
		holder.userNatureTextView.setText(userNature.getC_YSXZ());
		// String.valueOf gives Java's plain text for the value, so a double 2.5 shows as 2.5 and
		// no rounding or unit is added; if the getter returns an object, a null shows as the text
		// null.
		holder.userProportionTextView.setText(String.valueOf(userNature.getN_BL()));
		holder.userWaterTextView.setText(String.valueOf(userNature.getN_JFSL()));
		holder.userPriceTextView.setText(String.valueOf(userNature.getN_SJ()));
		holder.userMoneyTextView.setText(String.valueOf(userNature.getN_JE()));
		
		return convertView;
	}

	public class ViewHolder {
		TextView userNatureTextView;
		TextView userProportionTextView;
		TextView userWaterTextView;
		TextView userPriceTextView;
		TextView userMoneyTextView;
	}
}
