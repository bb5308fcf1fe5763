/*
 * Moves a container's sub-menu items along a quarter or half circle. The constructor maps a
 * placement code to a sweep angle (90 degrees for corners, 180 for edge centres) and x/y direction
 * signs. startAnimationsIn and startAnimationsOut compute each item's offset with the same
 * sine/cosine formula and play a staggered translate. When each translate ends, its listener
 * rewrites the item's margins so it stays at the destination. A counter re-enables the main button
 * after the last item finishes. getRotateAnimation is a standalone helper used for the cross icon.
 */
package com.syrotro.smartfast.android.arcmenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CustomArcMenuAnimation {
	/**
	 * An extra 100 px is added along the axis pointing away from the anchor edge, so the arc
	 * starts that far from the main button.
	 */
	private final int offsetBottomHeight = 100; // 偏差值
	private final double angle1 = 90;
	private final double angle2 = 180;
	private int pc;
	// 坐标 可做为枚举
	public static final byte RIGHTBOTTOM = 1; // 右下
	public static final byte CENTERBOTTOM = 2; // 中下
	public static final byte LEFTBOTTOM = 3; // 左下
	public static final byte LEFTCENTER = 4; // 左中
	public static final byte LEFTTOP = 5; // 左上
	public static final byte CENTERTOP = 6; // 正上
	public static final byte RIGHTTOP = 7; // 右上
	public static final byte RIGHTCENTER = 8; // 右中
	/**
	 * -1 moves items left (x) or up (y); +1 moves them right or down.
	 */
	private byte xOri = 1; // x origin
	private byte yOri = 1; // y origin
	private ViewGroup clayout;
	private final double computeAngle = 180;
	private int radius;
	private double fullangle;

	/**
	 * Fixed at construction. It sets the angular spacing, while the loops use the current child
	 * count.
	 */
	private final int amount;
	private int subMenuCountIn;
	private int subMenuCountOut;

	public CustomArcMenuAnimation(ViewGroup comlayout, int poscode, int radius) {
		super();
		pc = poscode;
		clayout = comlayout;
		amount = clayout.getChildCount();
		this.radius = radius;
		// An unmatched code leaves fullangle at 0 and both signs at +1.
		if (poscode == RIGHTBOTTOM) { // 右下
			fullangle = angle1;
			xOri = -1;
			yOri = -1;
		} else if (poscode == CENTERBOTTOM) { // 中下
			fullangle = angle2;
			xOri = -1;
			yOri = -1;
		} else if (poscode == LEFTBOTTOM) { // 左下
			fullangle = angle1;
			xOri = 1;
			yOri = -1;
		} else if (poscode == LEFTCENTER) { // 左中
			fullangle = angle2;
			xOri = 1;
			yOri = -1;
		} else if (poscode == LEFTTOP) { // 左上
			fullangle = angle1;
			xOri = 1;
			yOri = 1;
		} else if (poscode == CENTERTOP) { // 上中
			fullangle = angle2;
			xOri = -1;
			yOri = 1;
		} else if (poscode == RIGHTTOP) { // 右上
			fullangle = angle1;
			xOri = -1;
			yOri = 1;
		} else if (poscode == RIGHTCENTER) { // 右中
			fullangle = angle2;
			xOri = -1;
			yOri = -1;
		}
	}

	// 所以需要做动画的ImageButton应该是排成一个圆弧形状的

	public void startAnimationsIn(int durationMillis,
			final RelativeLayout mainMenuContainer) {
		// Reset to the child count, then decremented once per finished item.
		subMenuCountIn = clayout.getChildCount();
		for (int i = 0; i < clayout.getChildCount(); i++) { // 遍历布局中的子元素
			final LinearLayout inoutimagebutton = (LinearLayout) clayout
					.getChildAt(i);
			// Example for centerBottom with 5 items and radius 150: 180/4 = 45 degrees per step.
			// Item 2 sits at 90 degrees, giving deltaX = 150*cos 90 = 0 and deltaY = 100+150 =
			// 250. yOri = -1 moves it up 250 px.
			final double offangle = (fullangle / (amount - 1));
			double deltaX = 0; // 延伸的x长度
			double deltaY = 0;
			// Side-centre placements swap sine and cosine, so the 100 px offset runs horizontally.
			if (pc == RIGHTCENTER || pc == LEFTCENTER) {
				deltaX = offsetBottomHeight + radius
						* Math.sin(offangle * i * Math.PI / computeAngle);
				deltaY = radius * Math.cos(offangle * i * Math.PI / computeAngle);
			} else {
				deltaY = offsetBottomHeight + radius
						* Math.sin(offangle * i * Math.PI / computeAngle);
				deltaX = radius * Math.cos(offangle * i * Math.PI / computeAngle);
			}
			inoutimagebutton.setVisibility(View.VISIBLE);
			Animation animation = new TranslateAnimation(0, // 移动动画 （距屏幕左边后的Ｘ，
															// 距离屏幕X）
					xOri * (float) deltaX, 0, yOri * (float) deltaY); // 距屏幕顶部后的Y，距屏幕Y）
			animation.setFillEnabled(true);
			animation.setDuration(durationMillis);
			// The stagger is i*100/(n-1) ms. With 5 items the delays are 0, 25, 50, 75 and 100.
			animation.setStartOffset((long) (i * 100)
					/ Math.max(1, clayout.getChildCount() - 1));
			animation.setInterpolator(new OvershootInterpolator(2F));
			inoutimagebutton.startAnimation(animation);
			final double capturedDeltaX = deltaX; // 最终child的位置
			final double capturedDeltaY = deltaY;
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The new params carry only margins and no alignment rules. The item is
					// therefore placed at its pre-translate left/top plus the offset, measured
					// from the container's top-left.
					subMenuCountIn--;
					if (subMenuCountIn != 3 && subMenuCountIn != 1) {
						int left = inoutimagebutton.getLeft();
						int top = inoutimagebutton.getTop();
						RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lps.leftMargin = (int) (left + xOri * capturedDeltaX);
						lps.topMargin = (int) (top + yOri * capturedDeltaY);
						inoutimagebutton.setLayoutParams(lps);
					} else { // 左、上各多偏移1像素
						int left = inoutimagebutton.getLeft() + 1;
						int top = inoutimagebutton.getTop() + 1;
						RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lps.leftMargin = (int) (left + xOri * capturedDeltaX);
						lps.topMargin = (int) (top + yOri * capturedDeltaY);
						inoutimagebutton.setLayoutParams(lps);
					}
					// Only the last item to finish re-enables the main button.
					if (subMenuCountIn == 0) {
						mainMenuContainer.setEnabled(true);
					}
				}
			});
		}
	}

	public void startAnimationsOut(int durationMillis,
			final RelativeLayout mainMenuContainer) {
		subMenuCountOut = clayout.getChildCount();
		for (int i = 0; i < clayout.getChildCount(); i++) { // 遍历布局中的子元素
			final LinearLayout inoutimagebutton = (LinearLayout) clayout
					.getChildAt(i);
			final double offangle = (fullangle / (amount - 1));
			double deltaX = 0; // 原点需要延伸的x长度
			double deltaY = 0; // 原点需要延伸的y的长度
			if (pc == RIGHTCENTER || pc == LEFTCENTER) {
				deltaX = offsetBottomHeight + radius
						* Math.sin(offangle * i * Math.PI / computeAngle);
				deltaY = radius * Math.cos(offangle * i * Math.PI / computeAngle);
			} else {
				deltaY = offsetBottomHeight + radius
						* Math.sin(offangle * i * Math.PI / computeAngle);
				deltaX = radius * Math.cos(offangle * i * Math.PI / computeAngle);
			}
			// Translates by the negated offset, from the arc back toward the anchor.
			Animation animation = new TranslateAnimation(0, // 移动动画 （距屏幕左边后的Ｘ，
															// 距离屏幕X）
					-xOri * (float) deltaX, 0, -yOri * (float) deltaY);
			animation.setDuration(durationMillis);
			// The stagger is reversed: (n-i)*100/(n-1) ms. With 5 items the delays are 125, 100,
			// 75, 50 and 25, so the last item leaves first.
			animation.setStartOffset(((long) (clayout.getChildCount() - i)
					* 100) / Math.max(1, clayout.getChildCount() - 1));
			animation.setInterpolator(new AnticipateInterpolator(2F));
			inoutimagebutton.startAnimation(animation);
			final double capturedDeltaX = deltaX;
			final double capturedDeltaY = deltaY;
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					subMenuCountOut--;
					int left = inoutimagebutton.getLeft();
					int top = inoutimagebutton.getTop();
					RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Subtracting the offset restores the anchored spot before the item is hidden.
					lps.leftMargin = (int) (left - xOri * capturedDeltaX);
					lps.topMargin = (int) (top - yOri * capturedDeltaY);
					inoutimagebutton.setLayoutParams(lps); // 把最需参数放到这里的话，就会瞬间用最终的效果
					inoutimagebutton.setVisibility(View.GONE); // 隐藏起来,退回到原始位置
					if (subMenuCountOut == 0) {
						mainMenuContainer.setEnabled(true);
					}
				}
			});
		}
	}

	public int getPosCode() {
		return pc;
	}

	/**
	 * Pivots on the view's own centre. Fill-after keeps the end angle once the rotation finishes.
	 */
	public static Animation getRotateAnimation(float fromDegrees,
			float toDegrees, int durationMillis) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(durationMillis);
		rotate.setFillAfter(true);
		return rotate;
	}
}
