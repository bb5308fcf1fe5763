package com.syrotro.omc.base.android.view.allcommunity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.Area;

import java.util.List;

/**
 * 选择社区对话框左侧的区域列表，选中的区域高亮显示。
 */
public class AreaListViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<Area> areaList;
	/**
	 * 当前选中的区域位置
	 */
	private int selection = -1;

	public AreaListViewAdapter(Context context, List<Area> data) {
		this.mContext = context;
		this.areaList = data;
	}

	@Override
	public int getCount() {
		return areaList == null ? 0 : areaList.size();
	}

	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameTv;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.select_community_left_view, null);
			nameTv = (TextView) convertView.findViewById(R.id.area_name);
			convertView.setTag(nameTv);
		} else {
			nameTv = (TextView) convertView.getTag();
		}
		nameTv.setText(areaList.get(position).getAreaName());
		boolean selected = position == selection;
		convertView.setSelected(selected);
		nameTv.setTextColor(mContext.getResources().getColor(
				selected ? R.color.area_name_selected_color : R.color.area_name_color));
		return convertView;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}
}
