/*
 * Adapter that shows a list of attached files, choosing the row layout by each FileData's file
 * type. Types ONE and FOUR use the file row (name, size in KB, thumbnail or fixed icon). Type TWO
 * uses the voice row (duration and play button). Type Eight uses the file row as a location entry.
 * Inflated rows are reused through a ViewHolder kept in the view's tag. Delete buttons remove the
 * item from the caller's list, refresh the adapter and update the optional container background,
 * and voice rows also stop the shared MediaPlayerUtil.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.util.MediaPlayerUtil;
import com.syrotro.omc.feedback.android.util.TemplateItemEnum;
import com.syrotro.smartfast.android.util.BitmapUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AttachmentAdapater extends BaseAdapter {

	/**
	 * Shared with the caller, so deletions made here change the caller's list directly.
	 */
	ArrayList<FileData> list;
	LayoutInflater layoutInflater;
	Activity activity;
	/**
	 * Container whose background reflects whether any attachments remain; the two-argument
	 * constructor leaves it null, so background updates are skipped.
	 */
	LinearLayout linearLayoutListview;

	public AttachmentAdapater(Activity activity, ArrayList<FileData> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public AttachmentAdapater(Activity activity, ArrayList<FileData> list,
			LinearLayout linearLayoutListview) {
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.linearLayoutListview = linearLayoutListview;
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
		ViewHolder holder = null;

		// Inflate and look up the views only once per row; a recycled row takes its holder back
		// from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.feedback_add_attachment_item, null);
			holder = new ViewHolder();
			holder.relativeLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.relative_layout1);
			holder.relativeLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.relative_layout2);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.name2TextView = (TextView) convertView
					.findViewById(R.id.name2);
			holder.sizeTextView = (TextView) convertView.findViewById(R.id.size);

			holder.deleteImageView = (ImageView) convertView.findViewById(R.id.delete);
			holder.delete2ImageView = (ImageView) convertView.findViewById(R.id.delete2);

			holder.imageItemImageView = (ImageView) convertView
					.findViewById(R.id.image_item);
			holder.voiceImageView = (ImageView) convertView
					.findViewById(R.id.voice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (fileData.getFileType() == TemplateItemEnum.Template_Item_ONE
				.getCode()
				|| fileData.getFileType() == TemplateItemEnum.Template_Item_FOUR
						.getCode()) {

			// Both layouts are set explicitly because a recycled row may still show the other
			// layout from its previous item.
			holder.relativeLayout1.setVisibility(View.VISIBLE);
			holder.relativeLayout2.setVisibility(View.GONE);

			// Set back to visible because a recycled location row may have hidden it.
			holder.sizeTextView.setVisibility(View.VISIBLE);

			// Keeps only the part after the last slash, e.g. "/sdcard/a.jpg" becomes "a.jpg"; with
			// no slash, lastIndexOf gives -1 and the whole name is shown.
			int lastIndex = fileData.getFileName().lastIndexOf("/");

			holder.nameTextView.setText(fileData.getFileName().substring(
					lastIndex + 1, fileData.getFileName().length()));

			DecimalFormat decimalFormat = new DecimalFormat("0.00");

			// The size divided by 1024 with two decimals, e.g. 1536 becomes "1.50KB".
			holder.sizeTextView.setText(decimalFormat
					.format(fileData.getSize() / 1024D)
					+ "KB");

			if (fileData.getFileType() == TemplateItemEnum.Template_Item_FOUR
					.getCode()) {
				holder.imageItemImageView
						.setImageResource(R.drawable.notification_appendix_imageview);
			} else {
				Bitmap bitmap = BitmapUtil.getFileBitmap(fileData.getFileName());
				// Scaled to exactly 72 by 72 pixels, so the aspect ratio is not kept.
				bitmap = zoomBitmap(bitmap, 72, 72);
				holder.imageItemImageView.setImageBitmap(bitmap);
			}

			// Removes the entry at the position captured when this row was bound, then rebinds all
			// rows and updates the container background.
			holder.deleteImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					list.remove(position);
					notifyDataSetChanged();
					changeListViewBackground();
				}
			});

		} else if (fileData.getFileType() == TemplateItemEnum.Base_Number_TWO
				.getCode()) {

			// One player instance serves every voice row; the activity is set again on each bind.
			final MediaPlayerUtil mediaPlayerUtil = MediaPlayerUtil
					.getInstance();
			mediaPlayerUtil.setActivity(activity);
			
			holder.relativeLayout1.setVisibility(View.GONE);
			holder.relativeLayout2.setVisibility(View.VISIBLE);

			// Shows the seconds count followed by a double quote mark, e.g. 12 becomes 12".
			holder.name2TextView.setText(fileData.getSecond() + "\"");
			// Final copy so the anonymous listener can reach the holder.
			final ViewHolder holder1 = holder;
			holder.voiceImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					mediaPlayerUtil.playVoice(fileData,
							holder1.voiceImageView);
				}
			});
			
			holder.delete2ImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					list.remove(position);
					notifyDataSetChanged();
					changeListViewBackground();
					// Playback is stopped after removal so a deleted recording does not keep
					// playing.
					mediaPlayerUtil.stopVoice();
				}
			});

		} else if (fileData.getFileType() == TemplateItemEnum.Base_Number_Eight
				.getCode()) {
			// Location rows reuse the file layout with the size hidden, and the name is shown
			// without stripping any path.
			holder.relativeLayout1.setVisibility(View.VISIBLE);
			holder.relativeLayout2.setVisibility(View.GONE);

			holder.sizeTextView.setVisibility(View.GONE);

			holder.imageItemImageView
					.setImageResource(R.drawable.feedback_location);

			holder.nameTextView.setText(fileData.getFileName());
			holder.deleteImageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					list.remove(position);
					notifyDataSetChanged();
					changeListViewBackground();
				}
			});

		}

		return convertView;
	}

	class ViewHolder {
		RelativeLayout relativeLayout1;
		ImageView imageItemImageView;
		TextView nameTextView;// 名称textview
		TextView sizeTextView;// 大小textview
		ImageView deleteImageView;
		ImageView delete2ImageView;

		RelativeLayout relativeLayout2;
		TextView name2TextView;
		ImageView voiceImageView;
	}

	/**
	 * One or more items gives the item background drawable; an empty list clears the background.
	 */
	private void changeListViewBackground() {
		if (linearLayoutListview != null) {
			if (list != null && list.size() >= 1) {
				linearLayoutListview
						.setBackgroundResource(R.drawable.base_itembackground2_linearlayout);
			} else {
				linearLayoutListview.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Scales by w/width and h/height independently, e.g. a 144x96 bitmap gets factors 0.5 and 0.75
	 * and becomes 72x72, with filtering on.
	 */
	public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newbmp;
	}

}
