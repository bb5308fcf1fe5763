/*
 * Wraps ViewFlipper so page changes stay within 0 to totalItemCounts-1, and every real change
 * reports the new index to the callback. A GestureDetector fed from dispatchTouchEvent turns
 * horizontal flings into the same bounded showNext and showPrevious calls, so swipes and
 * programmatic paging share one path. setTotalItemCounts must be called before paging forward,
 * because while it is zero showNext never advances.
 */
package com.syrotro.omc.survey.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * 答题页的题目翻页控件：每题一页，左右滑动或调用showNext/showPrevious翻页，
 * 不越过第一题和最后一题；每次翻页把当前题目位置告知FilpperCallback
 */
public class MyViewFilpper extends ViewFlipper {

	/** 手势有效的最小水平距离 */
	private static final int FLING_MIN_DISTANCE = 60;

	/** 题目总数 */
	private int totalItemCounts;

	private FilpperCallback callback;

	private GestureDetector gestureDetector;

	public MyViewFilpper(Context context) {
		super(context);
		init(context);
	}

	public MyViewFilpper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Without both endpoint events no distance can be measured, so the fling is not
				// consumed.
				if (e1 == null || e2 == null) {
					return false;
				}
				float distanceX = e2.getX() - e1.getX();
				float distanceY = e2.getY() - e1.getY();
				// A fling counts only when its horizontal travel exceeds 60 px and also exceeds
				// its vertical travel. For example, dx=-80, dy=30 goes to the next page, while
				// dx=-80, dy=90 is treated as vertical and ignored.
				if (Math.abs(distanceX) > FLING_MIN_DISTANCE && Math.abs(distanceX) > Math.abs(distanceY)) {
					// 向左滑到下一题，向右滑回上一题
					if (distanceX < 0) {
						showNext();
					} else {
						showPrevious();
					}
					return true;
				}
				return false;
			}
		});
	}

	public void setTotalItemCounts(int totalItemCounts) {
		this.totalItemCounts = totalItemCounts;
	}

	public void setCallback(FilpperCallback callback) {
		this.callback = callback;
	}

	@Override
	public void showNext() {
		// With 5 items the last index is 4, so on page 4 nothing happens and no callback fires;
		// showPrevious guards page 0 the same way.
		if (getDisplayedChild() < totalItemCounts - 1) {
			super.showNext();
			subjectChanged();
		}
	}

	@Override
	public void showPrevious() {
		if (getDisplayedChild() > 0) {
			super.showPrevious();
			subjectChanged();
		}
	}

	private void subjectChanged() {
		if (callback != null) {
			callback.subjectChange(getDisplayedChild());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 题目中的选项仍然收到触摸事件，滑动手势另外交给手势识别
		gestureDetector.onTouchEvent(ev);
		// The detector's result does not stop dispatch, so child views still receive the whole
		// gesture even when it also flips the page.
		return super.dispatchTouchEvent(ev);
	}
}
