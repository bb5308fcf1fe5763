/*
 * Pager adapter for full-screen picture viewing. Each page inflates an item layout and asks
 * BasePictureUtil to load the picture by id with the touch-enabled single-picture type. The page
 * is added to the pager's container and removed again when destroyed, and the page view itself is
 * the key object.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.feedback.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的翻页适配器：每页按图片id下载原图显示，可拖动缩放
 */
public class LookIngImageAdapter extends PagerAdapter {

	/**
	 * Starts empty, so getCount returns 0 until changeData supplies ids.
	 */
	private List<String> picIdList = new ArrayList<String>();
	private LayoutInflater inflater;
	private BasePictureUtil basePictureUtil;

	public LookIngImageAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.basePictureUtil = new BasePictureUtil(activity);
	}

	/**
	 * 换成新的图片id列表并刷新
	 */
	public void changeData(List<String> picIdList) {
		this.picIdList = picIdList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return picIdList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the view is added explicitly below, and destroyItem
		// removes that same view.
		View view = inflater.inflate(R.layout.looking_image_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_imageView);
		basePictureUtil.refreshBasePicture(imageView, picIdList.get(position), 4,
				BasePictureEnum.BP_showSinglePictureTouch.getType());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
