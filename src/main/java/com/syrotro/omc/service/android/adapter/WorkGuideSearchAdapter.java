/*
 * Drives a filterable text dropdown of work-guide titles and sends search results to a separate
 * result adapter. It holds two lists: mOriginalDatas is the base that every search runs against,
 * and tempDatas is what this adapter's own rows show. getFilter returns a single filter that is
 * built on first use. Its background matching works on the base list, and its publishing step
 * hands the matches, or one placeholder entry with id -1, to the WorkGuideSearchResultAdapter
 * given at construction rather than to this adapter's rows.
 */
package com.syrotro.omc.service.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.syrotro.omc.affair.model.AffairsGuide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WorkGuideSearchAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	private LayoutInflater mInflater;

	private int mResourceLayoutId;

	private List<AffairsGuide> mOriginalDatas; // original data
	private List<AffairsGuide> tempDatas; // temp data
	private final Object mLock = new Object();

	private WorkGuideFilter mFilter;
	
	private WorkGuideSearchResultAdapter resultAdapter;

	public WorkGuideSearchAdapter(Context context, List<AffairsGuide> datas, int resourceId,
			WorkGuideSearchResultAdapter resultAdapter) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		mResourceLayoutId = resourceId;
		
		this.resultAdapter = resultAdapter;
		
		if (datas != null) {
			mOriginalDatas = datas;
			// Collections.copy needs a destination at least as long as the source, so the list is
			// first filled with datas.size() nulls. For three guides it holds three nulls, which
			// the copy then overwrites with the same guide objects.
			tempDatas = new ArrayList<AffairsGuide>(Arrays.asList(new AffairsGuide[datas.size()]));
			Collections.copy(tempDatas, datas);
		} else {
			mOriginalDatas = new ArrayList<AffairsGuide>();
			tempDatas = new ArrayList<AffairsGuide>();
		}
	}

	/**
	 * Null or empty input is ignored. The base list is adopted only while it is still empty, so
	 * later refreshes change the rows shown but not what searches run against.
	 */
	public void refreshData(List<AffairsGuide> datas) {
		if (datas != null && !datas.isEmpty()) {
			tempDatas = datas;
			this.notifyDataSetChanged();
			if (mOriginalDatas.isEmpty()) {
				mOriginalDatas = datas;
			}
		}
	}

	@Override
	public int getCount() {
		return tempDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the title rather than the guide, so a widget that turns the chosen item into
		// text gets the title string.
		return tempDatas.get(position).getTitle();
	}

	@Override
	public long getItemId(int position) {
		return tempDatas.get(position).getAffairsGuideId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = createViewFromResource(position, convertView, parent, mResourceLayoutId);

		return view;
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// The inflated layout must be a bare TextView; any other root fails the cast and is
			// reported as an IllegalStateException.
			text = (TextView) view;
		} catch (ClassCastException e) {
			throw new IllegalStateException(
					"AffairGuideSearchAdapter requires the resource ID to be a TextView", e);
		}
		text.setText(tempDatas.get(position).getTitle());
		return view;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new WorkGuideFilter();
		}
		return mFilter;
	}

	private class WorkGuideFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence searchChar) {
			FilterResults results = new FilterResults();
			
			if (searchChar == null || searchChar.length() == 0) {
				synchronized (mLock) {
					ArrayList<AffairsGuide> list = new ArrayList<AffairsGuide>(mOriginalDatas);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// Matching is a case-insensitive substring test: the search "Tax" becomes "tax",
				// which matches the title "Income Tax Filing" through its lowercase form.
				String prefixString = searchChar.toString().toLowerCase();

				ArrayList<AffairsGuide> values = new ArrayList<AffairsGuide>(mOriginalDatas);

				int count = values.size();

				ArrayList<AffairsGuide> newValues = new ArrayList<AffairsGuide>(count);
				
				for (int i = 0; i < count; i++) {
					final AffairsGuide affairGuide = mOriginalDatas.get(i);
					final String valueText = affairGuide.getTitle().toLowerCase();
					
					// First match against the whole, non-splitted value
					if (valueText.contains(prefixString)) {
						newValues.add(affairGuide);
					} else {
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;
						
						// Start at index 0, in case valueText starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].contains(prefixString)) {
								newValues.add(affairGuide);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A search with no hits still sends one row, so the result list shows a message
			// instead of going blank.
			if(results.count > 0) {
				resultAdapter.refreshData((List<AffairsGuide>) results.values);
			} else {
				List<AffairsGuide> noResultList = new ArrayList<AffairsGuide>();
				AffairsGuide noResultAffairsGuide = new AffairsGuide();
				noResultAffairsGuide.setAffairsGuideId(-1);
				noResultAffairsGuide.setTitle("抱歉，没有搜索到你想要的数据!");
				noResultAffairsGuide.setDirectorDepart("");
				noResultList.add(noResultAffairsGuide);
				resultAdapter.refreshData(noResultList);
			}
			
		}
	}
}
