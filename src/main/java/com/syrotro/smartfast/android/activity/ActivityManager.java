/*
 * Single shared registry of live screens, kept as a stack of id and activity pairs in push order,
 * so index 0 is the first screen and the top is the newest. AbstractActivity pushes in onCreate
 * and removes in onDestroy. Lookups by id scan from the top down, so the newest of duplicate ids
 * wins. removeActivityTopActivityId finishes every screen above a given id, and with an id that no
 * entry carries it finishes them all, which removeAllActivity relies on. The read methods return
 * null while the stack is empty or not yet created.
 */
package com.syrotro.smartfast.android.activity;

import android.app.Activity;

import com.syrotro.smartfast.android.logging.LoggerFactory;

import java.util.Stack;

/**
 * Activity栈管理
 */
public final class ActivityManager {
	static final String CLASSNAME = "ActivityManager";
	static final String TAG = "activityManager";
	
	private static ActivityManager instance;
	/**
	 * Static and created on the first push, so it is shared by all callers and is null until a
	 * screen registers.
	 */
	private static Stack<ActivityInfo> activityStack;
	/**
	 * Set only through setMainActivityId and read by removeToMainActivity.
	 */
	private String mainActivityId;
	
	/** Private constructor */
    private ActivityManager() {
    }
    
    /**
     * 
     * 关键Activity的Id
     * 
     * @return 主Activity的Id
     */
    public String getMainActivityId() {
		return mainActivityId;
	}

    /**
     * 
     * 设置关键Activity的Id
     * 
     * @param mainActivityId
     *            主Activity的Id
     */
	public void setMainActivityId(String mainActivityId) {
		this.mainActivityId = mainActivityId;
	}

    /**
     * 
     * Get ActivityManager instance
     *  
     */
    public static ActivityManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }
    
    /**
     * 
     * 获取当前的Activity（堆栈中最后一个压入的对象）
     * 
     * @return 当前的Activity
     */
    public Activity currentActivity(){
    	Activity activity = null;
    	if(activityStack != null && !activityStack.isEmpty()){
    		// lastElement is the most recent push, the screen created last that is still
    		// registered.
    		ActivityInfo info = activityStack.lastElement();
    		activity = info.getActivity();
    	}
    	return activity;
    }
    
    /**
     * 
     * 按指定的ActivityId来获取Activity
     * 
     * @param activityId
     *            ActivityId
     * @return 按指定ActivityId的Activity，如未找到则返回<code>null</code>
     * @see AbstractActivity
     */
    public Activity getActivity(String activityId) {
        if (activityStack != null && activityStack.size() > 0) {
        	// A null or empty id returns null without scanning.
        	if (activityId != null && activityId.length() > 0) {
        		for (int i = activityStack.size() - 1; i >= 0; i--) {
    				if (activityId.equals(activityStack.get(i).getActivityId())) {
    					return (Activity) activityStack.get(i).getBaseActivity();
    				}
    			}
        	}
        }
        return null;
    }
    
    /**
     * 
     * 获取第一个Activity对象
     * 
     * @return 栈中第一个Activity，如栈为空则返回<code>null</code>
     * @see AbstractActivity
     */
    public AbstractActivity getFirstActivity() {
    	return activityStack != null && activityStack.size() > 0 ?
    			(AbstractActivity) activityStack.get(0).getBaseActivity() : null;
    }
    
    /**
     * 添加一个Activity
     * 
     * @param activityId
     *            ActivityId
     * @param activity
     *            Activity
     * @see AbstractActivity
     */
    public void pushActivity(String activityId, Activity activity) {
    	if (activityStack == null) {
			activityStack = new Stack<ActivityInfo>();
		}
    	// Ids are not checked for duplicates; the same id pushed twice yields two records.
    	activityStack.add(new ActivityInfo(activityId, activity));
        if (activity instanceof AbstractActivity) {
        	AbstractActivity abstractActivity = (AbstractActivity) activity;
			LoggerFactory.getLog(CLASSNAME).debug("startActivity:" + abstractActivity.getActivityId() + ":" +abstractActivity.getActivityName());
		}
    }
    
    /**
     * 
     * 从栈中移除主Activity
     *  
     */
    public void removeToMainActivity(){
    	// Only the record whose id equals mainActivityId is removed; no screen is finished and
    	// those above it stay registered.
    	removeActivity(mainActivityId);
    }

    /**
     * 
     * 按指定的ActivityId来删除Activity
     * 
     * @param activityId
     *            ActivityId
     */
    public void removeActivity(String activityId) {
        if (activityStack != null && activityStack.size() > 0) {
        	for (int i = activityStack.size() - 1; i >= 0; i--) {
    			// Scans from the top and removes only the first match, then returns; the activity
    			// itself is not finished.
    			if (activityId.equals(activityStack.get(i).getActivityId())) {
    				if (activityStack.get(i).getActivity() instanceof AbstractActivity) {
    					AbstractActivity abstractActivity = (AbstractActivity) activityStack.get(i).getActivity();
    					LoggerFactory.getLog(CLASSNAME).debug("exitActivity:" + abstractActivity.getActivityId() + ":" +abstractActivity.getActivityName());
					}
    				activityStack.remove(i);
    				return;
    			}
    		}
		}
    }
    
    /**
     * 
     * 结束并移除指定Activity之上的所有Activity
     * 
     * 
     * @param activityId
     *            ActivityId
     */
    public void removeActivityTopActivityId(String activityId){
        if (activityId != null && activityId.length() > 0) {
        	int size = 0;
        	// Each pass walks from the top: for stack A, B, C and id A, C and B are removed and
        	// finished, and the pass returns at A. Records are removed before finish, so the later
        	// onDestroy call to removeActivity finds nothing. A pass that meets no match removes
        	// every entry, so the loop ends once the stack is empty.
        	do {
        		size = activityStack.size();
        		for (int i = size - 1; i >= 0; i--) {
        			if (activityId.equals(activityStack.get(i).getActivityId())) {
        				return;
        			} else if (activityStack.get(i).getBaseActivity() != null &&
							!activityStack.get(i).getBaseActivity().isFinishing()) {
						Activity activity = (Activity) activityStack.get(i).getBaseActivity();
						activityStack.remove(i);
						activity.finish();
					} else {
						// 已在结束中的界面直接出栈，避免循环无法结束
						activityStack.remove(i);
					}
        		}
        	} while (activityStack.size() > 0);
		}
    }
    
    /**
	 * Finish all Activity
	 */
    public void removeAllActivity(){
    	// The id given is not expected to match any record, so every screen is removed and
    	// finished.
    	removeActivityTopActivityId("-1!");
    }
    
    /**
     * 获取当前Activity（堆栈中最后一个压入的对象）的上一级Activity
     * 
     * 通常getForwardActivity在子Activity向主Activity返回时使用
     * 
     * @return 当前Activity的上一级Activity
     * @see AbstractActivity
     */
    public AbstractActivity getForwardActivity() {
    	// Needs at least two records; for A, B, C this returns B, the one just under the top.
    	return activityStack != null && activityStack.size() > 1 ?
    			(AbstractActivity) activityStack.get(activityStack.size() - 2).getBaseActivity() : null;
    }
    
    /**
     * 
     * Activity信息类
     */
    private final class ActivityInfo{
    	
    	String activityId;
    	
    	Activity activity;
    	
    	public ActivityInfo(String id, Activity ac) {
			this.activityId = id;
			this.activity = ac;
		}
    	
    	public String getActivityId() {
			return activityId;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		/**
		 * Casts the stored activity to AbstractActivity; getActivity returns it uncast.
		 */
		public AbstractActivity getBaseActivity() {
			return (AbstractActivity) activity;
		}
		
		public Activity getActivity() {
			return activity;
		}

		public void setActivity(Activity activity) {
			this.activity = activity;
		}
		
    	
    }

}
