/*
 * Screen that, on a button tap, passes the image file camcard_qr.jpg at the root of external
 * storage and the "fileupload_url" value from FrameConfig to a FileUploadImpl upload call. It also
 * logs and toasts any broadcast carrying the same action string. The receiver is registered in
 * onResume and unregistered in onStop, so it listens only between those callbacks. The action
 * field is shared by the upload call and the intent filter.
 */
package com.syrotro.smartfast.android.control.fileupload.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.fileupload.FileUploadImpl;

public class FileUploadActivity extends AbstractActivity {

	/**
	 * Action string passed to the upload call and matched by the receiver's filter.
	 */
	final String action = "com.syrotro.smartfast.upload.broadcast";
	final FileUploadImpl fileUploadImpl = new FileUploadImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileupload_main);
		findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fileUploadImpl.uploadFile(FileUploadActivity.this, action, Environment.getExternalStorageDirectory() + "/camcard_qr.jpg",
						FrameConfig.getDynamicValue("fileupload_url"));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		registerReceiver(uploadBroadcast, filter);
	}

	private BroadcastReceiver uploadBroadcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// getStringExtra returns null when an extra is absent, so the message can show "null".
			String srcPath = intent.getStringExtra("srcPath");
			String result = intent.getStringExtra("result");
			Log.i("", "srcPath=" + srcPath + " >  result = " + result);
			// A duration of 1 equals Toast.LENGTH_LONG.
			Toast.makeText(FileUploadActivity.this, "srcPath=" + srcPath + " >  result = " + result, 1).show();
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(uploadBroadcast);
	}

}
