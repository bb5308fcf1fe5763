/*
 * Dynamic proxy handler that turns every call on the wrapped object into fire-and-forget. invoke
 * starts a new thread that calls the same method on the target with the same arguments, logs any
 * failure, and returns null to the caller at once. getProxyInstance must run first, because it
 * stores the target in the field that every later invocation reads. The proxy implements all
 * interfaces of the target's class.
 */
package com.syrotro.omc.service.android.bc;

import android.util.Log;

import com.syrotro.smartfast.android.exception.NetIOExcepion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WorkGuideCacheBCProxy implements InvocationHandler {
	public static final int ACCESS_SERVICE_NORMAL = 0;
	public static final int ACCESS_SERVICE_TIME_OUT = -1;
	public static final int ACCESS_SERVICE_REFUSE = 2;
	public static final int ACCESS_SERVICE_OCCUR_UNKNOW_EXCEPTION = 3;
	public static final int ACCESS_SERVICE_OCCUR_KNOW_EXCEPTION = 4;
	public static final int NOT_NET_WORK = 5;
	private Object target;

	public Object getProxyInstance(Object target) {
		this.target = target;
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),target.getClass().getInterfaces(), this);
	}

	@Override
	public Object invoke(Object proxy, final Method method,
			final Object[] args){
	
		final Method mMethod = method;
		final Object[] mArgs = args;
		// the call runs in the background; its result is discarded
		new Thread(){
			public void run(){
				
				try {
					mMethod.invoke(target, mArgs);
				} catch (NetIOExcepion e) {
					Log.i("mylife","发生NetIOExcepion ---"+e.getMessage());
					e.printStackTrace();
				}catch (InvocationTargetException e){
					Throwable ex = e.getCause();
					Class cls = ex.getClass();
					String clsName = cls.getName();
					if (cls == NetIOExcepion.class){
						Log.i("mylife","他们相等");
					}
					if(ex instanceof NetIOExcepion){
						Log.i("mylife","他们还是相等");
					}
					Log.i("mylife","发生未知InvocationTargetException --"+cls.getName()+"         "+e.getMessage());
					e.printStackTrace();
				}catch (Exception e) {
					Log.i("mylife","发生未知exception --"+e.getMessage());
					e.printStackTrace();
				}
			
			}
		}.start();
		// Null comes back before the worker finishes. This works only because every IWorkGuideBC
		// method returns a reference type; a null for a primitive return would throw.
		return null;
	
	}

}
