/*
 * Loads user pictures off the main thread for image views tagged with a comment id. Callers queue
 * a Task through asynLoadImage, and one worker thread takes tasks in order. Each task is served
 * from a soft-reference cache keyed by picture id, or fetched through NewsBC. The worker then
 * posts the task to a Handler, which finds the tagged ImageView under the task's parent view and
 * sets the bitmap. Queue changes synchronize on the worker thread object, which is also the
 * wait/notify monitor. finishThread stops the worker, which then drops its cache and queue and
 * clears the singleton.
 */
package com.syrotro.omc.information.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载图片服务：单个后台线程按队列加载图片，通过Handler回调主线程显示。
 */
public final class AsynImageLoaderService {
	private static AsynImageLoaderService imageLoader;
	
	private Handler handler;
	private Thread thread;
	
	/**
	 * Set by finishThread. The worker's outer loop checks it only after draining the queue, and
	 * once true the worker leaves the loop.
	 */
	private boolean finishThread = false;
	private HashMap<Integer,SoftReference<Bitmap>> caches = new HashMap<Integer, SoftReference<Bitmap>>();
	private ArrayList<Task> taskQueue = new ArrayList<Task>();
	
	private INewsBC newsBC;
	
	private AsynImageLoaderService(){
		initHandler();
		initThread();
		thread.start();//启动线程，准备接收处理请求
		
		newsBC = new NewsBC();
	}
	
	private void initHandler(){
		// The no-argument Handler binds to the looper of the thread that first calls getInstance.
		// That thread has to be the main thread for the view updates to be allowed.
		handler = new Handler(){//回调处理类
			@Override
			public void handleMessage(Message msg) {
				Task task = (Task)msg.obj;
				View parentView = task.getParentView();
				// findViewWithTag compares tags with equals, so the ImageView must carry an
				// Integer tag equal to commentId. If no view matches or the bitmap is null,
				// nothing changes.
				ImageView iv =(ImageView)parentView.findViewWithTag(task.commentId);
				Bitmap bitmap = task.getBitmap();
				if(iv != null && bitmap != null){
					iv.setImageBitmap(bitmap);
				}
			}
		};
	}
	
	private void initThread(){
		thread = new Thread(){//加载图片线程，集中管理，同步加载
			@Override
			public void run() {
				while (!finishThread) {
					while(taskQueue.size()>0){
						try{
							disposeImageLoad();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}//end while

					// Inside this anonymous Thread, "this" is the thread object, the same monitor
					// that asynLoadImage and finishThread notify. A new task or a stop request
					// therefore wakes the wait.
					synchronized (this) {
						try {
							if(taskQueue.size() == 0 && !finishThread){
								this.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}//end synchronized
				}//end while
				clearData();
			}
		} ;
	}
	
	
	//%%%%%%%%%%%%%%%%%%%%%%%%%%service静态方法%%%%%%%%%%%%%%%%%%%%%%%%%%	
	
	public static synchronized AsynImageLoaderService getInstance(){
		if(null == imageLoader){
			imageLoader = new AsynImageLoaderService();
		}
		return imageLoader;
	}
	
	/**
	 * 添加处理图片加载任务
	 * @param commentId  用作查找图片控件的tag
	 * @param picId      图片ID
	 * @param parentView 父控件
	 */
	public void asynLoadImage(int commentId, int picId, View parentView) {
		// A task equal on commentId and picId to one still in the queue is dropped as a duplicate.
		// A repeat of a task already taken off the queue is queued again.
		Task task = new Task(commentId,picId, parentView);
		//此项目中，将图片ID和评论ID进行hashcode的hash计算，如果已经含有相应图片ID和评论ID,
		//就省略掉本次重复的请求
		synchronized (thread) {
			if(!taskQueue.contains(task)){
				taskQueue.add(task);
				thread.notify();
			}
		}
	}
	

	private Bitmap getImageFromCache(int id){
		Bitmap bitmap = null;
		SoftReference<Bitmap> rf = caches.get(id);
		if(null != rf){
			bitmap = rf.get();
			// A cleared soft reference means the bitmap was collected. The stale entry is removed
			// and null is returned, so the caller fetches the picture again.
			if(null == bitmap && caches.containsKey(id)){
				caches.remove(id);
			}
		}
		return bitmap;
	}
	
	public void finishThread(){
		finishThread = true;
		synchronized (thread) {
			thread.notify();
		}
	}
	private String getImageName(int picId){ 
		String imageName = "image_"+picId;
		return imageName;
	}
	
	
	public Bitmap getBitMap(byte[] bytes){
		Bitmap bitmap = null;
		if(null == bytes){
			throw new RuntimeException("images bytes参数不能为null");
			
		}else{
			if(null != bytes){
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return bitmap;
	}
	
	/**
	 * Runs on the worker after its loop ends. Nulling imageLoader makes the next getInstance build
	 * a fresh service with a new thread.
	 */
	private void clearData(){
		caches = null;
		taskQueue = null;
		handler = null;
		imageLoader = null;
	}
	
	private void disposeImageLoad(){
		Task task;
		synchronized (thread) {
			task = taskQueue.remove(0);
		}
		Bitmap bitmap = null;
		int picId = task.getPicId();
		// If the result or its stream is missing, the bitmap stays null, yet the task is still
		// posted; the handler then skips it.
		bitmap = getImageFromCache(picId);		
		if(null == bitmap){
				Log.i("mylife", "从服务端加载图片---picId"+picId);
				Map<String, Object>  result =newsBC.getUserPic(picId);
				if(null!=result){
					InputStream in =(InputStream) result.get("inputStream");
					if(null!=in){
						bitmap = BitmapFactory.decodeStream(in);
						task.setBitmap(bitmap);
						caches.put(task.getPicId(), new SoftReference<Bitmap>(task.getBitmap()));
					}	
				}
		}else{
			task.setBitmap(bitmap);
		}
		//将图片加载的任务传给handler处理器回调主线程,将任务直接放在消息体内传递
		Message msg = handler.obtainMessage();
		msg.obj = task;
		handler.sendMessage(msg);
	}

	//%%%%%%%%%%%%%%%%%%%%%%%%%内部任务类Task%%%%%%%%%%%%%%%%%%%%%%%%%%%%
	public class Task{
		private int commentId;
		private int picId;
		private View parentView;
		private Bitmap bitmap;
		
		public Task(int commentId, int picId, View parentView) {
			super();
			this.commentId = commentId;
			this.picId = picId;
			this.parentView = parentView;
		}
		

		public int getCommentId() {
			return commentId;
		}

		public void setCommentId(int commentId) {
			this.commentId = commentId;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public int getPicId() {
			return picId;
		}
		public void setPicId(int picId) {
			this.picId = picId;
		}
		public View getParentView() {
			return parentView;
		}
		public void setParentView(View parentView) {
			this.parentView = parentView;
		}
		
		
		
		/**
		 * Hash and equality both use only the outer service, commentId and picId, so they stay consistent for
		 * the queue's contains check.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + commentId;
			result = prime * result + picId;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Task other = (Task) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (commentId != other.commentId)
				return false;
			if (picId != other.picId)
				return false;
			return true;
		}

		private AsynImageLoaderService getOuterType() {
			return AsynImageLoaderService.this;
		}
		
		
	}
}
