/*
 * Concrete pull-to-refresh list that supplies the header, footer and empty-data views and keeps
 * their widgets in step with the loading state. The create methods inflate the layouts, store the
 * child widgets in fields and attach tap listeners that start a top or bottom load. The two
 * onChange methods receive each change of hint or load state and pick the arrow, progress bar,
 * hint visibility and label for it. They read the label strings at that moment, then pass the
 * change on to the base class.
 */
package com.syrotro.smartfast.android.refreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;

/**
 * 下拉刷新列表
 */
public class RefreshListView extends AbstractRefreshListView{
	
	/**
	 * 上部展示视图也就是下拉视图基础控件
	 */
	private LinearLayout stateActionTopView;
	/**
	 * 上部视图的箭头控件
	 */
	private ImageView topArrowImageView;
	/**
	 * 上部视图的进度条控件
	 */
	private ProgressBar topProgressBar;
	/**
	 * 上部视图的刷新状态文本控件
	 */
	private TextView topStateTextView;
	/**
	 * 上部视图的刷新提示文本控件
	 */
	private TextView topHintTextView;
	/**
	 * 箭头动画
	 */
	private RotateAnimation topArrowAnimation;
	/**
	 * 底部添加视图也就是上拉视图基础控件
	 */
	private LinearLayout stateActionBottomView;
	/**
	 * 底部视图的进度条控件
	 */
	private ProgressBar bottomProgressBar;
	/**
	 * 底部视图的箭头控件
	 */
	private ImageView bottomArrowImageView;
	/**
	 * 底部视图的刷新状态文本控件
	 */
	private TextView bottomStateTextView;
	/**
	 * 底部视图的刷新提示文本控件
	 */
	private TextView bottomHintTextView;
	/**
	 * 箭头动画
	 */
	private RotateAnimation bottomArrowAnimation;
	
	/**
	 * 正在刷新的文本
	 */
	private String refreshingText = "正在刷新";
	/**
	 * 刷新数据的文本
	 */
	private String refreshDataText = "刷新数据";
	/**
	 * 完成刷新的文本
	 */
	private String finshRefreshText = "完成刷新";
	/**
	 * 刷新的无数据的文本
	 */
	private String refreshNoDataText = "已没有更多数据 ";
	/**
	 * 还没有刷新提示的文本
	 */
	private String pullToRefreshText = "下拉可以刷新";
	/**
	 * 刷新时提示文本
	 */
	private String scrollToRefreshText = "松开立即刷新";
	/**
	 * 正在加载的文本
	 */
	private String loadingDataText = "正在加载";
	/**
	 * 完成加载的文本
	 */
	private String finshLoadingDataText = "完成加载";
	/**
	 * 加载更多的文本
	 */
	private String loadingMoreDataText = "加载更多";
	/**
	 * 加载时的提示文本
	 */
	private String scrollToLoadingText = "松开立即加载";
	
	
	/**
	 * The three constructors only forward to the base class, so the widget fields stay null until
	 * the create methods run.
	 */
	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshListView(Context context) {
		super(context);
	}

	@Override
	protected View createStateActionTopView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent, so every findViewById below searches only this header tree.
		stateActionTopView = (LinearLayout) inflater.inflate(R.layout.smartfast_ui_listview_pull_to_refresh_header, null);
		//箭头旋转动画
		topArrowAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Turns the arrow from 0 to -180 degrees around its own centre in 100 ms. Because of
		// fillAfter, it stays pointing the other way after the animation ends, until
		// clearAnimation resets it.
		topArrowAnimation.setInterpolator(new LinearInterpolator());//匀速旋转
		topArrowAnimation.setDuration(100);
		topArrowAnimation.setFillAfter(true);
		// These widget fields are assigned only here, so onChangeStateActionTopViewState and
		// setHeaderHintText depend on this method having run first.
		topArrowImageView = (ImageView)stateActionTopView.findViewById(R.id.smartfast_ui_listview_header_arrowImageView);
		topProgressBar = (ProgressBar)stateActionTopView.findViewById(R.id.smartfast_ui_listview_header_progressBar);
		topStateTextView = (TextView)stateActionTopView.findViewById(R.id.smartfast_ui_listview_header_stateTextView);
		topHintTextView = (TextView)stateActionTopView.findViewById(R.id.smartfast_ui_listview_header_hintTextView);
		//上部添加视图加载数据事件监听器
		LinearLayout layout = (LinearLayout)stateActionTopView.findViewById(R.id.smartfast_ui_listview_header_loadDataLayout);
		// A tap on the load area starts a top load directly, whatever the trigger type.
		layout.setOnClickListener(new OnClickListener() {
			//加载数据监听事件
			@Override
			public void onClick(View v) {
				executeLoadTopData();
			}
		});
		return stateActionTopView;
	}
	
	/**
	 * 改变顶部视图显示
	 */
	@Override
	protected void onChangeStateActionTopViewState(
			RefreshHintVisibleState oldHintVisibleState,
			RefreshHintVisibleState newHintVisibleState,
			DataLoadState oldLoadState, DataLoadState newLoadState) {
		//手动触发
		if(getStateActionTopViewTrigger() == RefreshTriggerType.manual){
			//正在加载
			if(newLoadState == DataLoadState.loading){
				// In manual mode the arrow is never shown. Loading swaps the hint for the progress
				// bar and shows refreshingText.
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.VISIBLE);
				topHintTextView.setVisibility(RefreshListView.INVISIBLE);
				
				topStateTextView.setText(refreshingText);
			//加载完成
			}else if(newLoadState == DataLoadState.loaded){
				// Loaded and allLoaded differ only in the label, finshRefreshText versus
				// refreshNoDataText; in both, the progress bar hides and the hint shows again.
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.INVISIBLE);
				topHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				topStateTextView.setText(finshRefreshText);
			//无数据
			}else if(newLoadState == DataLoadState.allLoaded){
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.INVISIBLE);
				topHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				topStateTextView.setText(refreshNoDataText);
			}else if(newLoadState == DataLoadState.none){					
				// In the idle manual state the hint shows with refreshDataText as a tap target.
				// The hint state is ignored in manual mode.
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				
				topProgressBar.setVisibility(RefreshListView.INVISIBLE);
				topHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				topStateTextView.setText(refreshDataText);
			}
		}else{
			//正在加载
			if(newLoadState == DataLoadState.loading){
				// In non-manual mode, loading, loaded and allLoaded look the same as in manual
				// mode. Only the idle state below depends on the hint state.
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.VISIBLE);
				topHintTextView.setVisibility(RefreshListView.INVISIBLE);
				
				topStateTextView.setText(refreshingText);
			//加载完成
			}else if(newLoadState == DataLoadState.loaded){
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.INVISIBLE);
				topHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				topStateTextView.setText(finshRefreshText);
			//无数据
			}else if(newLoadState == DataLoadState.allLoaded){
				topArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				topArrowImageView.clearAnimation();
				
				topProgressBar.setVisibility(RefreshListView.INVISIBLE);
				topHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				topStateTextView.setText(refreshNoDataText);
			//无加载数据
			}else if(newLoadState == DataLoadState.none){
				//显示
				if(newHintVisibleState == RefreshHintVisibleState.show){
					// When idle and merely shown, the arrow is reset to its unrotated pose, then
					// shown with pullToRefreshText. For example, going from showMoving back to
					// show snaps the arrow back from -180 to 0 degrees. Any other hint state
					// leaves the widgets unchanged.
					topArrowImageView.clearAnimation();
					topArrowImageView.setVisibility(RefreshListView.VISIBLE);
					
					topProgressBar.setVisibility(RefreshListView.INVISIBLE);
					topHintTextView.setVisibility(RefreshListView.VISIBLE);
					
					topStateTextView.setText(pullToRefreshText);
				//显示移动
				}else if(newHintVisibleState == RefreshHintVisibleState.showMoving){
					topArrowImageView.setVisibility(RefreshListView.VISIBLE);											
					// Clearing before starting makes the flip begin from 0 each time this state is
					// entered. With fillAfter, the arrow then stays flipped while
					// scrollToRefreshText is shown.
					topArrowImageView.clearAnimation();
					topArrowImageView.startAnimation(topArrowAnimation);
					
					topProgressBar.setVisibility(RefreshListView.INVISIBLE);
					topHintTextView.setVisibility(RefreshListView.VISIBLE);
					
					topStateTextView.setText(scrollToRefreshText);
				}
			}
		}
		// The base class receives the transition only after the header widgets already reflect it.
		super.onChangeStateActionTopViewState(oldHintVisibleState, newHintVisibleState, oldLoadState, newLoadState);
	}
	
	@Override
	protected View createStateActionBottomView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Built the same way as the header, using the footer layout and footer widget ids, with
		// its own animation instance.
		stateActionBottomView = (LinearLayout) inflater.inflate(R.layout.smartfast_ui_listview_pull_to_refresh_footer, null);
		//箭头旋转动画
		bottomArrowAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		bottomArrowAnimation.setInterpolator(new LinearInterpolator());//匀速旋转
		bottomArrowAnimation.setDuration(100);
		bottomArrowAnimation.setFillAfter(true);
		// These footer widget fields are assigned only here, so onChangeStateActionBottomViewState
		// and setFooterHintText depend on this method having run first.
		bottomArrowImageView = (ImageView)stateActionBottomView.findViewById(R.id.smartfast_ui_listview_footer_arrowImageView);
		bottomProgressBar = (ProgressBar)stateActionBottomView.findViewById(R.id.smartfast_ui_listview_footer_progressBar);
		bottomStateTextView = (TextView)stateActionBottomView.findViewById(R.id.smartfast_ui_listview_footer_stateTextView);
		bottomHintTextView = (TextView)stateActionBottomView.findViewById(R.id.smartfast_ui_listview_footer_hintTextView);
		//下部添加视图加载数据事件监听器
		LinearLayout layout = (LinearLayout)stateActionBottomView.findViewById(R.id.smartfast_ui_listview_footer_loadDataLayout);
		// A tap on the footer's load area starts a bottom load directly, whatever the trigger
		// type.
		layout.setOnClickListener(new OnClickListener() {
			//加载数据监听事件
			@Override
			public void onClick(View v) {
				executeLoadBottomData();
			}
		});
		return stateActionBottomView;
	}
	
	/**
	 * 改变底部视图显示
	 */
	@Override
	protected void onChangeStateActionBottomViewState(
			RefreshHintVisibleState oldHintVisibleState,
			RefreshHintVisibleState newHintVisibleState,
			DataLoadState oldLoadState, DataLoadState newLoadState) {
		//手动触发
		if(getStateActionBottomViewTrigger() == RefreshTriggerType.manual){
			//正在加载状态
			if(newLoadState == DataLoadState.loading){
				// The footer labels mirror the header ones: loadingDataText while loading,
				// finshLoadingDataText when loaded, and refreshNoDataText, shared with the header,
				// when all data is loaded.
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.VISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.INVISIBLE);
				
				bottomStateTextView.setText(loadingDataText);
			}else if(newLoadState == DataLoadState.loaded){
				//完成加载
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				bottomStateTextView.setText(finshLoadingDataText);
			}else if(newLoadState == DataLoadState.allLoaded){
				//无数据
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				bottomStateTextView.setText(refreshNoDataText);
			}else if(newLoadState == DataLoadState.none){					
				//无加载
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				// In the idle manual state the footer shows loadingMoreDataText as a tap target,
				// with the arrow hidden and reset.
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				bottomStateTextView.setText(loadingMoreDataText);
			}
		}else{
			if(newLoadState == DataLoadState.loading){
				// In non-manual mode the footer arrow stays invisible in every state, so only the
				// label tells pulling apart from ready-to-release.
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.VISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.INVISIBLE);
				
				bottomStateTextView.setText(loadingDataText);
			}else if(newLoadState == DataLoadState.loaded){
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				bottomStateTextView.setText(finshLoadingDataText);
			}else if(newLoadState == DataLoadState.allLoaded){
				bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);
				bottomArrowImageView.clearAnimation();
				
				bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
				bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
				
				bottomStateTextView.setText(refreshNoDataText);
			}else if(newLoadState == DataLoadState.none){
				// When idle, show gives loadingMoreDataText and showMoving gives
				// scrollToLoadingText. Any other hint state changes nothing.
				if(newHintVisibleState == RefreshHintVisibleState.show){
					bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);											
					bottomArrowImageView.clearAnimation();
					
					bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
					bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
					
					bottomStateTextView.setText(loadingMoreDataText);
				}else if(newHintVisibleState == RefreshHintVisibleState.showMoving){
					bottomArrowImageView.setVisibility(RefreshListView.INVISIBLE);											
					bottomArrowImageView.clearAnimation();
					
					bottomProgressBar.setVisibility(RefreshListView.INVISIBLE);
					bottomHintTextView.setVisibility(RefreshListView.VISIBLE);
					
					bottomStateTextView.setText(scrollToLoadingText);
				}
			}
		}
		// The base class receives the transition only after the footer widgets already reflect it.
		super.onChangeStateActionBottomViewState(oldHintVisibleState, newHintVisibleState, oldLoadState, newLoadState);
	}
	
	@Override
	protected View createNoDataHintView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A fresh view is inflated on every call, with no parent, so the layout alone defines the
		// empty-data hint.
		View noDataView = inflater.inflate(R.layout.smartfast_ui_listview_pull_to_refresh_nodata, null);
		return noDataView;
	}
	
	
	/**
	 * 设置头部提示语
	 * @param value 头部提示语
	 */
	protected void setHeaderHintText(String value){
		// topHintTextView is set in createStateActionTopView, so this must run after the header
		// exists. Later state changes only toggle the hint's visibility and never rewrite its
		// text, so the value set here persists.
		topHintTextView.setText(value);
	}

	/**
	 * 设置脚部提示语
	 * @param value 脚部提示语
	 */
	protected void setFooterHintText(String value){
		// Needs the footer to exist first for the same reason. State changes only show or hide
		// this text and never replace it.
		bottomHintTextView.setText(value);
	}

	public String getRefreshingText() {
		return refreshingText;
	}

	/**
	 * The label setters only store the string. The visible label changes at the next state change
	 * that uses it, not at once, so set them before the first transition or expect the old text
	 * until then.
	 */
	public void setRefreshingText(String refreshingText) {
		this.refreshingText = refreshingText;
	}

	public String getRefreshDataText() {
		return refreshDataText;
	}

	public void setRefreshDataText(String refreshDataText) {
		this.refreshDataText = refreshDataText;
	}

	public String getFinshRefreshText() {
		return finshRefreshText;
	}

	public void setFinshRefreshText(String finshRefreshText) {
		this.finshRefreshText = finshRefreshText;
	}

	public String getRefreshNoDataText() {
		return refreshNoDataText;
	}

	public void setRefreshNoDataText(String refreshNoDataText) {
		this.refreshNoDataText = refreshNoDataText;
	}

	public String getPullToRefreshText() {
		return pullToRefreshText;
	}

	public void setPullToRefreshText(String pullToRefreshText) {
		this.pullToRefreshText = pullToRefreshText;
	}

	public String getScrollToRefreshText() {
		return scrollToRefreshText;
	}

	public void setScrollToRefreshText(String scrollToRefreshText) {
		this.scrollToRefreshText = scrollToRefreshText;
	}

	public String getLoadingDataText() {
		return loadingDataText;
	}

	public void setLoadingDataText(String loadingDataText) {
		this.loadingDataText = loadingDataText;
	}

	public String getFinshLoadingDataText() {
		return finshLoadingDataText;
	}

	public void setFinshLoadingDataText(String finshLoadingDataText) {
		this.finshLoadingDataText = finshLoadingDataText;
	}

	public String getLoadingMoreDataText() {
		return loadingMoreDataText;
	}

	public void setLoadingMoreDataText(String loadingMoreDataText) {
		this.loadingMoreDataText = loadingMoreDataText;
	}

	public String getScrollToLoadingText() {
		return scrollToLoadingText;
	}

	public void setScrollToLoadingText(String scrollToLoadingText) {
		this.scrollToLoadingText = scrollToLoadingText;
	}
		
}
