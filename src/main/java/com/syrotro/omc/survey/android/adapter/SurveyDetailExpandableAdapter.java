/*
 * Feeds an expandable list from two parallel lists: groupArray holds one heading per group, and
 * childArray holds, at the same index, the lines under that heading. Counts and items are read
 * straight from these lists on every call, so both must stay the same length and index-aligned.
 * Each kind of row inflates its own layout once and afterwards only resets the text on the reused
 * view.
 */
package com.syrotro.omc.survey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrotro.omc.survey.android.R;

import java.util.List;

/**
 * 问卷详情“说明”页的可展开列表：分组为说明标题，子项为说明内容
 */
public class SurveyDetailExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> groupArray;
	private List<List<String>> childArray;

	public SurveyDetailExpandableAdapter(Context context, List<String> groupArray,
			List<List<String>> childArray) {
		this.context = context;
		this.groupArray = groupArray;
		this.childArray = childArray;
	}

	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Indexes childArray by group position, so childArray needs an entry for every group, even
		// if that entry is an empty list.
		return childArray.get(groupPosition).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return childArray.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at zero in each group, so they are unique only within a group, and
		// hasStableIds returning false tells the list not to rely on them across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.detail_explan_group, null);
		}
		TextView groupLabel = (TextView) convertView.findViewById(R.id.groupLabel);
		groupLabel.setText(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.detail_explan_group_child, null);
		}
		TextView childLabel = (TextView) convertView.findViewById(R.id.childLabel);
		childLabel.setText(getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are display-only text and never report as selectable.
		return false;
	}
}
