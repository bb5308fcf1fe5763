/*
 * Abstract base for page layouts built from a Bundle of arguments. The constructor inflates the
 * layout given by getLayoutId, either straight into this view or as a separately added child,
 * depending on isMainView. Subclasses supply initView and newRefresh, and callers attach optional
 * callback interfaces through the setters.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLayout extends LinearLayout {
	protected final static int FILL_WRAP = 1;
	protected final static int FILL_FILL = 2;
	protected final static int WRAP_WRAP = 3;

	private final Bundle mBundle;
	private View mMainView = null;
	ISomeThing mSomeThing;
	IBroadcast mBroadcast;
	IToDo mToDo;
	IActivityLifeCycle activityLifeCycle;

	public BaseLayout(Context context, Bundle bundle) {
		super(context);
		mBundle = bundle;
		// getLayoutId and isMainView run inside the super constructor chain, before subclass field
		// initialisers, so they must not depend on subclass fields.
		initLayoutView(getLayoutId(), isMainView());
	}

	public abstract int getLayoutId();

	public abstract void initView();

	public boolean isMainView() {// 为true时布局直接挂到本视图上，否则另行添加
		return true;
	}

	public Bundle getBundle() {
		return mBundle;
	}

	public LayoutParams getParams(int type) {
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		switch (type) {
			case FILL_WRAP:
				params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			break;
			case FILL_FILL:
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			break;
		}
		return params;
	}

	private void initLayoutView(int layoutid, boolean add) {
		mMainView = LayoutInflater.from(getContext()).inflate(
				layoutid, this, add);
		if (!add) {
			// A detached layout is added here with full width and wrapped height.
			addView(mMainView, getParams(FILL_WRAP));
		}
	}
	
	public  String getResString(int resId){
		return getContext().getResources().getString(resId);
	}

	public abstract void newRefresh();

	public IBroadcast getBroadcastReceiver() {
		return mBroadcast;
	}

	public void setBroadcastReceiver(IBroadcast mBroadcast) {
		this.mBroadcast = mBroadcast;
	}

	public ISomeThing getSomeThing() {
		return mSomeThing;
	}

	public IActivityLifeCycle getActivityLifeCycle() {
		return activityLifeCycle;
	}

	public void setActivityLifeCycle(IActivityLifeCycle activityLifeCycle) {
		this.activityLifeCycle = activityLifeCycle;
	}

	public void setSomeThing(ISomeThing mSomeThing) {
		this.mSomeThing = mSomeThing;
	}

	public IToDo getToDo() {
		return mToDo;
	}

	public void setToDo(IToDo mToDo) {
		this.mToDo = mToDo;
	}
}
