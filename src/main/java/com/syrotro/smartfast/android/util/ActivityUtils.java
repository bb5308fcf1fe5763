/*
 * Static helpers for screen metrics, image size scaling, reading editable text, and checking
 * whether the app is in the foreground. The scaling overloads read width and density from the
 * display metrics and turn dip or screen pixels into picture and view sizes, adding MY_DATE before
 * casting to int. The foreground checks ask ActivityManager for the most recent task or the
 * running processes and compare package names.
 */
package com.syrotro.smartfast.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.Editable;

import java.util.List;

public final class ActivityUtils {
	
	/**像素换算时四舍五入用的偏移量*/
	private static final float MY_DATE = 0.500f;
	
	/**工具类方法，不需要实例化*/
	private ActivityUtils() {	
	}
	
	/**
	 * 根据Context获得屏幕的宽度
	 * @param context 上下文环境
     * @return 当前屏幕的宽度
     */
	public static int getDisplayWidth(Context context) {
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		return displayWidth; 
	}
	
	/**
     * 根据Context获得屏幕的高度
     * @param context 上下文环境
     * @return 当前屏幕的高度
     */
	public static int getDisplayHeight(Context context) {
		int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
		return displayHeight; 
	}
	
	/**
     * 根据Context获得屏幕密度   float
     * @param context 上下文环境
     * @return 当前屏幕的密度
     */
	public static float getDisplayDensity(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return scale; 
	}
	
	/**
     * 根据原比例设置图片适应屏幕的长宽比例
     * @param context 上下文环境
     * @param picWidth   原图宽度
     * @param picHeight  原图高度
     * @return        应该改变的图片长宽比例
     */
	public static int[] getPicPxByScale(Context context, int picWidth, int picHeight) {
		// Example: screen 720 px, density 2.0, picture 400x300 gives viewHeight = 720*300/400 =
		// 540, newPicWidth = 1440, newPicHeight = 1440*300/400 = 1080, returned as {1440, 1080,
		// 540}. The divisions are integer, so a picWidth of 0 throws ArithmeticException.
		int screenWidth = getDisplayWidth(context);
		float scale = getDisplayDensity(context);
		//假如是用dip写的，那么就把scale去掉，然后 + 0.5
		int viewHeight = (int) (((screenWidth * picHeight) / picWidth) + MY_DATE);
		int newPicWidth = (int) ((screenWidth * scale) + MY_DATE);
		int newPicHeight = (int) (((newPicWidth * picHeight) / picWidth) + MY_DATE);
		int[] picPx = new int[] {newPicWidth, newPicHeight, viewHeight};
		return picPx;
	}
	
	/**
     * 根据原比例设置图片适应屏幕的长宽比例
     * @param context 上下文环境
     * @param picNeetWidthDip 要设置的图片的宽度（切图的宽度）
     * @param picNeetHeightDip 要设置的图片的高度（切图的高度）
     * @param picWidth
     * @param picHeight
     * @param neetToCutDown
     * @return
     * 
     */
	public static int[] getPicPxByScale(Context context, int picNeetWidthDip, int picNeetHeightDip, 
			int picWidth, int picHeight, int neetToCutDown) {
		// neetToCutDown picks the mode: 3 fixes the height from dip and derives the width, 2 fixes
		// the width and derives the height, 1 converts both dip sizes on their own, and 5 or any
		// other value fits the screen width. E.g. mode 2 with 100 dip at density 1.5 gives
		// viewWidth 150, and a 400x300 picture gives height 150*300/400 = 112, returned as {150,
		// 112, 150, 112}; this array holds four values, the other overload three.
		int viewHeight;
		float scale = getDisplayDensity(context);
		int newPicWidth,newPicHeight,viewWidth;	
		if (neetToCutDown == 3) {
			viewHeight = (int) (picNeetHeightDip * scale + MY_DATE);
			// Integer division truncates; a picHeight of 0 throws ArithmeticException.
			viewWidth = viewHeight * picWidth / picHeight;
			newPicWidth = viewWidth;
			newPicHeight = viewHeight;
		} else if (neetToCutDown == 2) {
			viewWidth = (int) (picNeetWidthDip * scale + MY_DATE);
			viewHeight = viewWidth * picHeight / picWidth;
			newPicWidth = viewWidth;
			newPicHeight = viewHeight;
		} else if (neetToCutDown == 1) {
			newPicWidth = (int) (picNeetWidthDip * scale + MY_DATE);
			newPicHeight = (int) (picNeetHeightDip * scale + MY_DATE);
			viewWidth = newPicWidth;
			viewHeight = newPicHeight;
		} else if (neetToCutDown == 5){
			viewWidth = getDisplayWidth(context);
			newPicWidth = viewWidth;
			viewHeight = (int) (((viewWidth * picHeight) / picWidth) + MY_DATE);
			newPicHeight = viewHeight;
		} else {
			viewWidth = getDisplayWidth(context);
			newPicWidth = viewWidth;
			viewHeight = (int) (((viewWidth * picHeight) / picWidth) + MY_DATE);
			newPicHeight = viewHeight;
		}
		int[] picPx = new int[] {newPicWidth, newPicHeight, viewWidth, viewHeight};
		return picPx;
	}
	
    /**
     * 获得可编辑文本框中的文本
     * 
     * @param text
     *            可编辑文本框
     * @return 文本信息
     */
	public static String getText(Editable text) {
		// Null is rejected with IllegalArgumentException rather than treated as empty.
		if(text == null) {
			throw new IllegalArgumentException("Editable may not be null!");
		} else {
			return text.toString().trim();
		}
	}
	
	/**
	 * 判断可编辑文本框是否为空
	 * 
	 * @param text
	 *            可编辑文本框
	 * @return 为空返回true，不为空返回false
	 */
	public static boolean isEmpty(Editable text) {
		boolean flag = false;
		if(text == null) {
			throw new IllegalArgumentException("Editable may not be null!");
		} else {
			// Whitespace-only text counts as empty because getText trims first.
			if("".equals(getText(text))) {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
     * 当文本框为空时设置文本框显示的内容
     * 
     * @param content
     *            显示内容
     * @return 文本框中的内容
     */
	public static String getText(String content) {
		String newContent;
		// Only null or the empty string get the placeholder; a whitespace-only string is returned
		// unchanged.
		if (content == null || "".equals(content)) {
			newContent = "无";
		} else {
			newContent = content;
		}
		return newContent;
	}
	
	/**
	 * 判断指定activity是否位于activity前台
	 * 
	 * @param activity
	 *            指定activity
	 * @return true：位于前台，false：不位于前台
	 */
	public static boolean isTopActivity(Activity activity) {
		String packageName = activity.getPackageName();
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is fetched; an empty list yields false.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断当前app是否位于后台
	 * 
	 * @param context
	 *            当前app的context
	 * @return true：位于后台，false：不位于后台
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// An empty task list yields false here too, so this is not simply the negation of
		// isTopActivity.
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean appisBackground(Context c) {
		boolean isBg = false;
		ActivityManager activityManager = (ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// Stops at the first process whose name equals the package name; only the exact
		// IMPORTANCE_BACKGROUND value gives true, and a missing process gives false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(c.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					isBg = true;
				}
				break;
			}
		}
		return isBg;
	}
}
