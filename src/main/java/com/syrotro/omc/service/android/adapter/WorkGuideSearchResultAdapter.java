/*
 * Shows work-guide search results as list rows, each with a title, a sponsor line and a detail
 * icon. The search adapter's filter calls refreshData with either the matching guides or a single
 * entry whose id is -1. getView renders that entry as a message row with a fixed sponsor text and
 * no detail icon.
 */
package com.syrotro.omc.service.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.service.android.R;
import com.syrotro.smartfast.android.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkGuideSearchResultAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;

	private List<AffairsGuide> mAffairsGuideList;

	public WorkGuideSearchResultAdapter(Context context, List<AffairsGuide> datas) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		if (datas != null) {
			mAffairsGuideList = datas;
		} else {
			mAffairsGuideList = new ArrayList<AffairsGuide>();
		}
	}

	/**
	 * A null list is ignored. Otherwise the caller's list becomes the backing list by reference
	 * and the view redraws.
	 */
	public void refreshData(List<AffairsGuide> datas) {
		if (datas != null) {
			Log.i("mylife", "searchResult refreshData");
			mAffairsGuideList = null;
			mAffairsGuideList = datas;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mAffairsGuideList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAffairsGuideList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The placeholder row reports -1 as its item id.
		return mAffairsGuideList.get(position).getAffairsGuideId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		// Uses the same row layout as the plain work-guide list and caches its three child views
		// in a holder stored on the row's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.work_guide_list_item, null);
			hoder = new ViewHoder();
			hoder.workGuideTitle = (TextView) convertView.findViewById(R.id.work_guide_list_item_title);
			hoder.workGuideSponsor = (TextView) convertView.findViewById(R.id.work_guide_list_item_sponsor);
			hoder.workGuideDetail = (ImageView) convertView.findViewById(R.id.work_guide_list_item_detail);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		hoder.workGuideTitle.setText(ActivityUtils.getText(mAffairsGuideList.get(position).getTitle()));
		// an id of -1 marks the "no search result" placeholder entry
		if(mAffairsGuideList.get(position).getAffairsGuideId().equals(-1)) {
			// Both branches set the icon's visibility because rows are recycled. Without that, a
			// row that last showed the placeholder would keep its icon hidden for a real result,
			// and a placeholder shown in a reused row would keep the icon visible.
			hoder.workGuideSponsor.setText(StringResUtil.getStringWithResId(mContext, R.string.service_workGuideSearch_text));
			hoder.workGuideDetail.setVisibility(View.INVISIBLE);
		} else {
			hoder.workGuideSponsor.setText(ActivityUtils.getText(mAffairsGuideList.get(position).getOrgName()));
			hoder.workGuideDetail.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private class ViewHoder {
		private TextView workGuideTitle;
		private TextView workGuideSponsor;
		private ImageView workGuideDetail;
	}
}
