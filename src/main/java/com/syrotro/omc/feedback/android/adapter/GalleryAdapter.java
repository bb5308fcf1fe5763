/*
 * Grid adapter for a feedback's pictures, keyed by picture id strings. For each cell it asks
 * LocalCacheUtils for a cached file path. A hit is decoded straight from disk; a miss goes to
 * BasePictureUtil with the normal multi-picture type to fetch and show.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.LocalCacheUtils;
import com.syrotro.omc.feedback.R;

import java.util.List;

/**
 * 反馈列表中多张图片的九宫格：按图片id显示，已缓存的图片直接从本地读取，否则下载后显示
 */
public class GalleryAdapter extends BaseAdapter {

	private List<String> picIdList;
	private LayoutInflater inflater;
	private BasePictureUtil basePictureUtil;

	public GalleryAdapter(Context context, List<String> picIdList) {
		this.picIdList = picIdList;
		this.inflater = LayoutInflater.from(context);
		this.basePictureUtil = new BasePictureUtil(context);
	}

	@Override
	public int getCount() {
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
		String picId = picIdList.get(position);
		// A null path means the picture is not cached; any non-null value is taken as a readable
		// file path.
		String pathName = LocalCacheUtils.getInstance().get(picId);
		if (pathName != null) {
			// Decoded on the UI thread at the file's own size, so each large cached picture costs
			// memory and time per cell.
			itemImageView.setImageBitmap(BitmapFactory.decodeFile(pathName));
		} else {
			basePictureUtil.refreshBasePicture(itemImageView, picId, 4,
					BasePictureEnum.BP_showMultiPictureNormal.getType());
		}
		return convertView;
	}
}
