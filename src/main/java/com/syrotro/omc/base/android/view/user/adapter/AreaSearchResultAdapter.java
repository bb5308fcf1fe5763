package com.syrotro.omc.base.android.view.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.Area;
import com.syrotro.smartfast.android.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  地区搜索结果列表适配器
 */
public class AreaSearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Area> areaList;
    
    /**
     * A null list becomes an empty list. A non-null list is held as given, not copied.
     */
    public AreaSearchResultAdapter(Context context, List<Area> datas) {
    	mContext = context;
    	mInflater = LayoutInflater.from(mContext);
    	if(datas != null) {
    		areaList = datas;
    	}else{
    		areaList = new ArrayList<Area>();
    	}
    }
    
    /**
     * Null is ignored. Any other list, including an empty one, replaces the current list by
     * reference.
     */
    public void refreshData(List<Area> datas) {
        if(datas != null) {
        	areaList = null;
            areaList = datas;
            notifyDataSetChanged();
        }
    }

	/**
	 * @return The total number of items in this adapter.
	 */
	@Override
	public int getCount() {
		return areaList.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// Needs a non-null areaId, because the Integer is unboxed to long.
		return areaList.get(position).getAreaId();
	}

	/**
	 * The holder is stored as the view's tag, so recycled rows skip findViewById.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.area_list_item,null);
			holder = new ViewHoder();
			holder.areaItemName = (TextView)convertView.findViewById(R.id.area_item_name);
			holder.iconItemDetails = (ImageView)convertView.findViewById(R.id.area_item_detail);
			convertView.setTag(holder);
		}else {
			holder = (ViewHoder) convertView.getTag();
		}
		holder.areaItemName.setText(ActivityUtils.getText(areaList.get(position).getAreaName()));
		// Id -1 marks the no-result placeholder from the search adapter. Both branches set
		// visibility because a recycled row keeps whatever state it had last. INVISIBLE keeps the
		// icon's space in the layout. A null areaId throws here.
		if(areaList.get(position).getAreaId().equals(-1)) {
			holder.iconItemDetails.setVisibility(View.INVISIBLE);
		}else{
			holder.iconItemDetails.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so they are looked up only once per inflated row.
	 */
	private class ViewHoder {
		private TextView areaItemName;
		private ImageView iconItemDetails;
	}

}
