/*
 * Shows one news item: it fetches the item by the "newsId" intent extra, renders its HTML body in
 * a WebView sized to its content, and lets the user praise, collect, enroll in activities and post
 * comments. Each server call goes through the proxied INewsBC with the shared Handler and a
 * request code, and the Handler routes each reply by msg.what to the dispose method that updates
 * the cached News and the views. onResume shows the progress dialog and fetches the detail again,
 * so the screen refreshes every time it comes back to the front. Special-topic items trigger a
 * second request, and tapping an entry in its list opens another instance of this activity.
 */
package com.syrotro.omc.information.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.common.util.android.EditTextUtil;
import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.control.ModuleTitleImageList;
import com.syrotro.omc.information.model.News;
import com.syrotro.omc.information.model.NewsTypeEnum;
import com.syrotro.omc.news.model.SpecialTopicDTO;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.Html2Text;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for all of its own buttons, and onClick branches on which view was
 * tapped.
 */
@SuppressLint("ResourceAsColor")
public class InformationDetailActivity extends AbstractActivity implements
		View.OnClickListener {

	/**
	 * Upper bound on comment characters, enforced by the input filter, which truncates inserted
	 * text that would go past it.
	 */
	private static final int COMMENT_MAX_LENGTH = 140;
	/**
	 * Milliseconds between polls for the WebView content height. The request-code constants below
	 * double as Message.what values for the shared Handler.
	 */
	private static final int DELAY_TIME = 30;
	/**
	 * Default text encoding given to the WebView settings.
	 */
	private static final String WEB_VIEW_CONTENT_ENCODE = "utf-8";
	/**
	 * Fully transparent ARGB, so the layout background shows through the WebView.
	 */
	private static final String WEB_VIEW_BG_COLOR = "#00000000";
	/**
	 * 获取资讯详细信息
	 */
	private static final int NEWS_DETAILS_REQUEST = 1;
	/**
	 * 给资讯添加认可
	 */
	private static final int ADD_PRAISE_REQUEST = 2;
	/**
	 * 取消资讯认可
	 */
	private static final int CANCEL_PRAISE_REQUEST = 3;
	/**
	 * 给资讯添加收藏
	 */
	private static final int ADD_TO_MY_COLLECT_REQUEST = 4;
	/**
	 * 取消收藏资讯
	 */
	private static final int CANCEL_MY_COLLECT_REQUEST = 5;
	/**
	 * 报名参加活动
	 */
	private static final int ENROLL_REQUEST = 6;
	/**
	 * 保存评论
	 */
	private static final int SEND_COMMENTS_REQUEST = 7;
	/**
	 * 获取专题内容
	 */
	private static final int SPECIAL_DETAIL_REQUEST = 8;
	/**
	 * 获取WebView加载内容的高度
	 */
	private static final int GET_WEB_VIEW_HEIGHT_REQUEST = 111;

	/**
	 * 评论框最大高度
	 */
	private static final int COMMENT_VIEW_MAX_HEIGHT = 211;

	/**
	 * The activity itself, assigned in onCreate and used for toasts, dialogs and intents,
	 * including inside anonymous listeners.
	 */
	private Context context;

	private View returnBtn;

	/**
	 * Fixed screen title set in initView.
	 */
	private TextView topTitle;
	/**
	 * 标题
	 */
	private TextView informationTitle;

	/**
	 * 来源
	 */
	private TextView informationCreateOrg;

	/**
	 * 分类
	 */
	private TextView informationType;

	/**
	 * 发布时间
	 */
	private TextView informationTime;

	/**
	 * 底部评论框
	 */
	private EditText commentEditText;

	/**
	 * 认可按钮
	 */
	private ImageView approveImageView;

	/**
	 * 收藏按钮
	 */
	private ImageView collectImageView;

	/**
	 * 参与活动按钮
	 */
	private ImageView enrollImageView;

	/**
	 * Send button. The input filter shows it while the comment box has text, and it is hidden
	 * again after a successful post.
	 */
	private Button sendComments;

	/**
	 * Gets an explicit pixel height once its content height is known, so the page does not scroll
	 * on its own.
	 */
	private WebView webView;

	/**
	 * Top-bar counter whose text is the comment count; setCommentNumView parses and increments it,
	 * and a tap opens the comment list.
	 */
	private TextView commentsNum;

	/**
	 * 专题的栏目及其资讯
	 */
	private ModuleTitleImageList specialList;

	/**
	 * Attached after the length filter in registerListener.
	 */
	private ExpressionTextWatcher commentTextWatcherListener;

	/**
	 * Proxy built in initView; every call takes the Handler and a request code, and the reply
	 * arrives as a Message whose obj is a result map.
	 */
	private INewsBC newsBC;
	/**
	 * Created with the no-argument constructor during onCreate, so it processes messages on the
	 * main thread where the views may be touched.
	 */
	private Handler handle;

	/**
	 * Null until the first detail reply arrives; onClick ignores every button but return until
	 * then, and the dispose methods mutate it so later toggles read the current state.
	 */
	private News news;
	/**
	 * Title sent with a collect request; it stays "" when the item has no title.
	 */
	private String title = "";

	/**
	 * Shown on every resume and cancelled once the detail is displayed or a request fails.
	 */
	private CancelProgressDialog mCancelProgressDialog;

	/**
	 * 认可数
	 */
	private TextView approveNums;

	/**
	 * 报名人数
	 */
	private TextView enrollNums;
	/**
	 * Join count last read from the item in setAcitivityTypeViewValues.
	 */
	private Integer enrollCount;

	/**
	 * Publishing organisation id sent with a collect request; it stays 0 when the item has none.
	 */
	private int companyId;

	/**
	 * Read by closeActivity to decide whether a refresh broadcast goes out before finishing.
	 */
	private boolean isAction = false;

	/**
	 * 评论限制过滤器
	 */
	private InputFilter[] commentTextFilter;

	private String commentTempContent;
	private int beforeExpressionCursorPos;
	private boolean resetText;
	private final String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|"
			+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|"
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|"
			+ "[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	private Pattern pattern = Pattern.compile(reg);

	/**
	 * 资讯的认可类型
	 */
	public static final int PRAISE_TYPE_OF_INFORMATION = 2;

	/**
	 * Only builds the views and listeners here; the data load happens in onResume, which runs
	 * after this on every start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before registerListener, because the listeners, the filter and the
		// watcher it attaches are all created there.
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.information_detail);
		isAction = false;
		initView();
		registerListener();
	}

	private void initView() {
		returnBtn = findViewById(R.id.information_common_topNavi_returnBtn);
		topTitle = (TextView) findViewById(R.id.information_common_topNavi_topTitle);
		topTitle.setText(this.getString(R.string.information_detail_title));
		commentsNum = (TextView) findViewById(R.id.information_common_topNavi_detail);
		informationTitle = (TextView) findViewById(R.id.information_detail_contentTitle);
		informationCreateOrg = (TextView) findViewById(R.id.information_detail_contentCreateOrg);
		informationType = (TextView) findViewById(R.id.information_detail_contentType);
		informationTime = (TextView) findViewById(R.id.information_detail_contentTime);
		commentEditText = (EditText) findViewById(R.id.information_detail_comment);
		approveImageView = (ImageView) findViewById(R.id.information_detail_approve);
		collectImageView = (ImageView) findViewById(R.id.information_detail_collect);
		enrollImageView = (ImageView) findViewById(R.id.information_detail_enroll);
		sendComments = (Button) findViewById(R.id.information_detail_sendComments);
		// The WebView and the comment box must be found before initWebView and
		// initCommentTextFilter, which configure them.
		webView = (WebView) findViewById(R.id.webview);
		specialList = (ModuleTitleImageList) findViewById(R.id.list);
		initWebView();
		initCommentTextFilter();
		commentTextWatcherListener = new ExpressionTextWatcher(context,
				commentEditText);

		approveNums = (TextView) findViewById(R.id.information_detail_approveNums);
		enrollNums = (TextView) findViewById(R.id.information_detail_enrollNums);

		// The Handler must exist before onResume sends the first request, or no reply could be
		// delivered.
		initHandle();
		initProgressDialog();
		// newsBC is a proxy around a NewsBC instance; all server calls on this screen go through
		// it.
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		newsBC = (INewsBC) proxy.getProxyInstance(new NewsBC());
	}

	/**
	 * 设置WebView属性，加载完成后获取内容高度
	 */
	private void initWebView() {
		// The transparent background lets the screen colour show behind the injected paragraph
		// styling.
		webView.setBackgroundColor(Color.parseColor(WEB_VIEW_BG_COLOR));
		webView.getSettings().setDefaultTextEncodingName(
				WEB_VIEW_CONTENT_ENCODE);
		// SINGLE_COLUMN layout fits the content to the view width, so only the height has to be
		// measured later.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webView.setWebViewClient(new WebViewClient() {

			// The content height is often still 0 right when loading finishes, so a height poll is
			// queued DELAY_TIME ms later rather than read now.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				handle.sendEmptyMessageDelayed(GET_WEB_VIEW_HEIGHT_REQUEST,
						DELAY_TIME);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
	}
	
	
	/**
	 * 获取WebView网页内容的高度，并设置给WebView
	 */
	private void getWebViewHeight() {
		// Polls until the content height is non-zero: each 0 schedules another try 30 ms later.
		// Once it is known, the layout height becomes content height times scale, for example 500
		// × 2.0 gives 1000 px.
		int webViewContentHeight = webView.getContentHeight();
		if (webViewContentHeight == 0) {
			handle.sendEmptyMessageDelayed(GET_WEB_VIEW_HEIGHT_REQUEST,
					DELAY_TIME);
		} else {
			// Posted so the resize runs as a separate Handler message after the current one
			// finishes.
			handle.post(new Runnable() {

				@Override
				public void run() {
					webView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, (int) (webView
									.getContentHeight() * webView.getScale())));
				}
			});
		}
	}

	private void initProgressDialog() {
		// The cancel callback is empty, so cancelling only dismisses the dialog and leaves pending
		// requests running.
		mCancelProgressDialog = new CancelProgressDialog(this, false);
		mCancelProgressDialog
				.setCallBack(new CancelProgressDialog.IProgressCallBack() {
					
					@Override
					public void cancel() {
					}
				});
		mCancelProgressDialog.setTitle(R.string.progress_loading);
	}
	/**
	 * Every clickable view shares this activity as listener; the filters are set on the comment
	 * box before the text watcher is added.
	 */
	private void registerListener() {
		returnBtn.setOnClickListener(this);
		commentsNum.setOnClickListener(this);
		approveImageView.setOnClickListener(this);
		collectImageView.setOnClickListener(this);
		enrollImageView.setOnClickListener(this);
		sendComments.setOnClickListener(this);
		commentEditText.setFilters(commentTextFilter);
		commentEditText.addTextChangedListener(commentTextWatcherListener);
	}

	/**
	 * 初始化资讯详情
	 */
	private void initData() {
		// Asks for the item as seen by the current user, so the reply's praise, collect and join
		// flags apply to that user; it arrives as NEWS_DETAILS_REQUEST.
		newsBC.getItemDetail(UserInfo.getUserId(), getNewsId(), handle,
				NEWS_DETAILS_REQUEST);
	}

	@Override
	public void onResume() {
		super.onResume();
		mCancelProgressDialog.show();
		initData();
	}

	/**
	 * Switches the collect icon between its collected and normal drawables.
	 */
	private void setCollectView(boolean isCollect) {
		if (isCollect) {
			collectImageView.setImageResource(R.drawable.collect_bg_collected);
		} else {
			collectImageView.setImageResource(R.drawable.collect_bg_normal);
		}

	}

	/**
	 * 设置认可的显示样式
	 * 
	 * @param isPraised
	 */
	private void setPraiseView(boolean isPraised) {
		if (isPraised) {
			approveImageView.setImageResource(R.drawable.approve_bg_approved);
		} else {
			approveImageView.setImageResource(R.drawable.approve_bg_normal);
		}
	}

	/**
	 * Reads the "newsId" extra with 0 as default. A negative value cancels the dialog and shows an
	 * error toast, and the id is returned either way.
	 */
	private int getNewsId() {
		int newsId;
		Bundle bundle = getIntent().getExtras();
		newsId = bundle.getInt("newsId", 0);

		// 接收到异常信息
		if (newsId < 0) {
			if (mCancelProgressDialog.isShowing()) {
				mCancelProgressDialog.cancel();
			}
			CommonUI.showToast(context, R.string.news_detail_get_detail_error);
		}
		return newsId;
	}

	private void initHandle() {
		// Height polls carry no payload and are handled before the cast. Every other message holds
		// a result map: a non-null "resultValue" goes to the handler for its request code, and a
		// null one is treated as a failure.
		handle = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what ==  GET_WEB_VIEW_HEIGHT_REQUEST) {
					getWebViewHeight();
				} else {
					Map<String, Object> result = (Map<String, Object>) msg.obj;
					if (result.get("resultValue") != null) {
						if (msg.what == NEWS_DETAILS_REQUEST) {
							news = (News) result.get("resultValue");
							initViewValue(news);
						} else if (msg.what == ADD_PRAISE_REQUEST) {
							disposeAddPraiseRequest(result);
						} else if (msg.what == CANCEL_PRAISE_REQUEST) {
							disposeCancelPraiseRequest(result);
						} else if (msg.what == ADD_TO_MY_COLLECT_REQUEST) {
							disposeAddCollectRequest(result);
						} else if (msg.what == CANCEL_MY_COLLECT_REQUEST) {
							disposeCancelCollectRequest(result);
						} else if (msg.what == ENROLL_REQUEST) {
							disposeEnrollRequest(result);
						} else if (msg.what == SEND_COMMENTS_REQUEST) {
							disposeCommentsRequest(result);
						} else if (msg.what == SPECIAL_DETAIL_REQUEST) {
							initSpecialView((SpecialTopicDTO) result.get("resultValue"));
						}
					} else {
						// On failure the dialog is dismissed and the error is shown from the
						// result map.
						mCancelProgressDialog.cancel();
						if (msg.what == ENROLL_REQUEST) {
							// Re-enables the enroll icon that onClick disabled while the sign-up
							// was pending.
							enrollImageView.setEnabled(true);
						}
						((Integer) result.get("requestStatusCode")).intValue();
						ClientExceptionUtil.showDataLoadException(context,
								result);
					}
				}
			}
		};
	}

	/**
	 * Rewrites colour and font tags first, then injects inline styles. Every "<img" gets full
	 * width so images fit the column, and every "<p" gets the page text style, so <p class="x">
	 * becomes <p style='...' class="x">.
	 */
	private String getAfterFilterHtmlContent(String tempString) {
		
		//processed font and color tags in webview (before the page's own style is added, which
		//would lose its colours otherwise)
		String result = Html2Text.replaceColor(tempString);
		result = Html2Text.replaceFont(result);
		result = result.replace("<img",
				"<img style='width:100% !important'");
		result = result.replace("<p",
				"<p style='background-color:#e4eaef; " +
					"font-size:18px; color: #53586d; line-height: 180%;'");
		
		
		return result;
	}

	/**
	 * Used only for activity items: it shows the enroll icon and join count, swaps in the enrolled
	 * icon if the user already joined, and shows "0" when the count is null.
	 */
	private void setAcitivityTypeViewValues(News news) {
		enrollImageView.setVisibility(View.VISIBLE);
		if (news.getIsJoin()) {
			enrollImageView.setImageResource(R.drawable.enroll_bg_enrolled);
		}
		enrollNums.setVisibility(View.VISIBLE);
		enrollCount = news.getJoinCount();
		if (enrollCount != null) {
			enrollNums.setText(String.valueOf(enrollCount));
		} else {
			enrollNums.setText("0");
		}
	}

	/**
	 * 设置报名图标显示
	 * 
	 * @param enrollResult
	 *            == true 已报名true
	 */
	private void setEnrollViewDisplay(boolean enrollResult) {
		// Only ever sets the enrolled drawable; false leaves the icon as it is.
		if (enrollResult) {
			enrollImageView.setImageResource(R.drawable.enroll_bg_enrolled);
		}
	}

	/**
	 * Fills every view from the fetched item. A null count shows "0", and a null title, time or
	 * org name leaves that view unchanged.
	 */
	private void initViewValue(News news) {
		if (news.getPublishOrgId() != null) {
			companyId = news.getPublishOrgId();
		}
		if (news.getResponseCount() != null) {
			commentsNum.setText(news.getResponseCount().toString());
		} else {
			commentsNum.setText("0");
		}

		if (!StringUtil.isNullOrEmpty(news.getTitle())) {
			informationTitle.setText(news.getTitle());
			title = news.getTitle();
		}
		if (news.getPublishDateTime() != null) {
			String time = TimeUtil.getStandardTime(news.getPublishDateTime()
					.getTime(), TimeUtil.FormatTimeType.Date);
			informationTime.setText(time);

		}
		final String separateStr = " | ";
		// The type name is followed by " | " so it reads as a prefix to the organisation name
		// beside it.
		informationType.setText(news.getNewGroupTypeName() + separateStr);
		if (!StringUtil.isNullOrEmpty(news.getOrgName())) {
			informationCreateOrg.setText(news.getOrgName());
		}
		
		
		String data = news.getContent();
		// The body is trimmed and restyled, then loaded with the server base URL so relative image
		// and script paths can resolve.
		data = data.trim();
		data = getAfterFilterHtmlContent(data);
		webView.loadDataWithBaseURL(getRequestBaseUrl(), data,"text/html", "utf-8", null);
	 
		if (news.getPraiseCount()!=null) {
			setApproveNumView(news.getPraiseCount());
		}
		// 活动时
		if (news.getIsActivity() != null && news.getIsActivity() == 1) {
			setAcitivityTypeViewValues(news);
		}

		// 判断是否收藏、认可
		if (UserInfo.getUserId() > 0) {
			setCollectView(news.isCollected());
			setPraiseView(news.isPraise());
		}
		// 专题：再取它的栏目与资讯
		if (news.getNewsType() != null && news.getNewsType() == NewsTypeEnum.specialTopic.getCode()) {
			newsBC.getSpecialDetail(news.getNewsId(), handle, SPECIAL_DETAIL_REQUEST);
		}
		mCancelProgressDialog.cancel();
	}

	/**
	 * 显示专题的各栏目，点击其中一条资讯打开它的详情
	 */
	private void initSpecialView(SpecialTopicDTO special) {
		// Cleared first, because each resume refetches the item and would otherwise add the
		// sections again.
		specialList.removeAllViews();
		if (special.getSpecialItems() == null) {
			return;
		}
		// One list section per item; tapping a news entry opens a new detail screen with that
		// entry's id and type.
		for (SpecialTopicDTO.SpecialItem item : special.getSpecialItems()) {
			specialList.initView(item, new ModuleTitleImageList.onItemClick() {

				@Override
				public void onClick(News topicNews) {
					Intent intent = new Intent(context, InformationDetailActivity.class);
					intent.putExtra("newsId", topicNews.getNewsId().intValue());
					intent.putExtra("newsType", topicNews.getNewsType().intValue());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * 当拼接成HTML时，获取的String地址，加载不了图片、JS等文件，这里处理WebView访问静态资源文件地址
	 * 
	 * @return
	 */
	private String getRequestBaseUrl() {
		Uri uri = Uri.parse(DefaultNetConfig.getInstance()
				.getServerUrl());
		String[] splitString = DefaultNetConfig.getInstance()
				.getServerUrl().split("/");
		String tailString = splitString[splitString.length - 1];
		String baseUrl = uri.toString().replaceAll( "/"+tailString + "/", "");
		return baseUrl;
	}

	private void closeActivity() {
		// When isAction is set, it broadcasts the information-refresh action code before finishing
		// so a listening screen can reload.
		if (isAction) {
			Intent intent = new Intent(
					"com.syrotro.omc.androidapp.user.receiver");
			intent.putExtra("action",
					AppConstant.Action.isInformationRefresh.getCode());
			sendBroadcast(intent);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		// Return is checked before the null check so the user can leave even before the detail
		// loads.
		if (v.equals(returnBtn)) {
			closeActivity();
		} else if (news == null) {
			return;
		} else if (v.equals(approveImageView)) {
			//单击认可按钮时判断是否已经认可过，未认可时判断用户是否登录
			if (news.isPraise()) {
				newsBC.deleteMyPraise(UserInfo.getUserId(), news.getNewsId(),
						PRAISE_TYPE_OF_INFORMATION, handle,
						CANCEL_PRAISE_REQUEST);
			} else if(UserInfo.getUser() == null){
				LoginDialog.showLoginRegisterDialog(context, "", "");
			} else {
				newsBC.saveMyPraise(UserInfo.getUserId(), news.getNewsId(),
						PRAISE_TYPE_OF_INFORMATION, handle, ADD_PRAISE_REQUEST);
			}
		} else if (v.equals(collectImageView)) {
			// Collect follows the same toggle: remove if already collected, ask to log in if there
			// is no user, otherwise save with the title and company id.
			if (news.isCollected()) {
				newsBC.deleteMyCollect(UserInfo.getUserId(), news.getNewsId(),
						handle, CANCEL_MY_COLLECT_REQUEST);
			}else if(UserInfo.getUser() == null){
				LoginDialog.showLoginRegisterDialog(context, "", "");
			} 
			else {
				newsBC.saveMyCollect(UserInfo.getUserId(), news.getNewsId(),
						title, companyId, handle, ADD_TO_MY_COLLECT_REQUEST);
			}
		} else if (v.equals(enrollImageView)) {
			//报名
			if (news.getIsJoin() == false) {
				//判断用户是否登录
				if(UserInfo.getUser() == null){
					LoginDialog.showLoginRegisterDialog(context, "", "");
				}
				else{
					// Sign-up is sent only after the user confirms in this dialog; the negative
					// button just closes it.
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.information_enroll_join_tip);
					builder.setPositiveButton(
							R.string.information_enroll_join_ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									newsBC.signUp(UserInfo.getUserId(),
											news.getNewsId(), handle, ENROLL_REQUEST);
									// The enroll icon stays disabled until the sign-up result
									// re-enables it. This blocks a second sign-up while the first
									// is in flight.
									enrollImageView.setEnabled(false);
								}
							});
					builder.setNegativeButton(R.string.information_enroll_join_cancel, null);
					AlertDialog dialog = builder.create();
					dialog.show();
				}

			} else {
				String hintText = this.getString(R.string.information_detail_enrolled_hint);
				Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
				toast.show();
			}
		} else if (v.equals(sendComments)) {
			if(UserInfo.getUser() == null){
				LoginDialog.showLoginRegisterDialog(context, "", "");
			}
			else{
				// An empty comment is rejected with a toast and nothing is sent.
				if(!EditTextUtil.isEmpty(commentEditText.getText())){
					String commentsText = EditTextUtil.getText(commentEditText.getText());
					newsBC.saveResponse(UserInfo.getUserId(), news.getNewsId(),
							commentsText, handle,SEND_COMMENTS_REQUEST);
				}
				else{
					Toast.makeText(context, "评论内容不能为空!", Toast.LENGTH_SHORT).show();
				}
			}
			
		} else if (v.equals(commentsNum)) {

			// Opens the comment list for this item; the count shown here is refreshed by the next
			// onResume fetch.
			if (news!=null) {
				Intent intent = new Intent(this,
						InformationCommentsListActivity.class);
				intent.putExtra("newsId", news.getNewsId());
				startActivity(intent);
			}

		}
	}

	/**
	 * 处理报名请求的结果
	 * 
	 * @param result
	 */
	private void disposeEnrollRequest(Map<String, Object> result) {
		// A result value of 1 means success: the flag is set and the count rises from null to 1,
		// or for example from 4 to 5. The icon is re-enabled on both outcomes.
		String hintText;
		Integer enrollResult = (Integer) result
				.get("resultValue");
		if (enrollResult.equals(1)) {
			news.setIsJoin(true);
			if (news.getJoinCount() != null) {
				news.setJoinCount(news.getJoinCount() + 1);
			} else {
				news.setJoinCount(1);
			}

			enrollNums.setText("" + news.getJoinCount());
			// 设置已报名图标显示
			setEnrollViewDisplay(true);
			hintText = this.getString(R.string.information_common_enroll_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			hintText = this.getString(R.string.information_common_enroll_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}
		enrollImageView.setEnabled(true);
	}

	private void disposeCommentsRequest(
			Map<String, Object> result) {
		// A result of 1 bumps the counter, empties and unfocuses the box and hides the send
		// button; any other value only shows the failure toast.
		String hintText;
		Integer commentResult = (Integer) result
				.get("resultValue");
		if (commentResult.equals(1)) {

			setCommentNumView(true);
			commentEditText.setText("");

			sendComments.setVisibility(View.GONE);
			commentEditText.clearFocus();

			hintText = this.getString(R.string.information_common_comment_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			hintText = this.getString(R.string.information_common_comment_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Works from the displayed text, not from the News object, for example "12" becomes "13";
	 * initViewValue always sets that text to a number.
	 */
	private void setCommentNumView(boolean commentResult) {
		if (commentResult) {
			String text = commentsNum.getText().toString();
			int commentNum = Integer.valueOf(text);
			commentNum = commentNum + 1;
			commentsNum.setText(String.valueOf(commentNum));
		}
	}

	private void disposeAddPraiseRequest(
			Map<String, Object> result) {
		// On success, marks the item as praised and raises the count from null to 1 or by one; the
		// new count is then displayed.
		String hintText;
		Integer praiseResult = (Integer) result
				.get("resultValue");
		if (praiseResult.equals(1)) {
			news.setPraise(true);
			setPraiseView(news.isPraise());

			if (news.getPraiseCount() != null) {
				news.setPraiseCount(news.getPraiseCount()+1);
			} else {
				news.setPraiseCount(1);
			}
			setApproveNumView(news.getPraiseCount());

			hintText = this.getString(R.string.information_common_approve_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			hintText = this.getString(R.string.information_common_approve_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	private void disposeCancelPraiseRequest(
			Map<String, Object> result) {
		// On success, clears the praise flag and lowers the stored count by one before showing it.
		String hintText;
		Integer cancelResult = (Integer) result
				.get("resultValue");
		if (cancelResult.equals(1)) {
			news.setPraise(false);
			setPraiseView(news.isPraise());
			news.setPraiseCount(news.getPraiseCount()-1);
			setApproveNumView(news.getPraiseCount());
			hintText = this.getString(R.string.information_common_cancel_approve_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			hintText = this.getString(R.string.information_common_cancel_approve_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	/**
	 * 设置点赞总数的显示样式
	 * 
	 * @param approveNum
	 */
	private void setApproveNumView(int approveNum) {
		// Inserts the count as a string into the praise-count format resource and makes the label
		// visible.
		approveNums.setVisibility(View.VISIBLE);
		approveNums.setText(String.format(getResources().getString(
				R.string.list_item_praise_count), String
				.valueOf(approveNum)));

	}

	private void disposeCancelCollectRequest(
			Map<String, Object> result) {
		// Toasts the result; only a value of 1 clears the collected flag and the icon.
		String hintText;
		Integer cancelResult = (Integer) result
				.get("resultValue");
		if (cancelResult.equals(1)) {
			hintText = this.getString(R.string.information_common_cancel_collect_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
			news.setCollected(false);
			setCollectView(news.isCollected());
		} else {
			hintText = this.getString(R.string.information_common_cancel_collect_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	private void disposeAddCollectRequest(
			Map<String, Object> result) {
		// Toasts the result; only a value of 1 sets the collected flag and the collected icon.
		String hintText;
		Integer addResult = (Integer) result.get("resultValue");
		if (addResult.equals(1)) {
			hintText = this.getString(R.string.information_common_collect_success_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
			news.setCollected(true);
			setCollectView(news.isCollected());
		} else {
			hintText = this.getString(R.string.information_common_collect_fail_hint);
			Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	/**
	 * 初始化评论框限制过滤器
	 */
	private void initCommentTextFilter() {
		// Runs on every edit: source is the incoming text and dest the current content. It also
		// caps the box at COMMENT_VIEW_MAX_HEIGHT and updates the send button before checking the
		// length.
		commentTextFilter = new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// source is the text being inserted and dest is the current field content. The
				// limit counts dest without the replaced range: 130 characters plus a 20-character
				// paste gives 150, which exceeds it by 10, so only the first 10 are kept.
				int commentLength = source.length() + dest.length();
				// 评论框高度超过最大高度时限制为最大高度
				int commentContentHeight = commentEditText.getHeight();
				if (commentContentHeight > COMMENT_VIEW_MAX_HEIGHT) {
					commentEditText.setHeight(COMMENT_VIEW_MAX_HEIGHT);
				}
				setSendCommentViewDisplayState(commentLength, end);
				// The length after the edit counts the replaced range. Replacing 5 selected
				// characters of a 138-character text with a 9-character paste gives 138 − 5 + 9 =
				// 142, so 2 too many and only the first 7 pasted are kept.
				int newLength = dest.length() - (dend - dstart) + (end - start);
				// end > 0 limits the check to insertions; deletions always pass through unchanged.
				if (end > 0 && newLength > COMMENT_MAX_LENGTH) {
					int exceedLength = newLength - COMMENT_MAX_LENGTH;
					Toast.makeText(context, "评论超出指定字符数", Toast.LENGTH_SHORT)
							.show();
					return source.subSequence(0, source.length()
							- exceedLength);
				}
				return source;
			}
		} };
	}

	/**
	 * 设置发送评论按钮显示状态
	 * 当输入内容为0时不显示，当输入内容不为0时则显示
	 * @param commentLength
	 * @param end
	 */
	private void setSendCommentViewDisplayState(int commentLength, int end) {
		// Shows the button on any insertion into the box. It hides only when deleting the single
		// remaining character, where source is empty and dest has length 1; deleting from longer
		// text leaves it visible.
		if (commentLength > 0 && end > 0) {
			if (sendComments.getVisibility() != View.VISIBLE) {
				sendComments.setVisibility(View.VISIBLE);
			}
		} else if (commentLength == 1 && end == 0) {
			sendComments.setVisibility(View.GONE);
		}
	}

}
