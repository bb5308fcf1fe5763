/*
 * Runs IAsynCallTask work on a shared pool of five threads and can post the result to a Handler.
 * Each submission is stored under the task's class name, so a later task of the same class
 * replaces the earlier entry, and cancelling reaches only the newest one. After the task ends, a
 * message carrying the result is posted if a handler was given. If the task threw, the message is
 * still posted, but its obj is null. The one-argument overload passes no handler, so nothing is
 * posted.
 */
package com.syrotro.smartfast.android.asynchronous;

import android.os.Handler;
import android.os.Message;

import com.syrotro.smartfast.android.exception.NetIOExcepion;
import com.syrotro.smartfast.android.exception.ServerException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsynCallImpl implements IAsynCall {
	/**
	 * Message what code used when the caller gives a handler but no code of its own.
	 */
	private static final int DEFALT_SUCCESSTRAG = 1;
	private static final int COUNT_THREAD = 5;
	private final Map<String, Future> futureMap = new HashMap<String, Future>();
	private final ExecutorService executorService = Executors
			.newFixedThreadPool(COUNT_THREAD);

	/**
	 * Created on the first getInstance call and shared by every later caller, together with its
	 * thread pool and future map.
	 */
	private static IAsynCall instance = null;

	/**
	 * 构造函数
	 */
	protected AsynCallImpl() {

	}

	/**
	 * 获取实例
	 * 
	 * @return 异步调用实例
	 */
	public static IAsynCall getInstance() {
		if (instance == null) {
			instance = new AsynCallImpl();
		}
		return instance;
	}

	@Override
	public void loaderAsyn(final IAsynCallTask asynCallTask)
			throws RuntimeException {
		loaderAsyn(asynCallTask, null, 0);
	}

	@Override
	public void loaderAsyn(final IAsynCallTask asynCallTask,
			final Handler handlerCallback) throws RuntimeException {
		loaderAsyn(asynCallTask, handlerCallback, DEFALT_SUCCESSTRAG);
	}

	@Override
	public void cancalLoaderAsyn(final IAsynCallTask asynCallTask) {
		// Looks up the future by the task's class name, not by the task instance.
		final Future future = futureMap.get(asynCallTask.getClass().getName());
		if (future == null || future.isDone()) {
			return;
		}
		// cancel(true) interrupts a running task; the map entry is removed only when the cancel
		// succeeds, while finished futures stay in the map.
		final boolean cancleFlog = future.cancel(true);
		if (cancleFlog && future.isCancelled()) {
			futureMap.remove(asynCallTask.getClass().getName());
		}
	}

	@Override
	public void loaderAsyn(final IAsynCallTask asynCallTask,
			final Handler handlerCallback, final int handlerWhat)
			throws RuntimeException {
		// The Thread is used only as a Runnable: the pool calls its run() on a pool thread and
		// never starts it as its own thread.
		final Future future = executorService.submit(new Thread() {
			@Override
			public void run() {
				Object object = null;
				try {
					// Any exception is rethrown, but the executor catches it inside the Future, so
					// the caller sees it only through Future.get and otherwise just receives a
					// null result.
					object = asynCallTask.run();
				} catch (NetIOExcepion e) {
					throw new NetIOExcepion(e.getCode(), e);
				} catch(ServerException e) {
					throw new ServerException(e.getMessage());
				} catch (Exception e) {
					throw new RuntimeException(e);
				} finally {
					// The finally block posts even on failure, so a handler always receives
					// exactly one message per submission.
					if (handlerCallback != null) {
						Message msg = handlerCallback.obtainMessage();
						msg.what = handlerWhat;
						msg.obj = object;
						handlerCallback.sendMessage(msg);
					}
				} 
			}
		});
		futureMap.put(asynCallTask.getClass().getName(), future);
	}
}
