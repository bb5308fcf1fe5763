/*
 * Base screen that, when created, gives itself a fresh random id, takes its title as its name and
 * registers itself with ActivityManager under that id, then removes that record in onDestroy. The
 * name drives the lazily built logger and the analytics page start and end calls made in onResume
 * and onPause. findView keeps each looked-up view in a map keyed by its resource id.
 */
package com.syrotro.smartfast.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.util.RuntimeUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.UUIDFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽象界面类
 */
public abstract class AbstractActivity extends Activity {

	/**
	 * Empty until onCreate copies the title here; while it is empty, onResume and onPause skip the
	 * per-page analytics calls.
	 */
	String ActivityName = "";

	/**
	 * Key of this screen's record in ActivityManager; null before onCreate runs.
	 */
	String activityId;
	
	/**
	 * Built once by getLogger; a call made before onCreate binds it to the empty name for the life
	 * of the object.
	 */
	ILogger mLogger;

	protected Context context;

	/**
	 * 获取Activity名称
	 * 
	 * @return String 界面名称
	 */
	public String getActivityName() {
		return ActivityName;
	}
	
	/**
	 * 获取当前界面的日志对象
	 * 
	 * @return 日志对象
	 */
    public ILogger getLogger() {
        if (mLogger == null) {
        	mLogger = LoggerFactory.getLog(ActivityName);
        }
        return mLogger;
    }

	/**
	 * 从子界面返回时，处理子界面返回数据
	 * 
	 * @param taskCode
	 *            对应子界面的taskCode
	 * @param object
	 *            返回数据
	 * @return 处理后返回的数据
	 */
	public Object activityCallBack(int taskCode, Object object) {
		// Default handler ignores both arguments and returns null.
		return null;
	}

	/**
	 * 
	 * 获取当前ActivityId
	 * 
	 * @return 当前ActivityId
	 */
	public String getActivityId() {
		return activityId;
	}

	/** 缓存布局中的控件 */
	private final Map<Integer, View> viewMap = new HashMap<Integer, View>();

	/**
	 * 缓存布局中的控件
	 * 
	 * @param id
	 * @return
	 */
	View findView(int id) {
		// Lookups that return null are cached too, and no entry is ever removed here, so after a
		// new layout is set the first result for an id is still returned.
		View view = null;
		/** 判断是否已经缓存该控件UI对象，没有就缓存，否则就取缓存的对象 */
		if (viewMap.containsKey(id)) {
			view = viewMap.get(id);
		} else {
			view = this.findViewById(id);
			viewMap.put(id, view);
		}
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 关闭友盟统计的Activity自动时长统计
		MobclickAgent.openActivityDurationTrack(false);
		this.context = this;
		// A new id per instance, so a recreated screen gets its own record rather than reusing the
		// old one.
		this.activityId = UUIDFactory.createUUID();
		this.ActivityName = this.getTitle().toString();
		// 将本Activity添加到Activity栈中管理
		ActivityManager.getInstance().pushActivity(activityId, this);

		getLogger().info(new StringBuilder().append(ActivityName).append(" on start Activity freeMemery:").append(RuntimeUtil.getFreeMemory()).toString());
	}

	@Override
	protected void onStop() {
		getLogger().info(new StringBuilder().append(ActivityName).append(" on stop Activity freeMemery:").append(RuntimeUtil.getFreeMemory()).toString());
		super.onStop();
	}
	
	// 在子类中重写onResume和onPause方法时，必须调用该方法
	@Override
	public void onResume() {
		super.onResume();
		if (!StringUtil.isEmptyString(ActivityName)) {
			MobclickAgent.onPageStart(ActivityName);
		}
		
		MobclickAgent.onResume(this);
	}

	// 在子类中重写onPause方法时，必须调用该方法
	@Override
	public void onPause() {
		super.onPause();
		if (!StringUtil.isEmptyString(ActivityName)) {
			MobclickAgent.onPageEnd(ActivityName);
		}

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The record is removed by the id set in onCreate; if ActivityManager already dropped it
		// while finishing screens, this finds nothing and does nothing.
		ActivityManager.getInstance().removeActivity(activityId);
		getLogger().info(new StringBuilder().append(ActivityName).append(" on onDestroy Activity freeMemery:").append(RuntimeUtil.getFreeMemory()).toString());
		super.onDestroy();
	}

}
