/*
 * Singleton that installs itself as the default uncaught-exception handler. It runs the registered
 * ICrashHandle first, then passes the same thread and throwable to the default handler that was in
 * place before init.
 */
package com.syrotro.smartfast.android.exception;

import android.content.Context;

/**
 * 个性化的未捕获异常处理：init后接管线程的未捕获异常，先交给ICrashHandle处理，
 * 再交还系统原来的处理器（结束进程）。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private ICrashHandle mCrashHandle;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 注册为默认的未捕获异常处理器
	 * @param context 应用上下文（处理本身不需要）
	 * @param crashHandle 异常回调
	 */
	public void init(Context context, ICrashHandle crashHandle) {
		mCrashHandle = crashHandle;
		// 再次init时不把自己当作原处理器保存
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A null callback from init skips straight to the previous handler.
		if (mCrashHandle != null) {
			mCrashHandle.handleException(thread, ex);
		}
		// If no default handler existed before init, nothing more happens after the callback.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 异常回调接口
	 */
	public interface ICrashHandle {
		void handleException(Thread thread, Throwable ex);
	}
}
