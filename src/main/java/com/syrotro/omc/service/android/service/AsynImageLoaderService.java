/*
 * Loads bitmaps by picture id on one background worker thread and hands each result to a Handler,
 * which sets it on the ImageView tagged with that id inside a given parent view. asynLoadImage
 * queues a Task and wakes the worker. The worker drains the queue, checking a soft-reference cache
 * before fetching bytes through workGuideBC and decoding them. The queue is guarded by the worker
 * Thread's own monitor, which is also the object the worker waits on. After finishThread, the
 * worker stops once the queue is empty, then clears its fields and the singleton.
 */
package com.syrotro.omc.service.android.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.syrotro.omc.service.android.bc.IWorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideBC;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片异步加载管理
 *
 */
public final class AsynImageLoaderService {

    /**
     * 异步保持任务队列线程
     */
    private Thread thread;
    /**
     * 加载图片完成之后，handler接受消息后设置ImageView
     */
    private Handler handler;
    /**
     * 是否结束异步加载线程
     */
    private boolean finishThread = false;
    /**
     * 图片缓存
     */
    private HashMap<Integer, SoftReference<Bitmap>> caches = new HashMap<Integer, SoftReference<Bitmap>>();
    /**
     * 任务队列
     */
    private ArrayList<Task> taskQueue = new ArrayList<AsynImageLoaderService.Task>();
    /**
     * Singleton created lazily in getInstance and reset to null by clearData, so a later call
     * builds a fresh loader.
     */
    private static AsynImageLoaderService imageLoader;
    
    private IWorkGuideBC workGuideBC;
    
    private AsynImageLoaderService() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so image views are updated on that thread.
        initHandler();
        initThread();
        thread.start();
        this.workGuideBC = new WorkGuideBC();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Task task = (Task) msg.obj;
                View parentView = task.getParentView();
                //获取parentView中的imageView控件
                ImageView iv = (ImageView) parentView.findViewWithTag(task.picId);
                Bitmap bitmap = task.getBitmap();
                if (iv != null && bitmap != null) {
                    iv.setImageBitmap(bitmap);
                }
            }
            
        }
    ;}

    private void initThread() {
        thread = new Thread() {
            @Override
            public void run() {
                //未结束线程时，不断处理任务队列
                while (!finishThread) {
                    //任务，不断的从任务队列中移除Task,移除的task会交给耗时的异步操作处理
                    while (taskQueue.size() > 0) {
                        try {
                            disposeImageLoad();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Here this is the worker Thread itself, the same monitor that asynLoadImage
                    // and finishThread notify on, so a wake-up cannot slip in between the size
                    // check and wait.
                    synchronized (this) {
                        try {
                            //线程进入休眠状态
                            if (taskQueue.size() == 0 && !finishThread) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs once the loop ends; tasks still queued when finishThread was called are
                // loaded first, because the inner loop only exits on an empty queue.
                clearData();
            }
        };
    }
    
    /**
     * 提供一个该类的单例
     * @return
     */
    public static synchronized AsynImageLoaderService getInstance(){
        // Synchronized on the class, so concurrent first calls build one instance and start one
        // worker.
        if(imageLoader == null){
            imageLoader = new AsynImageLoaderService();
        }
        return imageLoader;
    }
    
    /**
     * 异步加载图片，创建task加入任务队列，由异步线程先从缓存中取，没取到再下载
     */
    public void asynLoadImage(int picId, View parentView) {
        // Tasks are equal when picId matches, so a second request for the same id is dropped while
        // the first is still queued, even if its parent view differs.
        Task task = new Task(picId, parentView);
        synchronized (thread) {
            //若任务队列中还未加入该任务
            if (!taskQueue.contains(task)) {
                //加入任务队列中
                taskQueue.add(task);
                //唤醒异步下载公共线程
                thread.notify();
            }
        }
    }
    /**
     * 从缓存中获取bitmap
     * @param id
     * @return
     */
    private Bitmap getImageFromCache(int id) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> rf = caches.get(id);
        if (rf!=null) {
            //若缓存中有该id的软引用,则直接取出
            bitmap = rf.get();
            /*若取出的heap中的bitmap为null,则清除heap中记录的该id的软引用*/
            if (bitmap == null && caches.containsKey(id)) {
                caches.remove(id);
            }
        }
        return bitmap;
    }
    
    /**
     * 从缓存或服务端获取图片,耗时方法，由异步线程完成
     */
    private void disposeImageLoad() {
        Task task;
        synchronized (thread) {
            // Tasks are removed only here, and only after the worker saw a non-empty queue, so
            // remove(0) takes the oldest task first.
            task = taskQueue.remove(0);
        }
        int picId = task.getPicId();
        //从缓存中获取bitmap图片
        Bitmap bitmap = getImageFromCache(picId);
        if (bitmap == null) {
            //从服务端获取
            byte[] bytes = workGuideBC.getFileByteById(picId, null,0);
            if(bytes != null && bytes.length > 0){
                //将字节数组转成Bitmap对象
                bitmap = getBitMap(bytes);
                // If decoding fails, a SoftReference to null is cached; the next getImageFromCache
                // finds null, removes the entry and the bytes are fetched again.
                task.setBitmap(bitmap);
                /*保存到缓存中*/
                caches.put(task.getPicId(),
                        new SoftReference<Bitmap>(task.getBitmap()));
            }
        } else {
            //若缓存中存在，则直接设置bitmap对象
            task.setBitmap(bitmap);
        }
        //handler接受，来设置图片
        Message msg = handler.obtainMessage();
        msg.obj = task;
        handler.sendMessage(msg);
    }
    
    /**
     * 结束整个线程，即停止 循环从任务队列中获取任务
     */
    public void finishThread(){
        // The flag is set before notify so the woken worker sees it in both its wait check and its
        // loop condition.
        this.finishThread = true;
        synchronized(thread){
            thread.notify();        
        }
    }
    /**
     * 构造图片名称
     * @param picId
     * @return
     */
    private String getImageName(int picId){
        String imageName = "image" + "_" + picId;
        return imageName;
    }
    /**
     * 将字节数组转成bitmap
     * @param bytes
     */
    public Bitmap getBitMap(byte[] bytes){
        // Null bytes throw; empty or undecodable bytes make BitmapFactory return null.
        if(bytes == null){
            throw new RuntimeException("images bytes参数不能为null");
        }
        
        Bitmap bitmap=null;
        if(bytes!=null){
            bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }
    
    /**
     * 清除数据
     */
    private void clearData(){
        // After this the old loader cannot be used; getInstance builds a new one because
        // imageLoader is null.
        caches = null;
        taskQueue = null;
        handler = null;
        imageLoader = null;
    }

    /**
     * 任务队列中使用到了的Task对象
     * 如果两个任务的picId相等，则在该队列中视为相等
     */
    public class Task {
        private int picId  = 0;
        private View parentView = null;
        private Bitmap bitmap = null;
        public Task(int picId, View parentView) {
            super();
            this.picId = picId;
            this.parentView = parentView;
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
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Example: an outer hash of 100 and picId 5 give 31 × (31 + 100) + 5 = 4066; the outer
            // instance is mixed in to match equals.
            result = prime * result + getOuterType().hashCode();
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
            
            if (picId != other.picId)
                return false;
            return true;
        }
        private AsynImageLoaderService getOuterType() {
            return AsynImageLoaderService.this;
        }
        
        
    }
    
}
