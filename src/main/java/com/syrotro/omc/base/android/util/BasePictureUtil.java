/*
 * Downloads a picture by id and, once the download reports success, shows it in a given ImageView
 * in one of the BasePictureEnum modes. refreshBasePicture starts the download with a
 * DownFileCallBackRefresh. Its onSuccess packs the file path, view, mode code and id into a
 * PictureTemp and posts it to handler, whose handleMessage decodes the file and picks the display
 * routine. The context must be an Activity, because it is cast to one for screen metrics and touch
 * handling. The object must be created on a thread with a Looper, because the Handler binds to
 * that thread.
 */
package com.syrotro.omc.base.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.BitmapUtil;

import java.io.File;

public class BasePictureUtil {
	final Context context;
	public BasePictureUtil(Context newContext){
		context = newContext;
	}
	/**
	 * showType should be a getType() code from BasePictureEnum; downloadPictureType is passed
	 * unchanged to FileDownUtil.
	 */
	public void refreshBasePicture(ImageView itemImageView, String userPicId, int downloadPictureType,
			int showType){
		DownFileCallBackRefresh downFileCallBackRefresh = 
			new DownFileCallBackRefresh(itemImageView, showType,userPicId);
		FileDownUtil.downFile(userPicId, downloadPictureType, DefaultNetConfig.getInstance(), downFileCallBackRefresh);
	}
	
	/**
	 * Shows a square thumbnail 40% of the screen width wide, so a 1080 px screen gives 432 x 432,
	 * and caches it on disk under picId when it is not null.
	 */
	private void showSinglePicture(Bitmap bm,ImageView itemImageView,String picId){
		DisplayMetrics dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth =dm.widthPixels; 
		int width = (int) (screenWidth * 0.4);
		bm = ThumbnailUtils.extractThumbnail(bm,width,width);
		itemImageView.setImageBitmap(bm);
		if(bm != null){LocalCacheUtils.getInstance().set(picId, bm);}
	}
	private void showMultiPictureNormal(Bitmap bm,ImageView itemImageView,String picId){
		DisplayMetrics dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth =dm.widthPixels; 
		// 80 px are taken off the screen width before splitting it into three columns, so 1080 px
		// gives (1080 - 80) / 3 = 333 px squares.
		int width = screenWidth - 80;
		int result = width/3;
		bm = ThumbnailUtils.extractThumbnail(bm,result,result);
		itemImageView.setImageBitmap(bm);
		if(bm != null){LocalCacheUtils.getInstance().set(picId, bm);}
	}	
	
	private void showMultiPictureSmall(Bitmap bm,ImageView itemImageView){
		DisplayMetrics dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth =dm.widthPixels; 
		int width = screenWidth - 80;
		int result = width/3;
		double start = 0.7;
		// Small tiles are 70% of a normal tile, so 333 becomes 233 after truncation; unlike the
		// other square modes, the result is not cached.
		result = (int)(result * start);
		bm = ThumbnailUtils.extractThumbnail(bm,result,result);
		itemImageView.setImageBitmap(bm);
	}
	private void showCirclePicture(Bitmap bm,ImageView itemImageView,String picId){
		// The downloaded bitmap is combined with the head_bg drawable through
		// BitmapUtil.picStacked, and the result is not cached.
		Bitmap bg2=BitmapFactory.decodeResource(itemImageView.getContext().getResources(), R.drawable.head_bg);
		Drawable drawable= BitmapUtil.picStacked(bm, bg2);
		itemImageView.setImageDrawable(drawable);
	}
	
	class DownFileCallBackRefresh implements FileDownUtil.DownFileCallBack{
		final ImageView itemImageView;
		final int type;
		String picId;
		public DownFileCallBackRefresh(ImageView itemImageViewNew,int typeNew,String picId){
			itemImageView = itemImageViewNew;
			type = typeNew;
			this.picId = picId;
		}
		@Override
		public void onProgressUpdated(int download) {
			
		}

		@Override
		public void onSuccess(String filePath) {
			PictureTemp pictureTemp = new PictureTemp();
			pictureTemp.setFilePath(filePath);
			pictureTemp.setItemImageView(itemImageView);
			pictureTemp.setType(type);
			pictureTemp.setPicId(picId);
			Message msg = new Message();
			msg.obj = pictureTemp;
			// The code does not rely on the thread the callback runs on; posting to handler moves
			// decoding and view updates onto the thread that created the handler.
			handler.sendMessage(msg);
		}
		@Override
		public void onFailed(String errorMessage) {
			
		}
		
	}
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			PictureTemp pictureTemp = (PictureTemp)msg.obj;
			ImageView itemImageView = pictureTemp.getItemImageView();
			// Touch mode decodes the whole file without size bounds and routes every touch on the
			// view to a MultiTouchUtils built over that bitmap.
			if(BasePictureEnum.BP_showSinglePictureTouch.getType()
					==pictureTemp.getType()){
				//这里设置可进行图片拖动
				Bitmap bitmap = BitmapFactory.decodeFile(pictureTemp.getFilePath());
				itemImageView.setImageBitmap(bitmap);
				final MultiTouchUtils multiTouchUtils = new MultiTouchUtils(bitmap, itemImageView,
						(Activity)BasePictureUtil.this.context);
				itemImageView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return multiTouchUtils.onTouch(v, event);
					}
				});
			}
			else if(BasePictureEnum.BP_showSinglePictureWidthHeight.getType()
					==pictureTemp.getType()){
				Bitmap bitmap = BitmapFactory.decodeFile(pictureTemp.getFilePath());
				// Crops to the view's current width and height, so the view needs to have been
				// laid out already.
				bitmap = ThumbnailUtils.extractThumbnail(bitmap,itemImageView.getWidth(),
						itemImageView.getHeight());
				itemImageView.setImageBitmap(bitmap);
			}else {
				// The remaining modes share one decode through BMUtils with the bounds 300 and
				// 800; a code that matches none of the branches below decodes the file but leaves
				// the view unchanged.
				Bitmap bitmap = new BMUtils().getBitmapFromFile(new File(pictureTemp.getFilePath()), 
						300, 800);
				if(BasePictureEnum.BP_showSinglePicture.getType()==pictureTemp.getType()){
					showSinglePicture(bitmap,itemImageView,pictureTemp.getPicId());
				}
				else if(BasePictureEnum.BP_showMultiPictureNormal.getType()==pictureTemp.getType()){
					showMultiPictureNormal(bitmap,itemImageView,pictureTemp.getPicId());
				}
				else if(BasePictureEnum.BP_showCirclePicture.getType()==pictureTemp.getType()){
					showCirclePicture(bitmap,itemImageView,pictureTemp.getPicId());
				}
				else if(BasePictureEnum.BP_showMultiPictureSmall.getType()==pictureTemp.getType()){
					showMultiPictureSmall(bitmap,itemImageView);
				}
			}
		}
		
	};
	/**
	 * Carries the four values from the download callback to handleMessage through Message.obj.
	 */
	private class PictureTemp{
		String filePath;
		ImageView itemImageView;
		int type;
		String picId;
		public String getFilePath() {
			return filePath;
		}
		public void setFilePath(String newfilePath) {
			filePath = newfilePath;
		}
		public ImageView getItemImageView() {
			return itemImageView;
		}
		public void setItemImageView(ImageView newitemImageView) {
			itemImageView = newitemImageView;
		}
		public int getType() {
			return type;
		}
		public void setType(int newtype) {
			type = newtype;
		}
		public String getPicId() {
			return picId;
		}
		public void setPicId(String newpicId) {
			picId = newpicId;
		}
		
	}

}
