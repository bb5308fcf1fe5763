/*
 * Stores the running Application in a static field during onCreate, so code with no Context of its
 * own can reach it through a static getter.
 */
package com.syrotro.smartfast.android;

import android.app.Application;

/**
 * 应用基类：进程启动时保存应用实例，供没有Context的类通过getApplication()静态取得。
 */
public class BaseApplication extends Application {

	private static BaseApplication application;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	/**
	 * 当前应用实例；onCreate运行前为null。
	 */
	public static BaseApplication getApplication() {
		return application;
	}
}
