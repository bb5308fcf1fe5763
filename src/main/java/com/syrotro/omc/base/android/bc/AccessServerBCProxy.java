/*
 * Turns calls on a business-call interface into background work that reports back through an
 * Android Handler. getProxyInstance stores the target and returns a proxy for the interfaces its
 * class declares. Every call on that proxy returns null at once while a new thread runs the same
 * method on the target. The thread then sends a Message whose what comes from the call's last
 * argument. The message's obj is a map holding requestStatusCode and, on success, resultValue.
 * Proxied methods must therefore end with a Handler followed by an int, as the BC interfaces here
 * do.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrotro.smartfast.android.exception.NetIOExcepion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class AccessServerBCProxy implements InvocationHandler {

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
	public static final int NOT_NET_WORK=  5;

	/**
	 * 绑定代理对象,返回代理
	 * 
	 * @param target
	 *            代理对象
	 * @return 代理实例
	 */
	public Object getProxyInstance(Object target) {
		// One handler object keeps a single target, so calling this again rebinds every proxy
		// already made from it to the new target.
		this.target = target;

		// 获取代理实例
		Object proxyInstance = Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass()
				.getInterfaces(), this);
		return proxyInstance;

	}

	/**
	 * 在新线程中调用目标方法，并将结果通过参数中的Handler发送
	 * 
	 * @param proxy
	 *            代理对象
	 * @param method
	 *            目标对象被调用的方法
	 * @param args
	 *            调用方法的参数，倒数第二个为Handler，最后一个为消息的what
	 * @return null
	 */
	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args) {

		final Method mMethod = method;
		final Object[] mArgs = args;
		// Read on the caller's thread, so a method with fewer than two arguments fails here before
		// any thread starts.
		final Handler mHandler = (Handler) mArgs[mArgs.length - 2];
		// Each call starts its own thread, and nothing limits how many run at once.
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> result = new HashMap<String, Object>();
				int requestStatusCode = AccessServerBCProxy.ACCESS_SERVICE_NORMAL;
				try {
					// If the call throws, the map has no "resultValue" entry, and
					// requestStatusCode is set to an exception code.
					Object obj = mMethod.invoke(AccessServerBCProxy.this.target, mArgs);
					result.put("resultValue", obj);
				} catch (InvocationTargetException e) {
					Log.i("mylife","invocationTargetException-----------");
					// The target's own exception arrives wrapped; for example, a NetIOExcepion
					// thrown by the target gives code 4, and any other cause gives 3.
					requestStatusCode = (e.getCause() instanceof NetIOExcepion)
							? AccessServerBCProxy.ACCESS_SERVICE_OCCUR_KNOW_EXCEPTION
							: AccessServerBCProxy.ACCESS_SERVICE_OCCUR_UNKNOW_EXCEPTION;
					e.printStackTrace();
				} catch (NetIOExcepion e) {
					Log.i("mylife","发生IoException------");
					requestStatusCode = AccessServerBCProxy.ACCESS_SERVICE_OCCUR_KNOW_EXCEPTION;
					e.printStackTrace();
				} catch (Exception e) {
					Log.i("mylife", "发生未知exception --"+e.getMessage());
					requestStatusCode = AccessServerBCProxy.ACCESS_SERVICE_OCCUR_UNKNOW_EXCEPTION;
					e.printStackTrace();
				}
				// Always put, even after a failure, so receivers can check it before reading
				// resultValue.
				result.put("requestStatusCode", requestStatusCode);
				Message msg = mHandler.obtainMessage();
				try{
				// The last argument arrives autoboxed as Integer; if the cast fails, the message
				// keeps what 0 and is still sent.
				msg.what = (Integer) mArgs[mArgs.length - 1];
				}catch (Exception e) {
					Log.i("mylife", "发生异常  method name is"+mMethod.getName());
					e.printStackTrace();
				}
				msg.obj = result;
				// The Handler processes the message on its own looper thread, so the result map
				// reaches that thread, not this worker.
				mHandler.sendMessage(msg);
			}
		}.start();
		// The caller never gets the target's result from this return and must read it from the
		// message.
		return null;
	}
}
