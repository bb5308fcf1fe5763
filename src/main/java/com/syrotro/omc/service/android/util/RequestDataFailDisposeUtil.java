/*
 * Switches a status ImageView between loading, empty and failed pictures. Callers show the loading
 * picture with updateLoadImageView before a request, then pass the result map to
 * disposeLoadDataFail. That method reads the map's "requestStatusCode" and picks either the empty
 * picture or the failure picture.
 */
package com.syrotro.omc.service.android.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrotro.omc.service.android.R;

import java.util.Map;

public class RequestDataFailDisposeUtil {

	public static void disposeLoadDataFail(Context context, Map<String, Object> result, String normalTipMsg, String exceptionTipMsg, ImageView loadDataStateView){
		// The map must hold an Integer under "requestStatusCode"; a missing key makes this
		// unboxing throw a NullPointerException.
		int requestStatusCode = (Integer)result.get("requestStatusCode");
		changeLoadDataStateImage(loadDataStateView, requestStatusCode);
	}
	
	/**
	 * 浮动框显示错误信息
	 * @param msg
	 */
	private static void showToastView(Context context, String msg){
		Toast.makeText(context, "抱歉 ." + msg, Toast.LENGTH_SHORT).show();
	}
	
	private static void changeLoadDataStateImage(ImageView loadDataStateView, int requestStatusCode){
		if(loadDataStateView != null){
			// Code 0 shows the empty-data picture; any other code shows the failure picture and
			// re-enables the view, which updateLoadImageView disabled.
			if(requestStatusCode == 0){
				loadDataStateView.setImageResource(R.drawable.common_data_empty);
			} else {
				loadDataStateView.setEnabled(true);
				loadDataStateView.setImageResource(R.drawable.common_data_loaded_fail);
			}
			
		}
	}
	
	/**
	 * 更新加载数据时的图像状态
	 * @param dataLoadStateImage 一般为一个ImageView
	 */
	public static void updateLoadImageView(ImageView dataLoadStateImage){
		dataLoadStateImage.setVisibility(View.VISIBLE);
		dataLoadStateImage.setImageResource(R.drawable.common_data_loading);
		// Stays disabled while loading; only a nonzero status code in changeLoadDataStateImage
		// enables it again.
		dataLoadStateImage.setEnabled(false);
	}
}
