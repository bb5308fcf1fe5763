/*
 * Builds an arc-shaped pop-out menu inside a RelativeLayout. init() turns a placement code into
 * two alignment rules and enlarges a fixed view size so the arc fits. It then inflates one hidden
 * item per drawable into a sub-menu container and adds a main button with a cross icon on top. A
 * click on the main button flips areButtonsShowing and hands the fly-out or fly-in to
 * CustomArcMenuAnimation. The button stays disabled until that animation re-enables it. Touching
 * the menu while it is open collapses it, and StatusCallBack receives each new state.
 */
package com.syrotro.smartfast.android.arcmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomArcMenu extends RelativeLayout {
	/**
	 * Placement codes 1 to 8 match the constants in CustomArcMenuAnimation. Any other code keeps
	 * init's default rules, ALIGN_PARENT_BOTTOM plus CENTER_HORIZONTAL.
	 */
	public static byte centerBottom = 2; // 默认在中下
	/**
	 * Same value as ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	private static final int WRAP_CONTENT = -2;
	private final byte rightBottom = 1; // 右下
	private final byte leftBottom = 3;
	private final byte leftCenter = 4;
	private final byte leftTop = 5;
	private final byte centerTop = 6; // 上中
	private final byte rightTop = 7;
	private final byte rightCenter = 8;
	/**
	 * Same value as MATCH_PARENT, and also equal to RelativeLayout.TRUE, which is why it is passed
	 * as the anchor argument of addRule.
	 */
	private static final int FILL_OR_MATCH_PARENT = -1;
	private boolean hasInit = false;
	private final Context mContext;
	public interface StatusCallBack {
		public void status(boolean showing);
	};
	private StatusCallBack statusCallBack;
	private LinearLayout[] subMenuslayouts;
	private LayoutInflater mInflater;
	private CustomArcMenuAnimation myani;
	/**
	 * Flipped as soon as a toggle starts, not when its animation ends.
	 */
	private boolean areButtonsShowing = false;
	private RelativeLayout mainMenuContainer;
	private ImageView cross;
	/**
	 * Animation length in milliseconds. The 200 default is replaced by init's durationMillis.
	 */
	private int duretime = 200;

	public CustomArcMenu(Context context) {
		super(context);
		mContext = context;
	}

	public CustomArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CustomArcMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void setStatusCallBack(StatusCallBack callBack) {
		statusCallBack = callBack;
	}

	/**
	 * Must run after this view has RelativeLayout layout params, because they are cast and
	 * resized. subMenuDrawableIds needs at least one entry, since entry 0 sets the size.
	 * subMenuTitles needs an entry for each id.
	 */
	public void init(int[] subMenuDrawableIds, List<String> subMenuTitles,
			int mainMenuDrawableId, int crossId, byte placeLayout, int radius,
			int durationMillis) { // 规划
		mInflater = LayoutInflater.from(mContext);
		duretime = durationMillis;
		int align1 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		int align2 = RelativeLayout.CENTER_HORIZONTAL;
		if (placeLayout == rightBottom) { // 右下
			align1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			align2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if (placeLayout == centerBottom) { // 中下
			align1 = RelativeLayout.CENTER_HORIZONTAL;
			align2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if (placeLayout == leftBottom) { // 左下
			align1 = RelativeLayout.ALIGN_PARENT_LEFT;
			align2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if (placeLayout == leftCenter) {
			align1 = RelativeLayout.ALIGN_PARENT_LEFT;
			align2 = RelativeLayout.CENTER_VERTICAL;
		} else if (placeLayout == leftTop) {
			align1 = RelativeLayout.ALIGN_PARENT_LEFT;
			align2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if (placeLayout == centerTop) {
			align1 = RelativeLayout.CENTER_HORIZONTAL;
			align2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if (placeLayout == rightTop) {
			align1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			align2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if (placeLayout == rightCenter) {
			align1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			align2 = RelativeLayout.CENTER_VERTICAL;
		}
		// Only fixed sizes are enlarged; MATCH_PARENT and WRAP_CONTENT are left alone. Example for
		// centerBottom with radius 100 and a 48 px bitmap: the threshold is (48+100+10)*2 = 316. A
		// width of 200 becomes (110+48)*2 = 316, while a corner placement only needs 158.
		LayoutParams thislps = (LayoutParams) this.getLayoutParams();
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				subMenuDrawableIds[0]); // 子layout的bitmap
		if (placeLayout == centerBottom || placeLayout == centerTop) { // 根据宽度来判断
			Log.i("mylife", "thislps.width==" + thislps.width);
			Log.i("mylife", "bitmap width=" + bitmap.getWidth());
			if (thislps.width != FILL_OR_MATCH_PARENT
					&& thislps.width != WRAP_CONTENT
					&& thislps.width < (bitmap.getWidth() + radius + radius * 0.1) * 2) {
				thislps.width = (int) ((radius * 1.1 + bitmap.getWidth()) * 2);
			}
		} else {
			if (thislps.width != FILL_OR_MATCH_PARENT
					&& thislps.width != WRAP_CONTENT
					&& thislps.width < (bitmap.getWidth() + radius + radius * 0.1)) {
				thislps.width = (int) (radius * 1.1 + bitmap.getWidth());
			}
		}
		// Height is doubled only for the side-centre placements, where the half circle spans
		// vertically.
		if (placeLayout == leftCenter || placeLayout == rightCenter) {
			// 需要根据高度来判断的
			if (thislps.height != FILL_OR_MATCH_PARENT
					&& thislps.height != WRAP_CONTENT
					&& thislps.height < (bitmap.getHeight() + radius + radius * 0.1) * 2) {
				thislps.height = (int) ((radius * 1.1 + bitmap.getHeight()) * 2);
			}
		} else {
			if (thislps.height != FILL_OR_MATCH_PARENT
					&& thislps.height != WRAP_CONTENT
					&& thislps.height < (bitmap.getHeight() + radius + radius * 0.1)) {
				thislps.height = (int) (radius * 1.1 + bitmap.getHeight());
			}
		}
		// Writing the params back is what applies the enlarged size.
		this.setLayoutParams(thislps);
		RelativeLayout subMenusContainer = new RelativeLayout(mContext); // 子按钮layout
		mainMenuContainer = new RelativeLayout(mContext); // 放中心button
		// Each item's wrapper gets its drawable id as its view id, so one shared click listener
		// can tell the items apart with getId.
		subMenuslayouts = new LinearLayout[subMenuDrawableIds.length];
		for (int i = 0; i < subMenuDrawableIds.length; i++) {
			View view = mInflater.inflate(R.layout.arc_sub_menu_item, null);
			ImageView img = (ImageView) view
					.findViewById(R.id.arc_sub_menu_item_image);
			TextView subMenuTitle = (TextView) view
					.findViewById(R.id.arc_sub_menu_item_title);
			subMenuTitle.getBackground().setAlpha(150);
			img.setImageResource(subMenuDrawableIds[i]);
			subMenuTitle.setText(subMenuTitles.get(i));
			img.setBackgroundResource(R.drawable.arc_sub_menu_bg_normal);
			LinearLayout.LayoutParams llps = new LinearLayout.LayoutParams(
					WRAP_CONTENT, WRAP_CONTENT);
			img.setLayoutParams(llps);
			subMenuslayouts[i] = new LinearLayout(mContext);
			subMenuslayouts[i].setId(subMenuDrawableIds[i]);
			subMenuslayouts[i].addView(view);
			// Hidden until startAnimationsIn makes it visible.
			subMenuslayouts[i].setVisibility(View.GONE);
			android.widget.RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(
					WRAP_CONTENT, WRAP_CONTENT);
			rlps.alignWithParent = true;
			// Every item is anchored at the same corner or edge as the main button. The animation
			// later moves it out along the arc.
			rlps.addRule(align1, FILL_OR_MATCH_PARENT);
			rlps.addRule(align2, FILL_OR_MATCH_PARENT);
			subMenuslayouts[i].setLayoutParams(rlps);
			subMenusContainer.addView(subMenuslayouts[i]);
		}
		// 放子按钮的layout
		android.widget.RelativeLayout.LayoutParams rlps1 = new RelativeLayout.LayoutParams(
				FILL_OR_MATCH_PARENT, FILL_OR_MATCH_PARENT);
		rlps1.alignWithParent = true;
		rlps1.addRule(align1, FILL_OR_MATCH_PARENT);
		rlps1.addRule(align2, FILL_OR_MATCH_PARENT);
		subMenusContainer.setLayoutParams(rlps1);
		// 主按钮相关
		android.widget.RelativeLayout.LayoutParams mainMenuLayoutParams = new RelativeLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		mainMenuLayoutParams.alignWithParent = true;
		mainMenuLayoutParams.addRule(align1, FILL_OR_MATCH_PARENT);
		mainMenuLayoutParams.addRule(align2, FILL_OR_MATCH_PARENT);
		mainMenuContainer.setLayoutParams(mainMenuLayoutParams);
		mainMenuContainer.setBackgroundResource(mainMenuDrawableId);
		cross = new ImageView(mContext);
		cross.setImageResource(crossId);
		LayoutParams crosslps = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		crosslps.alignWithParent = true;
		crosslps.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		cross.setLayoutParams(crosslps); // 加一个旋转的图标
		mainMenuContainer.addView(cross);
		// Created only after all items are added, because the animation fixes its item count from
		// getChildCount in its constructor.
		myani = new CustomArcMenuAnimation(subMenusContainer, placeLayout,
				radius);
		mainMenuContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks repeated clicks while items move. The animation's last onAnimationEnd
				// enables the button again.
				mainMenuContainer.setEnabled(false);
				if (areButtonsShowing) { // 子按钮显示着
					mainMenuContainer
							.setBackgroundResource(R.drawable.arc_main_menu_normal);
					myani.startAnimationsOut(duretime, mainMenuContainer); // 动画移入
					// The cross turns from -225 back to 0 on close and from 0 to -225 on open.
					// getRotateAnimation fills after, so the icon keeps its end angle.
					cross.startAnimation(CustomArcMenuAnimation
							.getRotateAnimation(-225, 0, duretime));
				} else { // 不显示
					mainMenuContainer
							.setBackgroundResource(R.drawable.arc_main_menu_press);
					myani.startAnimationsIn(duretime, mainMenuContainer);
					cross.startAnimation(CustomArcMenuAnimation
							.getRotateAnimation(0, -225, duretime));
				}
				// Flipped after the animations start, so the callback reports the new state.
				areButtonsShowing = !areButtonsShowing;
				callBack();
			}
		});
		// A one-off full turn lasting 1000 ms when the menu is built.
		cross.startAnimation(CustomArcMenuAnimation.getRotateAnimation(0, 360,
				1000));
		// The sub-menu container is added first so the main button draws above the items.
		addView(subMenusContainer); // 添加sub
		addView(mainMenuContainer);
		hasInit = true;
		
		// Returns false so the touch still reaches other handlers. It collapses only while the
		// items are shown.
		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(areButtonsShowing){
					CustomArcMenu.this.collapse();
				}
				return false;
			}
		});
	}

	private void callBack() {
		if (statusCallBack != null) {
			statusCallBack.status(areButtonsShowing);
		}
	}

	/**
	 * Does nothing while a toggle animation is running, because the main button is disabled then.
	 * Unlike a click, it can only close the menu.
	 */
	public void collapse() { // 收回 子菜单
		if (areButtonsShowing && mainMenuContainer.isEnabled()) {
			mainMenuContainer.setEnabled(false);
			mainMenuContainer
					.setBackgroundResource(R.drawable.arc_main_menu_normal);
			myani.startAnimationsOut(duretime, mainMenuContainer); // 动画移入
			cross.startAnimation(CustomArcMenuAnimation.getRotateAnimation(-225,
					0, duretime));
			areButtonsShowing = false;
			callBack();
		}
	}

	private void expand() { // 展开 子菜单
		myani.startAnimationsIn(duretime, mainMenuContainer);
		cross.startAnimation(CustomArcMenuAnimation.getRotateAnimation(0, -270,
				duretime));
		areButtonsShowing = true;
	}

	public boolean isInit() {
		return hasInit;
	}

	public boolean isShow() {
		return areButtonsShowing;
	}

	/**
	 * Installs the same listener on every item. Before init there are no items, so the call does
	 * nothing.
	 */
	public void setSubMenusOnClickListener(OnClickListener l) {
		if (subMenuslayouts != null) {
			for (int i = 0; i < subMenuslayouts.length; i++) {
				if (subMenuslayouts[i] != null) {
					subMenuslayouts[i].setOnClickListener(l);
				}
			}
		}
	}
}
