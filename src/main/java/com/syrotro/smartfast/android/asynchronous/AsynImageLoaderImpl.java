/*
 * Loads remote images into ImageViews. Each showImageAsyn overload tags the view with the local
 * path built from URL and picType, then starts a FileDownUtil download. loadImageAsyn returns
 * null, so the image is applied only when the download succeeds. Then downLoadImageHandler reads
 * the cached file, decodes it through PictureUtil and sets it only if the view's tag still
 * matches, which keeps reused views from showing stale images. The constructor also starts a
 * thread that drains taskQueue and hands each decoded Task to handler, which calls the task's
 * ImageCallback. Both handlers bind to the Looper of the thread that first calls getInstance, so
 * that must be a thread with a Looper.
 */
package com.syrotro.smartfast.android.asynchronous;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.exception.NetIOExcepion;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.FileUtil;
import com.syrotro.smartfast.android.util.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片异步显示
 */
public class AsynImageLoaderImpl implements IAsynImageLoader {
	private static final int DOWN_FILE_SUCCESS_TAG = 1001;
	private static final int DOWN_FILE_FAIL_TAG = 1002;
	private static IAsynImageLoader instance = null;
	/**
	 * Keeps the background loop alive; it is set before the thread starts.
	 */
	private boolean isRunning = false;

	/**
	 * 构造函数
	 */
	protected AsynImageLoaderImpl() {
		isRunning = true;
		// Field initializers run before this body, so runnable, taskQueue and both handlers
		// already exist when the thread starts.
		new Thread(runnable).start();
	}

	/**
	 * 获取异步工具实例
	 * 
	 * @return 异步工具实例
	 */
	public static IAsynImageLoader getInstance() {
		if (instance == null) {
			instance = new AsynImageLoaderImpl();
		}
		return instance;
	}

	/**
	 * Two-argument form: asks for no resizing, so the view's layout parameters are left alone.
	 */
	@Override
	public void showImageAsyn(ImageView imageView, String url, int picType) {
		BitmapData bitmapData = loadImageAsyn(url, picType, imageView,
				BitmapData.NoToCutDown, 0, 0);
		if (bitmapData != null) {
			String path = FileUtil.getPath(url, picType);
			setImageViewLayoutParams(imageView, bitmapData, path);
		}
	}

	/**
	 * Asks for resizing to the given width and height through the neetToCutDown flag.
	 */
	@Override
	public void showImageAsyn(ImageView imageView, String url, int picType,int width,int height) {
		BitmapData bitmapData = loadImageAsyn(url, picType, imageView,
				BitmapData.neetToCutDown, width, height);
		if (bitmapData != null) {
			String path = FileUtil.getPath(url, picType);
			setImageViewLayoutParams(imageView, bitmapData, path);
		}
	}

	@Override
	public void showImageAsyn(ImageView imageView, String url, int picType, int neetToCutDown, int width, int height) {
		BitmapData bitmapData = loadImageAsyn(url, picType, imageView,
				neetToCutDown, width, height);
		if (bitmapData != null) {
			String path = FileUtil.getPath(url, picType);
			setImageViewLayoutParams(imageView, bitmapData, path);
		}
	}

	@Override
	public void showImageAsyn(ImageView imageView, String url, int picType, int neetToCutDown) {
		BitmapData bitmapData = loadImageAsyn(url, picType, imageView,
				neetToCutDown, 0, 0);
		if (bitmapData != null) {
			String path = FileUtil.getPath(url, picType);
			setImageViewLayoutParams(imageView, bitmapData, path);
		}
	}

	/**
	 * Returns null when the cache has no entry or the cached file is gone. The cache maps the
	 * network URL to a local file path; read or decode errors are printed and also give null.
	 */
	private BitmapData getBitmapByCaches(String imageUrl, int picType,
										 int neetToCutDown, int width, int height) {
		BitmapData bitmapData = null;
		String url = FileUtil.getUrlBynetType(imageUrl, picType);
		Object obj = CacheFactory.getCache().get(url);
		if (obj == null) {
			return null;
		} else {
			String filePath = (String) obj;
			File file = new File(filePath);
			if (!file.exists()) {
				return null;
			}
			try {
				byte[] bytes = FileUtil.getByte(filePath);
				if (bytes != null) {
					bitmapData = PictureUtil.getbitmapByByte(bytes, neetToCutDown, width,height);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmapData;
	}
	
	private BitmapData loadImageAsyn(final String imageUrl, final int picType, final ImageView imageView, 
			final int neetToCutDown, final int width, final int height) {
		final String path = FileUtil.getPath(imageUrl, picType);
		// The tag is set before any download so later results can be matched against it; a newer
		// request on the same view replaces it.
		imageView.setTag(path);
		
		FileDownUtil.DownFileCallBack downFileCallBack = new FileDownUtil.DownFileCallBack() {
			// Can run on the downloader's thread, so the result goes through a message to
			// downLoadImageHandler, which does the view work on its own Looper.
			@Override
			public void onSuccess(String fillPath) {
				// 下载成功
				Message msg = downLoadImageHandler.obtainMessage();
				msg.what = DOWN_FILE_SUCCESS_TAG;
				ImageHandlerResult imageHandlerResult = new ImageHandlerResult();
				imageHandlerResult.setImagePath(fillPath);
				imageHandlerResult.setImageView(imageView);
				imageHandlerResult.setImageUrl(imageUrl);
				imageHandlerResult.setPicType(picType);
				imageHandlerResult.setNeetToCutDown(neetToCutDown);
				imageHandlerResult.setWidth(width);
				imageHandlerResult.setHeight(height);
				msg.obj = imageHandlerResult;
				downLoadImageHandler.sendMessage(msg);
			}
			
			@Override
			public void onProgressUpdated(int precent) {
			
			}

			@Override
			public void onFailed(String errorMsg) {
				Log.i("mylife", errorMsg);
			}
		};
		
		// Download errors are only printed; the view keeps whatever it showed before.
		try {
			FileDownUtil.downFile(imageUrl, picType, DefaultNetConfig.getInstance(), downFileCallBack);
		} catch(NetIOExcepion execption) {
			execption.printStackTrace();
		} catch(RuntimeException runExecption) {
			runExecption.printStackTrace();
		} catch(Exception exeEcption) {
			exeEcption.printStackTrace();
		}
		
		return null;
	}

	// 任务队列
	private List<Task> taskQueue = new ArrayList<Task>();

	/**
	 * One unit of work for the background thread: what to decode, how to size it, and which
	 * callback gets the result.
	 */
	class Task {
		String url;
		int picType;
		int neetToCutDown;
		int width;
		int height;
		ImageCallback callback; // 异步返回调用接口
		BitmapData bitmapData;

		/**
		 * Two tasks are equal when their URL and picType give the same local path, so List lookups
		 * treat them as the same image.
		 */
		public boolean equals(Object o) {
			Task task = (Task) o;
			return FileUtil.getPath(task.url, task.picType).equals(
					FileUtil.getPath(this.url, this.picType));
		}
	}

	// 后台调度线程
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Empties the queue, posting each result, then blocks in wait until notified on this
			// runnable.
			while (isRunning) {
				// 当队列为空，我们就执行等待方法
				while (taskQueue.size() > 0) {
					Task task = taskQueue.remove(0);// 取出任务
					// 下载图片
					task.bitmapData = PictureUtil.getbitmapAndwrite(task.url, task.picType, task.neetToCutDown,task.width, task.height);
					FileUtil.getPath(task.url, task.picType);
					if (handler != null) {
						Message msg = handler.obtainMessage();
						msg.obj = task;
						handler.sendMessage(msg);// 通知更新UI
					}
				}

				// 同步
				synchronized (this) {
					try {
						this.wait();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	
	@Override
	public void removeImageCache(String url, int picType) {
		String imageUrl = FileUtil.getUrlBynetType(url, picType);
		CacheFactory.getCache().remove(imageUrl, 2);
	}

	private Handler downLoadImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only success messages are handled; any other what value is ignored.
			switch (msg.what) {
				case DOWN_FILE_SUCCESS_TAG:
					try {
						ImageHandlerResult result = (ImageHandlerResult)msg.obj;
						BitmapData bitmapData = getBitmapByCaches(result.getImageUrl(), result.getPicType(), result.getNeetToCutDown(), result.getWidth(), result.getHeight());
						String path = FileUtil.getPath(result.getImageUrl(), result.getPicType());
						// The view may have been reused for another image since the request, so
						// the image is set only if its tag is still this path.
						if (bitmapData != null && path.equals(result.getImageView().getTag().toString())) {
							setImageViewLayoutParams(result.getImageView(), bitmapData, path);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
		
	};
	
	/**
	 * Delivers each decoded Task to its callback on this handler's Looper thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Task task = (Task) msg.obj;
			task.callback.loadImage(task.url, task.picType, task.bitmapData);
		}
	};

	/**
	 * Returns a callback that applies a decoded image to this view only when the view's tag still
	 * equals the image's local path.
	 */
	private ImageCallback getImageCallback(final ImageView imageView) {
		ImageCallback imageCallback = new ImageCallback() {
			public void loadImage(String picUrl, int picType,
					BitmapData bitmapData) {
				String path = FileUtil.getPath(picUrl, picType);
				if (path.equals(imageView.getTag().toString())) {
					if(bitmapData!=null){
						setImageViewLayoutParams(imageView, bitmapData, path);
					}
				}
			}
		};
		return imageCallback;
	}

	/**
	 * Before setting the bitmap, resizes the view by its cut-down type; -1 is MATCH_PARENT. For
	 * example, CUT_BY_WIDTH_FULL with viewHeight 300 gives MATCH_PARENT by 300. A fresh
	 * LayoutParams of the parent's type replaces the old one, which drops margins and weights; for
	 * other parent types the size is left as it is.
	 */
	private void setImageViewLayoutParams(ImageView imageView,
			BitmapData bitmapData, String path) {
		if(bitmapData.getCutDownType() != BitmapData.NoToCutDown){
			int layoutWidth = 0;
			int layoutHeight = 0;
			if (bitmapData.getCutDownType() == BitmapData.CUT_BY_WIDTH_FULL) {
				layoutWidth = -1;
				layoutHeight = bitmapData.getViewHeight();
			} else if (bitmapData.getCutDownType() == BitmapData.CUT_BY_HRIGHT_FULL) {
				layoutWidth = bitmapData.getViewWidth();
				layoutHeight = -1;
			} else {
				layoutWidth = bitmapData.getViewWidth();
				layoutHeight = bitmapData.getViewHeight();
			}
			if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						layoutWidth, layoutHeight);
				imageView.setLayoutParams(layoutParams);
			} else if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						layoutWidth, layoutHeight);
				imageView.setLayoutParams(layoutParams);
			} else if (imageView.getLayoutParams() instanceof Gallery.LayoutParams) {
				Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(
						layoutWidth, layoutHeight);
				imageView.setLayoutParams(layoutParams);
			}
		}
		// Checks the tag again, so a view reused for another path keeps its current image.
		if (bitmapData != null && path.equals(imageView.getTag().toString())) {
			imageView.setImageBitmap(bitmapData.getBitmap());
		}
	}

	public interface ImageCallback {
		public void loadImage(String picUrl, int picType, BitmapData bitmapData);
	}
}
