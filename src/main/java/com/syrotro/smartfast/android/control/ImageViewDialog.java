/*
 * A dialog that shows one image enlarged on a transparent layout, with an optional small delete
 * button pinned to the image's right edge. The view tree is built in onCreate, so the Bitmap and
 * resource setImage overloads act only after that. setImage(String) also stores the url, so
 * initView can load it later through the async loader. Tapping the image cancels the dialog;
 * tapping the delete button runs the caller's listener and then cancels.
 */
package com.syrotro.smartfast.android.control;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.util.PixelsUtil;

/**
 * 描述: 点击图片放大功能
 */
public class ImageViewDialog extends AlertDialog {

	/**
	 * Null until onCreate builds the views.
	 */
	ImageView cacheImageView;
	ImageView delImageView;

	/**
	 * Kept so that a url set before the dialog is shown is loaded once the view exists.
	 */
	String mUrl = null;
	View.OnClickListener mDelClick;// 删除事件

	public ImageViewDialog(Context context) {
		super(context);
	}

	public ImageViewDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initView());
		setCanceledOnTouchOutside(true);
	}

	// 返回点击事件
	View.OnClickListener backclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) { // 关闭界面
			// cancel rather than dismiss, so any cancel listener also runs.
			ImageViewDialog.this.cancel();

		}
	};

	View.OnClickListener delclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The listener is optional; the dialog closes either way.
			if(mDelClick!=null)
				mDelClick.onClick(v);// 调用删除
			
			ImageViewDialog.this.cancel();
		}
	};

	private View initView() {

		RelativeLayout bigLayot = new RelativeLayout(getContext());
		// Alpha 00 makes the background fully transparent, so only the image is visible.
		bigLayot.setBackgroundColor(Color.parseColor("#00FFFFFF"));
		bigLayot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		cacheImageView = new ImageView(getContext());

		// 针对图片进行设置
		RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Fixed id 1 lets the delete button align to the image through ALIGN_RIGHT below.
		cacheImageView.setId(1);
		cacheImageView.setLayoutParams(imageLayout);
		cacheImageView.setBackgroundColor(Color.WHITE);

		cacheImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		int dp1 = PixelsUtil.pxTodp(getContext(), 1);
		cacheImageView.setPadding(dp1, dp1, dp1, dp1);

		cacheImageView.setOnClickListener(backclick);

		bigLayot.addView(cacheImageView);

		// 设置bitmap
		setImage(this.mUrl);

		delImageView = new ImageView(getContext());
		delImageView.setId(2);

		int dp25 = PixelsUtil.pxTodp(getContext(), 25);
		int dpF10 = PixelsUtil.pxTodp(getContext(), -10);

		RelativeLayout.LayoutParams delImageLayout = new RelativeLayout.LayoutParams(dp25, dp25);

		// A negative right margin lets the delete button overhang the image's right edge.
		delImageLayout.setMargins(0, 0, dpF10, 0);

		// Stays hidden until setonDelClick is called.
		delImageView.setVisibility(View.GONE);
		delImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		delImageView.setLayoutParams(delImageLayout);
		// The rule is added after setLayoutParams but to the same params object, so it still
		// applies at layout.
		delImageLayout.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		delImageView.setOnClickListener(delclick);
		
		delImageView.setImageResource(R.drawable.image_delete);

		bigLayot.addView(delImageView);

		return bigLayot;
	}

	/**
	 * 描述: 设置图片
	 */
	public void setImage(Bitmap b) {
		if (cacheImageView != null)
			cacheImageView.setImageBitmap(b);
	}
	
	public void setImage(int rid) {
		if (cacheImageView != null)
			cacheImageView.setImageResource(rid);
	}

	public void setImage(String url) {
		mUrl = url;
		if (cacheImageView != null)
			AsynImageLoaderImpl.getInstance().showImageAsyn(cacheImageView, url, 5, 0);
	}
	
	/**
	 * 描述: 编辑删除
	 */
	public void setonDelClick(View.OnClickListener oc) {
		mDelClick = oc;
		// delImageView is created in initView, so this must be called after the dialog has been
		// created.
		delImageView.setVisibility(View.VISIBLE);
	}
}
