/*
 * Grid adapter for the small pictures attached to one reply. The list holds picture ids as
 * strings, and each cell is newly inflated and handed to BasePictureUtil with the small
 * multi-picture display type. Unlike GalleryAdapter it never checks the local cache itself.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.feedback.R;

import java.util.List;

/**
 * 处理回复中附带图片的小图网格，按图片id下载后显示
 */
public class FeedBackHandlerItemAdapter extends BaseAdapter {

	private List<String> picIdList;
	private LayoutInflater inflater;
	private BasePictureUtil basePictureUtil;

	public FeedBackHandlerItemAdapter(Context context, List<String> picIdList) {
		this.picIdList = picIdList;
		this.inflater = LayoutInflater.from(context);
		this.basePictureUtil = new BasePictureUtil(context);
	}

	@Override
	public int getCount() {
		// The list is kept by reference: a null list makes this throw, and later changes show only
		// after notifyDataSetChanged.
		return picIdList.size();
	}

	@Override
	public Object getItem(int position) {
		return picIdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每次新建视图，避免复用的格子收到前一张图片的下载结果
		convertView = inflater.inflate(R.layout.feedback_main_gridview_item, null);
		ImageView itemImageView = (ImageView) convertView.findViewById(R.id.item_img);
		basePictureUtil.refreshBasePicture(itemImageView, picIdList.get(position), 4,
				BasePictureEnum.BP_showMultiPictureSmall.getType());
		return convertView;
	}
}
