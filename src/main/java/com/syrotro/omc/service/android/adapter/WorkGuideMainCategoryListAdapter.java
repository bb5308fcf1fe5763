/*
 * Supplies catalog categories to a grid, where each cell shows a name and a picture that a loader
 * service fetches asynchronously. The adapter keeps the grid itself so it can hand it to the
 * loader with each request, and it tags the ImageView with the picture id before making that
 * request. refreshData replaces the backing list and triggers a redraw.
 */
package com.syrotro.omc.service.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.model.Catalog;
import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.service.AsynImageLoaderService;

import java.util.ArrayList;
import java.util.List;

public class WorkGuideMainCategoryListAdapter extends BaseAdapter {
	private AsynImageLoaderService imageLoaderService;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Catalog> mData;
	
	private GridView mGridView;
	
	public WorkGuideMainCategoryListAdapter(Context context, List<Catalog> data, GridView gridView) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mGridView = gridView;
		if(data != null) {
			mData = data;
		} else {
			mData = new ArrayList<Catalog>();
		}
		imageLoaderService = AsynImageLoaderService.getInstance();
	}
	
	public boolean refreshData(List<Catalog> data) {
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
		// The catalog id is narrowed to int by intValue, boxed, and then widened to long on
		// return.
		return Integer.valueOf(mData.get(position).getCatalogId().intValue());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder = null;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.work_guide_grid_item, null);
			hoder = new ViewHoder();
			hoder.categoryItemRootView = (View) convertView.findViewById(R.id.service_work_guide_own_category_root);
			hoder.categoryImage = (ImageView) convertView.findViewById(R.id.service_work_guide_own_category_image);
			hoder.categoryName = (TextView) convertView.findViewById(R.id.service_work_guide_own_category_name);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		// Every third cell, at positions 2, 5, 8 and so on, gets the right-hand background. For
		// example, position 5 gives 5 % 3 = 2 and takes the right one, while position 4 gives 1
		// and takes the left one.
		if(position % 3 == 2) {
			hoder.categoryItemRootView.setBackgroundResource(R.drawable.service_work_guide_category_item_right_bg);
		} else {
			hoder.categoryItemRootView.setBackgroundResource(R.drawable.service_work_guide_category_item_left_bg);
		}
		hoder.categoryName.setText(mData.get(position).getCatalogName());
		//from id imageView
		hoder.categoryImage.setImageResource(R.drawable.common_grid_item_bg);
		Integer imageId = mData.get(position).getPicId();
		// With no picture id, only the placeholder remains and no load is requested.
		if(imageId != null) {
			hoder.categoryImage.setTag(mData.get(position).getPicId());
			imageLoaderService.asynLoadImage(mData.get(position).getPicId(), mGridView);
		}
		
		return convertView;
	}
	
	private class ViewHoder {
		private View categoryItemRootView;
		private TextView categoryName;
		private ImageView categoryImage;
	}
}
