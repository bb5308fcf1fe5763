/*
 * Builds a two-layer frame: a behind FrameLayout for the menu, with a CustomViewAbove on top.
 * attachToActivity moves the activity's content into the top layer and installs this view in its
 * place. The setters pass the offset and touch mode on to the top layer, and dispatchDraw reads
 * its translation to paint the fade over the exposed menu and the shadow along the content's left
 * edge. Requests to open and close go straight to CustomViewAbove.
 */
package com.syrotro.omc.base.android.commom.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左侧滑出的菜单。下层是菜单(setMenu)，上层是 CustomViewAbove，装着 Activity 原来的内容
 * (attachToActivity)。菜单打开时内容右移，只露出 behindOffset 宽的一条。
 */
public class SlidingMenu extends FrameLayout {

	/**
	 * 只滑动 Activity 的内容部分(标题栏不动)
	 */
	public static final int SLIDING_CONTENT = 1;

	/**
	 * 在内容的任何位置横向拖动都可以拉出菜单
	 */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private FrameLayout mViewBehind;
	private CustomViewAbove mViewAbove;

	private Drawable mShadowDrawable;
	private int mShadowWidth;
	private float mFadeDegree;
	private final Paint mFadePaint = new Paint();

	public SlidingMenu(Context context) {
		super(context);
		mViewBehind = new FrameLayout(context);
		// Added first so it draws beneath; the top layer, added next, covers it completely while
		// the menu is closed.
		addView(mViewBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mViewAbove = new CustomViewAbove(context);
		addView(mViewAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 把 Activity 的内容放到菜单上层，菜单本身放进 Activity 的内容区
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// Any other style leaves the activity untouched.
		if (slideStyle == SLIDING_CONTENT) {
			ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
			// setContentView must already have run, because child 0 of the content frame is what
			// gets moved.
			View content = contentParent.getChildAt(0);
			// Removed before it is added again, because a view can have only one parent.
			contentParent.removeView(content);
			contentParent.addView(this);
			mViewAbove.removeAllViews();
			mViewAbove.addView(content);
			// 内容没有背景时用窗口背景，免得透出下面的菜单
			if (content.getBackground() == null) {
				TypedArray a = activity.getTheme().obtainStyledAttributes(
						new int[] { android.R.attr.windowBackground });
				// 0 means the theme's window background is not a resource, for example a plain
				// colour, and then nothing is set.
				int background = a.getResourceId(0, 0);
				a.recycle();
				if (background != 0) {
					content.setBackgroundResource(background);
				}
			}
		}
	}

	/**
	 * 设置菜单的布局
	 */
	public void setMenu(int res) {
		mViewBehind.removeAllViews();
		// Inflates with the frame as parent so the layout params resolve, then adds the menu by
		// hand after the old one is cleared.
		mViewBehind.addView(LayoutInflater.from(getContext()).inflate(res, mViewBehind, false));
	}

	public void setTouchModeAbove(int mode) {
		mViewAbove.setFullScreenTouch(mode == TOUCHMODE_FULLSCREEN);
	}

	/**
	 * 菜单打开时内容露出的宽度
	 */
	public void setBehindOffsetRes(int resId) {
		int offset = getResources().getDimensionPixelOffset(resId);
		// The right padding keeps the menu inside the part left uncovered when it is open. The
		// same offset goes to the top layer, so its travel equals the menu width.
		mViewBehind.setPadding(0, 0, offset, 0);
		mViewAbove.setBehindOffset(offset);
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * 菜单没有完全打开时盖在菜单上的黑色的最大浓度，0 到 1
	 */
	public void setFadeDegree(float degree) {
		// Nothing is invalidated here; the new value shows on the next draw.
		mFadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return mViewAbove.isMenuOpen();
	}

	/**
	 * 收起菜单，显示内容
	 */
	public void showContent() {
		mViewAbove.setMenuOpen(false, true);
	}

	/**
	 * 菜单打开时收起，收起时打开
	 */
	public void toggle() {
		mViewAbove.setMenuOpen(!mViewAbove.isMenuOpen(), true);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The children draw first so the fade and the shadow land on top of them.
		super.dispatchDraw(canvas);
		int left = (int) mViewAbove.getTranslationX();
		if (left <= 0) {
			// Content sitting at 0 needs no overlay.
			return;
		}
		int behindWidth = mViewAbove.getBehindWidth();
		if (mFadeDegree > 0 && behindWidth > 0) {
			// Degree 0.35, width 880 and left 440 give closed 0.5 and alpha 44. Fully open gives
			// alpha 0, so the menu shows clear.
			float closed = 1 - Math.min(1f, left / (float) behindWidth);
			mFadePaint.setColor(Color.argb((int) (mFadeDegree * closed * 255), 0, 0, 0));
			canvas.drawRect(0, 0, left, getHeight(), mFadePaint);
		}
		if (mShadowDrawable != null && mShadowWidth > 0) {
			// The shadow sits just left of the content edge and is mShadowWidth wide.
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}
