/*
 * Implements pull-to-refresh by moving a single value, the header's top margin. All other children
 * sit below the header in this vertical LinearLayout, so changing that margin shifts header,
 * content and footer together. At rest the margin is -headerHeight, which hides the header above
 * the top edge and the footer below the bottom edge. Touch handling decides whether a drag belongs
 * to the content or to the container, the prepare methods move the margin and update the hints,
 * and on release the margin either snaps back or stays at the refreshing position until the caller
 * reports completion.
 */
package com.syrotro.smartfast.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的容器。
 * <br/>
 * 在布局中包住一个AdapterView（ListView、GridView）或ScrollView：内容滚到顶部后继续下拉，
 * 头部拉出后松开即回调OnHeaderRefreshListener；滚到底部后继续上拉，底部拉出后松开即回调
 * OnFooterRefreshListener。数据加载完后调用onHeaderRefreshComplete()/onFooterRefreshComplete()
 * 收起。只有设置了对应监听的方向才能拉动。
 */
public class RefreshableContainer extends LinearLayout {

	/**
	 * Per-side states: header and footer each hold one of these, and REFRESHING blocks any new
	 * pull until the matching complete method resets it.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * Direction of the current drag, chosen in isRefreshViewScroll and cleared on every down event
	 * and on release.
	 */
	private static final int PULL_NONE = -1;
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/** 手指移动距离与拉出距离之比 */
	private static final float PULL_RATIO = 0.5f;

	/**
	 * Raw screen Y of the previous event; raw coordinates keep the deltas correct even though the
	 * container's own content moves while it is being pulled.
	 */
	private int mLastMotionY;

	private View mHeaderView;
	private View mFooterView;
	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;

	/**
	 * Measured when each view is added (the footer again in setBottomHeight); every margin
	 * threshold below is built from these two heights.
	 */
	private int mHeaderViewHeight;
	private int mFooterViewHeight;

	private ImageView mHeaderImageView;
	private ImageView mFooterImageView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private TextView mHeaderUpdateTextView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;

	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private int mPullState = PULL_NONE;

	private RotateAnimation mFlipAnimation;
	private RotateAnimation mReverseFlipAnimation;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	/** 为false时不能拉动 */
	private boolean mCanScroll = true;
	/** 容器底部被遮住的高度（如底部菜单栏），底部拉出时让出这段距离 */
	private int mBottomHeight;

	public RefreshableContainer(Context context) {
		super(context);
		init();
	}

	public RefreshableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// The arrow turns half a turn in 250 ms and fillAfter keeps it there, so the two
		// animations flip it to point one way and back.
		mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		mFlipAnimation.setDuration(250);
		mFlipAnimation.setFillAfter(true);
		mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(250);
		mReverseFlipAnimation.setFillAfter(true);
		// The header is added from the constructor, before inflation adds the layout's own
		// children, so it becomes the first child and sits above the content.
		addHeaderView();
	}

	private void addHeaderView() {
		mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.refreshable_container_head, this, false);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.refreshable_container_image);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.refreshable_container_text);
		mHeaderUpdateTextView = (TextView) mHeaderView.findViewById(R.id.refreshable_container_updated_at);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.refreshable_container_progress);
		// Measured before any layout pass so its height is known at once; measureView measures
		// wrap_content heights unbounded.
		measureView(mHeaderView);
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// 头部放在容器顶端之上，平时看不见
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, params);
	}

	private void addFooterView() {
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refreshable_container_footer, this, false);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.refreshable_container_image);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.refreshable_container_text);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.refreshable_container_progress);
		measureView(mFooterView);
		// The footer height is read once here; setBottomHeight is the only place that measures it
		// again.
		mFooterViewHeight = mFooterView.getMeasuredHeight();
		// 底部放在内容之后，内容占满容器，平时看不见
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added after inflation, so it becomes the last child, after the content. A
		// container built in code never gets onFinishInflate, so mFooterView stays null and no
		// content view is found, which is why the footer-completion and setBottomHeight methods
		// check for null.
		addFooterView();
		findContentView(this);
	}

	/**
	 * 找到内容中的第一个AdapterView或ScrollView（可以包在其他布局里）
	 */
	private boolean findContentView(ViewGroup group) {
		// The search is depth-first in child order, so a ScrollView nested in an earlier sibling
		// wins over a later ListView that is a direct child.
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (view == mHeaderView || view == mFooterView) {
				continue;
			}
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
				return true;
			} else if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
				return true;
			} else if (view instanceof ViewGroup && findContentView((ViewGroup) view)) {
				return true;
			}
		}
		return false;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width is measured against an unspecified parent of size zero; callers only use the
		// resulting height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		// A fixed positive height is measured exactly, while wrap_content and match_parent
		// (negative constants) or zero are measured unbounded.
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts with no pull direction, so a pull never carries over from the
			// previous gesture.
			mLastMotionY = y;
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture away from the content, after which move
			// events reach onTouchEvent with mPullState already set.
			if (isRefreshViewScroll(y - mLastMotionY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			// 内容没有接收按下时，由这里判断是否开始拉动
			if (mPullState == PULL_NONE && !isRefreshViewScroll(deltaY)) {
				// Tracking continues while no pull has started, so the first delta after a pull
				// begins is only the last step, not the whole distance travelled.
				mLastMotionY = y;
				break;
			}
			if (mPullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (mPullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The release decision depends on the margin. For the header, margin >= 0 (fully
			// shown) starts refreshing, and anything less springs back. For the footer, with a 100
			// px header and an 80 px footer, the margin must reach -180 or beyond to start
			// loading.
			int topMargin = getHeaderTopMargin();
			if (mPullState == PULL_DOWN_STATE) {
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			} else if (mPullState == PULL_UP_STATE) {
				if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			}
			// Cleared even when refreshing starts, because the REFRESHING state itself now blocks
			// new pulls.
			mPullState = PULL_NONE;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 这次移动是否由容器拉动（而不是内容自己滚动），并记下拉动方向
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// No pull is allowed while disabled or while either side is still refreshing, since a new
		// pull would move the margin away from its parked refreshing position.
		if (!mCanScroll || mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		// A down pull needs a header listener and content at the top; an up pull needs a footer
		// listener and content at the bottom. A side with no listener can never be pulled.
		if (deltaY > 0 && mOnHeaderRefreshListener != null && isContentAtTop()) {
			mPullState = PULL_DOWN_STATE;
			return true;
		}
		if (deltaY < 0 && mOnFooterRefreshListener != null && isContentAtBottom()) {
			mPullState = PULL_UP_STATE;
			return true;
		}
		return false;
	}

	private boolean isContentAtTop() {
		// With no scrollable content found, both edges count as reached, so any vertical drag can
		// start a pull.
		if (mAdapterView == null && mScrollView == null) {
			return true;
		}
		if (mAdapterView != null) {
			View child = mAdapterView.getChildAt(0);
			// An adapter view with no children counts as at the top; otherwise the first item must
			// be position 0 and its top must not be above the top padding.
			return child == null
					|| (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop());
		}
		return mScrollView.getScrollY() == 0;
	}

	private boolean isContentAtBottom() {
		if (mAdapterView == null && mScrollView == null) {
			return true;
		}
		if (mAdapterView != null) {
			// No last child means the view is empty; otherwise the last adapter item must be
			// visible and its bottom must lie within the view's height.
			View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
			return lastChild == null
					|| (mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
							&& lastChild.getBottom() <= mAdapterView.getHeight());
		}
		View child = mScrollView.getChildAt(0);
		// A ScrollView is at the bottom when its scroll offset plus its visible height covers the
		// child's full height, for example a 1500 px child in a 600 px view scrolled to 900.
		return child == null || child.getMeasuredHeight() <= mScrollView.getHeight() + mScrollView.getScrollY();
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// 头部完全拉出后提示松开刷新
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText("松开后刷新");
			mHeaderImageView.clearAnimation();
			mHeaderImageView.startAnimation(mFlipAnimation);
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight && mHeaderState != PULL_TO_REFRESH) {
			mHeaderTextView.setText("下拉可以刷新");
			mHeaderImageView.clearAnimation();
			mHeaderImageView.startAnimation(mReverseFlipAnimation);
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// 底部完全拉出后提示松开加载
		if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
			mFooterTextView.setText("松开后加载");
			mFooterImageView.clearAnimation();
			mFooterImageView.startAnimation(mFlipAnimation);
			mFooterState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight && mFooterState != PULL_TO_REFRESH) {
			mFooterTextView.setText("上拉加载更多");
			mFooterImageView.clearAnimation();
			mFooterImageView.startAnimation(mReverseFlipAnimation);
			mFooterState = PULL_TO_REFRESH;
		}
	}

	/**
	 * 按手指移动距离改变头部的上边距（整个内容随之移动），返回新的上边距
	 */
	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Each pixel of finger travel moves the content half a pixel, so a 40 px drag changes the
		// margin by 20.
		float newTopMargin = params.topMargin + deltaY * PULL_RATIO;
		// 下拉时内容不能被推上去，上拉时不能被拉下来
		if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
			return params.topMargin;
		}
		if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
			return params.topMargin;
		}
		// The cast truncates toward zero, so -100 + 0.5 becomes -99 while 0 + 0.5 stays 0.
		params.topMargin = (int) newTopMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	/**
	 * 显示头部的刷新状态并回调OnHeaderRefreshListener
	 */
	public void headerRefreshing() {
		// The state is set before the listener runs, so a listener that completes synchronously
		// leaves the header in PULL_TO_REFRESH rather than stuck in REFRESHING.
		mHeaderState = REFRESHING;
		setHeaderTopMargin(0);
		mHeaderImageView.clearAnimation();
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText("正在刷新...");
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Parks the margin where the footer is fully in view, with the header's hidden height plus
		// the footer height scrolled above the top.
		setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
		mFooterImageView.clearAnimation();
		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText("正在加载...");
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	/**
	 * 下拉刷新完成，收起头部并记下更新时间
	 */
	public void onHeaderRefreshComplete() {
		// Returns to the rest margin and resets the arrow, spinner and text, so the next pull
		// starts cleanly from PULL_TO_REFRESH.
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderImageView.setVisibility(View.VISIBLE);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderTextView.setText("下拉可以刷新");
		// The time label is filled in and shown only after a refresh completes, so it stays as
		// laid out until the first completion.
		mHeaderUpdateTextView.setText("最近更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		mHeaderUpdateTextView.setVisibility(View.VISIBLE);
		mHeaderState = PULL_TO_REFRESH;
	}

	/**
	 * 上拉加载完成，收起底部
	 */
	public void onFooterRefreshComplete() {
		// Resetting the header margin to its rest value also hides the footer, because the
		// footer's position follows from that margin.
		setHeaderTopMargin(-mHeaderViewHeight);
		if (mFooterView != null) {
			mFooterImageView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText("上拉加载更多");
		}
		mFooterState = PULL_TO_REFRESH;
	}

	/**
	 * 是否允许拉动刷新
	 */
	public void setCanScroll(boolean canScroll) {
		mCanScroll = canScroll;
	}

	/**
	 * 设置容器底部被遮住的高度，底部拉出时多拉出这段距离，使加载提示不被遮住
	 */
	public void setBottomHeight(int bottomHeight) {
		if (mFooterView != null) {
			mFooterView.setPadding(mFooterView.getPaddingLeft(), mFooterView.getPaddingTop(),
					mFooterView.getPaddingRight(), mFooterView.getPaddingBottom() - mBottomHeight + bottomHeight);
			// Switches to wrap_content for a moment so measureView measures the padded content
			// rather than the old fixed height, then writes the new height back as fixed.
			mFooterView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			measureView(mFooterView);
			mFooterViewHeight = mFooterView.getMeasuredHeight();
			mFooterView.getLayoutParams().height = mFooterViewHeight;
			mFooterView.requestLayout();
		}
		// Remembered so the next call can take this amount off before adding its own.
		mBottomHeight = bottomHeight;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(RefreshableContainer view);
	}

	/**
	 * 上拉加载更多监听
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(RefreshableContainer view);
	}
}
