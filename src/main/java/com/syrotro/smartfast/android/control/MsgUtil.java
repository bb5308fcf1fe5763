/*
 * Static helpers for one shared progress dialog and for posting a Message to a Handler. A single
 * ProgressDialog is kept in a static field. showProgressDialog creates it only when none exists
 * and runs a task once it is on screen. Both dismissal paths clear the field, so the next call
 * builds a new dialog.
 */
package com.syrotro.smartfast.android.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * 描述: 消息通用方法抽取
 */
public class MsgUtil {
	/**
	 * 描述: 等待提示框
	 */
	private static ProgressDialog progressDialog;
	public static void showProgressDialog(Context context,String msg,final Handler handler,final Runnable runable){
		// The context and msg are used only on creation; while a dialog exists, a later call only
		// swaps the listeners and the task.
		if(progressDialog==null){
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (runable != null) {
					if(handler!=null){
						// With a handler, the task runs 500 ms later on the handler's thread;
						// without one, it runs at once inside onShow.
						handler.postDelayed(runable, 500);
					}else{
						runable.run();
					}
				}
			}
		});
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				progressDialog=null;
            }
        });
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}
	
	/**
	 * 描述: 发送消息
	 */
	public static void sendMsg(int handlerwhat,Handler handler,Object obj) {
    	// The obtained Message is already targeted at this handler, so only what and obj need
    	// setting.
    	Message msg = handler.obtainMessage();
    	msg.what = handlerwhat;
    	msg.obj = obj;
    	handler.sendMessage(msg);
	}
	
	/**
	 * 描述: 关闭窗口
	 */
	public static void dismissProgressDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
}
