/*
 * A button that draws a bitmap icon on one side of its text and shifts the canvas so the
 * superclass's text makes room for it. Icon settings come from unprefixed XML attributes read in
 * the constructors, or from setIcon later. The bitmap is loaded lazily in onDraw from a drawable
 * resource id whenever no usable bitmap is held. Each constructor passes the application context
 * to the superclass, so getContext() returns that instead of the caller's context.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.ResourcesUtil;
import com.syrotro.smartfast.android.util.StringUtil;

/**
 * 描述: 在Button的基础上，集成图片并处理对应关系
 */
public class ImageTextButton extends SimpleButton {

	//图片位置常量
	public static final String LEFT = "left";
	/**
	 * Gravity attribute values are compared against these ignoring case.
	 */
	public static final String RIGHT = "right";
	public static final String TOP = "top";
	public static final String BOTTOM = "bottom";

	/**
	 * Attribute names read with a null namespace, so in XML they are written without a prefix.
	 */
	static final String ICONNAME="icon";
	static final String ICONGRAVITY="iconGravity";
	static final String ICONTOLEFT="iconToLeft";
	static final String ICONTORIGHT="iconToRight";
	static final String ICONTOBOTTOM="iconToBottom";
	static final String ICONTOTOP="iconToTop";

	/**
	 * Holds the matched attribute value as written, for example "Top". Any value other than top,
	 * bottom or left falls into the right-hand branch of onDraw.
	 */
	String position = LEFT; // 图片位置（left、top、right、bottom）
	float mIconToLeft = 0; // 图片与左边框的距离
	float mIconToRight = 0; // 图片与右边框的距离
	float mIconToBottom = 0; // 图片与下边框的距离
	float mIconToTop = 0; // 图片与上边框的距离

	private Bitmap mIcon;
	/**
	 * A positive id means the bitmap is reloaded from this resource whenever mIcon is missing or
	 * recycled.
	 */
	private int mResourceId=0; // 图片在资源文件中的id（为0时直接使用mIcon）

	public ImageTextButton(Context context) {
		super(context.getApplicationContext());
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		setAttribute(attrs);
	}

	public ImageTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
		setAttribute(attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Runs on every draw but loads only when the bitmap is null or recycled.
		initBitmap();

		float left;
		float top;
		float retainSpaceLeft = 0;
		float retainSpaceTop = 0;

		if (mIcon != null) {

			left = mIconToLeft;
			top = mIconToTop;

			if (TOP.equalsIgnoreCase(position)) {
				// 图片在按钮的上方
				left += getPaddingLeft();
				top += getPaddingTop();
				// For example, with padding 8, mIconToTop 4, a 32 px high icon and mIconToBottom
				// 4: top = 12 and retainSpaceTop = 48, so the text is drawn 48 px lower.
				retainSpaceTop = top + mIcon.getHeight() + mIconToBottom;

			} else if (BOTTOM.equalsIgnoreCase(position)) {
				// 图片在按钮的下方
				left += (((getMeasuredWidth() - mIcon.getWidth()) >> 1) + getPaddingLeft());
				// Measured up from the bottom edge; nothing is retained, so the text is not
				// shifted.
				top = getMeasuredHeight() - mIcon.getHeight() - getPaddingBottom() - mIconToBottom;
			} else if (LEFT.equalsIgnoreCase(position)) {
				// 图片在按钮的左边
				left += getPaddingLeft();
				// Centers vertically inside the padding. For example, with height 100, padding 10
				// on each side and a 40x40 icon: (80-40)>>1 = 20, plus 10, gives 30, plus
				// mIconToTop.
				top += (((getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mIcon.getWidth()) >> 1) + getPaddingTop());
				// The text shifts right by the icon width only; padding and mIconToLeft are not
				// added to the shift.
				retainSpaceLeft = mIcon.getWidth();
			} else {
				// 图片在按钮的右边
				left = getMeasuredWidth() - mIcon.getWidth() - getPaddingRight();
				top += ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mIcon.getWidth()) >> 1);
			}

			canvas.drawBitmap(mIcon, left, top, null);
			// The translation applies to the super.onDraw call that follows, which offsets the
			// text.
			canvas.translate(retainSpaceLeft, retainSpaceTop);
		}

		super.onDraw(canvas);
	}

	private void initBitmap(){
		// 图片调整
		if (this.mIcon == null || this.mIcon.isRecycled()) {
			this.mIcon = null;
			// An id of 0 leaves mIcon null, and nothing extra is drawn.
			if (mResourceId > 0) {
				mIcon = BitmapUtil.drawableToBitmap(getContext().getResources().getDrawable(mResourceId));
			}
		}
	}

	private void setAttribute(AttributeSet attrs) {

		// Offsets and gravity are read only when an icon attribute is present; otherwise the
		// defaults remain: left gravity and zero gaps.
		if (!StringUtil.isEmptyString(attrs.getAttributeValue(null, ICONNAME))) {
			this.mResourceId = ResourcesUtil.getResourceId(getContext(), getContext().getPackageName(),
					attrs.getAttributeValue(null, ICONNAME), "drawable");

			this.mIconToLeft = ResourcesUtil.getDimensDp(getContext(), attrs.getAttributeValue(null, ICONTOLEFT));
			this.mIconToRight = ResourcesUtil.getDimensDp(getContext(), attrs.getAttributeValue(null, ICONTORIGHT));
			this.mIconToTop = ResourcesUtil.getDimensDp(getContext(), attrs.getAttributeValue(null, ICONTOTOP));
			this.mIconToBottom = ResourcesUtil.getDimensDp(getContext(), attrs.getAttributeValue(null, ICONTOBOTTOM));

			String tmpG = attrs.getAttributeValue(null, ICONGRAVITY);
			if (tmpG != null && tmpG.length() > 0) {
				// An unrecognised gravity value is ignored, keeping the previous position.
				if ((LEFT.equalsIgnoreCase(tmpG) || RIGHT.equalsIgnoreCase(tmpG)
						|| TOP.equalsIgnoreCase(tmpG) || BOTTOM
							.equalsIgnoreCase(tmpG))) {
					this.position = tmpG;
				}
			}
		}
	}

	/**
	 * 描述: 设置图标
	 */
	public void setIcon(int rsid) {
		// Recycles the current bitmap, including one handed in through setIcon(Bitmap); the next
		// draw loads rsid.
		if (this.mIcon != null && !this.mIcon.isRecycled()) {
			// 回收图片资源
			mIcon.recycle();
			this.mIcon = null;
		}
		this.mResourceId = rsid;
		invalidate();
	}

	public void setIcon(Bitmap bitmap) {
		// Clearing the id stops initBitmap from replacing this bitmap. If the bitmap is later
		// recycled, it becomes null and no icon is drawn.
		this.mResourceId = 0;
		this.mIcon = bitmap;
		invalidate();
	}
}
