/*
 * Grid adapter that shows album photos as MediaStore micro thumbnails, each with a checked or
 * unchecked mark taken from the item's select flag. getCount and getItem use the selected list
 * when one is given and the album list otherwise, while getView always reads the album list by
 * position. A ViewHolder in each row's tag lets recycled rows skip inflating and looking up their
 * views.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.feedback.R;

import java.util.ArrayList;

public class PhotoBigAdappter extends BaseAdapter {
	private Activity activity;
	private PhotoAibum photoAllList;
	private ArrayList<PhotoItem> photoSelectedList;
	LayoutInflater layoutInflater;

	public PhotoBigAdappter(Activity context, PhotoAibum photoAllList, ArrayList<PhotoItem> photoSelectedList) {
		this.activity = context;
		this.photoAllList = photoAllList;
		this.photoSelectedList = photoSelectedList;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// PhotoActivity passes null for the selected list, so the grid covers the whole album.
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.multiphoto_photo_big_gridview_item, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo_img_view);
			holder.photoSelect = (ImageView)convertView.findViewById(R.id.photo_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final PhotoItem photoItem = photoAllList.getBitList().get(position);
		// The thumbnail is looked up again on every bind by the photo's MediaStore ID.
		final Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(),
				photoItem.getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		holder.photo.setImageBitmap(bitmap);
		// The mark is redrawn on every bind, so notifyDataSetChanged after a toggle updates it.
		holder.photoSelect.setImageDrawable(photoItem.isSelect()?activity.getResources().getDrawable(R.drawable.multiphoto_cb_on):activity.getResources().getDrawable(R.drawable.multiphoto_cb_normal));
		
		return convertView;
	}

	class ViewHolder {
		ImageView photo;
		ImageView photoSelect;
	}
}
