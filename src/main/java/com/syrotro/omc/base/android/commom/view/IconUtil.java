/*
 * Attaches a click handler to an avatar image view that opens a popup for choosing a new avatar
 * from the camera or the album. Each click builds a fresh Dialog from the user_picture layout,
 * positions it and stores it in iconDialog, the field its item and touch listeners dismiss. Items
 * start CropImageUtil with request code 1002 for the camera or 1001 for the album, crop size
 * ICONSIZE and the given save path.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.control.CropImageUtil;
import com.syrotro.smartfast.android.util.BitmapUtil;

public final class IconUtil {
	/** 头像大小. **/
	static final int ICONSIZE = 250;
	private static IconUtil instance;
	private IconUtil(){
	}
	/**
	 * Created on the first call and shared after that.
	 */
	public static IconUtil getInstance(){
		if(instance == null){
			instance = new IconUtil();
		}
		return instance;
	}
	/**
	 * Holds the most recent dialog; a later click replaces it.
	 */
	Dialog iconDialog = null;
	public void showIcon(final Activity activity, ImageView iconImageView ,final String saveImagePath){
		iconImageView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				iconDialog = new Dialog(activity, R.style.myDialogTheme);
				Window window = iconDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				Display display = activity.getWindowManager().getDefaultDisplay();
				display.getWidth();
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				Rect rect = new Rect();
				//取得整个视图的可见区域
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				//状态栏的高度就是该rect的top
				int top = rect.top;                    
				Bitmap b = BitmapUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.common_backgroundtop_linearlayout));
				Bitmap bbb = BitmapUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.base_popbackground_linearlayout));
				b.getHeight();
				
				params.y=-100;
				// x centres the popup background horizontally, less 10 pixels; a 1080-pixel-wide
				// screen and a 300-pixel background give 540-150-10 = 380.
				params.x =  dm.widthPixels/2-bbb.getWidth()/2-10;
				iconDialog.onWindowAttributesChanged(params);
				View iconView = LayoutInflater.from(activity).inflate(R.layout.user_picture, null);
				iconDialog.setContentView(iconView);
				iconDialog.show();
				iconView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
						CropImageUtil.startCameraToCropImage(activity, 1002, saveImagePath, true, ICONSIZE);
						iconDialog.dismiss();
		            }
		        });
				iconView.findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
						CropImageUtil.startDCIMToCropImage(activity, 1001, saveImagePath, true, ICONSIZE);
						iconDialog.dismiss();
		            }
		        });
				// Any touch reaching the decor view dismisses; returning false still leaves the
				// event unconsumed.
				window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(iconDialog != null) iconDialog.dismiss();
						return false;
					}
				});
			}
		});
	}
}
