/*
 * A lazy singleton that holds at most one progress dialog and the id of the activity that opened
 * it. Every show overload ends in initDialogView, which dismisses any previous dialog and then
 * creates a new indeterminate, cancelable one bound to the given context. checkActivityUUID lets
 * callers test whether the current dialog belongs to a given activity before closing it.
 */
package com.syrotro.smartfast.android.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.StringUtil;

/**
 * 描述: ProgressDialog单例，方便统一activity
 */
public final class ProgressDialogInstance {
	
	private ProgressDialog progressDialog;
	private String activityUUID;
	private static ProgressDialogInstance instance;
	
	private ProgressDialogInstance(){
		
	}
	
	/**
	 * 描述: 当前单例不用销毁
	 */
	public static ProgressDialogInstance getInstance(){
		// Created on first call and kept for the life of the process.
		if(instance==null)instance=new ProgressDialogInstance();
		return instance;
	}
	
	public void showProgressDialog(Context activity,String message) {
		initDialogView(activity, message, null,null);
	}
	
	/**
	 * 描述: 提供dismis监听事件
	 */
	public void showProgressDialog(Context activity,String message,DialogInterface.OnDismissListener onDismissListener) {
		initDialogView(activity, message, null,onDismissListener);
	}
	
	/**
	 * 描述: 初始化界面
	 */
	private void initDialogView(Context activity,String message,View customView,DialogInterface.OnDismissListener onDismissListener){
		if(progressDialog!=null){
			// Dismissing first keeps only one dialog on screen; the old dialog's own dismiss
			// listener still fires.
			progressDialog.dismiss();
		}
		setActivityUUID(activity);// 设置id
		progressDialog = new ProgressDialog(activity);
		// A custom view takes the place of the message; the message is ignored.
		if(customView==null){
			progressDialog.setMessage(message);
		}else{
			progressDialog.setView(customView);
		}
		if(onDismissListener!=null)progressDialog.setOnDismissListener(onDismissListener);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	public void showProgressDialog(Context activity,View customView) {
		initDialogView(activity, null, customView,null);
	}
	
	/**
	 * 描述: 设置acitivy id
	 */
	private void setActivityUUID(Context activity){
		if(activity instanceof AbstractActivity){
			AbstractActivity activity2 = (AbstractActivity) activity;
			activityUUID = activity2.getActivityId();
		}else{
			// A context that is not an AbstractActivity gets an empty id, which checkActivityUUID
			// never matches.
			activityUUID = "";
		}
	}
	
	/**
	 * 描述: 检测完全正确，才能取消当前窗口
	 * 
	 * @param activityId 完全相同才能取消
	 */
	public boolean checkActivityUUID(String activityId){
		// Null or empty input returns false; otherwise it is true only for an exact,
		// case-sensitive match with the stored id.
		return (StringUtil.isEmptyString(activityId))?false:activityId.equals(this.activityUUID);
	}
	
	public void showProgressDialog(Context activity,int resId) {
		showProgressDialog(activity,activity.getResources().getString(resId));
	}
	
	/**
	 * 描述: 默认查询对话框
	 */
	public void showProgressDialog(Context activity) {
		showProgressDialog(activity,"正在加载数据...");
	}
	
	public void cancleProgressDialog(){
		if(progressDialog!=null){
			// Neither the field nor the stored activity id is cleared, so checkActivityUUID can
			// still match after closing.
			progressDialog.dismiss();
		}
	}
}
