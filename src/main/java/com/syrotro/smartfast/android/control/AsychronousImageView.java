/*
 * ImageView that fetches a picture through an IFileDownload and shows it when a broadcast carrying
 * a matching picId arrives. Until then it shows a loading drawable, or the initial drawable when
 * loading is off. The broadcast receiver is registered on the construction context in each
 * constructor. It is unregistered on detach and registered again on attach. The downloaded file is
 * decoded twice: first for its bounds, then with a sample size derived from the layout-param size.
 */
package com.syrotro.smartfast.android.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.control.filedownload.FileDownloadImpl;
import com.syrotro.smartfast.android.control.filedownload.IFileDownload;

/**
 * 异步加载图片ImageView
 *
 */
public class AsychronousImageView extends ImageView {

	private String requestPath;
	private Drawable loadingPic;
	private Drawable initPic;
	private String picId;
	/**
	 * The same action string is passed to downloadFile, and the receiver filters on it.
	 */
	private String receiverAction = "com.hlq.image.loaded";
	private boolean load;
	private Context mContext;
	private IFileDownload picDownService;
	private int picWidth;
	private int picHeight;
	private ImageLoadReceiver receiver;
	private String batchId;

	public AsychronousImageView(Context context) {
		super(context);
		this.mContext = context;
		this.picDownService = new FileDownloadImpl();
		setReceiver();
	}

	public AsychronousImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.picDownService = new FileDownloadImpl();
		initProperty(context,attrs);
		setReceiver();
	}

	public AsychronousImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.picDownService = new FileDownloadImpl();
		initProperty(context, attrs);
		setReceiver();
	}
	
	private void initProperty(Context context, AttributeSet attrs){
		// Index 0 is read as the loading drawable and index 1 as the batch id, following the
		// attribute order in asyImageView.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.asyImageView);
		loadingPic = ta.getDrawable(0);
		batchId = ta.getString(1);
		// This is the drawable the ImageView constructor set from XML. The single-argument
		// constructor skips initProperty, so initPic stays null there and a call with load false
		// then clears the image.
		initPic = getDrawable();
		ta.recycle();
	}
	
	private int getImageHeight(){
		// Needs layout params to be set. MATCH_PARENT, WRAP_CONTENT and 0 (a weighted side) give no
		// pixel size, so 100 is used as the target instead.
		int height = getLayoutParams().height;
			if(height==ViewGroup.LayoutParams.MATCH_PARENT || height==ViewGroup.LayoutParams.WRAP_CONTENT || height==0){
				return 100;
			}else{
				return height;
			}
	}
	
	private int getImageWidth(){
		int width = getLayoutParams().width;
			if(width==ViewGroup.LayoutParams.MATCH_PARENT || width==ViewGroup.LayoutParams.WRAP_CONTENT || width==0){
				return 100;
			}else{
				return width;
			}
	}
	
	/**
	 * Registered in each constructor, unregistered in onDetachedFromWindow and registered again in
	 * onAttachedToWindow.
	 */
	private void setReceiver(){
		// Each registration creates a new receiver object and replaces the field.
		receiver = new ImageLoadReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(this.receiverAction);
		mContext.registerReceiver(receiver, filter);
	}
	
	/**
	 * 设置ImageView的内容，不管图片是否已经加载到本地，都要调用这个方法。
	 * @param requestPath  请求的图片地址
	 * @param load  		  加载与否，如果为false就显示初始图片；如果为true，就去下载图片并先显示加载中图片。
	 * @param picId		  每张图片必须给一个唯一的标识，下载完成的广播按它匹配图片。
	 */
	public void setImageDownloadInfo(String requestPath, boolean load, String picId){
		// The fields are set before the download starts. Broadcasts for a previous picId, for
		// example from a recycled list row, then fail the match in onReceive and are ignored.
		this.load = load;
		this.requestPath = requestPath;
		this.picId = picId;
		if(load){
			// A failing download is only logged; the loading drawable is still shown.
			try {
				picDownService.downloadFile(mContext, receiverAction, picId, requestPath);
			} catch (Exception e) {
				Log.i("mylife", "----下载图片内部发生异常---");
				e.printStackTrace();
			}
			// With no loading drawable, the previous image stays on screen until the broadcast
			// arrives.
			if(loadingPic != null){
				updateImageByDrawable(loadingPic);
			}
		}else{
			updateImageByDrawable(initPic);
		}
	}
	
	private void updateImageByDrawable(Drawable drawable){
		setImageDrawable(drawable);
		refreshDrawableState();
	}
	
	private void updateImageByBitmap(Bitmap bm){
		// A bitmap that this view decoded is recycled before it is replaced; the loading and initial
		// pictures, which other views may draw too, are kept.
		recycleBitmap();
		setImageBitmap(bm);
		refreshDrawableState();
	}
	
	public String getRequestPath() {
		return requestPath;
	}

	public void setRequestPath(String requestPath) {
		this.requestPath = requestPath;
	}
	
	private void recycleBitmap(){
		Drawable drawable = getDrawable();
		if(!(drawable instanceof BitmapDrawable) || drawable == loadingPic || drawable == initPic){
			return;
		}
		BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
		Bitmap bitmap = bitmapDrawable.getBitmap();
		if(bitmap == null){
			return;
		}
		boolean isRecycle = bitmap.isRecycled();
		// Only a bitmap that is not yet recycled is recycled.
		if(!isRecycle){
			bitmap.recycle();
		}
		
	}
	
	/**
	 * Reuses the stored path and picId, so setImageDownloadInfo or the setters must have supplied
	 * them first.
	 */
	public void loadImage(){
		this.load = true;
		setImageDownloadInfo(this.requestPath, this.load, this.picId);
	}
	

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public Drawable getLoadingPic() {
		return loadingPic;
	}

	public void setLoadingPic(Drawable loadingPic) {
		this.loadingPic = loadingPic;
	}

	public Drawable getInitPic() {
		return initPic;
	}

	public void setInitPic(Drawable initPic) {
		this.initPic = initPic;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getReceiverAction() {
		return receiverAction;
	}

	/**
	 * The receiver, while registered, is registered again for the new action.
	 */
	public void setReceiverAction(String receiverAction) {
		this.receiverAction = receiverAction;
		// While detached, receiver is null, so only the field changes and onAttachedToWindow
		// registers for the new action.
		if(receiver != null){
			mContext.unregisterReceiver(receiver);
			setReceiver();
		}
	}

	public boolean isLoad() {
		return load;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}
	
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(receiver == null){
			setReceiver();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mContext.unregisterReceiver(receiver);
		receiver = null;
	}

	private class ImageLoadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("mylife", "收到广播了---------");
			String action = intent.getAction();
			if(receiverAction.equals(action)){
				String imageId = intent.getStringExtra("picId");
				// An intent without a picId extra, or one for another picture, is ignored.
				if(imageId != null && imageId.equals(picId)){
					picWidth = getImageWidth();
					picHeight = getImageHeight();
					
					String picPath = intent.getStringExtra("picPath");
					BitmapFactory.Options options = new BitmapFactory.Options();
					// With inJustDecodeBounds set, this pass only fills outWidth and outHeight;
					// the returned bitmap is null.
					options.inJustDecodeBounds = true;
					Bitmap bm = BitmapFactory.decodeFile(picPath, options);
					int width = options.outWidth;
					int height = options.outHeight;
					// Integer division, taking the larger ratio. Example: a 1000x600 file with a
					// 100x100 target gives 10 and 6, so sampleSize is 10, and the decoder may
					// round it down to a power of two (8, about 125x75). A file smaller than the
					// target gives 0, which the decoder treats as 1.
					int scaleWidth = width/picWidth;
					int scaleHeigth = height/picHeight;
					int sampleSize = (scaleWidth>scaleHeigth?scaleWidth:scaleHeigth);
					options.inJustDecodeBounds = false;
					options.inSampleSize = sampleSize;
					// If decoding fails, decodeFile returns null, and updateImageByBitmap then
					// recycles the old bitmap and clears the image.
					bm = BitmapFactory.decodeFile(picPath, options);
					updateImageByBitmap(bm);
				}
			}
		}
		
	}
	

}
