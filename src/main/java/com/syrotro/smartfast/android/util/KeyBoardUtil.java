/*
 * Shows and hides the soft keyboard through the InputMethodManager service, and can bring the
 * default home screen to the front. Hiding needs a window token taken from a view, the focused
 * view or an EditText; showing targets a given EditText, either at once or after a 500 ms timer
 * delay.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提供控制键盘显示方法
 * 该类提供common模块中控制宿主键盘或软键盘的操作
 * 
 * @ClassName: KeyBoardUtil
 */
public final class KeyBoardUtil {
	
	private KeyBoardUtil(){}
	
	/**
	 * 隐藏键盘
	 * 
	 * @param view
	 */
	public static void hideInputKeyWord(View view) {
		if (view != null) {
			InputMethodManager inputManger = (InputMethodManager) view
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The hide call is made only while the input method reports itself active; flag 0 puts
			// no restriction on hiding.
			if (inputManger != null && inputManger.isActive()) {
				inputManger.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
	}

	/**
	 * 立即隐藏键盘
	 * 
	 * @param thisActivity
	 */
	public static void publicHideKeyWord(Activity thisActivity) {
		// Does nothing when no view in the activity has focus. HIDE_NOT_ALWAYS leaves a keyboard
		// that was shown with SHOW_FORCED in place.
		if (thisActivity.getCurrentFocus() != null) {
			((InputMethodManager) thisActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(thisActivity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 立即显示键盘
	 * 
	 * @param thisActivity
	 * @param tb
	 */
	public static void showInputKeyWord(Activity thisActivity, EditText tb) {
		if (thisActivity != null) {
			InputMethodManager inputManger = (InputMethodManager) thisActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManger != null) {
				inputManger.showSoftInput(tb, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * 输入法处于激活状态时隐藏键盘
	 * 
	 * @param ct
	 * @param ed
	 */
	public static void showInputIMM(Context ct,EditText ed){
		// Hides the keyboard, using the EditText's application window token, and only while the
		// input method is active.
		InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
		       imm.hideSoftInputFromWindow(ed.getApplicationWindowToken(), 0);
		}
	}
	
	public static void showInputKeyWordTime(final EditText editText) {
		Timer timer = new Timer();
		// The task runs once, 500 ms later, on the Timer's background thread rather than the
		// caller's.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}

		}, 500);
	}
	
	


	/**
	 * 回到桌面
	 * @param ct
	 */
	public void goToDesk(Context ct) {
		try {
			PackageManager pm = ct.getPackageManager();
			// Resolves the default activity for the HOME category, then starts that exact
			// component as a new task; any failure, including no match, is rethrown as an
			// unchecked RuntimeException.
			ResolveInfo homeInfo = pm.resolveActivity(new Intent(
					Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
			ActivityInfo ai = homeInfo.activityInfo;
			Intent startIntent = new Intent(Intent.ACTION_MAIN);
			startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			startIntent.setComponent(new ComponentName(ai.packageName,ai.name));
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ct.startActivity(startIntent);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

}
