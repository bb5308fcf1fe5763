/*
 * Grid adapter that shows photos as MediaStore micro thumbnails, taken from the selected list when
 * one is given and from the whole album otherwise. getCount, getItem and getView all use that same
 * source, so each position matches getItem. PhotoActivity passes its own selected list, which
 * makes this the strip of chosen photos.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.feedback.R;

import java.util.ArrayList;

public class PhotoSmallAdappter extends BaseAdapter {
	private Context context;
	private PhotoAibum photoAllList;
	private ArrayList<PhotoItem> photoSelectedList;
	LayoutInflater layoutInflater;

	public PhotoSmallAdappter(Context context, PhotoAibum photoAllList, ArrayList<PhotoItem> photoSelectedList) {
		this.context = context;
		this.photoAllList = photoAllList;
		this.photoSelectedList = photoSelectedList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is held by reference, so its current size is reported each time the grid asks.
		return photoSelectedList == null?photoAllList.getBitList().size():photoSelectedList.size();
	}

	@Override
	public PhotoItem getItem(int position) {
		return photoSelectedList == null?photoAllList.getBitList().get(position):photoSelectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled through the tag holder, so only new rows are inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.multiphoto_photo_small_gridview_item, null);
			holder.photoImageView = (ImageView) convertView.findViewById(R.id.photo_img_view);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (photoSelectedList == null) { // 无选中列表时显示全部照片
			// 获取图片显示在缩略图控件
			final Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
					photoAllList.getBitList().get(position).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
			holder.photoImageView.setImageBitmap(bitmap);
		} else { // 显示选中列表中的照片
			// Looks up the thumbnail by the MediaStore ID of the selected photo at this position.
			final Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
					photoSelectedList.get(position).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
			holder.photoImageView.setImageBitmap(bitmap);
		}
		return convertView;

	}

	private class ViewHolder {
		ImageView photoImageView;
	}
}
