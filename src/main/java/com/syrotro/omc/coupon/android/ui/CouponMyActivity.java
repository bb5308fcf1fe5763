package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.adapter.CouponMyAdapter;
import com.syrotro.omc.coupon.android.model.CouponMerchant;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷我的优惠卷
 */
public class CouponMyActivity extends Activity implements XListView.IXListViewListener{
	/** 
	 * 分页标签文字大小
	 */
	final private static int TEXT_SIZE = 14;
    Activity activity;
	/**
	 * 标签位置标示控件
	 */
	private ImageView cursorImageView;
	/**
	 * 动画起始位置
	 */
	private int beginPosition;
	/**
	 * 动画结束位置
	 */
	private int endPosition;
	/**
	 * 标签所占空间长度
	 */
	private int itemWidth;
	/**
	 * 分页标签
	 */
	private ViewPager pagerView;
	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout mLinearLayout;
	/**
	 * 分页定位
	 */
	private int currentContentIndex = 0;
	private int mScreenWidth;
	/*
	 * 分页名称
	 */
	private List<String> titleList = new ArrayList<String>();
	private boolean isEnd;
	private List<View> tabViewLists;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_my);
		activity = this;
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText("我的优惠");
		View view = findViewById(R.id.right_button);//核销优惠卷按钮
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CouponMyActivity.this, CouponVerificationActivity.class);
				CouponMyActivity.this.startActivity(intent);
			}
		});
		// Order matters. initTitle fills titleList, which sets the tab count and tab width.
		// initCursorImageView sets mScreenWidth, which initNavigat reads. initNavigat adds the
		// labels that refreshTitleColor colours. initTabView builds tabViewLists, which
		// refreshListViewCouponMy reads.
		initTitle(); //标签页的文字列表
		initCursorImageView();//上半部分大标题
		initNavigat();//大标题框
		initTabView();//分页
		refreshTitleColor();//刷新标签的色彩
		refreshListViewCouponMy(); //刷新列表
	}
	
	/**
	 * The two titles decide how many labels and pages exist. This also puts ten sample merchants
	 * into merchantList.
	 */
	private void initTitle() {
		titleList.add("未使用");
		titleList.add("已使用");
		//测试列表数据
		for (int i = 0; i < 10; i++) {
			CouponMerchant couponMerchant = new CouponMerchant();
			couponMerchant.setName("测试 "+i);
			merchantList.add(couponMerchant);
		}
	}
	
	List<CouponMerchant> merchantList = new ArrayList<CouponMerchant>();//数据装备区
	/**
	 * 刷新ListView优惠卷列表
	 */
	private void refreshListViewCouponMy() {
		// Only the page at currentContentIndex is touched. The getAdapter result is cast to
		// HeaderViewListAdapter, so the CouponMyAdapter sits inside that wrapper. Nothing happens
		// when the list has no adapter or merchantList is empty.
		View currentView = tabViewLists.get(currentContentIndex);
		XListView currentListView = (XListView) currentView.findViewById(R.id.coupon_my_list);
		HeaderViewListAdapter listAdapter = (HeaderViewListAdapter) currentListView.getAdapter();
		if (listAdapter != null) {
			CouponMyAdapter adapter = (CouponMyAdapter) listAdapter.getWrappedAdapter();
			if (merchantList != null && merchantList.size() > 0) {
				adapter.addList(merchantList);
			}
		}
	}
	
	
	/**
	 * One page is built per title. Each page has its own adapter, which starts empty, and this
	 * activity is the listener for every page.
	 */
	private void initTabView() {
		pagerView = (ViewPager) findViewById(R.id.view_pager);
		tabViewLists = new ArrayList<View>();
		LayoutInflater mInflater = LayoutInflater.from(activity);
		for (int i = 0; i < titleList.size(); i++) {
			// The page is inflated with no parent; PagerViewAdapter attaches it to the ViewPager
			// later.
			View view = mInflater.inflate(R.layout.coupon_my_list, null);
			XListView xListView = (XListView) view.findViewById(R.id.coupon_my_list);
			xListView.setPullLoadEnable(true);
			xListView.setXListViewListener(this);
			CouponMyAdapter adapter = new CouponMyAdapter(activity, new ArrayList<CouponMerchant>());
			xListView.setAdapter(adapter);
			xListView.setDivider(null);
			tabViewLists.add(view);
		}
		pagerView.setAdapter(new PagerViewAdapter(tabViewLists));
		pagerView.setCurrentItem(0);
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化上半部分大标题
	 */
	private void initCursorImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_view);
		mLinearLayout = (LinearLayout) findViewById(R.id.hsv_content);
		cursorImageView = (ImageView) findViewById(R.id.cursor);
		// The integer division runs before 0.5f is added, so the result is rounded down: 1081 px
		// over 2 tabs gives 540.
		itemWidth = (int) (mScreenWidth / titleList.size() + 0.5f); // 取显示宽度
		cursorImageView.getLayoutParams().width = itemWidth; // 初始化图片宽度
	}
	
	private void initNavigat() {
		int paddingHeight;
		// Screens wider than 1000 px get a 50 px margin above and below each label; other screens
		// get 30 px.
		if (mScreenWidth > 1000) {
			paddingHeight = 50;
		} else {
			paddingHeight = 30;
		}
		for (int i = 0; i < titleList.size(); i++) {
			RelativeLayout rl = new RelativeLayout(activity);
			TextView tv = new TextView(activity);
			tv.setText(titleList.get(i));
			tv.setTextSize(TEXT_SIZE);
			tv.setTextColor(getResources().getColor(R.color.black));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, paddingHeight, 0, paddingHeight);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.addView(tv, params);
			// Each label cell is as wide as itemWidth, so the cursor lines up under the labels.
			mLinearLayout.addView(rl, (int) (mScreenWidth / titleList.size() + 0.5f), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// A click only changes the pager page. The colour and list refresh happen through
			// onPageSelected.
			rl.setOnClickListener(new MyOnClickListener(i));
			rl.setTag(i);
		}
	}

	/**
	 * 刷新文字的颜色
	 */
	private void refreshTitleColor() {
		// This expects child i of hsv_content to be the RelativeLayout built in initNavigat, with
		// its TextView at child 0.
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.hsv_content);
		for (int i = 0; i < titleList.size(); i++) {
			RelativeLayout mrRelativeLayout = (RelativeLayout) lLayout.getChildAt(i);
			TextView tv = (TextView) mrRelativeLayout.getChildAt(0);
			if (i == currentContentIndex) {
				tv.setTextColor(getResources().getColor(R.color.coupon_main_body));
			} else {
				tv.setTextColor(getResources().getColor(R.color.coupon_message));
			}
		}
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
	/**
	 * 描述：Title文字被点击事件监听器类
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int position) {
			index = position;
		}
		@Override
		public void onClick(View v) {
			pagerView.setCurrentItem(index);
		}
	}
	
	/**
	 * 描述：页面切换监听器类
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The cursor is moved only by zero-duration TranslateAnimations with fillAfter. Its layout
		 * position never changes, so beginPosition and endPosition are pixel offsets from the left
		 * of the strip.
		 */
		@Override
		public void onPageSelected(int position) {
			// The cursor goes from the last drawn offset to the selected tab: with itemWidth 540
			// and position 1 the target is 540.
			Animation animation = new TranslateAnimation(endPosition,
					itemWidth * position, 0, 0);
			beginPosition = itemWidth * position;
			currentContentIndex = position;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(0);
				cursorImageView.startAnimation(animation);
				// This puts the tab before the selected one at the left edge. For position 0 the
				// target is -itemWidth, which HorizontalScrollView limits to 0.
				mHorizontalScrollView.smoothScrollTo(
						(currentContentIndex - 1) * itemWidth, 0);
			}
			changeTab();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// While the pager settles, drag offsets are ignored so they do not overwrite the snap
			// done in onPageScrollStateChanged.
			if (isEnd) {
				return;
			}
			// Dragging toward the next page: with itemWidth 540, index 0 and offset 0.25, the
			// cursor sits at 135.
			if (currentContentIndex == position) {
				endPosition = itemWidth * currentContentIndex
						+ (int) (itemWidth * positionOffset);
			}
			// Dragging back, position is the page on the left: with index 1 and offset 0.75, the
			// cursor sits at 540 - 135 = 405.
			if (currentContentIndex == position + 1) {
				endPosition = itemWidth * currentContentIndex
						- (int) (itemWidth * (1 - positionOffset));
			}
			Animation mAnimation = new TranslateAnimation(beginPosition,
					endPosition, 0, 0);
			mAnimation.setFillAfter(true);
			mAnimation.setDuration(0);
			cursorImageView.startAnimation(mAnimation);
			mHorizontalScrollView.invalidate();
			beginPosition = endPosition;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 1 and 2 are ViewPager.SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING. Dragging
			// turns offset tracking back on; settling turns it off and snaps the cursor.
			if (state == 1) {
				isEnd = false;
			} else if (state == 2) {
				isEnd = true;
				beginPosition = currentContentIndex * itemWidth;
				// The cursor snaps only once onPageSelected has already moved currentContentIndex
				// to the pager's item.
				if (pagerView.getCurrentItem() == currentContentIndex) {
					cursorImageView.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition,
							currentContentIndex * itemWidth, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					cursorImageView.startAnimation(animation);
					mHorizontalScrollView.invalidate();
					endPosition = currentContentIndex * itemWidth;
				}
			}
		}
	}
	
	/**
	 * 描述：切换分页时刷新标签颜色和当前列表
	 */
	private void changeTab() {
		refreshTitleColor();
		refreshListViewCouponMy();
	}
	
	/**
	 * 内容区，可变动
	 */
	private class PagerViewAdapter extends PagerAdapter {
		/**
		 * Pages are the prebuilt views. instantiateItem returns the view itself, which is why
		 * isViewFromObject compares identity. No page state is saved.
		 */
		private List<View> tabViewLists;
		public PagerViewAdapter(List<View> tabViewListsNew) {
			tabViewLists = tabViewListsNew;
			notifyDataSetChanged();
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(tabViewLists.get(position));
		}
		@Override
		public void finishUpdate(View container) {
		}
		@Override
		public int getCount() {
			return tabViewLists.size();
		}
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(tabViewLists.get(position), 0);
			return tabViewLists.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}
	}
}
