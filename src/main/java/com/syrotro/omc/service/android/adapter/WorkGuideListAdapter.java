/*
 * Feeds a list of work-guide entries to an Android list view, one row per guide, showing its title
 * and the organisation name. The adapter keeps a reference to the caller's list. refreshData swaps
 * in a new list and tells the view to redraw, while getView reuses recycled rows through a holder
 * stored on each row's tag.
 */
package com.syrotro.omc.service.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.service.android.R;
import com.syrotro.smartfast.android.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkGuideListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<AffairsGuide> mData;
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 instead of failing.
	 */
	public WorkGuideListAdapter(Context context, List<AffairsGuide> data) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		if(data != null) {
			mData = data;
		} else {
			mData = new ArrayList<AffairsGuide>();
		}
	}
	
	/**
	 * Returns true only when a new list was taken; a null argument keeps the current rows and
	 * triggers no redraw.
	 */
	public boolean refreshData(List<AffairsGuide> data) {
		boolean flag = false;
		if(data != null) {
			mData = data;
			this.notifyDataSetChanged();
			flag = true;
		}
		return flag;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mData.get(position).getAffairsGuideId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		// Inflating the row and looking up its child views happen only for a fresh row. A recycled
		// row gets its holder back from the tag, so both paths end with the same three cached
		// views.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.work_guide_list_item, null);
			hoder = new ViewHoder();
			hoder.workGuideTitle = (TextView) convertView.findViewById(R.id.work_guide_list_item_title);
			hoder.workGuideSponsor = (TextView) convertView.findViewById(R.id.work_guide_list_item_sponsor);
			hoder.workGuideDetail = (ImageView) convertView.findViewById(R.id.work_guide_list_item_detail);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		hoder.workGuideTitle.setText(mData.get(position).getTitle());
		hoder.workGuideSponsor.setText(ActivityUtils.getText(mData.get(position).getOrgName()));
		return convertView;
	}
	
	private class ViewHoder {
		private TextView workGuideTitle;
		private TextView workGuideSponsor;
		private ImageView workGuideDetail;
	}

}
