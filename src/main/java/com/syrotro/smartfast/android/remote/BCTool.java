/*
 * Wraps any object in a dynamic proxy whose interface calls run the real method inside an
 * AsyncTask and report the outcome through an Android Handler. invoke checks the network on the
 * calling thread. When there is no network, it posts status 6 right away and the target is not
 * run. Otherwise onPreExecute picks up the Handler from the second-to-last argument,
 * doInBackground invokes the target and builds the result map, and onPostExecute sends that map
 * with the last argument, an Integer request code, as the message's what. The task name, made of
 * the declaring class and the method name, is passed to execute and used only for logging.
 */
package com.syrotro.smartfast.android.remote;

import android.os.AsyncTask;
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
 * 通过AsyncTask异步执行目标方法的代理
 *
 */
public class BCTool implements InvocationHandler {

	private static final String TAG = "BCTool";
	private Object target;
	private Handler mHandler = null;

	public Object newProxyInstance(Object target) {
		this.target = target;
		return Proxy.newProxyInstance(target.getClass().getClassLoader(), target
				.getClass().getInterfaces(), this);
	}

	// 代理对象的每次方法调用都会进入此处
	@Override
	public Object invoke(final Object proxy, final Method method,
			final Object[] args) {

		// 1、获取异步线程的任务名称
		final String name = method.getDeclaringClass().toString()
				+ method.getName();

		// 2、检查网络
		boolean netIsAvaliable = NetToolUtil.checkNet(BaseApplication
				.getApplication());
		// Online path: AsyncTask expects execute to be called on the main thread, so proxied
		// methods are meant to be called from there.
		if (netIsAvaliable) {
			// 3、初始化异步线程
			// (1)参数：第一个表示doInBackground接收的参数类型，第二个表示更新操作的参数类型，第三个的表示doInBackground的返回类型
			new AsyncTask<String, Integer, Map<String, Object>>() {
				// 每个任务各自持有本次调用的Handler
				private Handler mHandler = null;

				// onPreExecute runs on the calling thread before the background work, so the
				// Handler is known before any result exists.
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// The length check means a method with one argument simply has no Handler; its
					// result is computed but only logged.
					if (args.length > 1 && (args[args.length - 2] != null)) {
						if (args[args.length - 2] instanceof Handler) {
							mHandler = (Handler) args[args.length - 2];
						}
					}

				}

				// 4、执行任务
				// (1)参数类型为String...,此参数为执行此任务传递过来的值
				@Override
				protected Map<String, Object> doInBackground(
						String... params) {

					Map<String, Object> result = new HashMap<String, Object>();
					try {
						// A target exception of any kind arrives wrapped in
						// InvocationTargetException, so these three catches cover the failures
						// Method.invoke reports.
						Object obj = method.invoke(target, args);
						result.put("resultValue", obj);
						result.put("requestStatusCode", 0);
					} catch (IllegalArgumentException e) {
						// params[0] is the task name passed to execute.
						Log.i(TAG, params[0] + "参数非法！");
						e.printStackTrace();
						invocationExceptionDispose(result, e);
					} catch (IllegalAccessException e) {
						Log.i(TAG, params[0] + "访问权限异常！");
						e.printStackTrace();
						invocationExceptionDispose(result, e);
					} catch (InvocationTargetException e) {
						Log.i(TAG, params[0] + "内部异常！");
						e.getTargetException().printStackTrace();
						invocationExceptionDispose(result, e);
					}

					// The returned map is handed to onPostExecute on the main thread.
					return result;
				}

				@Override
				protected void onPostExecute(Map<String, Object> result) {
					super.onPostExecute(result);
					if (mHandler != null) {
						// The cast is safe because every path in doInBackground puts an Integer
						// status.
						if ((Integer) result.get("requestStatusCode") == 0)
							Log.i(TAG, name + " 完成！");
						else
							Log.i(TAG, name + " 未完成！");

						sendMsg(args, mHandler, result);
					} else {
						Log.i(TAG, name + " handler 为空 ， 请初始化！");
					}
				}

			}.execute(name); // 这里与前面的参数类型对应，传入的为doInBackground需要的参数
		} else {
			Log.i(TAG, name + " 未执行，没有网络！");
			// 没有网络时onPreExecute不执行, 这里取得本次调用的Handler, 错误信息才能交给调用者
			mHandler = args.length > 1 && args[args.length - 2] instanceof Handler ? (Handler) args[args.length - 2] : null;
			if (mHandler != null) {
				Map<String, Object> result = new HashMap<String, Object>();
				result.put("resultValue", null);
				result.put("requestStatusCode", 6);
				sendMsg(args, mHandler, result);
			}
		}

		// The caller always gets null; the real result reaches it only through the Handler
		// message.
		return null;
	}

	private void sendMsg(final Object[] args, Handler mHandler,
			Map<String, Object> result) {
		// Same as setting what to the request code and obj to the result map; a non-Integer last
		// argument throws ClassCastException.
		Message msg = mHandler.obtainMessage((Integer) args[args.length - 1],
				result);
		mHandler.sendMessage(msg);
	}

	/**
	 * 底层发生异常的问题处理
	 *
	 * @param result
	 * @param exception
	 */
	private void invocationExceptionDispose(Map<String, Object> result,
			Exception exception) {
		// Classifies by cause: a target throwing ContentValidateFailException yields 7, and a null
		// cause from an argument or access error yields 3.
		Throwable exceptionCause = exception.getCause();// 获取异常的原因
		if (exceptionCause instanceof ClientTimeoutException)// 1：（CTO）超时，无操作
			result.put("requestStatusCode", 1);
		else if (exceptionCause instanceof ClientConnectException)// 2：客户端连接服务端问题
			result.put("requestStatusCode", 2);
		else if (exceptionCause instanceof ServerException)// 4：服务端异常,ServerException
			result.put("requestStatusCode", 4);
		else if (exceptionCause instanceof ParseException)// 5：ParseException
			result.put("requestStatusCode", 5);
		else if (exceptionCause instanceof ClientNetWorkException)
			// 6：客户端网络不可用（或连接不了）
			result.put("requestStatusCode", 6);
		else if (exceptionCause instanceof ContentValidateFailException)
			// 7：服务端请求内容校验异常
			result.put("requestStatusCode", 7);
		else
			// 3：其它问题
			result.put("requestStatusCode", 3);
	}
}
