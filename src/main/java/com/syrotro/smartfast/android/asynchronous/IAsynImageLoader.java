package com.syrotro.smartfast.android.asynchronous;

import android.widget.ImageView;

/**
 * 异步加载图片接口.
 */
public interface IAsynImageLoader {

    /**
     * 显示异步加载的图片在ImageView中.
     * 
     * @param ImageView
     *            imageView.
     * @param imageUrl
     *            图片地址.
     * @param picType
     *            图片的类型. @see com.syrotro.smartfast.android.asynchronous.Picture
     */
    public void showImageAsyn(ImageView imageView, String imageUrl, int picType);

    /**
     * 显示异步加载的图片在ImageView中.
     * 
     * @param ImageView
     *            imageView.
     * @param imageUrl
     *            图片地址.
     * @param picType
     *            图片的类型. @see com.syrotro.smartfast.android.asynchronous.Picture
     * @param loadingResourceId
     *            图片加载过程中的loading图片的id.
     */
    public void showImageAsyn(ImageView imageView, String imageUrl, int picType,
            int loadingResourceId);

    /**
     * 显示异步加载的图片在ImageView中.
     * 
     * @param ImageView
     *            imageView.
     * @param imageUrl
     *            图片地址.
     * @param picType
     *            图片的类型. @see com.syrotro.smartfast.android.asynchronous.Picture
     * @param loadingResourceId
     *            图片加载过程中的loading图片的id.
     * @param errorResourceId
     *            图片加载异常时的图片.
     */
    public void showImageAsyn(ImageView imageView, String imageUrl, int picType,
            int loadingResourceId, int errorResourceId);

    /**
     * 显示异步加载的图片在ImageView中
     * 
     * @param ImageView
     *            imageView.
     * @param imageUrl
     *            图片地址.
     * @param picType
     *            图片的类型. @see com.syrotro.smartfast.android.asynchronous.Picture
     * @param loadingResourceId
     *            图片加载过程中的loading图片的id.
     * @param errorResourceId
     *            图片加载异常时的图片.
     * @param levelPriority
     *            同类任务中线程池执行的优先级.
     */
    public void showImageAsyn(ImageView imageView, String imageUrl, int picType,
            int loadingResourceId, int errorResourceId, int levelPriority);

    /**
     * 移除缓存图片.
     * 
     * @param imageUrl
     *            图片地址.
     * @param cacheFile
     *            缓存图片的删除方式.
     */
    public void removeImageCache(String imageUrl, int cacheFile);
}
