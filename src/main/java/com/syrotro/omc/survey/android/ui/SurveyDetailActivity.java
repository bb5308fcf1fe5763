/*
 * Shows one locally stored survey as swipeable tabs (a detail page, plus optional prize and
 * explanation pages) with a button that opens the answering screen. onCreate loads the survey by
 * the intent id before building any view, so every init step can assume survey is non-null. The
 * tab strip, the sliding cursor image and the ViewPager share titleList order, item_width and
 * currentContentIndex. Tapping a tab moves the pager, and the page listener then moves the cursor
 * and recolours the tabs. A broadcast receiver closes the screen on a close-all action and is
 * unregistered in finish.
 */
package com.syrotro.omc.survey.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.commom.view.BottomView;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.model.Org;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.adapter.SurveyDetailExpandableAdapter;
import com.syrotro.omc.survey.android.dao.ILocalSurveyDataDao;
import com.syrotro.omc.survey.android.dao.ISurveyCommitDao;
import com.syrotro.omc.survey.android.dao.LocalSurveyDataDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.model.SurveyExplan;
import com.syrotro.omc.survey.android.util.CommonSetting;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynImageLoader;
import com.syrotro.smartfast.android.util.AppShareUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyDetailActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * Request code for the answering screen; onActivityResult closes this screen for any result
	 * without checking it.
	 */
	private static final int FINISH_REQUEST_CODE = 1;
	/**
	 * Tab label size, in scaled pixels, because setTextSize(float) uses SP units.
	 */
	private static final int TEXT_SIZE = 14;
	private ImageView cursorImageView;
	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout mLinearLayout;
	/**
	 * X offsets in pixels of the cursor image, used as the from and to values of
	 * TranslateAnimation; endPosition holds where the cursor was last drawn.
	 */
	private int beginPosition;
	private int endPosition;
	private int mScreenWidth;
	/**
	 * Width of one tab cell and of the cursor: screen width / titleCount, with integer division
	 * done first, e.g. 1080 / 3 = 360 and 360 + 0.5f casts back to 360.
	 */
	private int item_width;
	/**
	 * Set true once the finger flings (scroll state 2), which stops onPageScrolled from moving the
	 * cursor; reset to false when a new drag starts.
	 */
	private boolean isEnd;

	private List<String> titleList = new ArrayList<String>();
	private List<View> tabViewLists;
	private ViewPager pagerView;
	
	private TextView title = null;
	private Button shareButton = null;
	private Button blackButton = null;
	private BroadcastReceiver mBroadcastReceiver;

	private Context context;
	private Survey survey;

	private TextView surveyTitle = null;
	private TextView startSurveyBtn = null;
	private TextView surveyCreateDate = null;
	private TextView surveyVaildDate = null;
	private TextView surveyStatus = null;
	private TextView surveyCreateOrg = null;

	private ISurveyCommitDao surveyCommitDao;
	private IAsynImageLoader asynImageLoader;

	View detailView = null;
	View awardsView = null;
	View explanaView = null;

	private ExpandableListView expandableList;

	/**
	 * Index of the selected page, used as the same index into titleList, the tab strip children
	 * and tabViewLists.
	 */
	private int currentContentIndex = 0;

	/**
	 * Fixed at 3 whatever the number of tabs, so with only the detail tab that tab still takes a
	 * third of the width.
	 */
	int titleCount = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Integer surveyId = (Integer) getIntentData();
		if (surveyId == null) {
			super.finish();
		}
		// getSurveyData returns null for an id of 0 or below or an unknown id, which lands in the
		// toast-and-finish branch.
		survey = getSurveyData(surveyId);
		if (survey == null) {
			Toast.makeText(this, "该问卷已经不存在！", Toast.LENGTH_LONG).show();
			super.finish();
			// The return keeps setContentView and initView from running, since they all
			// dereference survey.
			return;
		}
		// The layout must be set before initView, because each init step looks up views by id.
		setContentView(R.layout.survey_detail);
		initView();
		registerListener();
	}

	/**
	 * 获取业务数据
	 */
	private Object getIntentData() {
		Integer surveyId = null;
		Intent intent = getIntent();
		if (intent != null) {
			// getInt yields 0 when the key is absent, so a missing id reaches getSurveyData as 0
			// rather than null.
			surveyId = intent.getExtras().getInt("id");
		}
		return surveyId;
	}

	private Survey getSurveyData(Integer surveyId) {
		Survey surveyLocal = null;
		if (surveyId != null && surveyId > 0) {
			ILocalSurveyDataDao localSurveyDataDao = new LocalSurveyDataDaoImpl();
			surveyLocal = localSurveyDataDao.getSurveyDataById(surveyId);
		}
		return surveyLocal;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		context = this;
		// The receiver object must exist before registerReceiverCloseActivity registers it.
		initBroadReceiver();
		registerReceiverCloseActivity();
		initViewControl();
		// titleList must be filled before initNavigat and refreshTitleColor loop over it, and
		// initCursorImageView must run before initNavigat because it sets mScreenWidth and
		// mLinearLayout.
		initTitleValue();
		initCursorImageView();
		initNavigat();
		initTabView();
		refreshTitleColor();

		// The item views read children of pages that initTabView inflated; they are guarded by the
		// same flags, so awardsView and explanaView are non-null when used.
		initDetailItemView();
		if (survey.isHasPrizeDesc()) {
			initAwardsItemView();
		}
		if (survey.isHasSurveyExplan()) {

			initExplanaItemView();
		}
		// Runs last because it needs startSurveyBtn and the status and date views bound in
		// initViewControl.
		initStartSurvey();

	}

	private void initStartSurvey() {
		Date publishDate = survey.getPublishDate();
		Date createDate = survey.getCreateTime();
		Date beginDate = survey.getBeginDate();
		Date finishDate = survey.getEndDate();
		Date nowDate = new Date();

		// With any date missing the button only changes text and colour; it stays unclickable from
		// initViewControl.
		if (publishDate == null || finishDate == null || publishDate == null
				|| beginDate == null || createDate == null) {
			startSurveyBtn.setText("不可用");
			startSurveyBtn.setBackgroundColor(context.getResources()
					.getColor(R.color.listView_new_index_item_gray_color));
			surveyStatus.setText("信息不全不可用");
			return;
		}

		String publishDateTime = CommonSetting.SIMPLEDATEFORMAT
				.format(publishDate);
		String createDateTime = CommonSetting.SIMPLEDATEFORMAT
				.format(createDate);
		String startTime = CommonSetting.SIMPLEDATEFORMAT.format(beginDate);
		String stopTime = CommonSetting.SIMPLEDATEFORMAT.format(finishDate);
		surveyCreateDate.setText(String.format(getResources().getString(
				R.string.survey_create_date), createDateTime));
		surveyVaildDate.setText(String.format(getResources().getString(
				R.string.survey_vaild_date), startTime + "至" + stopTime));

		// 判断该调查是否开始
		surveyCommitDao = new SurveyCommitDaoImpl();
		// A count above zero means this survey was already submitted. clickStartSurvey reuses this
		// DAO field and can only run once the button has been made clickable below, which happens
		// after this assignment.
		int alreadyAnswerCount = surveyCommitDao
				.getCommitSurveyById(survey.getSurveyId());
		if (alreadyAnswerCount > 0) {
			startSurveyBtn.setText("已参加");
			startSurveyBtn.setBackgroundColor(context.getResources().getColor(
					R.color.listView_new_index_item_gray_color));
		} else {
			// Both checks are strict, so only a time strictly inside the window makes the button
			// clickable, keeping its start label.
			if (nowDate.before(finishDate) && nowDate.after(beginDate)) {
				startSurveyBtn.setClickable(true);
			} else {
				// Outside the window, a time before the start reads as not started and any other
				// time reads as ended.
				if (nowDate.before(beginDate)) {
					startSurveyBtn.setText("未开始");
					startSurveyBtn.setBackgroundColor(context.getResources()
							.getColor(R.color.listView_new_index_item_gray_color));
					surveyStatus.setText("未开始");
				} else {
					startSurveyBtn.setText("已过期");
					startSurveyBtn.setBackgroundColor(context.getResources()
							.getColor(R.color.listView_new_index_item_gray_color));
					surveyStatus.setText("已结束");
				}
			}
		}
	}

	// 初始化控件的属性
	private void initViewControl() {
		// Binds the header and summary views and fills those that need only the survey; dates and
		// status are filled later by initStartSurvey.
		title = (TextView) findViewById(R.id.titletext);
		title.setText("详细信息");
		surveyTitle = (TextView) findViewById(R.id.survey_title);
		surveyTitle.setText(survey.getTitle());
		shareButton = (Button) findViewById(R.id.rightbutton);
		shareButton.setBackgroundResource(R.drawable.common_share_x);

		startSurveyBtn = (TextView) findViewById(R.id.commitButton);
		startSurveyBtn.setText("开始答题");
		// setOnClickListener makes a view clickable, so it comes before the button is disabled.
		startSurveyBtn.setOnClickListener(this);
		startSurveyBtn.setClickable(false);

		surveyCreateDate = (TextView) findViewById(R.id.survey_createDate);
		surveyVaildDate = (TextView) findViewById(R.id.survey_vaild_date);
		blackButton = (Button) findViewById(R.id.leftbutton);
		surveyStatus = (TextView) findViewById(R.id.survey_status);
		surveyCreateOrg = (TextView) findViewById(R.id.survey_createOrg);
		Org org = survey.getOrg();
		if (org != null) {
			surveyCreateOrg.setText(org.getOrgName());
		} else {
			surveyCreateOrg.setText("暂无组织数据");
		}

	}

	/**
	 * 给控件注册监听事件
	 * 
	 */
	private void registerListener() {
		shareButton.setOnClickListener(this);
		blackButton.setOnClickListener(this);
	}

	/**
	 * 控件点击事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view identity; starting and sharing both require a logged-in
		// user, otherwise the login dialog opens.
		if (v.equals(startSurveyBtn)) {
			if (UserInfo.getUser() == null) {
				LoginDialog.showLoginRegisterDialog(context, "",
						"");
			} else {
				clickStartSurvey();
			}
		} else if (v.equals(blackButton)) {
			finish();
		} else if (v.equals(shareButton)) {
			if (UserInfo.getUser() == null) {
				LoginDialog.showLoginRegisterDialog(context, "",
						"");
			} else {
				clickSareSurvey();
			}
		}

	}

	private void clickStartSurvey() {
		// The commit count is read again at click time, so an answer submitted after this screen
		// opened still blocks answering twice.
		int alreadyAnswerId = surveyCommitDao.getCommitSurveyById(survey
				.getSurveyId());
		if (alreadyAnswerId > 0) {
			CommonUI.showToast(context, "该问卷已经作答过，不能重复答题");
			startSurveyBtn.setText("已作答");
			startSurveyBtn.setClickable(false);
		} else {

			Intent surveyProcess = new Intent(context,
					SurveyProcessActivity.class);
			surveyProcess.putExtra("id",
					survey.getSurveyId());
			// The result returns to onActivityResult, which closes this screen.
			startActivityForResult(surveyProcess, FINISH_REQUEST_CODE);

		}
	}

	private void clickSareSurvey() {
		// Builds the share text as title, description cut to 50 characters plus "..." when longer,
		// then the configured apk_down_url, joined by "|"; an 80-character description keeps its
		// first 50.
		String shareContent = "分享政民通调查问卷: " + survey.getTitle() + "|问卷描述:";
		if (survey.getSurveyDesc() != null
				&& survey.getSurveyDesc().length() > 50) {

			shareContent += survey.getSurveyDesc().subSequence(0, 50)
					.toString()
					+ "...";
		} else {
			shareContent += survey.getSurveyDesc();
		}
		shareContent += "|"
				+ FrameConfig.getDynamicValue("apk_down_url");
		AppShareUtil.share(context, survey.getTitle(), shareContent);
	}

	/**
	 * 问卷做完后，关掉该页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();

	}

	/**
	 * 初始化Tab标签信息
	 * 
	 */
	private void initTitleValue() {
		titleList.add("详情");
		if (survey.isHasPrizeDesc()) {
			titleList.add("奖项");
		}
		if (survey.isHasSurveyExplan()) {
			titleList.add("说明");
		}

	}

	/**
	 * 初始化Nivagation
	 */
	private void initNavigat() {

		// 根据屏幕宽度选择标签的上下边距
		int padding;
		// Margins are in pixels: screens wider than 1000 px get 50 px above and below each label,
		// others 30 px.
		if (mScreenWidth > 1000) {
			padding = 50;
		} else {
			padding = 30;
		}
		for (int i = 0; i < titleList.size(); i++) {
			// 动态实例化RelativeLayout
			RelativeLayout layout = new RelativeLayout(this);
			// 动态实例化RelativeLayout里面的TextView
			TextView textView = new TextView(this);
			textView.setText(titleList.get(i));
			textView.setTextSize(TEXT_SIZE);
			textView.setTextColor(getResources().getColor(
					R.color.black));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, padding, 0, padding);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(textView, params);

			// Each tab cell gets the same width as item_width, so the cursor lines up with cell
			// boundaries.
			mLinearLayout.addView(layout,
					(int) (mScreenWidth / titleCount + 0.5f),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 因为后面要根据某个索引取值，所以这里要动态添加一个索引值
			layout.setOnClickListener(new MyOnClickListener(i));
			layout.setTag(i);
		}
	}

	/**
	 * 设置滑动条的宽度为屏幕宽度的1/titleCount
	 * 
	 */
	private void initCursorImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the display size in pixels; only widthPixels is used.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_view);
		mLinearLayout = (LinearLayout) findViewById(R.id.hsv_content);
		cursorImageView = (ImageView) findViewById(R.id.cursor);

		item_width = (int) (mScreenWidth / titleCount + 0.5f);
		// Changed on the existing layout params during onCreate, before the first layout pass, so
		// the width applies without a requestLayout call.
		cursorImageView.getLayoutParams().width = item_width;
	}

	/**
	 * 当ViewPager移动时，改变Tab上个标签的颜色
	 * 
	 */
	private void refreshTitleColor() {
		// Relies on initNavigat having added one RelativeLayout per title, each with its TextView
		// as child 0.
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.hsv_content);
		for (int i = 0; i < titleList.size(); i++) {
			RelativeLayout rLayout = (RelativeLayout) lLayout.getChildAt(i);
			TextView tv = (TextView) rLayout.getChildAt(0);
			if (i == currentContentIndex) {
				tv.setTextColor(getResources().getColor(
						R.color.common_mainTitle_color));
				rLayout.setBackgroundColor(getResources().getColor(
						R.color.feedback_tab_pressed));
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.common_subTitle_color));
				rLayout.setBackgroundColor(getResources().getColor(
						R.color.Common_Background_color));
			}
		}
	}

	/**
	 * 实例化ViewPager中tabView中的对象
	 */
	private void initTabView() {
		// 给ViewPager设置好PagerAdapter
		pagerView = (ViewPager) findViewById(R.id.vPager);
		// Pages are added under the same conditions and in the same order as titleList, so page
		// index equals tab index.
		tabViewLists = new ArrayList<View>();
		LayoutInflater mInflater = LayoutInflater.from(this);
		detailView = mInflater.inflate(R.layout.survey_detail_content, null);
		tabViewLists.add(detailView);// 添加一个TabView

		if (survey.isHasPrizeDesc()) {
			awardsView = mInflater.inflate(R.layout.survey_detail_awards, null);
			tabViewLists.add(awardsView);// 添加一个TabView
		}

		if (survey.isHasSurveyExplan()) {
			explanaView = mInflater
					.inflate(R.layout.survey_detail_explana, null);
			tabViewLists.add(explanaView);// 添加一个TabView
		}

		// Page changes feed MyOnPageChangeListener, which keeps the cursor and tab colours in step
		// with the pager.
		pagerView.setAdapter(new PagerViewAdapter(tabViewLists));
		pagerView.setCurrentItem(0); // 默认显示第一页
		pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 切换Tab后刷新标签颜色
	 */
	private void changeTab() {
		refreshTitleColor();
		// 改变字体颜色
	}

	private void initDetailItemView() {
		ImageView itemImageView = (ImageView) detailView
				.findViewById(R.id.detail_item_image);
		// Only a positive picture id loads an image; otherwise the image view is removed from the
		// layout.
		if (survey.getPicId() != null && survey.getPicId() > 0) {
			int detailpicId = survey.getPicId();
			asynImageLoader = AsynImageLoaderImpl.getInstance();

			asynImageLoader.showImageAsyn(itemImageView,
					String.valueOf(detailpicId), 3,
					1);
		} else {

			itemImageView.setVisibility(View.GONE);
		}
		TextView itemContent = (TextView) detailView
				.findViewById(R.id.detail_item_content);
		itemContent.setText(survey.getSurveyDesc());

	}

	private void initAwardsItemView() {
		TextView itemContent = (TextView) awardsView
				.findViewById(R.id.awads_item_content);
		String awadsContent = "暂无奖项";
		// Shows placeholder text when the prize description is empty.
		if (StringUtil.isNotEmptyString(survey.getPrizeDesc())) {
			awadsContent = survey.getPrizeDesc();
		}
		itemContent.setText(awadsContent);
	}

	private void initExplanaItemView() {

		this.expandableList = (ExpandableListView) explanaView
				.findViewById(R.id.expandableList);
		this.expandableList.setPadding(0, 0, 0, BottomView.bottomHeight);
		List<String> groupArray = new ArrayList<String>();
		List<List<String>> childArray = new ArrayList<List<String>>();
		// Passing null removes the default expand arrow from each group row.
		expandableList.setGroupIndicator(null);
		List<SurveyExplan> explanList = survey.getExplanList();
		// Each explanation becomes one group holding its title with a single child holding its
		// detail; a null list leaves the view without an adapter.
		if (explanList != null) {
			for (int i = 0; i < explanList.size(); i++) {
				SurveyExplan surveyExplan = explanList.get(i);
				groupArray.add(surveyExplan.getExplanTitle());
				List<String> tempArray = new ArrayList<String>();
				tempArray.add(surveyExplan.getDetail());
				childArray.add(tempArray);
			}
			SurveyDetailExpandableAdapter expandableAdapter = new SurveyDetailExpandableAdapter(
					context, groupArray, childArray);
			expandableList.setAdapter(expandableAdapter);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * state滑动中的状态 有三种状态（0，1，2）
		 * 1：手指操作屏幕
		 * 2：手指做了抛的动作（手指离开屏幕后adapter会继续滑动一段）
		 * 0：adapter滑动状态结束，此时也是滑动结束时候
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is a drag; state 2 is a fling, after which onPageScrolled stops moving the
			// cursor.
			if(state==1){
				isEnd=false;
			}else if(state==2){
				isEnd=true;
				// On a fling the start point snaps to the current tab; if the pager stays on the
				// same page, the cursor jumps from endPosition back to that tab's slot in 1 ms.
				beginPosition=currentContentIndex*item_width;
				if(pagerView.getCurrentItem()==currentContentIndex){
					cursorImageView.clearAnimation();

					Animation animation=new TranslateAnimation(endPosition, currentContentIndex*item_width, 0, 0);
					animation.setFillAfter(true);//True:图片停在动画结束位置
					animation.setDuration(1);
					cursorImageView.startAnimation(animation);
					mHorizontalScrollView.invalidate();
					endPosition = currentContentIndex * item_width;
				}
			}
		}

		/**
		 * 
		 * @param position
		 * 
		 * 当前页面，及你点击滑动的页面
		 * 
		 * @param positionOffset
		 * 
		 * 当前页面偏移的百分比
		 * 
		 * @param positionOffsetPixels
		 * 
		 * 当前页面偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			if(!isEnd){
				if(currentContentIndex==position){
					// The cursor follows the finger. Dragging toward the next page with current 0,
					// width 360 and offset 0.25 gives 0 + 90 = 90.
					endPosition=item_width*currentContentIndex+(int)(item_width*positionOffset);
				}
				if(currentContentIndex==position+1){
					// Dragging toward the previous page: current 1, position 0, offset 0.75 gives
					// 360 - 90 = 270.
					endPosition=item_width*currentContentIndex-(int)(item_width*(1-positionOffset));
				}
				// A zero-length animation with fill-after places the cursor at endPosition;
				// beginPosition then moves along so the next frame starts there.
				Animation mAnimation=new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);//True:图片停在动画结束位置
				mAnimation.setDuration(0);
				cursorImageView.startAnimation(mAnimation);
				mHorizontalScrollView.invalidate();
				beginPosition = endPosition;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Snaps the cursor from its last drawn spot to the new tab's slot and scrolls the
			// strip so the tab before the selected one sits at the left edge, e.g. position 2 with
			// width 360 scrolls to 360.
			Animation animation = new TranslateAnimation(endPosition, item_width * position, 0, 0);
			beginPosition=item_width*position;// 让图片从当前位置开始移动
			currentContentIndex = position;
			if (animation != null) {
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(0);
				cursorImageView.startAnimation(animation);
				mHorizontalScrollView.smoothScrollTo((currentContentIndex - 1)
						* item_width, 0);
			}
			changeTab();
		}

	}

	private class MyOnClickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// setCurrentItem triggers onPageSelected, which moves the cursor and recolours the
			// tabs.
			pagerView.setCurrentItem(index);
		}
	}

	private class PagerViewAdapter extends PagerAdapter {

		private List<View> tabViewLists;

		public PagerViewAdapter(List<View> tabViewListsNew) {
			tabViewLists = tabViewListsNew;
			notifyDataSetChanged();
		}

		/**
		 * Pages are inflated once in initTabView and kept in the list, so they are only detached
		 * and re-added, never rebuilt.
		 */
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
			// The key objects returned by instantiateItem are the page views themselves, so
			// identity comparison is enough.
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

	private void initBroadReceiver() {
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only this action carrying the close-all action code closes the screen; other
				// codes are ignored.
				if (intent.getAction().equals("com.syrotro.omc.androidapp.user.receiver")) {
					int actionCode = intent.getIntExtra("action", 0);
					if (actionCode ==AppConstant.Action.closeAllActivit.getCode()) {
						finish();
					}
				}
			}
		};
	}

	private void registerReceiverCloseActivity() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.syrotro.omc.androidapp.user.receiver");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	@Override
	public void finish() {
		super.finish();
		// The null check and reset let finish run more than once, e.g. after a close broadcast and
		// then onActivityResult, without unregistering twice, and skip unregistering when onCreate
		// finished before the receiver was registered.
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
	}
}
