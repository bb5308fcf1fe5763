/*
 * Runs one survey session: it loads the survey by id from local storage, may first send the user
 * to an identity-verification screen, then inflates one page per topic into a flipper and tracks
 * how many topics are answered. onCreate calls getIntentData, then initView, and builds the
 * question pages at once only when no verification was launched; otherwise
 * bindGovwebActivityHandler builds them after verification returns. The answered and total counts
 * live in static fields that the static commitButtonView reads to switch between the next button
 * and the submit button. While the guide image is visible, every touch goes to a gesture detector,
 * so a horizontal swipe hides the guide and records that in shared preferences.
 */
package com.syrotro.omc.survey.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.adapter.dialog.CommitAnswerDialog;
import com.syrotro.omc.survey.android.bc.SurveyProcessOpera;
import com.syrotro.omc.survey.android.dao.ILocalSurveyDataDao;
import com.syrotro.omc.survey.android.dao.ISurveyAnswerDao;
import com.syrotro.omc.survey.android.dao.LocalSurveyDataDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.model.SurveyOptions;
import com.syrotro.omc.survey.android.model.SurveyTopic;
import com.syrotro.omc.survey.android.view.FilpperCallback;
import com.syrotro.omc.survey.android.view.MyViewFilpper;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.SharePreferenceUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SurveyProcessActivity extends AbstractActivity implements FilpperCallback, View.OnClickListener {

	private Intent intent;
	private Button backButton;
	private Button progressButton;
	/**
	 * Static so the static commitButtonView can reach it; assigned in findViewInit, together with
	 * commitButton and contentTitle.
	 */
	private static Button nextButton;
	private MyViewFilpper subjectFilpper;
	private ArrayList<SurveyTopic> questions;
	private static TextView commitButton;//完成本次提交
	private static TextView contentTitle;
	private Context mContext;
	
	private ImageView surveyGuideImage;//问卷的使用指南
	
    private GestureDetector gestureDetector;//手势识别类
    private SharedPreferences surveyGuidePref;//是否操作引导
    private GestureDetector.OnGestureListener gestureListener;//手势识别监听器类
    private int userId;//当前用户的id
    
	/**
	 * Set to the number of inflated topic pages by fillSubjects.
	 */
	public static int questionCount = 0;
	public static int surveyTagId = 2;
	/**
	 * Number of topics that already have a stored answer; commitButtonView compares it with
	 * countQuestion.
	 */
	public static int alreadyAnswered = 0;
	public static int countQuestion = 0;
	
	private SurveyProcessOpera surveyOpera;
	
	private ISurveyAnswerDao surveyAnswerDao;
	
	/**
	 * Request codes that let onActivityResult tell the topic list screen apart from the
	 * verification screen.
	 */
	private static final int REQUESTCODE_NEWSURVEYTABFILE_TAG = 123;
	private static final int REQUESTCODE_BINDGOVWEBACTIVITY_TAG = 456;
	
	private int surveyId;
	private Survey survey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.survey_select);
		surveyAnswerDao = new SurveyAnswerDaoImpl();
		getIntentData();
		initView();
		// 没有问卷数据时已结束界面
		if (survey == null) {
			// getIntentData has already shown a toast and called finish, but onCreate keeps
			// running, so this return stops it from using the null survey.
			return;
		}
		surveyOpera = new SurveyProcessOpera(mContext,surveyId);
		// True means the verification screen was just started; the pages are then built later, in
		// bindGovwebActivityHandler.
		boolean hasBindGov = hasBindGovBySurvey();
		if (!hasBindGov) {
			findViewInit();
			fillSubjects();
		}
	}

	/**
	 * 
	 * 功能：获取上一个activity传递的值
	 */
	public void getIntentData() {
		intent = getIntent();
		// When "id" is 0 or absent, the id comes from the "opentag" string extra; for example "15"
		// gives surveyId 15, and a non-numeric string throws NumberFormatException.
		surveyId = intent.getExtras().getInt("id",0);
		if (surveyId == 0) {
			String id = intent.getStringExtra("opentag");
			if (id!= null && !id.equals("")) {
				surveyId = Integer.parseInt(id);
			}
		}
		
		ILocalSurveyDataDao localSurveyDataDao = new LocalSurveyDataDaoImpl();
		survey = localSurveyDataDao.getSurveyDataById(surveyId);
		if(survey != null) {
		    // The cast requires getTopicList to return an ArrayList, which tableFile later puts
		    // into an intent extra.
		    questions = (ArrayList<SurveyTopic>) survey.getTopicList();			
			// Total topic count read by commitButtonView.
			countQuestion = questions.size();
		} else {
			Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
			this.finish();
		}
		
	}
	
	private void initView() {
		this.mContext = this;
		// userId stays 0 when no user id is set, and a zero userId keeps the guide image hidden; a
		// non-numeric id throws NumberFormatException.
		if (StringUtil.isNotEmptyString(DefaultNetConfig.getInstance().getUserId())) {
			userId = Integer.valueOf(DefaultNetConfig.getInstance().getUserId());
		}
		initGestureListener();
		this.surveyGuideImage = (ImageView)findViewById(R.id.survey_guide_img);
		this.gestureDetector = new GestureDetector(mContext, this.gestureListener);
		this.surveyGuidePref = SharePreferenceUtil.getSharedPreferences(mContext,"survey_operate_history");
		// Must run after surveyGuideImage and surveyGuidePref are assigned above.
		initSurveyGuideImageVisibleState();
	}
	
	/**
	 * 初始化问卷指引图片可见性
	 */
	private void initSurveyGuideImageVisibleState(){
		if (userId != 0) {
			// The key is per user, for example "42_has_operated" for userId 42; when it is missing
			// the default false shows the guide.
			boolean hasGuided = this.surveyGuidePref.getBoolean(this.getSurveyGuidePrefKey(userId),false);
			if (!hasGuided) {
				Log.i("mylife", "go--------");
				this.surveyGuideImage.setImageResource(R.drawable.survey_guide);
				this.surveyGuideImage.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private String getSurveyGuidePrefKey(int userId){
		return new StringBuilder(String.valueOf(userId)).append("_has_operated").toString();
	}
	
	/**
	 * 初始化手势监听器类
	 */
	private void initGestureListener(){
		this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
			final int flingDistanceMinX = 60;//手势操作有效距离
			final int flingDistanceMaxY = 100;//手势操作有效距离
			public boolean onFling(MotionEvent e1,  
					MotionEvent e2, float velocityX,  
					float velocityY) {
				boolean isOperate = false;
				// A fling counts in either horizontal direction when it moves more than 60 px
				// across and less than 100 px vertically; for example dx -80 with dy 30 qualifies,
				// while dx 50 does not.
				float flingDistanceX = e2.getX() - e1.getX();  
				float flingDistanceY = e2.getY() - e1.getY();
				if (Math.abs(flingDistanceX) > flingDistanceMinX
						&& Math.abs(flingDistanceY) < flingDistanceMaxY) {
					// Saving the flag stops the guide from appearing again for this user on later
					// visits.
					SharePreferenceUtil.putBoolen(SurveyProcessActivity.this.surveyGuidePref, getSurveyGuidePrefKey(userId), true);
					SurveyProcessActivity.this.surveyGuideImage.setVisibility(View.GONE);
					isOperate = true;
				}
				return isOperate;
			}
		};
	}
	
	/** 系统回调事件监听 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isHasEffectiveAction = true;
		// While the guide is visible, events go only to the gesture detector and true is returned,
		// so the views underneath receive nothing.
		if (this.surveyGuideImage.getVisibility() == View.VISIBLE) {
			this.gestureDetector.onTouchEvent(ev);
		} else {
			isHasEffectiveAction = super.dispatchTouchEvent(ev);
		}
		return isHasEffectiveAction;
	}
	
	private void findViewInit() {
		TextView titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText(getApplicationContext().getResources().getText(R.string.survey_name));
		contentTitle = (TextView) this.findViewById(R.id.content_title);
		
		commitButton = (TextView) this.findViewById(R.id.commitButton);
		commitButton.setOnClickListener(this);
		commitButton.setText("提交问卷");
		
		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		
		backButton = (Button) this.findViewById(R.id.leftbutton);
		backButton.setOnClickListener(this);
		
		subjectFilpper = (MyViewFilpper) findViewById(R.id.subjectViewFilpper);

		progressButton = (Button) findViewById(R.id.rightbutton);
		progressButton.setBackgroundResource(R.drawable.survey_progress_button_x);
		// A null list counts as zero answered.
		List<Integer> alreadyAnsweredList = surveyAnswerDao.getAlreadyAnsweredTopicId(surveyId);
		alreadyAnswered = alreadyAnsweredList == null?0:alreadyAnsweredList.size();
		// Needs contentTitle, commitButton and nextButton, which are assigned above.
		commitButtonView();
		progressButton.setOnClickListener(this);
}
	
	private void fillSubjects() {
		// Reset before counting, so after the loop it equals questions.size().
		questionCount = 0;
		for (int i = 0; i < questions.size(); i++) {

			SurveyTopic surveyTopic = questions.get(i);
			questionCount++;
			// 把xml填充成视图供显示
			View item = LayoutInflater.from(mContext).inflate(R.layout.survey_select_item, null);
			
			// The position i is passed so each page can show its 1-based topic number.
			initTopicText(i, surveyTopic, item);
			
			initTopicContent(surveyTopic, item);

			subjectFilpper.addView(item);

		}
		// Tells the flipper how many pages it holds and registers this activity for its
		// subjectChange callbacks.
		subjectFilpper.setTotalItemCounts(questionCount);
		subjectFilpper.setCallback(this);
	}

	private void initTopicContent(SurveyTopic surveyTopic, View item) {
		LinearLayout answerLayout = (LinearLayout) item.findViewById(R.id.answerLayout);
		createAnswerView(answerLayout, surveyTopic.getChoiseMode(),surveyTopic.getOptionsList(),surveyTopic.getTopicId());
	}

	private void initTopicText(int topicIndex, SurveyTopic surveyTopic, View item) {
		// 根据参数设置view的显示
		TextView sContentView = (TextView) item.findViewById(R.id.subjectContent);
		String sContent = surveyTopic.getTopicName();
		// Choice mode 0 is single choice, 1 is multiple choice and 2 is text; any other value
		// leaves the topic text unset.
		switch (surveyTopic.getChoiseMode()) {
		case 0:
			// For example index 0 with the name "Age" shows "1. Age(单选题)".
			sContentView.setText((topicIndex + 1) + ". " + sContent + "(单选题)");
			break;
		case 1:
			sContentView.setText((topicIndex + 1) + ". " + sContent + "(多选题)");
			break;
		case 2:
			sContentView.setText((topicIndex + 1) + ". " + sContent + "(文字题)");
			break;
		}
	}

	private void createAnswerView(LinearLayout layout,int type,List<SurveyOptions> options,int topicId) {
		// Uses the same mode codes as initTopicText; any other mode adds no answer widgets.
		// surveyOpera must already exist, which onCreate ensures before pages are built.
		switch (type) {
		    case 0:surveyOpera.createRadioGroup(layout,options,topicId);break;
		    case 1:surveyOpera.createMutilChecked(layout,options,topicId);break;
		    case 2:surveyOpera.createTextQuestions(layout,topicId);break;
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields set in findViewInit.
		if (v == commitButton) {
			CommitAnswerDialog commits = new CommitAnswerDialog(mContext);
			commits.showDialog(surveyId);
		}else if (v == backButton) {
			this.finish();
		}
		else if (v==progressButton) {
			tableFile();
		}
		else if (v == nextButton) {
			subjectFilpper.showNext();
		}
		else{
			Log.i("long", "other");
		}
	}
	
	/**
	 * 
	 * 功能：跳转到题目列表
	 */
	private void tableFile(){
		Intent tabIntent = new Intent(this,SurveyTabFileActivity.class);
		// Passes the topic list, survey id and title to the topic list screen.
		tabIntent.putExtra("questions", questions);
		tabIntent.putExtra("surveyId", surveyId);
		tabIntent.putExtra("surveyTitle", survey.getTitle());
		startActivityForResult(tabIntent, REQUESTCODE_NEWSURVEYTABFILE_TAG);
	}
	
	/**
	 * 回调
	 */
	@Override
	public void subjectChange(int location) {
		
	}

	/**
	 * 提交成功后返回设置
	 * 跳转到题目列表结束
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_NEWSURVEYTABFILE_TAG) {
			// SurveyTabFileActivity returns RESULT_OK when a row is tapped; this screen then
			// closes and reports RESULT_OK to its own caller. A back press there returns
			// RESULT_CANCELED and leaves this screen open.
			if (RESULT_OK==resultCode) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == REQUESTCODE_BINDGOVWEBACTIVITY_TAG) {
			bindGovwebActivityHandler(resultCode);
		}
	}
	
	private void bindGovwebActivityHandler(int resultCode) {

		// A result code of 1 means verification succeeded, so the pages are built only now; any
		// other code, including a cancelled screen, shows a toast and closes this screen.
		if (resultCode == 1) {
			findViewInit();
			fillSubjects();
		} else {
			CommonUI.showToast(mContext,"只有实名制用户才能参与该调查");
			this.finish();
		}
	}

	
	public static void commitButtonView() {
		
		// For example, with 10 topics and 7 answered it shows "待完成：3/10"; when the counts are
		// equal, the submit button replaces the count and the next button.
		contentTitle.setText("待完成：" + (countQuestion-alreadyAnswered) + "/" + countQuestion);
		if (alreadyAnswered==countQuestion) {
			commitButton.setVisibility(View.VISIBLE);
			contentTitle.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}else{
			commitButton.setVisibility(View.GONE);
			contentTitle.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 判断该问卷是否需要进行认证绑定，需要时跳转到认证界面
	 * 
	 * @return
	 */
	private boolean hasBindGovBySurvey(){
		boolean hasBind = false;
		
		// Only surveys with isNeedAuth 1 are checked, and only users whose bind flag is null or 0
		// are sent to verification; true is returned only when that screen is started.
		if (this.survey.getIsNeedAuth() == 1) {
			User user = (User)DefaultNetConfig.getInstance().getUserObject();
			if (user.getHasBindGovWeb() == null || user.getHasBindGovWeb() == 0){
				hasBind = true;
				Intent intent = new Intent(mContext,UserIdentificateActivity.class);
		        // 把userId传过去,在后台认证的时候用到
				intent.putExtra("userId", user.getUserId());
		        startActivityForResult(intent,REQUESTCODE_BINDGOVWEBACTIVITY_TAG);
			}
		} 
		return hasBind;
	}
}
