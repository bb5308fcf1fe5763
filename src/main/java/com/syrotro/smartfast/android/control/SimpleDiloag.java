/*
 * Shows OK/Cancel dialogs and reports the pressed button to a DialogSimpleInterface callback as OK
 * (0) or CANCEL (1). The resource ids stored by setBaseLayout are static and shared by every later
 * call. Once layoutId is positive, the string-based oKCancelDialog overloads build a plain Dialog
 * from that layout; otherwise they fall back to an AlertDialog. The overloads that take a View
 * always use an AlertDialog.
 */
package com.syrotro.smartfast.android.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syrotro.smartfast.android.util.StringUtil;

public class SimpleDiloag {
	
	/**
	 * 自定义布局
	 */
	static int layoutId,titleId,bodyId,okId,cancelId;
	
	/**
	 * 设置 dilag 模版布局 
	 * @param layoutId 整体布局
	 * @param titleId 标题控件
	 * @param bodyId 内容控件
	 * @param okId ok 按钮
	 * @param cancelId cancel 按钮
	 */
	public static void setBaseLayout(int layoutId,int titleId,int bodyId,int okId,int cancelId){
		// The ids are static, so they affect every later dialog call until this is called again.
		SimpleDiloag.layoutId=layoutId;
		SimpleDiloag.titleId=titleId;
		SimpleDiloag.bodyId=bodyId;
		SimpleDiloag.okId=okId;
		SimpleDiloag.cancelId=cancelId;
	}
	
	/***
	 * 基础弹出对话框
	 * 
	 * 
	 * @param ct
	 * @param title
	 * @param message
	 * @param dsi
	 */
	public static void oKCancelDialog(Context ct,String title,String message,final DialogSimpleInterface dsi){
		// With a custom layout the labels are passed as empty strings, which keeps whatever text
		// the layout defines. The default AlertDialog gets fixed labels instead.
		if(layoutId>0)
			showCustomDialog(ct, title, message,"","",dsi);
		else
			showDefaultDialog(ct, title, message, "确定", "取消", dsi);
	}
	
	public static void oKCancelDialog(Context ct,String title,String message,String okname,String cancelname,final DialogSimpleInterface dsi){
		if(layoutId>0)
			showCustomDialog(ct, title, message, okname, cancelname, dsi);
		else 
			showDefaultDialog(ct, title, message, okname, cancelname, dsi);
	}
	
	private static void showCustomDialog(final Context ct,String title,String message,String okname,String cancelname,final DialogSimpleInterface dsi){
		final Dialog customDialog=new Dialog(ct, android.R.style.Theme_Translucent_NoTitleBar);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(layoutId);
		// An empty title leaves the layout's title text as it is. The message is always set, so
		// bodyId must exist in the layout.
		if(!StringUtil.isEmptyString(title)){
			((TextView)customDialog.findViewById(titleId)).setText(title);
		}
		
		((TextView)customDialog.findViewById(bodyId)).setText(message);
		Button clicked=(Button)customDialog.findViewById(cancelId);
		// Each button follows the same label rule: null hides it, an empty string keeps the
		// layout's label, and any other text replaces it. The listener is attached even to a
		// hidden button.
		if(cancelname==null){
			clicked.setVisibility(View.GONE);
		}else if(!StringUtil.isEmptyString(cancelname)){
			clicked.setText(cancelname);
		}
		clicked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback is notified.
				customDialog.dismiss();
				if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.CANCEL);
			}
		});
		
		clicked=(Button)customDialog.findViewById(okId);
		if(okname==null){
			clicked.setVisibility(View.GONE);
		}else if(!StringUtil.isEmptyString(okname)){
			clicked.setText(okname);
		}
		clicked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customDialog.dismiss();
				if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.OK);
			}
		});
		customDialog.show();
	}
	
	private static void showDefaultDialog(Context ct,String title,String message,String okname,String cancelname,final DialogSimpleInterface dsi){
		AlertDialog.Builder builder=new AlertDialog.Builder(ct);
		builder.setMessage(message);
		// With setCancelable(false) the back key does not close the dialog, so it closes only
		// through its buttons, and each button reports through dsi.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setPositiveButton(okname, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.OK);
				dialog.dismiss();
			}
		});
		
		// Unlike the custom path, an empty cancel label leaves out the Cancel button entirely. The
		// OK button is always added.
		if(!StringUtil.isEmptyString(cancelname))
			builder.setNegativeButton(cancelname, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.CANCEL);
					dialog.dismiss();
				}
			});
		builder.create().show();
	}
	
	public interface DialogSimpleInterface{
		public final static int OK=0,CANCEL=1;
		public void buttonCallBack(int status);
	}
	
	/**
	 * 弹出带自定义VIEW 对话框
	 * @param ct
	 * @param view
	 * @param message
	 * @param okname
	 * @param cancelname
	 * @param dsi 点击 关闭按钮时自行关闭 对话框
	 */
	public static void oKCancelDialog(final Context ct,View view,String title,String message,String okname,String cancelname,final DialogSimpleInterface dsi) {
		// Delegates with okDismiss true, so pressing OK closes the dialog.
		oKCancelDialog(ct, view, title,message,okname,cancelname, dsi, true);
	}
	/**
	 * 弹出带自定义VIEW 对话框
	 * @param ct
	 * @param view
	 * @param message
	 * @param okname
	 * @param cancelname
	 * @param dsi 点击 关闭按钮时自行关闭 对话框
	 * @param okDismiss ok 按钮是否自动关闭
	 */
	public static void oKCancelDialog(Context ct,View view,String title,String message,String okname,String cancelname,final DialogSimpleInterface dsi, final boolean okDismiss) {
		AlertDialog.Builder builder=new AlertDialog.Builder(ct);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setView(view);
		builder.setTitle(title);
		// The cancel label goes in the positive-button slot and the OK label in the
		// negative-button slot, the reverse of showDefaultDialog.
		if(!StringUtil.isEmptyString(cancelname))
			builder.setPositiveButton(cancelname, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.CANCEL);
					dialog.dismiss();
				}
			});
		builder.setNegativeButton(okname, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.OK);
				if(okDismiss){
					dialog.dismiss();
				}
			}
		});
		final AlertDialog alert=builder.create();
		alert.show();
		// This has to run after show(), because getButton only returns the buttons once the dialog
		// is shown. Replacing the negative button's listener bypasses AlertDialog's own handler,
		// which dismisses after any button click. That is what lets okDismiss false keep the
		// dialog open after OK. The builder's listener above is then not reached by clicks.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dsi!=null)dsi.buttonCallBack(DialogSimpleInterface.OK);
				if(okDismiss){
					alert.dismiss();
				}
			}
		});
	}
	
	/**
	 * 基础弹出对话框
	 * 
	 * 
	 * @param ct
	 * @param title
	 * @param message
	 * @param dsi
	 */
	public static void oKCancelDialog(Context ct,int title,int message, int okname, int cancelname, final DialogSimpleInterface dsi){
		// Every id is resolved with getString, so each one must be a valid string resource. A null
		// label, which would hide a custom-layout button, cannot come from this overload.
		oKCancelDialog(ct, ct.getResources().getString(title), ct.getResources().getString(message),
				ct.getResources().getString(okname), ct.getResources().getString(cancelname), dsi);
	}
	
	/***
	 * 弹出自定义view 对话框
	 * @param ct
	 * @param v
	 */
	public static void showCustomViewDialog(Context ct,View v){
		// Shows the view with no buttons and no callback, and the dialog stays cancelable by
		// default.
		new AlertDialog.Builder(ct).setView(v).show();
	}
	
}
