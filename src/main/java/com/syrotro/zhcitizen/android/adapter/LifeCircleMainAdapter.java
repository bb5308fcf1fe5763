/*
 * Drives a two-level list. The outer adapter gives one row per LivingCircleType, and each row's
 * GridView gets its own inner adapter over that type's circles. Tapping a grid cell starts
 * LifeCircleDetailsActivity with the tapped LivingCircle as the "life" extra. Both adapters reuse
 * a recycled view when one is passed in, and both use the list position as the item id.
 */
package com.syrotro.zhcitizen.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.zhliving.model.LivingCircle;
import com.syrotro.omc.zhliving.model.LivingCircleType;
import com.syrotro.smartfast.android.util.ResourcesUtil;
import com.syrotro.zhcitizen.android.R;
import com.syrotro.zhcitizen.android.ui.LifeCircleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活圈主界面列表：每个生活圈模块类型一行，行内以网格列出该类型的生活圈，点击进入生活圈网页
 */
public class LifeCircleMainAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and cells, to load icons and to start the details screen. The inner
	 * adapter reads it from this outer instance.
	 */
	private Context context;
	private List<LivingCircleType> typeList;

	public LifeCircleMainAdapter(Context context, List<LivingCircleType> typeList) {
		this.context = context;
		this.typeList = typeList;
	}

	@Override
	public int getCount() {
		// There is no null check, so typeList must be non-null before the list first asks for its
		// count.
		return typeList.size();
	}

	@Override
	public LivingCircleType getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in full below, including a fresh grid adapter and click
		// listener, so nothing from the type it showed before carries over.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.life_circle_main_item, null);
		}
		LivingCircleType type = getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(type.getName());
		// 类型下没有生活圈时网格为空
		final List<LivingCircle> circleList = type.getList() == null ? new ArrayList<LivingCircle>() : type.getList();
		GridView gridView = (GridView) convertView.findViewById(R.id.gridview);
		gridView.setAdapter(new LifeCircleGridAdapter(circleList));
		// The listener captures this row's own list, so a grid index always maps to a circle of
		// the type the row now shows.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				Intent intent = new Intent(context, LifeCircleDetailsActivity.class);
				// The grid index matches the list order because the inner adapter's getItem
				// returns circleList.get(position).
				intent.putExtra("life", circleList.get(index));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 一个类型下的生活圈网格：图标和名称
	 */
	private class LifeCircleGridAdapter extends BaseAdapter {

		private List<LivingCircle> circleList;

		LifeCircleGridAdapter(List<LivingCircle> circleList) {
			this.circleList = circleList;
		}

		@Override
		public int getCount() {
			return circleList.size();
		}

		@Override
		public LivingCircle getItem(int position) {
			return circleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// context is the outer adapter's field, reachable here because this adapter is an
				// inner, non-static class.
				convertView = LayoutInflater.from(context).inflate(R.layout.life_circle_details_item, null);
			}
			LivingCircle circle = getItem(position);
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			// 图标按名称取本包的图片，没有该图片时用默认图标
			Drawable icon = ResourcesUtil.getrResourceDrawable(context, circle.getIcon());
			if (icon != null) {
				img.setImageDrawable(icon);
			} else {
				img.setImageResource(R.drawable.life_circle_default);
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(circle.getName());
			return convertView;
		}
	}
}
