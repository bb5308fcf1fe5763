/*
 * Runs each call made on a proxied interface in a new background thread against the stored target
 * and discards the outcome. Unlike AccessServerBCProxy, it sends no Handler message and builds no
 * status code. Failures are only logged and printed. getProxyInstance must bind a target before
 * the proxy is used, and the proxy returns null at once for every method.
 */
package com.syrotro.omc.base.android.bc;

import android.util.Log;

import com.syrotro.smartfast.android.exception.NetIOExcepion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AccessWithCacheServerBCProxy implements InvocationHandler {

    /**
     * 代理目标
     */
    private Object target;
    /**
     * 访问正常
     */
    public static final int ACCESS_SERVICE_NORMAL = 0;
    /**
     * 服务超时
     */
    public static final int ACCESS_SERVICE_TIME_OUT = -1;
    /**
     * 服务拒绝
     */
    public static final int ACCESS_SERVICE_REFUSE = 2;
    /**
     * 发生未知异常
     */
    public static final int ACCESS_SERVICE_OCCUR_UNKNOW_EXCEPTION = 3;

    /**
     * 发生已知的异常
     */
    public static final int ACCESS_SERVICE_OCCUR_KNOW_EXCEPTION = 4;
    
    /**
     * 没有网络
     */
    public static final int NOT_NET_WORK = 5;

    /**
     * 绑定代理对象,返回代理
     * 
     * @param target
     *            代理对象
     * @return 代理实例
     */
    public Object getProxyInstance(Object target) {
        // Same single-target rule as AccessServerBCProxy: a second call rebinds earlier proxies to
        // the new target.
        this.target = target;

        // 获取代理实例
        Object proxyInstance = Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
        return proxyInstance;

    }

    /**
     * 在新线程中调用目标方法
     * 
     * @param proxy
     *            代理对象
     * @param method
     *            目标对象被调用的方法
     * @param args
     *            调用方法的参数
     * @return null
     * @throws Throwable
     */
    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {

        final Method mMethod = method;
        final Object[] mArgs = args;

        new Thread() {
            @Override
            public void run() {
                try {
                    // The target method's return value is dropped, so any result reaches callers
                    // only through what the target method itself does.
                    mMethod.invoke(AccessWithCacheServerBCProxy.this.target, mArgs);
                } catch (NetIOExcepion e) {
                    Log.i("mylife", "发生netIoException ---"+e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.i("mylife", "发生未知exception --"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
        // Null is returned before the thread finishes, whatever the target method would return.
        return null;
    }
}
