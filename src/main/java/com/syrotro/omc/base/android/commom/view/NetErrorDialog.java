/*
 * Static helper that shows a network-failure list dialog with two items. Choosing the
 * network-settings item opens the system Wi-Fi settings; the cancel item has no handling here.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.syrotro.smartfast.android.control.DialogList;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络错误对话框.
 */
public final class NetErrorDialog {
	/** 设置网络. **/
	final static int SETTINGNET = 1;
	/** 取消. **/
	final static int CANCEL = 2;
	/**
	 * Private so only the static methods are used.
	 */
	private NetErrorDialog(){
	}
	
	/**
	 * 显示错误提示.
	 */
	public static void showDialog(final Activity activity){
		DialogList dialogList = new DialogList();
		dialogList.createDialog(activity, "网络连接失败", getList(), new DialogList.IDialogListItemClick(){
			public void onClick(DialogList.ItemInfo item) {
				if(item.getId() == SETTINGNET){
					Intent intent  = new Intent(Settings.ACTION_WIFI_SETTINGS);
					activity.startActivity(intent);
				}
			}
		}).show();
	}
	
	/**
	 * The ids here must match the SETTINGNET check in showDialog's click handler.
	 */
	private static List<DialogList.ItemInfo> getList(){
		List<DialogList.ItemInfo> list = new ArrayList<DialogList.ItemInfo>();
		list.add(new DialogList.ItemInfo(SETTINGNET,"设置网络"));
		list.add(new DialogList.ItemInfo(CANCEL,"取消"));
		return list;
	}

}
