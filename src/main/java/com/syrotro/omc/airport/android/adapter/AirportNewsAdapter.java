/*
 * Fills a news list view whose first row is a header image and whose other rows show AirNews
 * titles. Positions are shifted by one: getCount adds the header row, and getItem and getView read
 * list entry position minus one. addList and clearList change the held list in place.
 */
package com.syrotro.omc.airport.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.model.AirNews;

import java.util.List;

/**
 * 类名 : AirportNewsAdapter <br/>
 * 描述 : 机场信息list适配器 <br/>
 */
public class AirportNewsAdapter extends BaseAdapter {

	/**
	 * 所属activity
	 */
	private Activity activity;

	/**
	 * 存储的list集合
	 */
	 private List<AirNews> list;

	/**
	 * 布局填充器
	 */
	LayoutInflater layoutInflater;

	public AirportNewsAdapter(Activity activityNew, List<AirNews> listNew) {
		this.activity = activityNew;
		this.list = listNew;
		this.layoutInflater = LayoutInflater.from(activityNew);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// With 3 news items the view has 4 rows: row 0 is the header and row 3 shows list entry 2.
		return list.size()+1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		if(position>0){
			return list.get(position-1);
		}
		// The header row has no item, so position 0 returns null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	public void addList(List<AirNews> list_add){
		if(list_add!=null){
			for(AirNews item:list_add){
				if(!list.contains(item)){
					list.add(item);
				}
			}
			// Refreshes only when the argument is non-null; items equal to ones already held are
			// skipped.
			notifyDataSetChanged();
		}
	}
	
	public void clearList(){
		// Does not call notifyDataSetChanged, so the view changes on its next refresh.
		list.clear();
	}
	

	/*
	 * 
	 * 获得每行的布局
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = layoutInflater.inflate(R.layout.airport_news_item, null);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
			holder.headerImageView = (ImageView) convertView.findViewById(R.id.header);
			holder.titleLayout = convertView.findViewById(R.id.title_layout);

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set the visibility of both parts, since a recycled row may have served as
		// header or as a title row before.
		if(position>0){
			holder.headerImageView.setVisibility(View.GONE);
			holder.titleTextView.setText(list.get(position-1).getTitle());
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.titleLayout.setBackgroundResource(R.color.white);
		}else{
			holder.headerImageView.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class ViewHolder {
		/**
		 * 标题
		 */
		private TextView titleTextView;
		/**
		 * 顶部图标
		 */
		private ImageView headerImageView;
		/**
		 * title的跟布局父布局
		 */
		private View titleLayout;
	}
}
