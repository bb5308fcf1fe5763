/*
 * Builds the default header drawable by converting two drawable resources to bitmaps and stacking
 * them with BitmapUtil.picStacked; the base image is passed first.
 */
package com.syrotro.omc.base.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.BitmapUtil;

public final class UserBackgroundHeadUtil {
	
	private UserBackgroundHeadUtil(){
		
	}
	
	/**
	 * 获取默认背景和logo图标
	 */
	public static Drawable getBackgroundHead(Context ct){
        Bitmap bg = BitmapUtil.drawableToBitmap(ct.getResources().getDrawable(R.drawable.base_noheadimage_linearlayout));
        Bitmap bg2 = BitmapUtil.drawableToBitmap(ct.getResources().getDrawable(R.drawable.head_bg));
        //叠加两个背景图
        return BitmapUtil.picStacked(bg, bg2);
	}

}
