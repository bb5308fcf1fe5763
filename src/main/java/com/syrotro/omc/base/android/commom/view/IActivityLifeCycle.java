/*
 * Callback that receives one of the type codes below to report an activity or view lifecycle step.
 */
package com.syrotro.omc.base.android.commom.view;

public interface IActivityLifeCycle {
	int ONDESTROY = 1;
	int ONRESUME =2;
	int ONPAUSE = 3;
	/** Activity的onStop生命周期时调用. **/
	int ONSTOP = 4;
	/** View的OnStop. **/
	int ON_VIEW_STOP = 5;
	
	public void lifeCycle(int type);
}
