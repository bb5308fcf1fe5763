/*
 * Adapter for a grid of attachment thumbnails, each with a delete badge. Photo items (type ONE)
 * show either an image loaded from the file name as a URI or a MediaStore micro thumbnail. Voice
 * items (type TWO) show a voice background and play through the shared MediaPlayerUtil. Items of
 * other types get an empty cell with no listeners. Deleting removes the item from the caller's
 * list, re-sorts it with ComparatorFileData and refreshes the grid.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.base.android.util.BMUtils;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.util.ComparatorFileData;
import com.syrotro.omc.feedback.android.util.MediaPlayerUtil;
import com.syrotro.omc.feedback.android.util.TemplateItemEnum;

import java.util.ArrayList;
import java.util.Collections;

public class AttachmentGridViewAdapater extends BaseAdapter {

	ArrayList<FileData> list;
	LayoutInflater layoutInflater;
	Activity activity;

	public AttachmentGridViewAdapater(Activity activity,
			ArrayList<FileData> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final FileData fileData = list.get(position);

		// A new view is inflated on every call and convertView is ignored, so no state carries
		// over between items.
		convertView = layoutInflater.inflate(
				R.layout.feedback_add_attachment_gridview_item, null);

		final ViewHolder holder = new ViewHolder();
		holder.imageItemImageView = (ImageView) convertView
				.findViewById(R.id.image_item);
		holder.imageItemDeleteImageView=(ImageView) convertView
				.findViewById(R.id.image_item_delete);

		if (TemplateItemEnum.Template_Item_ONE.getCode() == fileData
				.getFileType()) {
			// A photo id of 0 loads the file name as a URI and stretches it with FIT_XY; any other
			// id fetches the system micro thumbnail for that id.
			if (fileData.getPhotoID().intValue() == 0) {
				holder.imageItemImageView.setScaleType(ImageView.ScaleType.FIT_XY);

				holder.imageItemImageView.setImageURI(Uri.parse(fileData
						.getFileName()));
			} else {
				Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
						activity.getContentResolver(), fileData.getPhotoID()
								.intValue(),
						MediaStore.Images.Thumbnails.MICRO_KIND, null);

				bitmap = BMUtils.getRateBitmap(activity, bitmap);

				holder.imageItemImageView.setImageBitmap(bitmap);
			}

			holder.imageItemDeleteImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					// After removal the remaining items are re-sorted, so grid positions follow
					// the comparator's order rather than insertion order.
					list.remove(position);
					ComparatorFileData comparator=new ComparatorFileData();
					Collections.sort(list,comparator);
					notifyDataSetChanged();
				}
			});
			
			
		} else if (TemplateItemEnum.Template_Item_TWO.getCode() == fileData
				.getFileType()) {
			// Singleton player shared by all voice cells; the activity is set again on each bind.
			final MediaPlayerUtil mediaPlayerUtil = MediaPlayerUtil
					.getInstance();
			mediaPlayerUtil.setActivity(activity);

			holder.imageItemImageView
					.setBackgroundResource(R.drawable.base_voice_bg3);
			holder.imageItemImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mediaPlayerUtil.playVoice(fileData,
							holder.imageItemImageView);
				}
			});
			
			holder.imageItemDeleteImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					list.remove(position);
					ComparatorFileData comparator=new ComparatorFileData();
					Collections.sort(list,comparator);
					if (TemplateItemEnum.Template_Item_TWO.getCode() == fileData
							.getFileType()) {
						// Stops playback so the deleted recording does not keep playing.
						mediaPlayerUtil.stopVoice();
					}
					notifyDataSetChanged();
				}
			});
		}

		return convertView;
	}

	/**
	 * Not stored in a tag, because views are never reused; it only groups the lookups for the
	 * listeners.
	 */
	class ViewHolder {
		ImageView imageItemImageView;
		ImageView imageItemDeleteImageView;
	}
}
