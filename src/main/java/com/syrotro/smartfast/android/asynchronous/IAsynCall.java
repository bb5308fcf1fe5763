package com.syrotro.smartfast.android.asynchronous;

import android.os.Handler;

/**
 * 执行异步任务接口.
 */
public interface IAsynCall {

    /**
     * 通过异步方式执行任务.
     * 
     * @param IAsynCallTask
     *            asynCallTask 待执行的具体任务.
     */
    public void loaderAsyn(IAsynCallTask asynCallTask) throws RuntimeException;

    /**
     * 通过异步方式，执行具体任务，并在任务完成后，执行handler中的方法.
     * 
     * @param IAsynCallTask
     *            callTask 待执行的具体任务.
     * @param handler
     *            业务处理handler，该handler与IAsynCallTask绑定在一起.
     */
    public void loaderAsyn(IAsynCallTask callTask, Handler handler) throws RuntimeException;

    /**
     * 通过异步方式，执行具体任务，并在任务完成后，执行handler中的方法.
     * 
     * @param IAsynCallTask
     *            callTask 待执行的具体任务.
     * @param handler
     *            业务处理handler，该handler与IAsynCallTask绑定在一起.
     * @param levelPriority
     *            线程池中线程的优先级.
     */
    public void loaderAsyn(IAsynCallTask callTask, Handler handler, int levelPriority)
            throws RuntimeException;

    /**
     * 取消异步执行的任务.
     * 
     * @param IAsynCallTask
     *            callTask 待取消的具体任务.
     */
    public void cancalLoaderAsyn(IAsynCallTask callTask);
}
