/*
 * Wraps any object in a dynamic proxy over its interfaces so that each interface call runs the
 * real method on a new background thread and reports back through an Android Handler. Every
 * proxied call is expected to pass a Handler as its second-to-last argument and an Integer request
 * code as its last. invoke first checks the network. When there is no network and cache mode is
 * off, it posts status 6 at once and skips the target. Otherwise the worker thread posts a map
 * holding "resultValue" and "requestStatusCode" as the message object, with the request code as
 * the message's what. The proxy returns null to the caller, so results arrive only through that
 * message.
 */
package com.syrotro.smartfast.android.remote;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.exception.ClientConnectException;
import com.syrotro.smartfast.android.exception.ClientNetWorkException;
import com.syrotro.smartfast.android.exception.ClientTimeoutException;
import com.syrotro.smartfast.android.exception.ContentValidateFailException;
import com.syrotro.smartfast.android.exception.ServerException;
import com.syrotro.smartfast.android.util.NetToolUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ParseException;

/**
 * 业务控制-->访问服务端 的代理<br>
 * 最后两个参数为： Handler mHandlerObj, int requestCode
 */
public class AccessServerBCProxy implements InvocationHandler {

	private static final String TAG = "AccessServerBCProxy";
	private Object target;
	private Handler mHandler = null;
	/**
	 * 是否需要缓存，true：无网络的情况下仍调用目标方法；false：无网络的情况下直接传回错误信息
	 */
	private boolean isNeedCache;

	public AccessServerBCProxy(boolean isNeedCache) {
		this.isNeedCache = isNeedCache;
	}

	public Object getProxyInstance(Object target) {
		this.target = target;
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),
				target.getClass().getInterfaces(), this);
	}

	// 代理对象的每次方法调用都会进入此处，在新线程中执行目标方法
	@Override
	public Object invoke(final Object proxy,final Method method,final Object[] args)
			throws Throwable {
		// Reset on every call so that a Handler left over from an earlier call is not reused when
		// this call passes none.
		mHandler = null;
		// 倒数第二个参数为Handler时才使用
		if(args[args.length-2] != null){
			if (args[args.length-2] instanceof Handler) {
				mHandler =  (Handler)args[args.length-2];
			}
		}

		// 若无网络
		boolean netIsAvaliable = NetToolUtil.checkNet(BaseApplication
				.getApplication());
		// Example: with no network, cache mode off and a Handler present, the caller gets a
		// message whose what is the request code and whose obj is {resultValue: null,
		// requestStatusCode: 6}.
		if (!netIsAvaliable && !isNeedCache) { // 若无网络并且不需要去从缓存中查找，则直接返回错误信息。
			if (mHandler != null) {
				Map<String,Object> result = new HashMap<String,Object>();
				result.put("resultValue", null);
				result.put("requestStatusCode", 6);
				sendMsg(args, mHandler, result);
			}
			return null;
		}

		// Copied into a final local because the thread must keep this call's Handler even if a
		// later call resets the shared field first.
		final Handler callHandler = mHandler;
		new Thread() {
			@Override
			public void run() {
				Map<String,Object> result = new HashMap<String,Object>();
				try {
					// The target runs off the main thread, so it may block on network work but
					// must not touch views directly.
					Object obj = method.invoke(target, args);
					result.put("resultValue", obj);
					result.put("requestStatusCode", 0);
				} catch (InvocationTargetException e) {
					e.getTargetException().printStackTrace();
					Log.i(TAG, method.getName() + "内部异常！");
					invocationExceptionDispose(result, e);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, method.getName() + " 发生其它异常，比如参数传递错误之类异常！");
					invocationExceptionDispose(result, e);
				} finally {
					if (callHandler != null) {
						Log.i(TAG, method.getName() + " 完成！");
						sendMsg(args, callHandler, result);
					} else {
						Log.i(TAG, method.getName() + " handler 为空 ， 请初始化！");
					}
				}
			}
		}.start();

		return null;
	}

	/**
	 * 整合消息，并发送消息
	 * @param args 调用参数，最后一个为requestCode
	 * @param mHandler
	 * @param result
	 */
	private void sendMsg(final Object[] args, Handler mHandler, Map<String,Object> result) {
		// The last argument must be an Integer, or the cast throws; the value lets one Handler
		// tell apart several concurrent requests.
		Message msg = mHandler.obtainMessage();
		msg.what = (Integer)args[args.length-1];
		msg.obj = result;
		mHandler.sendMessage(msg);
	}

	/**
	 * 底层发生异常的问题处理 <br>
	 * 1：（CTO）超时，无操作
	 * 2：客户端连接服务端问题
	 * 3：其它异常
	 * 4：服务端异常
	 * 5：ParseException
	 * 6：客户端网络不可用
	 * 7：服务端请求内容校验异常
	 * @param result
	 * @param exception
	 */
	private void invocationExceptionDispose(Map<String,Object> result, Exception exception) {
		// Only the cause is tested, not the exception itself. Example: the target throws
		// ServerException, reflection wraps it, getCause returns it, and the status becomes 4. A
		// null cause falls through to 3.
		Throwable exceptionCause = exception.getCause();//获取异常的原因
		if(exceptionCause instanceof ClientTimeoutException)//1：（CTO）超时，无操作
			result.put("requestStatusCode", 1);
		else if(exceptionCause instanceof ClientConnectException)//2：客户端连接服务端问题
			result.put("requestStatusCode", 2);
		else if(exceptionCause instanceof ServerException)//4：服务端异常,ServerException
			result.put("requestStatusCode", 4);
		else if(exceptionCause instanceof ParseException)//5：ParseException
			result.put("requestStatusCode", 5);
		else if(exceptionCause instanceof ClientNetWorkException)//6：客户端网络不可用（或连接不了）
			result.put("requestStatusCode", 6);
		else if(exceptionCause instanceof ContentValidateFailException)//7：服务端请求内容校验异常
			result.put("requestStatusCode", 7);
		else //3：其它问题
			result.put("requestStatusCode", 3);
	}

	/**
	 * 修改缓存模式
	 * @param isNeedCache
	 */
	public void changeProxyCacheMode(boolean isNeedCache) {
		// Takes effect on the next invoke, since the flag is read only at the start of each call.
		this.isNeedCache = isNeedCache;
	}
}
