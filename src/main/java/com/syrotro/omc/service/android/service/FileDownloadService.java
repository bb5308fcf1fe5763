/*
 * Downloads files by id one at a time on a background worker thread and reports progress and
 * outcome to each task's own Handler as a map message. addDownloadTask queues a FileDownloadTask
 * and wakes the worker. The worker polls a task, records it as currentDownloadTask, starts
 * FileDownUtil.downFile and blocks until the shared callback sets downloadDone. The callback reads
 * currentDownloadTask, which stays fixed while the worker waits. On success it either hands the
 * cached file to AccessoryFileUtil or returns its path. The queue is guarded by the service
 * monitor, while downloadDone and the waits use the worker Thread's monitor.
 */
package com.syrotro.omc.service.android.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载服务
 *
 */
public class FileDownloadService {

    /**
     * Sent as currentProgress to mark a final message; it has the same value as
     * DOWNLOAD_STATE_EXCEPTION but goes under a different map key.
     */
    public static final int DOWNLOAD_FINISH = -1;
    /**
     * 下载正常完成
     */
    public static final int DOWNLOAD_STATE_OK = 1;

    /**
     * 下载异常
     */
    public static final int DOWNLOAD_STATE_EXCEPTION = -1;

    private static FileDownloadService fileDownloadService;

    private FileDownUtil.DownFileCallBack downFileCallBack;

    /**
     * Carries the file id, the file name and save target used on success, and the Handler and what
     * code used for reports; equality is by fileId within the same service.
     */
    public class FileDownloadTask {
        private int fileId;
        private String fileName;
        private File saveFile;
        private Handler handler;
        private int handlerWhat;
        private boolean needUpdateProgress;

        public FileDownloadTask(int needDownloadFileId, String fileName, File saveFile, Handler handle,
                int handleWhat, boolean needUpdateProgress) {
            this.fileId = needDownloadFileId;
            this.fileName = fileName;
            this.saveFile = saveFile;
            this.handler = handle;
            this.handlerWhat = handleWhat;
            this.needUpdateProgress = needUpdateProgress;
        }

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int mFileId) {
            this.fileId = mFileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Handler getHandler() {
            return handler;
        }

        public void setHandler(Handler mHandler) {
            this.handler = mHandler;
        }

        public File getSaveFile() {
            return saveFile;
        }

        public void setSaveFile(File saveFile) {
            this.saveFile = saveFile;
        }

        public int getHandlerWhat() {
            return handlerWhat;
        }

        public void setHandlerWhat(int handlerWhat) {
            this.handlerWhat = handlerWhat;
        }

        public boolean isNeedUpdateProgress() {
            return needUpdateProgress;
        }

        public void setNeedUpdateProgress(boolean needUpdateProgress) {
            this.needUpdateProgress = needUpdateProgress;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Example: an outer hash of 200 and fileId 7 give 31 × (31 + 200) + 7 = 7168.
            result = prime * result + getOuterClassType().hashCode();
            result = prime * result + fileId;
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
            FileDownloadTask other = (FileDownloadTask) obj;
            if (!getOuterClassType().equals(other.getOuterClassType()))
                return false;
            if (fileId != other.fileId)
                return false;
            return true;
        }

        private FileDownloadService getOuterClassType() {
            return FileDownloadService.this;
        }


    }
    
    private FileDownloadService() {
        initDownFileCallBack();
        // Field initializers, including thread and taskQueue, run before this body, so the worker
        // already exists here although it is declared further down.
        thread.start();
    }
    
    /**
     * 初始化下载文件回调工具类
     */
    private void initDownFileCallBack(){
        downFileCallBack = new FileDownUtil.DownFileCallBack() {
            
            @Override
            public void onSuccess(String filePath) {
                //下载成功之后的处理
                disposeDownloadSuccess(filePath);
                
            }
            
            @Override
            public void onProgressUpdated(int progress) {
                // 更新下载进度
                if (currentDownloadTask.isNeedUpdateProgress()) {
                    Log.i("mylife", "current load progress--" + progress);
                    //更新前端界面进度条
                    sendMessage(currentDownloadTask, progress, DOWNLOAD_STATE_OK,null);
                }
                
            }
            
            @Override
            public void onFailed(String errorMessage) {
                //下载失败
                sendMessage(currentDownloadTask, DOWNLOAD_FINISH, DOWNLOAD_STATE_EXCEPTION,null);
                Log.i("mylife","下载失败---");
                synchronized (thread) {
                    downloadDone = true;
                    thread.notify();// 唤醒下载线程
                }
                
            }
        };
    }
    
    public static synchronized FileDownloadService getInstance(){
        // Synchronized on the class so one service and one worker are created; clearData resets
        // this field so a later call builds a new pair.
        if(fileDownloadService == null){
            fileDownloadService = new FileDownloadService();
        }
        
        return fileDownloadService;
    }
    
    /**
     * 添加下载任务
     */
    public synchronized void addDownloadTask(FileDownloadTask downloadTask){
        // An equal fileId counts as a duplicate, so a request for a file still waiting is ignored;
        // once polled, the same id can be queued again.
        if(!taskQueue.contains(downloadTask)){
            taskQueue.add(downloadTask);
            synchronized (thread) {
                thread.notify(); // 唤醒下载线程
            }
        }
    }

    private synchronized FileDownloadTask pollTask() {
        // Returns null on an empty queue, which ends the worker's inner loop.
        return taskQueue.isEmpty() ? null : taskQueue.remove(0);
    }

    /**
     * 下载任务队列
     */
    private ArrayList<FileDownloadTask> taskQueue = new ArrayList<FileDownloadService.FileDownloadTask>();

    /**
     * 记录当前下载任务(正在下载的任务)
     */
    private FileDownloadTask currentDownloadTask = null;

    private boolean downloadDone = false;

    private boolean finishThread = false;
    
    /**
     * 运行线程
     */
    private Thread thread = new Thread() {


        @Override
        public void run() {
            while (!finishThread) {
                while ((currentDownloadTask = pollTask()) != null) {
                    // 下载文件
                    synchronized (this) {
                        // Reset before the download starts, so a callback that fires during or
                        // right after downFile leaves downloadDone true and the wait below is
                        // skipped.
                        downloadDone = false;
                    }
                    FileDownUtil.downFile(String.valueOf((currentDownloadTask.getFileId())), 4,
                            DefaultNetConfig.getInstance(), downFileCallBack);
                    synchronized (this) {
                        try {
                            Log.i("mylife", "下载中---");
                            // Looping on downloadDone keeps other wake-ups, such as finishThread's
                            // notify during a download, from starting the next task early.
                            while (!downloadDone) {
                                wait();// 线程进行休眠状态，当下载完后会有一个notify唤醒休眠等待的线程
                            }
                            Log.i("mylife", "开始下一个任务---");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Here this is the worker Thread, the same monitor that addDownloadTask and
                // finishThread notify on.
                synchronized (this) {
                    try {
                        Log.i("mylife", "暂无下载任务，开始等待----");
                        // All queued tasks are downloaded before finishThread takes effect,
                        // because the inner loop only stops on an empty queue.
                        if (taskQueue.isEmpty() && !finishThread) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 清除数据
            clearData();
        }

    };

    /**
     * 结束线程
     */
    public void finishThread() {
        // The flag is set before notify so the woken worker leaves its outer loop.
        this.finishThread = true;
        synchronized (thread) {
            thread.notify();
        }
    }
    
    /**
     * 发送进度及下载状态消息
     */
    private void sendMessage(FileDownloadTask task, int currentProgress, int downloadStateCode, String fileCachePath) {
        // fileCachePath is null in every message except a success with no save file set.
        Map<String, Object> progressResult = new HashMap<String, Object>();
        progressResult.put("currentProgress", currentProgress);
        progressResult.put("downloadFileId", task.fileId);
        // 保存的文件名称
        progressResult.put("fileName", task.fileName);
        // 下载状态
        progressResult.put("downloadStateCode", downloadStateCode);
        progressResult.put("fileCachePath",fileCachePath);
        // The message is built on whichever thread runs the callback; the Handler delivers it on
        // its own Looper.
        Message msg = task.getHandler().obtainMessage();
        msg.what = task.getHandlerWhat();
        msg.obj = progressResult;
        task.getHandler().sendMessage(msg);
    }
    
    /**
     * 下载成功之后的操作
     */
    private void disposeDownloadSuccess(String fileCachePath) {
        // saveFile only chooses the branch: when it is set, the cached file is stored under the
        // task's file name and the message reports whether that worked.
        if (currentDownloadTask.getSaveFile() != null) {
            // ------------保存附件到指定的目录中----------------------------------------
            boolean saveResult = AccessoryFileUtil.saveCacheAccessory(fileCachePath,
                    currentDownloadTask.getFileName(), 1);
            if (!saveResult) {
                sendMessage(currentDownloadTask, DOWNLOAD_FINISH, DOWNLOAD_STATE_EXCEPTION,null);
            } else {
                sendMessage(currentDownloadTask, DOWNLOAD_FINISH, DOWNLOAD_STATE_OK,null);
            }
            // ----------------------------------------------------------------------------
            Log.i("mylife", "下载完成----" + fileCachePath);
            // Both branches end by setting downloadDone under the thread monitor so the worker
            // moves on to the next task.
            synchronized (thread) {
                downloadDone = true;
                thread.notify();// 唤醒下载线程
            }
        } else {
            // --------------未指定保存文件时，直接返回缓存文件路径
            sendMessage(currentDownloadTask, DOWNLOAD_FINISH, DOWNLOAD_STATE_OK,fileCachePath);
            synchronized (thread) {
                downloadDone = true;
                thread.notify();// 唤醒下载线程
            }
        }
    }
    
    /**
     * 清除数据
     */
    private void clearData(){
        // Nulling the singleton lets getInstance create a fresh service and worker.
        fileDownloadService = null;
        taskQueue = null;
        currentDownloadTask = null;
    }
}
