/*
 * Drives the right-hand community list of the community picker and records the user's choices as
 * it draws. A caller stores the tapped row with setSelection and then calls notifyDataSetChanged,
 * and getView applies that pending choice while redrawing. In multi-select mode the tapped row's
 * concern flag toggles, and the row is added to or removed from myCommunitys by id. In
 * single-select mode the tapped row replaces the whole of myCommunitys. myCommunitys is the
 * caller's own list and is edited in place, so the caller sees every change.
 */
package com.syrotro.omc.base.android.view.allcommunity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;

import java.util.List;

public class CommunityListViewAdapter extends BaseAdapter {

	Context mContext;
	List<MyCommunity> communityList;
	/**
	 * -1 means no tap is waiting; getView reads it, and in multi-select mode resets it once the
	 * tap is applied.
	 */
	private int selection = -1;
	private List<MyCommunity> myCommunitys; // 用户关注的社区
	private boolean isMannySelect;//是否是多选

	public CommunityListViewAdapter(Context context, List<MyCommunity> data, List<MyCommunity> myCommunitys,boolean isMannySelect) {
		this.mContext = context;
		communityList = data;
		this.myCommunitys = myCommunitys;
		this.isMannySelect = isMannySelect;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		int num = 0;
		if (communityList != null) {
			num = communityList.size();
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		return communityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when setCommunityList swaps the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reuses recycled rows; the holder keeps the two TextViews so findViewById runs only once
		// per inflated row.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.select_community_right_view, null);
			holder = new ViewHolder();
			holder.selectTv = (TextView) convertView.findViewById(R.id.select_flag);
			holder.nameTv = (TextView) convertView.findViewById(R.id.community_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCommunity selectedCommunity = communityList.get(position);
		boolean isAttention = selectedCommunity.isConcern();
		if (isMannySelect) { //多选
			// The toggle happens during drawing: with selection 2 and row 2 not followed, the row
			// becomes followed and is added to myCommunitys. Resetting selection to -1 stops the
			// redraw that notifyDataSetChanged triggers from toggling the row back.
			if (selection == position) {
				isAttention = isAttention ? false : true;
				selection = -1;
				selectedCommunity.setConcern(isAttention);
				if (selectedCommunity.isConcern()) {
					addConcernCommunity(selectedCommunity);
				} else {
					deleteConcernCommunity(selectedCommunity);
				}
				notifyDataSetChanged();
			}
			if (selectedCommunity.isConcern()) {
				holder.selectTv.setBackgroundResource(R.drawable.community_choose_4);
			} else {
				holder.selectTv.setBackgroundResource(R.drawable.community_choose_3);
			}
		} else {
			// Before any tap, the row whose id matches the first followed community is marked.
			// With an empty followed list the else branch runs, no row equals -1, and every row is
			// drawn unselected.
			if (selection == -1 && myCommunitys.size()!=0) { // 只有在开始进入的时候会走
				if (myCommunitys.get(0).getId() == communityList.get(position).getId()) { // 之前选中的
					holder.selectTv.setBackgroundResource(R.drawable.community_choose_2);
				} else { // 未选中
					holder.selectTv.setBackgroundResource(R.drawable.community_choose_1);
				}
			} else { // 选择状态发生变化后走
				if (selection == position) { // 选中了新的地区
					// Keeps at most one followed community in single-select mode.
					myCommunitys.clear();// 只选中这一个地区
					myCommunitys.add(selectedCommunity);
					holder.selectTv.setBackgroundResource(R.drawable.community_choose_2);
				} else {
					holder.selectTv.setBackgroundResource(R.drawable.community_choose_1);
				}
			}
		}
		holder.nameTv.setText(communityList.get(position).getName());
		return convertView;
	}
	
	private void addConcernCommunity(MyCommunity newCommunity) {
		if (newCommunity != null) {
			int id = newCommunity.getId();
			int size = myCommunitys.size();
			int i = 0;
			// A linear scan by id; reaching i == size means no match, which keeps duplicates out.
			for (; i < size; i++) {
				if (id == myCommunitys.get(i).getId()) {
					break;
				}
			}
			if (i == size) {
				myCommunitys.add(newCommunity);
			}
		}
	}
	
	private void deleteConcernCommunity(MyCommunity oldCommunity) {
		if (oldCommunity != null) {
			int id = oldCommunity.getId();
			int size = myCommunitys.size();
			for (int i = 0; i < size; i++) {
				if (id == myCommunitys.get(i).getId()) {
					// The break is needed because remove shifts later entries and size is not
					// updated.
					myCommunitys.remove(i);
					break;
				}
			}
		}
	}

	public int getSelection() {
		return selection;
	}

	/**
	 * Does not redraw; call notifyDataSetChanged afterwards for the choice to take effect.
	 */
	public void setSelection(int selection) {
		this.selection = selection;
	}

	public void setCommunityList(List<MyCommunity> communityList) {
		this.communityList = communityList;
	}

	public List<MyCommunity> getCommunityList() {
		return communityList;
	}

	class ViewHolder {
		TextView nameTv;
		TextView selectTv;
	}

	public List<MyCommunity> getMyConcernAreas() {
		return myCommunitys;
	}

	public void setMyConcernAreas(List<MyCommunity> myCommunitys) {
		this.myCommunitys = myCommunitys;
	}
}
