/*
 * Shows one downloaded window picture on a full screen, with optional zoom buttons and a close
 * icon. onCreate reads mapImageId, initView finds the views, creates the handler and gets the
 * shared FileDownloadService, and initData queues a download task whose result comes back to
 * mHandler as a map. disposeImageRequestResult reads the cached file into bitmap, puts it on
 * mapImage, and allows zooming only when the picture is larger than the screen in both directions.
 * The close icon and Back both take the bitmap off the view and recycle it as the screen goes
 * away.
 */
package com.syrotro.omc.service.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.service.FileDownloadService;
import com.syrotro.omc.service.android.util.ImageUtil;
import com.syrotro.omc.service.android.util.RequestDataFailDisposeUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.ActivityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

/**
 * 作业指导书map图片详情展示界面
 */
public class WorkGuideWindowPicBrowseActivity extends AbstractActivity implements View.OnClickListener{
	
	/**请求图片的标识*/
	private static final int MAP_IMAGE_REQUEST = 1;
	
	/**缩放比例*/
	private float scale = 1.0f;
	
	/**缩放时图片放大的上限*/
	private static final float SCALE_MAX = 3.0f;
	
	/**缩放时图片缩小的下限*/
	private static final float SCALE_MIN = 0.3f;
	
	/**缩放步长*/
	private static final float SCALE_STEP = 0.1f;
	
	/**绘图矩阵*/
	private Matrix matrix;

	/**上下文引用*/
	private Context context;
	
	/**显示图片的ImageView控件*/
	private ImageView mapImage;
	
	/**图片缩放控件*/
	private ZoomControls zoomControl;
	
	/**窗口图片的标示*/
	private int mapImageId;
	
	/**关闭图片显示的视图*/
	private ImageView closeIcon;
	
	/**图片资源加载状态视图*/
	private ImageView loadPicStateView;
	
	/**屏幕的高度*/
	private int displayHeight;
	
	/**屏幕的宽度*/
	private int displayWidth;
	
	/**是否可以缩放图片*/
	private boolean canZoom = false;
	
	/**窗口图片位图，退出时回收*/
	private Bitmap bitmap;
	
	/**文件下载管理类*/
	private FileDownloadService downloadService = null;
	
	/**文件下载任务管理类*/
	private FileDownloadService.FileDownloadTask downloadTask = null;
	
	/**消息句柄*/
	private Handler mHandler;
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		context = this;
		
		mapImage = (ImageView)findViewById(R.id.work_guide_window_pic);
		closeIcon = (ImageView)findViewById(R.id.work_guide_window_picClose);
		zoomControl = (ZoomControls)findViewById(R.id.work_guide_window_picControl);
		loadPicStateView = (ImageView)findViewById(R.id.work_guide_window_pic_load_state);
		
		zoomControl.setIsZoomInEnabled(true);
		zoomControl.setIsZoomOutEnabled(true);
		// The zoom buttons stay hidden until the picture is tapped and canZoom is true.
		zoomControl.setVisibility(View.GONE);
		
		displayHeight = ActivityUtils.getDisplayHeight(context);
		displayWidth = ActivityUtils.getDisplayWidth(context);
		
		matrix = new Matrix();
		
		initHandler();
		
		downloadService = FileDownloadService.getInstance();
	}
	
	/**
	 * 初始化异步处理消息句柄
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler(){
		mHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				
				switch(msg.what){
				case MAP_IMAGE_REQUEST:
					disposeImageRequestResult(result);
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener(){
		closeIcon.setOnClickListener(this);
		
		mapImage.setOnClickListener(this);
		
		loadPicStateView.setOnClickListener(this);
		
		zoomControl.setOnZoomInClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setScale replaces the matrix with a scale about the origin instead of
				// multiplying the old one, so scale alone decides the view; the clamp keeps float
				// drift from going past 3.0.
				scale += SCALE_STEP;
				
				if(scale > SCALE_MAX){
					scale = SCALE_MAX;
				}
				
				matrix.setScale(scale, scale);
				
				mapImage.setImageMatrix(matrix);
			}
		});
		
		zoomControl.setOnZoomOutClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// From 1.0, seven zoom-out taps reach about 0.3, and further taps stay at
				// SCALE_MIN.
				scale -= SCALE_STEP;
				
				if(scale < SCALE_MIN){
					scale = SCALE_MIN;
				}
				
				matrix.setScale(scale, scale);
				
				mapImage.setImageMatrix(matrix);
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		loadWindowImage();
	}
	

	/**
	 * 加载图片
	 */
	private void loadWindowImage(){
		// A new task is built on every call, so each retry from loadPicStateView queues a fresh
		// download for the same mapImageId.
		downloadTask = downloadService.new FileDownloadTask(mapImageId, 
				null, null, mHandler, MAP_IMAGE_REQUEST, false);
		
		RequestDataFailDisposeUtil.updateLoadImageView(loadPicStateView);
		downloadService.addDownloadTask(downloadTask);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.work_guide_window_pic_browse);
		// A missing extra yields -1, which is still passed to the download task as is.
		mapImageId = getIntent().getIntExtra("mapImageId", -1);
		initView();
		registerListener();
		initData();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(closeIcon)){
			this.finish();
			// Setting mapImage to null also makes disposeImageRequestResult ignore any download
			// result that arrives later.
			mapImage.setImageBitmap(null);
			mapImage = null;
			ImageUtil.recycleBitmap(bitmap);
		}
		if(v.equals(mapImage)){
			// A tap hides the buttons when they are shown, and shows them only if
			// setZoomControlState found the picture large enough.
			if(zoomControl.getVisibility() == View.VISIBLE){
				zoomControl.setVisibility(View.GONE);
			}else{
				if(canZoom){
					zoomControl.setVisibility(View.VISIBLE);
				}
			}
		}
		if(v.equals(loadPicStateView)){
			loadWindowImage();
		}
	}
	
	/**
	 * 设置是否显示图片的缩放按钮
	 * @param bp: 图片位图
	 */
	private void setZoomControlState(Bitmap bp){
		int picHeight = bp.getHeight();
		int picWidth = bp.getWidth();
		
		// Both sides must exceed the screen: a 2000x1500 bitmap on a 1080x1920 display does not
		// qualify, because 1500 is not above 1920. canZoom is only ever set true here and never
		// reset.
		if(picHeight > displayHeight && picWidth > displayWidth){
			canZoom = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			// The bitmap is taken off the view (unless the close icon already did) and released
			// before finishing when Back is pressed.
			if (mapImage != null) {
				mapImage.setImageBitmap(null);
			}
			ImageUtil.recycleBitmap(bitmap);
			finish();
			return true;
		}
		return  super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 加载图片失败做的操作
	 * @param canLoadImageAgain：是否允许重新加载图片
	 */
	private void loadWindowPicFail(boolean canLoadImageAgain){
		loadPicStateView.setImageResource(R.drawable.image_load_error);
		
		// An enabled state view fires onClick and so retries the download; a disabled one only
		// shows the error image.
		if(canLoadImageAgain){
			loadPicStateView.setEnabled(true);
		}else{
			loadPicStateView.setEnabled(false);
		}
	}
	
	/**
	 * 处理图片资源加载结果
	 * @param downLoadResult：加载结果
	 * @param fileCachePath：缓存路径
	 */
	private void disposeImageLoadResult(boolean downLoadResult,
			String fileCachePath){
		if(downLoadResult){
			File imageFile = new File(fileCachePath);
			
			try{
				loadPicStateView.setVisibility(View.GONE);
				FileInputStream fis = new FileInputStream(imageFile);
 	
				bitmap = ImageUtil.readBitmap(fis);
				mapImage.setImageBitmap(bitmap);
				setZoomControlState(bitmap);
				
			}catch(Exception e){
				e.printStackTrace();
				throw new RuntimeException(e);
			}finally{
				loadWindowPicFail(false);
			}
		}else{
			loadWindowPicFail(true);
		}
	}
	
	/**
	 * 异步加载图片资源请求结果处理
	 * @param result：数据加载结果存储map
	 */
	private void disposeImageRequestResult(Map<String, Object> result){
		if(mapImage == null){
			return;
		}
		// A download state code of -1 goes to the retryable failure view; any other code reads the
		// cached file path from the map.
		int code = (Integer)(result.get("downloadStateCode"));
		if(code != -1){
			String imageCachePath = (String)result.get("fileCachePath");
			disposeImageLoadResult(true, imageCachePath);
		}else{
			disposeImageLoadResult(false, null);
		}
	}

}
