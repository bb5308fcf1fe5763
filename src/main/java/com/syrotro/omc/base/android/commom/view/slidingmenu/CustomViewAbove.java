/*
 * Moves the content layer sideways to reveal the menu beneath it. Each touch first passes through
 * onInterceptTouchEvent, which records the start, uses checkStartDrag to decide whether a
 * horizontal drag begins, and then claims the gesture. onTouchEvent follows the finger with
 * setPosition. On release it chooses open or closed from the fling speed or the distance moved,
 * and setMenuOpen animates there. SlidingMenu reads the translation to draw the fade and the
 * shadow, and it sets the offset and touch mode.
 */
package com.syrotro.omc.base.android.commom.view.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单上层的内容视图。向右拖动把内容推开、露出左侧菜单，向左拖动或点击露出的内容收起菜单。
 * 位置用 translationX 表示：0 为菜单收起，behindWidth 为菜单完全打开。
 */
public class CustomViewAbove extends FrameLayout {

	/**
	 * 内容可以拖出菜单时为 true。内容里的 ViewPager 不在第一页时置为 false，
	 * 这时横向滑动交给 ViewPager 翻页，不拉出菜单。
	 */
	public static boolean isScrollView = true;

	private static final int ANIM_DURATION = 250;

	private final int mTouchSlop;
	private final int mMinFlingVelocity;

	/** 整个内容区域都可以拖出菜单 */
	private boolean mFullScreenTouch;
	private boolean mMenuOpen;
	/** 内容露出的宽度，即菜单收起后内容之外剩下的宽度 */
	private int mBehindOffset;

	private boolean mIsBeingDragged;
	private boolean mIsUnableToDrag;
	private float mInitialX;
	private float mInitialY;
	private float mLastX;
	private VelocityTracker mVelocityTracker;
	private ValueAnimator mAnimator;

	public CustomViewAbove(Context context) {
		super(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		// The fling threshold is four times the system minimum, so a scaled minimum of 50 px/s
		// becomes 200 px/s. Only a deliberate flick overrides the halfway rule.
		mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	void setFullScreenTouch(boolean fullScreenTouch) {
		mFullScreenTouch = fullScreenTouch;
	}

	void setBehindOffset(int behindOffset) {
		mBehindOffset = behindOffset;
	}

	/**
	 * 菜单的宽度
	 */
	int getBehindWidth() {
		// Width 1080 with offset 200 gives a menu 880 wide. Before layout the width is 0, and the
		// result clamps to 0.
		return Math.max(0, getWidth() - mBehindOffset);
	}

	boolean isMenuOpen() {
		return mMenuOpen;
	}

	/**
	 * 打开或收起菜单
	 */
	void setMenuOpen(boolean open, boolean animate) {
		// The state changes at once, before any animation ends, so isMenuOpen already reports the
		// target.
		mMenuOpen = open;
		if (mAnimator != null) {
			// A running animation is stopped first so that two animators never drive the position
			// at once.
			mAnimator.cancel();
			mAnimator = null;
		}
		float target = open ? getBehindWidth() : 0;
		if (!animate) {
			setPosition(target);
			return;
		}
		// The animation starts from the current translation, so a release mid-drag carries on
		// smoothly from the finger.
		mAnimator = ValueAnimator.ofFloat(getTranslationX(), target);
		mAnimator.setDuration(ANIM_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setPosition((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void setPosition(float x) {
		// Clamped to 0 to behindWidth, so dragging past either end stops at the edge.
		setTranslationX(Math.max(0, Math.min(x, getBehindWidth())));
		// 阴影和渐暗由 SlidingMenu 按内容位置画出
		View parent = (View) getParent();
		if (parent != null) {
			parent.invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// After a resize, an open menu is pinned again to the new width; a closed menu stays at 0.
		if (mMenuOpen) {
			setPosition(getBehindWidth());
		}
	}

	private boolean canDrag() {
		// 菜单打开时总可以拖回；收起时要整屏可拖且内容没有自己在横向滑动
		return mMenuOpen || (mFullScreenTouch && isScrollView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			startGesture(ev);
			// 菜单打开时，露出的内容只用来收起菜单，不把触摸交给内容
			return mMenuOpen;
		}
		if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged && !mIsUnableToDrag) {
			checkStartDrag(ev);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			endGesture();
		}
		// Once a drag starts this returns true, so the child receives a cancel and later events go
		// to onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		MotionEvent vtev = MotionEvent.obtain(ev);
		// Raw screen coordinates are used because the view itself moves during a drag, and local x
		// would shift with it. Working on a copy leaves the original event untouched.
		vtev.setLocation(ev.getRawX(), ev.getRawY());
		mVelocityTracker.addMovement(vtev);
		vtev.recycle();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startGesture(ev);
			// 内容没有处理的触摸也在这里消费，不落到被盖住的菜单上
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && !mIsUnableToDrag) {
				checkStartDrag(ev);
			}
			if (mIsBeingDragged) {
				float x = ev.getRawX();
				// Adds only the step since the last event. Translation 100, last x 300 and new x
				// 340 give 140.
				setPosition(getTranslationX() + x - mLastX);
				mLastX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				// 1000 gives pixels per second, the same unit as mMinFlingVelocity.
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocity = mVelocityTracker.getXVelocity();
				boolean open;
				if (velocity > mMinFlingVelocity) {
					open = true;
				} else if (velocity < -mMinFlingVelocity) {
					open = false;
				} else {
					// A slow release uses the halfway point. With a behind width of 880, 500 opens
					// the menu and 400 closes it.
					open = getTranslationX() > getBehindWidth() / 2;
				}
				setMenuOpen(open, true);
			} else if (mMenuOpen) {
				// 点击露出的内容收起菜单
				setMenuOpen(false, true);
			}
			endGesture();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				// A cancel settles by position alone, using the same halfway rule.
				setMenuOpen(getTranslationX() > getBehindWidth() / 2, true);
			}
			endGesture();
			break;
		default:
			break;
		}
		return true;
	}

	private void startGesture(MotionEvent ev) {
		mInitialX = mLastX = ev.getRawX();
		mInitialY = ev.getRawY();
		mIsBeingDragged = false;
		// Whether dragging is allowed is decided once at touch down and holds for the whole
		// gesture.
		mIsUnableToDrag = !canDrag();
	}

	/**
	 * 横向移动超过 touchSlop 且大于纵向移动时开始拖动；先出现纵向移动的手势不再拖动
	 */
	private void checkStartDrag(MotionEvent ev) {
		float dx = ev.getRawX() - mInitialX;
		float dy = ev.getRawY() - mInitialY;
		// With a slop of 16, dx 20 and dy 5 start a drag, while dx 5 and dy 20 give up for this
		// gesture.
		if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
			// 收起时只有向右拉才拉出菜单
			if (mMenuOpen || dx > 0) {
				mIsBeingDragged = true;
				// The reference x is reset to the current x so the content does not jump by the
				// slop distance.
				mLastX = ev.getRawX();
				if (getParent() != null) {
					// Stops ancestors from taking over the rest of the gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else {
				mIsUnableToDrag = true;
			}
		} else if (Math.abs(dy) > mTouchSlop) {
			mIsUnableToDrag = true;
		}
	}

	private void endGesture() {
		mIsBeingDragged = false;
		mIsUnableToDrag = false;
		if (mVelocityTracker != null) {
			// The tracker goes back to the pool; onTouchEvent obtains a new one on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
