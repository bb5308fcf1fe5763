/*
 * Dynamic proxy handler that turns each blocking call on the wrapped object into an asynchronous
 * one whose outcome reaches a Handler. invoke checks connectivity, runs the target method on a new
 * thread, and posts a Map holding "resultValue" and "requestStatusCode" as the message object.
 * Every proxied method must end with a Handler and an Integer what code, which sendMsg reads from
 * the argument array. getProxyInstance stores the target that invoke uses, and the proxy call
 * itself always returns null.
 */
package com.syrotro.omc.service.android.bc;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.exception.ClientConnectException;
import com.syrotro.smartfast.android.exception.ClientNetWorkException;
import com.syrotro.smartfast.android.exception.ClientTimeoutException;
import com.syrotro.smartfast.android.exception.ServerException;
import com.syrotro.smartfast.android.util.NetToolUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ParseException;

public class WorkGuideGeneralBCProxy implements InvocationHandler {
	private Object target;
	/**
	 * When true, the call runs even with no network. When false, a missing network produces code 6
	 * at once.
	 */
	private boolean isNeedCache;

	public WorkGuideGeneralBCProxy(boolean isNeedCache) {
		this.isNeedCache = isNeedCache;
	}

	public Object getProxyInstance(Object target) {
		this.target = target;
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),target.getClass().getInterfaces(), this);
	}

	@Override
	public Object invoke(Object proxy, final Method method,final Object[] args){
	
		final Method mMethod = method;
		final Object[] mArgs = args;
		// the last two arguments of every call are the Handler and the message what
		final Handler mHandler = (Handler)mArgs[ mArgs.length-2];
		//网络不可用提示
		boolean netIsAvaliable = NetToolUtil.checkNet(BaseApplication.getApplication());
		// Example: offline with isNeedCache false, no thread starts and code 6 is posted on the
		// calling thread. This is the same code that ClientNetWorkException produces.
		if (netIsAvaliable || isNeedCache){
			new Thread(){
				public void run(){
					Object obj = null;
					// 0 marks success; failure codes are written by InvocationExceptionDispose,
					// which replaces this entry.
					int requestStatusCode = 0;
					Map<String,Object> result = new HashMap<String, Object>();
					try {
						obj = mMethod.invoke(target, mArgs);
						result.put("resultValue", obj);
						result.put("requestStatusCode", requestStatusCode);
						
					}catch (InvocationTargetException exception){
						InvocationExceptionDispose(result, exception);
					}catch (Exception e) {
						Log.i("mylife","发生其它异常,比如参数传递错误之类异常");
					}
					sendMsg(mArgs, mHandler, result);
				}
					
			}.start();
		}else{
			Map<String,Object> result = new HashMap<String, Object>();
			result.put("resultValue", null);
			result.put("requestStatusCode", 6);
			sendMsg(mArgs, mHandler, result);
		}
		return null;
	
	}
	
	private void sendMsg(final Object[] mArgs,final Handler mHandler,Map<String, Object> result){
		Message msg = mHandler.obtainMessage();
		// The what code is unboxed from the last argument, so a non-Integer or null there throws
		// on the thread that sends.
		msg.what = (Integer)mArgs[mArgs.length-1];
		msg.obj = result;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * InvocationTargetException异常处理
	 * @param result
	 * @param exception
	 */
	private void InvocationExceptionDispose(Map<String, Object> result,
			 InvocationTargetException exception) {
		// Maps the target's exception to a code: timeout 1, connect 2, server 4, parse 5, network
		// 6, anything else 3. resultValue is never set on this path, so handlers find it missing
		// rather than null.
		Throwable ex = exception.getCause();
		Class<?> clazz = ex.getClass();
		if(ex instanceof ClientTimeoutException){
			Log.i("mylife","发生ClientTimeoutException");
			result.put("requestStatusCode", 1);
		}else if (ex instanceof ClientConnectException){
			Log.i("mylife","发生ClientConnectException");
			result.put("requestStatusCode", 2);
		}else if(ex instanceof ServerException){
			Log.i("mylife","数据请求时,服务端发生异常 .");
			result.put("requestStatusCode", 4);
		}else if(ex instanceof ParseException){
			Log.i("mylife","数据转换异常");
			result.put("requestStatusCode", 5);
		}else if (ex instanceof ClientNetWorkException){
			Log.i("mylife","网络异常,请检查网络设置 .");
			result.put("requestStatusCode", 6);
		}else{
			Log.i("mylife","其它异常");
			result.put("requestStatusCode", 3);
		}
	}
}
