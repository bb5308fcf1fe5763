/*
 * Supplies area names to an AdapterView and filters them by a typed query, matching on full
 * pinyin, pinyin initials or space-separated words. The constructor and refreshData set both the
 * list shown here and the base list that the filter searches. Filtering builds a new list from
 * that base list and hands it to the result adapter given at construction. When nothing matches,
 * it hands over a single placeholder row with id -1 instead. Filtering never changes this
 * adapter's own rows, each of which is a TextView inflated from the given layout.
 */
package com.syrotro.omc.base.android.view.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.syrotro.omc.base.model.Area;
import com.syrotro.smartfast.android.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 地区搜索适配器
 */
public class AreaSearchAdapter extends BaseAdapter implements Filterable {
	/**
	 * Guards the copy of the base list taken for an empty query, because the filter reads that
	 * list on a worker thread.
	 */
	private final Object mLock = new Object();
	private Context mContext;
	/**
	 * Base list that the filter searches; refreshData replaces it only while it is empty.
	 */
	private List<Area> mOriginalDatas;
	private List<Area> tempDatas;
	private LayoutInflater mInflater;
	private int mResourceLayoutId;
	private AreaNameFilter mFilter;
	private AreaSearchResultAdapter resultAdapter;
	public AreaSearchAdapter(Context context, List<Area> datas,
			int resourceLayoutId,
			AreaSearchResultAdapter resultAdapter) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mResourceLayoutId = resourceLayoutId;
		this.resultAdapter = resultAdapter;
		if (datas != null) {
			this.mOriginalDatas = datas;
			// Collections.copy needs a destination at least as long as the source, so the list is
			// first filled with nulls. For example, three areas give [null, null, null], which the
			// copy then overwrites in order.
			this.tempDatas = new ArrayList<Area>(Arrays.asList(new Area[datas
					.size()]));
			Collections.copy(tempDatas, datas);
		} else {
			mOriginalDatas = new ArrayList<Area>();
			tempDatas = new ArrayList<Area>();
		}
	}

	public void refreshData(List<Area> datas) {
		if (datas != null &&!datas.isEmpty()) {
			tempDatas = datas;
			notifyDataSetChanged();
			if(mOriginalDatas.isEmpty()){
				mOriginalDatas = datas; 
			}
		}
	}

	public int getCount() {
		return tempDatas.size();
	}

	public Object getItem(int position) {
		// Returns the area's name rather than the Area itself; the area id comes from getItemId
		// instead.
		return tempDatas.get(position).getAreaName();
	}

	public long getItemId(int position) {
		return tempDatas.get(position).getAreaId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = createViewFromResource(position, convertView, parent,
				mResourceLayoutId);
		return view;
	}

	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;
		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		// The root view of the layout must itself be a TextView; any other root raises
		// IllegalStateException.
		try {
			text = (TextView) view;
		} catch (ClassCastException e) {
			throw new IllegalStateException(
					"AreaSearchAdapter requires the resource ID "
							+ "to be a TextView", e);
		}
		text.setText(tempDatas.get(position).getAreaName());
		return view;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new AreaNameFilter();
		}
		return mFilter;
	}

	private class AreaNameFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence searchChar) {
			FilterResults results = new FilterResults();

			if (searchChar == null || searchChar.length() == 0) {
				ArrayList<Area> list;
				synchronized (mLock) {
					list = new ArrayList<Area>(mOriginalDatas);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// The query is reduced to its full pinyin and to its pinyin initials, and each is
				// compared below against the same form of every area name.
				String lowerCaseSearchChar = PinyinUtil.getPinYin(searchChar.toString());
				String indexPinyinSearchChar = PinyinUtil.getPinYinHeadChar(searchChar.toString());
				ArrayList<Area> values = new ArrayList<Area>(mOriginalDatas);
				final int count = values.size();
				ArrayList<Area> newValues = new ArrayList<Area>(count);

				for (int index = 0; index < count; index++) {
					Area area = mOriginalDatas.get(index);
					String valueText = area.getAreaName().toLowerCase();
					String valueTextPinyin = PinyinUtil.getPinYin(valueText);
					String valueIndexTextPinyin = PinyinUtil.getPinYinHeadChar(valueText);
					// An area is kept on the first test that hits, so it is added at most once.
					if (valueTextPinyin.contains(lowerCaseSearchChar) || valueIndexTextPinyin.contains(indexPinyinSearchChar)) {
						newValues.add(area);
					} else {
						// As a fallback, a match also counts if any space-separated word of the
						// lowercased name contains the query's pinyin.
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;
						for (int k = 0; k < wordCount; k++) {
							if (words[k].contains(lowerCaseSearchChar)) {
								newValues.add(area);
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

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Matches go to the result adapter, not this one. With zero matches, one row with id
			// -1 and a message is shown, and that adapter draws it without its detail icon.
			if (results.count > 0) {
				resultAdapter.refreshData((List<Area>) results.values);
			} else {
                // 没有匹配结果时显示一条提示项
                List<Area> temps = new ArrayList<Area>();
                Area noData = new Area();
                noData.setAreaId(-1);
                noData.setAreaName("抱歉，没有搜索到你想要的数据!");
                temps.add(noData);
                resultAdapter.refreshData(temps);
			}
		}

	}
}
