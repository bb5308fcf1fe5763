/*
 * Feeds an expandable list in which each group is a Reserve and its children are that Reserve's
 * ReserveHandler entries. showIndexData replaces the content with a first page and addDataList
 * appends a later page; both change the list passed to the constructor and then call
 * notifyDataSetChanged. Group rows show content, a state hint chosen by whether any handler
 * exists, the creation date and a time-type label. Child rows show each handler's content and
 * handling date. Both kinds of row are inflated anew on every call, and convertView is not used.
 */
package com.syrotro.omc.publicservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.omc.reserve.model.ReserveHandler;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.List;

/**
 * 预约业类
 */
public class ReserveListAdapter extends BaseExpandableListAdapter {

	@SuppressWarnings({ "unused" })
	private static final int TIME_TYPE_MORNING = 0;
	
	@SuppressWarnings({ "unused" })
	private static final int TIME_TYPE_AFTERNOON = 1;

	/**
	 * The same List instance handed in by the caller, so the caller sees the clears and appends
	 * made here; it must be mutable.
	 */
	private List<Reserve> dataList;
	private Context context;

	public ReserveListAdapter(Context newContext, List<Reserve> newDataList) {
		context = newContext;
		dataList = newDataList;
	}

	// 初始化第一页数据
	public void showIndexData(List<Reserve> newDataList) {
		// Clears before adding, so afterwards the list holds exactly the elements of newDataList.
		dataList.clear();
		dataList.addAll(newDataList);
		notifyDataSetChanged();
	}

	// 添加一页数据
	public void addDataList(List<Reserve> newDataList) {
		dataList.addAll(newDataList);
		notifyDataSetChanged();
	}

	// ---------Child
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A null handler list yields the Integer 0 as the child object instead of a handler.
		return dataList.get(groupPosition).getReserveHandlerList() != null ? dataList
				.get(groupPosition).getReserveHandlerList().get(childPosition)
				: 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reports zero children for a null handler list, so the widget never asks getChildView for
		// a group without handlers.
		return dataList.get(groupPosition).getReserveHandlerList() != null ? dataList
				.get(groupPosition).getReserveHandlerList().size()
				: 0;
	}

	// ---------group
	@Override
	public Object getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when showIndexData replaces the data, so they are
		// reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.reserve_list_index_item_group, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.new_item_title);
		TextView itemContent = (TextView) view
				.findViewById(R.id.new_item_content);
		TextView itemState = (TextView) view.findViewById(R.id.new_item_state);
		TextView itemCrateDate = (TextView) view
				.findViewById(R.id.new_item_createDate);
		TextView itemCrateDateType = (TextView) view
				.findViewById(R.id.new_item_date_type);
		LinearLayout outsizeLayout = (LinearLayout) view
				.findViewById(R.id.ousize_layout);
		// The outer layout's background switches with the expanded flag, using the open drawable
		// when the group is expanded.
		if (isExpanded) {
			outsizeLayout
					.setBackgroundResource(R.drawable.expandable_listview_open_icon);
		} else {
			outsizeLayout
					.setBackgroundResource(R.drawable.expandable_listview_close_icon);
		}
		Reserve reserve = dataList.get(groupPosition);
		itemContent.setText(reserve.getContent());
		// A group counts as processed when it has at least one handler; a null or empty list gives
		// the processing hint.
		if (reserve.getReserveHandlerList() != null
				&& reserve.getReserveHandlerList().size() > 0) {
			itemState
					.setText(context.getString(R.string.publicservice_processed_hint));
		} else {
			itemState
					.setText(context.getString(R.string.publicservice_processing_hint));
		}
		// getCreateDateTime must not be null, since its millisecond value is passed to
		// TimeUtil.dayConverTime.
		itemCrateDate.setText(TimeUtil.dayConverTime(reserve
				.getCreateDateTime().getTime()));
		// equals(0) compares with an Integer 0, so a timeType of 0 shows the first label and every
		// other value the second; getTimeType must not return null.
		if (reserve.getTimeType().equals(0)) {
			itemCrateDateType.setText("上午");
		} else {
			itemCrateDateType.setText("下午");
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.reserve_list_index_item_child, null);
		TextView childContentView = (TextView) view
				.findViewById(R.id.child_content);
		TextView childDateView = (TextView) view.findViewById(R.id.child_date);
		// Reached only for groups whose handler list is non-null, because getChildrenCount reports
		// zero otherwise.
		ReserveHandler reserveHandler = dataList.get(groupPosition)
				.getReserveHandlerList().get(childPosition);
		childContentView.setText(reserveHandler.getContent());
		childDateView.setText(TimeUtil.dayConverTime(reserveHandler
				.getHandlerDateTime().getTime()));
		return view;
	}
}
