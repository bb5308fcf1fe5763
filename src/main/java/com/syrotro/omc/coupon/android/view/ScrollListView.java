/*
 * ListView that measures itself tall enough to lay out every row, so an enclosing scroller does
 * the scrolling and this list never scrolls on its own.
 */
package com.syrotro.omc.coupon.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在列表项中的列表：高度随内容展开，显示全部行，由外层列表滚动
 *
 */
public class ScrollListView extends ListView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使所有行都排出
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits MeasureSpec leaves
		// after its two mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
