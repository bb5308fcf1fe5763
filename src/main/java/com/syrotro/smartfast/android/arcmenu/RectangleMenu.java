/*
 * Holds a round main-menu button at the bottom centre of this layout and opens a DialogMenu grid
 * when the button is tapped. init first builds the button, a container with a centred cross icon,
 * and then the dialog. A tap swaps in the pressed background, turns the cross to -225 degrees and
 * shows the dialog. The dialog's cancel callback puts back the normal background and turns the
 * cross back to 0. setMenuItemClickListener must be called before init, because initDialogMenu
 * passes the listener field's current value to the dialog.
 */
package com.syrotro.smartfast.android.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrotro.smartfast.android.R;

import java.util.List;

public class RectangleMenu extends RelativeLayout {

	
	/**
	 * Replaced by the context given to init, which the dialog later casts to Activity.
	 */
	private Context mContext;
	private DialogMenu dialog;
	private RelativeLayout mainMenuContainer;
	private ImageView cross;
	private AdapterView.OnItemClickListener menuItemClickListener;


	
	
	public RectangleMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}
	
	public RectangleMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	
	public RectangleMenu(Context context) {
		super(context);
		this.mContext = context;
	}
	
	
	
	/**
	 * Each call adds one more button container to this layout and creates a new dialog.
	 */
	public void init(Context context, int MainMenuDrawableId, int crossId, List<RectangleMenuItem> data){
		
		initMainMenuButton(context, MainMenuDrawableId, crossId);
		initDialogMenu(data);

	}

	private void initMainMenuButton(Context context, int MainMenuDrawableId, int crossId) {
		RelativeLayout.LayoutParams maplp;
		
		//建立主菜单容器
		 this.mContext = context;
		mainMenuContainer = new RelativeLayout(mContext);
		maplp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		maplp.alignWithParent = true;
		maplp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		maplp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		mainMenuContainer.setLayoutParams(maplp);
		// Used only until the first tap; afterwards the background switches between the fixed
		// pressed and normal drawables.
		mainMenuContainer.setBackgroundResource(MainMenuDrawableId);
		
		cross = new ImageView(mContext);
		cross.setImageResource(crossId);
		RelativeLayout.LayoutParams crosslps = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		crosslps.alignWithParent = true;
		crosslps.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		cross.setLayoutParams(crosslps);
		mainMenuContainer.addView(cross);
		
		//投入事件监听
		mainMenuContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mainMenuContainer.setBackgroundResource(R.drawable.arc_main_menu_press);
				// fillAfter keeps the cross at -225 degrees while the dialog is open, which is
				// where the closing animation starts from.
				cross.startAnimation(getRotateAnimation(0, -225, 200));
				dialog.show();
			}
		});
		
		// The cross spins one full turn in 500 ms as soon as the button is built.
		cross.startAnimation(getRotateAnimation(0, 360, 500));
		
		addView(mainMenuContainer);
	}
	
	private void initDialogMenu(List<RectangleMenuItem> data){
		
		dialog = new DialogMenu(mContext, 0, 0, data, menuItemClickListener);
		dialog.setDialogMenuCancel(new DialogMenu.DialogMenuCancelListener() {
			@Override
			public void cancel() {
				mainMenuContainer.setBackgroundResource(R.drawable.arc_main_menu_normal);
				cross.startAnimation(getRotateAnimation(-225, 0, 200));
			}
		});
	}
	
	/**
	 * Rotates about the view's own centre and keeps the end angle after finishing; for example,
	 * (0, -225, 200) turns the cross 225 degrees counter-clockwise in 200 ms.
	 */
	private static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis){
	    RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    rotate.setDuration(durationMillis);
	    rotate.setFillAfter(true);
	    return rotate;
	}
	
	/**
	 * Wraps the caller's listener so that a click on an item also closes the dialog, which in turn
	 * triggers the cancel callback. The field is read when initDialogMenu builds the dialog, so
	 * setting it after init has no effect on the open grid.
	 */
	public void setMenuItemClickListener(final AdapterView.OnItemClickListener listener) {
		menuItemClickListener = new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				listener.onItemClick(arg0, arg1, arg2, arg3);
				dialog.dismiss();
			}
			
		};
	}


}
