/*
 * Shows a grid of menu items in a dialog and places the window vertically relative to the middle
 * of the screen. onCreate inflates the grid layout and binds the inner adapter. It then builds a
 * touch listener that dismisses the dialog, and finally sizes and positions the window, attaching
 * that listener to the decor view. The last two steps must keep this order, because
 * setDialogDisplayLocation reads the listener field. When the dialog stops, the optional listener
 * set through setDialogMenuCancel is told, which lets the owner restore its button. The context
 * must be an Activity, because the positioning code casts it.
 */
package com.syrotro.smartfast.android.arcmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.PixelsUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

import java.util.ArrayList;
import java.util.List;

public class DialogMenu extends Dialog{
	/**
	 * The adapter keeps this same list, so changes to it show up the next time grid rows are
	 * built; a null list makes onCreate throw.
	 */
	private final List<RectangleMenuItem>	mData;
	private MenuAdapter								mAdapter;
	private final Context					mActivity;
	private LayoutInflater							mInflater;
	private final int								mCoordinateX;
	private final int								mCoordinateY;
	private GridView								mGridView;
	/**
	 * Handed to the grid unchanged, so whatever listener the caller built, including a null one,
	 * is what item clicks reach.
	 */
	private final AdapterView.OnItemClickListener	mItemListener;
	private View.OnTouchListener					touchListener;
	private DialogMenuCancelListener mMenuCancelListener;


	public DialogMenu(Context activity, int x, int y, List<RectangleMenuItem> list,
			AdapterView.OnItemClickListener itemListener){
		super(activity, R.style.menuDialogTheme);
		this.mActivity = activity;
		this.mCoordinateX = x;
		this.mCoordinateY = y;
		this.mData = list;
		this.mItemListener = itemListener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("mylife", " my dialogMenu onCreate---------");
		View view = initMenuView();
		setContentView(view);
		// Must run before setDialogDisplayLocation, which attaches touchListener to the window.
		initTouchListener();
		setDialogDisplayLocation();
	}



	/**
	 * Any touch reaching the decor view dismisses the dialog, which in turn fires onStop and the
	 * cancel listener. Returning false leaves the event unconsumed, so it still reaches other
	 * handlers.
	 */
	private void initTouchListener() {
		touchListener = new View.OnTouchListener(){

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				DialogMenu.this.dismiss();
				return false;
			}
			
		};
	}

	/**
	 * A null list throws here, while an empty list simply yields an empty grid.
	 */
	private View initMenuView() {
		if (mData == null){
			throw new RuntimeException("菜单数据不能为空");
		}
		mAdapter = new MenuAdapter(mActivity, mData);
		mInflater = LayoutInflater.from(getContext());

		View view = mInflater.inflate(R.layout.dialog_menu, null);

		mGridView = (GridView) view.findViewById(R.id.dialog_menu_gridview);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(mItemListener);
		// A transparent selector hides the default pressed and selected highlight behind each
		// item.
		mGridView.setSelector(android.R.color.transparent); // 选中时背景透明

		mGridView.setOnItemClickListener(mItemListener);
		
		return view;
	}

	/**
	 * Sets the window height to 80 dp and moves the window so it sits above the main menu button.
	 * For example, if 80 dp is 240 px and 12 dp is 36 px, the button bitmap is 150 px tall and the
	 * display is 1920 px tall, then y = 960 - 120 - 150 - 36 = 654.
	 */
	private void setDialogDisplayLocation(){
		
		final Window window = getWindow(); 
		window.getDecorView().setOnTouchListener(touchListener);
		
		// Only the height of this bitmap is used; it is the button's normal image, so the gap left
		// below the dialog matches the button.
		Bitmap bitmap = BitmapUtil.drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.arc_main_menu_normal));
		
		int height = PixelsUtil.dipTopx(mActivity, 80); //（具体菜单背景高）
		int margin = PixelsUtil.dipTopx(mActivity, 12); //（具体菜单底部margin）
		
		// Throws ClassCastException if the dialog was built with a context that is not an
		// Activity.
		int mScreanHeight = SystemInfo.getDisplaySize((Activity)mActivity)[1] / 2; //屏幕高度的一半
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.height = height; //（具体菜单背景高）
		wl.y = mScreanHeight - height / 2 - bitmap.getHeight() - margin;// 新位置Y坐标
		// Writes the changed height and y back so the window applies them.
		onWindowAttributesChanged(wl); 
		
	}
	
	
	/**
	 * Builds each grid cell from one RectangleMenuItem: the drawable becomes the image background
	 * and the title becomes the text. A null list is replaced by an empty one.
	 */
	private class MenuAdapter extends BaseAdapter{
		private List<RectangleMenuItem>		mData;
		private final LayoutInflater	mInflater;
		private final Context			mContext;

		public MenuAdapter(Context context, List<RectangleMenuItem> data){
			mContext = context;
			mInflater = LayoutInflater.from(context);
			if (data != null){
				mData = data;
			}else{
				mData = new ArrayList<RectangleMenuItem>();
			}
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(final int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return mData.get(position).getItemId();
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// A new cell is inflated on every call and convertView is ignored, so cells are never
			// recycled.
			final View view = mInflater.inflate(R.layout.rectangle_menu_item, null);
			
			final ImageView imageView = (ImageView) view.findViewById(R.id.rect_menu_item_image);
			imageView.setBackgroundResource(mData.get(position).getItemDrawableId());
			final TextView textView = (TextView) view.findViewById(R.id.rect_menu_item_title);
			textView.setText(mData.get(position).getItemTitle());

			// The view tag holds the item id as an Integer, so click handlers can tell items apart
			// from the clicked view.
			view.setTag(Integer.valueOf(mData.get(position).getItemId()));
			return view;
		}

	}
	

	/**
	 * Dialog.onStop runs when the dialog is dismissed, including dismissal by the touch listener
	 * or by an item click handler.
	 */
	@Override
	protected void onStop(){
		super.onStop();
		if (mMenuCancelListener != null){
			mMenuCancelListener.cancel();
		}
	}
	
	public interface DialogMenuCancelListener{
		void cancel();
	}

	public void setDialogMenuCancel(DialogMenuCancelListener menuCancelListener){
		mMenuCancelListener = menuCancelListener;
	}
	
}
