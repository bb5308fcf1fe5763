/*
 * Looks up a string resource by id through the given context's resources and returns it.
 */
package com.syrotro.omc.base.android.util;

import android.content.Context;

public final class StringResUtil {
	
	private StringResUtil(){
		
	}
	
	public static String getStringWithResId(Context context,int resId){
		String s=context.getResources().getString(resId);
		return s;
	}
}
