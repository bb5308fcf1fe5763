/*
 * Popup that lets the user pick a new avatar from the camera or the album, passing saveImagePath
 * and crop size ICONSIZE to CropImageUtil. The view is built in onCreate, so setBackGroundRes only
 * has an effect when called before the first show. Choosing either item starts CropImageUtil with
 * request code 1002 for the camera or 1001 for the album and then dismisses. Touching the window's
 * decor view also dismisses.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.control.CropImageUtil;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

/** 修改头像时显示拍照或相册菜单 */
public class HeadEditMenuDialog extends Dialog {
	/** 头像大小. **/
	static final int ICONSIZE = 250;
	Activity activity ;
	int offsetX,offsetY;
	String saveImagePath;
	/**
	 * Zero or less means the layout's own background is kept.
	 */
	int backGroundResId;
	
	public HeadEditMenuDialog(Activity activity, String saveImagePath,int offsetX,int offsetY) {
		super(activity,R.style.myDialogTheme);
		this.activity = activity;
		this.saveImagePath = saveImagePath;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void setBackGroundRes(int resid){
		backGroundResId = resid;
	}
	
	private void initView(){
		View iconView = LayoutInflater.from(activity).inflate(R.layout.user_picture, null);
		if(backGroundResId >0)iconView.setBackgroundResource(backGroundResId);
		setContentView(iconView);
		iconView.findViewById(R.id.picture).setOnClickListener(itemClick);
		iconView.findViewById(R.id.photo).setOnClickListener(itemClick);
		int[] displays = SystemInfo.getDisplaySize(activity);
		Window window = getWindow();
		window.getDecorView().setOnTouchListener(winTouch);
		WindowManager.LayoutParams params = window.getAttributes();
		Bitmap bg = BitmapUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.base_popbackground_linearlayout));
		// Integer math: with displays[1] 1920, offsetY 100, a 40-pixel background and displays[2]
		// 60, y is -960+100+40+60 = -760.
		params.y = displays[1]*-1/2+offsetY+bg.getHeight()+displays[2];
		params.x = offsetX;
		onWindowAttributesChanged(params);
	}
	
	View.OnTouchListener winTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			dismiss();
			// Returning false leaves the event unconsumed, so the decor view still handles it
			// after the dismiss.
			return false;
		}
	};
	
	View.OnClickListener itemClick = new View.OnClickListener(){
		public void onClick(View v) {
			if(v.getId() == R.id.photo){
				CropImageUtil.startCameraToCropImage(activity, 1002, saveImagePath, true, ICONSIZE);
			}else if(v.getId()==R.id.picture){
				CropImageUtil.startDCIMToCropImage(activity, 1001, saveImagePath, true, ICONSIZE);
			}
			// Dismissal runs after either item and for any other view wired to this listener.
			dismiss();			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	public void showDialog(){
		show();
	}
}
