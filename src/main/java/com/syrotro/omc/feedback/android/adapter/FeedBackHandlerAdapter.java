/*
 * Grid adapter for a feedback's attachments, inflating every cell fresh. A picture is decoded from
 * the local cache when a cached path exists for its id, otherwise it is handed to BasePictureUtil
 * to fetch. An audio attachment gets a fixed voice icon, and any other file type shows an empty
 * cell.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.LocalCacheUtils;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;

import java.util.List;

/**
 * 反馈详情中的附件网格：图片按附件id显示，语音显示语音图标（点击播放由 FeedbackDetailActivity 处理）
 */
public class FeedBackHandlerAdapter extends BaseAdapter {

	private List<FeedBackRefAttach> feedBackRefAttachList;
	private LayoutInflater inflater;
	private BasePictureUtil basePictureUtil;

	public FeedBackHandlerAdapter(Activity activity, List<FeedBackRefAttach> feedBackRefAttachList) {
		this.feedBackRefAttachList = feedBackRefAttachList;
		this.inflater = LayoutInflater.from(activity);
		this.basePictureUtil = new BasePictureUtil(activity);
	}

	@Override
	public int getCount() {
		return feedBackRefAttachList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedBackRefAttachList.get(position);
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
		FeedBackRefAttach feedBackRefAttach = feedBackRefAttachList.get(position);
		if (feedBackRefAttach.getFileType() == FileData.FILE_PICTURE) {
			// The cache and the downloader are both keyed by a String id, so the numeric file id
			// is converted first.
			String picId = String.valueOf(feedBackRefAttach.getFileId());
			String pathName = LocalCacheUtils.getInstance().get(picId);
			if (pathName != null) {
				// decodeFile reads the whole file on the UI thread at its native size. A null
				// result, such as from an unreadable file, clears the image.
				itemImageView.setImageBitmap(BitmapFactory.decodeFile(pathName));
			} else {
				basePictureUtil.refreshBasePicture(itemImageView, picId, 4,
						BasePictureEnum.BP_showMultiPictureNormal.getType());
			}
		} else if (feedBackRefAttach.getFileType() == FileData.FILE_AUDIO) {
			// Set as the background, not the image, so the icon sits behind anything later placed
			// in the image.
			itemImageView.setBackgroundResource(R.drawable.base_voice_bg3);
		}
		return convertView;
	}
}
