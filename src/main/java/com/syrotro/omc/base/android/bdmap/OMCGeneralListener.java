/*
 * Handles Baidu map SDK general events. Network error codes are turned into long toasts shown on
 * the application context, and a permission error is only logged.
 */
package com.syrotro.omc.base.android.bdmap;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.util.CommonUI;

/**
 * 常用事件监听，用来处理通常的网络错误，授权验证错误等
 */
public  class OMCGeneralListener implements MKGeneralListener {	
	@Override
	public void onGetNetworkState(int iError) {		
		Log.i("mylife", " onGetNetworkState=====");
		// 2: 网络连接错误
		if (iError ==2) {
			Log.i("mylife", " onGetNetworkState=====");
			// The application context is used, so the toast can be shown without a visible
			// activity.
			CommonUI.showToast(BaseApplication.getApplication(), "您的网络出错啦！", Toast.LENGTH_LONG);		
		// 3: 网络数据错误
		} else if(iError ==3){
			CommonUI.showToast(BaseApplication.getApplication(), "输入正确的检索条件！",Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onGetPermissionState(int iError) {	
		Log.i("mylife", " onGetPermissionState=====");
		// 300: 授权Key错误
		if (iError == 300) {
			Log.i("mylife", " MKEvent.ERROR_PERMISSION_DENIED");
		}
	}
}
