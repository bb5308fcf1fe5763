/*
 * Screen that downloads twenty images through FileDownloadImpl and shows each in its own ImageView
 * as the completion broadcasts arrive. A click tags every URL with a fresh UUID and queues it; the
 * receiver, registered while the screen is resumed, matches each broadcast's id against
 * downloadIds to pick the view. The same action string is used to send and to filter, which is
 * what connects the two halves.
 */
package com.syrotro.smartfast.android.control.filedownload.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.filedownload.FileDownloadImpl;
import com.syrotro.smartfast.android.util.UUIDFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileDownloadActivity extends AbstractActivity {
	final String action = "com.syrotro.smartfast.download.broadcast";
	String baseUrl = FrameConfig.getDynamicValue("filedownload_url");// 基本 路径
	/**
	 * File names appended to baseUrl; index i pairs with downloadIds[i], imageViews[i] and the
	 * i-th view id in onCreate.
	 */
	final String[] urls = { 
			"b1.jpg",
			"b2.jpg",
			"b3.jpg",
			"b4.jpg",
			"b5.jpg",
			"b6.jpg",
			"b7.jpg",
			"b8.jpg",
			"b9.jpg",
			"b10.jpg",
			"b11.jpg",
			"b12.jpg",
			"b13.jpg",
			"b14.jpg",
			"b15.jpg",
			"b16.jpg",
			"b17.jpg",
			"b18.jpg",
			"b19.jpg",
			"aaa1.jpg",
	}; // 下载地址 20图
	final String[] downloadIds = new String[urls.length];// 图片标识
	final ImageView[] imageViews =new ImageView[urls.length] ;// 显示控件 
	FileDownloadImpl fileDownload = null;// 下载图片

	public FileDownloadActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filedownload_main);
		// Holds twenty ids in the same order as urls, so the loop below can index both arrays with
		// i.
		int[] b= new int[]{R.id.b1,R.id.b2,R.id.b3,R.id.b4,R.id.b5,//控件
				R.id.b6,R.id.b7,R.id.b8,R.id.b9,R.id.b10,
				R.id.b11,R.id.b12,R.id.b13,R.id.b14,R.id.b15,//控件
				R.id.b16,R.id.b17,R.id.b18,R.id.b19,R.id.b20,};
		for(int i=0;i<urls.length;i++){
			imageViews[i] = (ImageView) findViewById(b[i]);
		}
		fileDownload = new FileDownloadImpl();
		findViewById(R.id.download20_1).setOnClickListener(new View.OnClickListener() {// 下载20张图片
					public void onClick(View view) {
						ProgressDialog progressDialog = new ProgressDialog(
								FileDownloadActivity.this);
						try {
							progressDialog.setMessage("正在请求 ..");
							progressDialog.show();
							for (int i = 0; i < urls.length; i++) {
								// Ids are regenerated on every click, so broadcasts still pending
								// from an earlier click match no entry and are ignored.
								downloadIds[i] = UUIDFactory.createUUID();// UUID标识
								fileDownload.downloadImageFile(
										FileDownloadActivity.this, action,
										downloadIds[i], baseUrl + urls[i]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Dismissed as soon as all twenty tasks are queued, since
							// downloadImageFile returns without waiting for the download.
							progressDialog.dismiss();
						}
					}

				});
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// 注册广播接收者
		registerReceiver(downloadBroadcast, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Registration spans onResume to onStop; broadcasts sent while stopped reach no receiver
		// here and their images are not shown.
		unregisterReceiver(downloadBroadcast);// 解除广播
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss SSS");
		Log.i("", "关闭 :"+sdf.format(new Date()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		fileDownload.stopDownloadFile();// 解除下载服务
	}

	private BroadcastReceiver downloadBroadcast = 
			new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss SSS");
			String sdCardUrl = intent.getStringExtra("sdCardUrl");
			String downloadId = intent.getStringExtra("downloadId");
			for (int i = 0; i < downloadIds.length; i++) {
				if (downloadId.equals(downloadIds[i])) {// 根据标识 区分
					// An empty or undecodable path makes decodeFile return null, which clears the
					// matching view.
					imageViews[i].setImageBitmap(BitmapFactory.decodeFile(sdCardUrl));
				}
			}
		}
	};

}
