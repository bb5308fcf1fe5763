package com.syrotro.smartfast.android.asynchronous;

/**
 * 具体业务任务.
 * 
 * @param <T>
 */
public interface IAsynCallTask<T> {

    /**
     * 执行具体任务.
     */
    public T run();
}
