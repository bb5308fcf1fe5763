/*
 * Shows a fixed menu of entries. Each row takes its main and sub title from one inner String array
 * and its icon from the images array at the same index. Row views are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.syrotro.omc.publicservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.publicservice.R;

public class PublicServiceDetailAdapter extends BaseAdapter {
	/**
	 * Each inner array must hold at least two strings, index 0 for the main title and index 1 for
	 * the sub title. images needs at least items.length entries, because getCount counts only
	 * items while getView indexes images by the same position.
	 */
	final String[][] items;
	final int[] images;
	Activity activity;

	public PublicServiceDetailAdapter(Activity activity, String[][] items, int[] images) {
		this.activity = activity;
		this.items = items;
		this.images = images;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole inner array for the row, not a single title.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.public_service_main_list_item, null);

			holder = new ViewHolder();

			holder.mainTitleTextView = (TextView) convertView
					.findViewById(R.id.main_title);
			holder.subTitleTextView = (TextView) convertView
					.findViewById(R.id.sub_title);
			holder.serverImageView = (ImageView) convertView
					.findViewById(R.id.serve_img);

			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.mainTitleTextView.setText(items[position][0]);
		holder.subTitleTextView.setText(items[position][1]);
		holder.serverImageView.setImageResource(images[position]);

		return convertView;
	}

	public class ViewHolder {
		TextView mainTitleTextView;
		TextView subTitleTextView;
		ImageView serverImageView;
	}

}
