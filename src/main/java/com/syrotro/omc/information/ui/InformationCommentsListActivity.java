/*
 * Shows the comment list for one news item and lets the user post comments, refresh, page further
 * back, and see approve or cancel-approve results. Each server call goes through newsBC with the
 * shared handler and a request code. The result comes back as a Message whose what is that code
 * and whose obj is a Map. The handler treats a non-null "resultValue" as success and routes it by
 * code. On success the handlers update responseList, the cached list that the adapter displays and
 * that paging reads its cursor from.
 */
package com.syrotro.omc.information.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.common.util.android.EditTextUtil;
import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.smartfast.android.util.TimeUtil;
import com.syrotro.omc.information.adapter.InformationCommentListAdapter;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.model.NewsResponse;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationCommentsListActivity extends AbstractActivity implements View.OnClickListener, XListView.IXListViewListener{

	/**
	 * Request codes that come back as Message.what; handleMessage and disposeDataLoadNormal route
	 * on them.
	 */
	private static final int SEND_COMMENTS_REQUEST = 3;
	private static final int LOAD_COMMENTS_NEXT_PAGE_REQUEST = 2;
	private static final int LOAD_COMMENTS_FIRST_PAGE_REQUEST = 1;
	/**
	 * Passed as the cursor argument when the newest page is wanted, in place of a response id.
	 */
	private static final int FIRST_PAGE_INDEX = -1;
	/**
	 * Maximum number of characters the input filter lets the comment hold.
	 */
	private static final int COMMENT_MAX_LENGTH = 140;
	/**
	 * Pixel height the comment box is clamped to by the input filter once it grows past it.
	 */
	public static final int COMMENT_VIEW_MAX_HEIGHT = 211;
	
	private Context context;
	
	private Handler handler;
	private Button returnBtn;
	private TextView topTitle;
	private TextView detailView;
	private XListView listView;
	private Button sendComment;
	private InformationCommentListAdapter commentListAdapter;
	private ExpressionTextWatcher commentTextWatcherListener;
	private EditText commentEditText;
	private InputFilter[] commentTextFilter;
	/**
	 * Stays -1 if the launching intent carries no "newsId" extra.
	 */
	private int newsId = -1;
	
	private INewsBC newsBC;
	
	/**
	 * Null until the first page or a new comment arrives; newest comment first, and its last
	 * element is the paging cursor.
	 */
	private List<NewsResponse> responseList = null;
	
	/**
	 * The handler must exist before the adapter is built, because the adapter receives it. The
	 * filter array must be filled before registerListener installs it.
	 */
	private void initView(){
		context = this;
		
		returnBtn = (Button) this.findViewById(R.id.information_common_topNavi_returnBtn);
		
		topTitle = (TextView) this.findViewById(R.id.information_common_topNavi_topTitle);
		topTitle.setText(this.getString(R.string.information_comment_title));
		detailView = (TextView) this.findViewById(R.id.information_common_topNavi_detail);
		detailView.setVisibility(View.INVISIBLE);
		
		sendComment = (Button) this.findViewById(R.id.information_comment_sendComment);
		
		commentEditText = (EditText) this.findViewById(R.id.information_comment_comments);
		commentTextWatcherListener = new ExpressionTextWatcher(context, commentEditText);
		
		initCommentTextFilter();

		listView = (XListView) this.findViewById(R.id.information_comment_listview);
		
		initHandler();
		commentListAdapter = new InformationCommentListAdapter(context, null, handler, listView);
		
		listView.setAdapter(commentListAdapter);
		listView.setDividerHeight(0);
		
		// newsBC is reached only through this proxy wrapper around a NewsBC, so every call below
		// goes through it.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		newsBC = (INewsBC)proxy.getProxyInstance(new NewsBC());
	}
	

	/**
	 * 初始化处理
	 */
	private void initHandler(){
		handler = new Handler(){

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// Every request's result arrives as a Map; a null "resultValue" is handled as a
				// failed load.
				Map<String, Object> result = (Map<String, Object> ) msg.obj ;
				if(result.get("resultValue") != null){
					disposeDataLoadNormal(msg, result);
				}else{
					// Spinner state is reset first, then the error from the same result map is
					// shown.
					disposeDataLoadException(msg);
					ClientExceptionUtil.showDataLoadException(context, result);
				}
			}
			
		};
	}
	
	/**
	 * 声明事件处理
	 */
	private void registerListener(){
		returnBtn.setOnClickListener(this);
		// Enables the pull-up gesture that triggers onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		commentEditText.setFilters(commentTextFilter);
		commentEditText.addTextChangedListener(commentTextWatcherListener);
		sendComment.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Requests the newest page; the list appears only when the handler receives
		// LOAD_COMMENTS_FIRST_PAGE_REQUEST.
		newsBC.getNewsResponseList(UserInfo.getUserId(), newsId, FIRST_PAGE_INDEX, handler, LOAD_COMMENTS_FIRST_PAGE_REQUEST);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.information_comment_list);
		// Order matters: views and the filter must exist before listeners are registered, and
		// newsBC and the handler before the first request.
		newsId = this.getIntent().getIntExtra("newsId", -1);
		initView();
		registerListener();
		initData();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(returnBtn)){
			finish();
		}else if(v.equals(sendComment)){
			// A user who is not logged in gets the login dialog, and nothing is sent.
			if(UserInfo.getUser() == null){
				LoginDialog.showLoginRegisterDialog(context, "", "");
			}else if(!EditTextUtil.isEmpty(commentEditText.getText())){
				newsBC.saveResponseAndGet(UserInfo.getUserId(), newsId, EditTextUtil.getText(commentEditText.getText()), handler, SEND_COMMENTS_REQUEST);
			}else{
				String hintText = this.getString(R.string.information_comment_contentEmpty_hint);
				Toast.makeText(context, hintText, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 刷新处理   **/
	@Override
	public void onRefresh() {
		newsBC.getNewsResponseList(UserInfo.getUserId(), newsId, FIRST_PAGE_INDEX, handler, LOAD_COMMENTS_FIRST_PAGE_REQUEST);
	}

	/** 加载更多处理   **/
	@Override
	public void onLoadMore() {
		// Pages by the id of the oldest loaded comment. If the last item has id 57, the next
		// request asks for comments after 57.
		if(responseList != null && !responseList.isEmpty()){
			int minId = responseList.get(responseList.size() - 1).getResponseId();
			newsBC.getNewsResponseList(UserInfo.getUserId(), newsId, minId, handler, LOAD_COMMENTS_NEXT_PAGE_REQUEST);
		}else{
			// With nothing loaded there is no cursor, so the footer's loading state is stopped at
			// once instead of sending a request.
			listView.stopLoadMore();
		}
	}

	/**
	 * 处理评论请求消息
	 * @param result
	 */
	private void disposeCommentsRequest(Map<String, Object> result) {
		NewsResponse response = (NewsResponse)result.get("resultValue");
		if(responseList == null ){
			responseList = new ArrayList<NewsResponse>();
		}
		// The saved comment is inserted at index 0, so it shows at the top without a reload.
		responseList.add(0, response);
		commentListAdapter.refreshData(responseList);
		// Clearing the box only after the save succeeded keeps the text if the request fails.
		commentEditText.setText("");
		
		String hintText = this.getString(R.string.information_common_comment_success_hint);
		Toast.makeText(context, hintText, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 初始化输入过滤
	 */
	private void initCommentTextFilter(){
		commentTextFilter = new InputFilter[1];
		commentTextFilter[0] = new InputFilter(){

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Counts dest without the replaced range, plus the inserted source range. With 135
				// chars already typed and 10 pasted, the total is 145, 5 over, so only the first 5
				// pasted chars are kept.
				int commentLength = dest.length() - (dend - dstart) + (end - start);
				// Called on every edit, so the box stops growing once it passes
				// COMMENT_VIEW_MAX_HEIGHT.
				int commentContentHeight = commentEditText.getHeight();
				if(commentContentHeight > COMMENT_VIEW_MAX_HEIGHT){
					commentEditText.setHeight(COMMENT_VIEW_MAX_HEIGHT);
				}
				// end > 0 means characters are being inserted; pure deletions are never cut or
				// warned about.
				if (end > 0 && commentLength > COMMENT_MAX_LENGTH) {
					int exceedLength = commentLength - COMMENT_MAX_LENGTH;
					String hintText = context.getString(R.string.information_comment_contentLengthExceed_hint);
					Toast.makeText(context, hintText, Toast.LENGTH_SHORT).show();	
					source = source.subSequence(0, source.length() - exceedLength);
				}
				// Returning source unchanged accepts the edit as typed.
				return source;
			}
		};
	}

	
	private void diposeCommentFirtPageLoadRequest(Map<String, Object> result){
		// A refresh replaces the whole cached list rather than merging, so paging restarts from
		// the new last item.
		responseList = (List<NewsResponse>) result.get("resultValue");
		commentListAdapter.refreshData(responseList);
		listView.stopRefresh();		
		// Records when the last successful refresh happened, for display.
		listView.setRefreshTime(TimeUtil.getNowCurrentTime());
	}
	
	private void disposeCommentNextPageRequest(Map<String, Object> result){
		List<NewsResponse> list = (List<NewsResponse>) result.get("resultValue");
		// Appends older comments to the end, keeping newest-first order. This relies on
		// responseList having been set by a first-page load.
		responseList.addAll(list);
		
		commentListAdapter.refreshData(responseList);
		listView.stopLoadMore();		
		
	}

	/**
	 * Handles request code 11: the result map carries "saveResult" (1 means success) and
	 * "contentId", the comment's responseId.
	 */
	private void disposeCommentApproveRequest(Map<String, Object> result){
		@SuppressWarnings("unchecked")
		Map<String, Object> commentResult = (Map<String, Object>)result.get("resultValue");
		Integer saveResult = (Integer)commentResult.get("saveResult");
		int commentId = (Integer)commentResult.get("contentId");
		NewsResponse response = commentListAdapter.getResponse(commentId);
		// The row view is looked up by a tag equal to the NewsResponse object itself; it can be
		// null if that row is not on screen.
		View view = listView.findViewWithTag(response);
		String hintMsg;
		if(saveResult != null && saveResult.equals(1)){
			response.setPraise(true);
			// A null count is treated as zero, so the first approval sets it to 1.
			if(response.getPraiseCount() != null){
				response.setPraiseCount(response.getPraiseCount() + 1);
			}else{
				response.setPraiseCount(1);
				
			}
			updateApproveView(view, true);
			updateApproveNum(response);
			hintMsg = getString(R.string.information_common_approve_success_hint);
			Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT).show();
		}else{
			hintMsg = getString(R.string.information_common_approve_fail_hint);
			Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT).show();
		}
		// The row view is re-enabled after both success and failure.
		if(view != null){
			view.setEnabled(true);
		}
	}


	private void updateApproveView(View view, boolean approved) {
		if(approved){
			if(view != null){
				view.setBackgroundResource(R.drawable.approve_bg_small_approved);
			}
		}else{
			if(view != null){
				view.setBackgroundResource(R.drawable.approve_bg_small_normal);
			}
		}
	}


	private void updateApproveNum(NewsResponse response){
		// Count labels are tagged "approveNum" plus the response id; id 42 gives "approveNum42".
		TextView approveNum = (TextView)listView.findViewWithTag("approveNum" + response.getResponseId());
		if(approveNum != null){
			approveNum.setText("" + response.getPraiseCount());
		}
	}
	
	/**
	 * Handles request code 22, the reverse of an approval: on "deleteResult" of 1 it clears the
	 * flag and lowers the count by one.
	 */
	private void disposeDeleteCommentApproveRequest(Map<String, Object> result){
		@SuppressWarnings("unchecked")
		Map<String, Object> cancelCommentResult = (Map<String, Object>)result.get("resultValue");
		Integer deleteResult = (Integer)cancelCommentResult.get("deleteResult");
		int commentId = (Integer)cancelCommentResult.get("contentId");
		NewsResponse response = commentListAdapter.getResponse(commentId);
		View view = listView.findViewWithTag(response);
		String hintMsg;
		if(deleteResult != null && deleteResult.equals(1)){
			response.setPraise(false);
			response.setPraiseCount(response.getPraiseCount() - 1);
			updateApproveView(view, false);
			updateApproveNum(response);
			hintMsg = getString(R.string.information_common_cancel_approve_success_hint);
			Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT).show();
		}else{
			hintMsg = getString(R.string.information_common_cancel_approve_fail_hint);
			Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT).show();
		}
		if(view != null){
			view.setEnabled(true);
		}
	}
	
	//加载异常处理
	private void disposeDataLoadException(Message msg) {
		// Only the two load requests show a refresh or load-more indicator, so only they need one
		// stopped. Other codes just get the error message.
		if(msg.what == LOAD_COMMENTS_FIRST_PAGE_REQUEST){
			listView.stopRefresh();
		}else if(msg.what == LOAD_COMMENTS_NEXT_PAGE_REQUEST){
			listView.stopLoadMore();
		}
	}

	//加载正常数据处理
	private void disposeDataLoadNormal(Message msg,
			Map<String, Object> result) {
		switch (msg.what) {
			case LOAD_COMMENTS_FIRST_PAGE_REQUEST:
				diposeCommentFirtPageLoadRequest(result);
				break;
			case LOAD_COMMENTS_NEXT_PAGE_REQUEST:
				disposeCommentNextPageRequest(result);
				break;
			case SEND_COMMENTS_REQUEST :
				disposeCommentsRequest(result);
				break;
			// 点赞请求
			case 11:
				disposeCommentApproveRequest(result);
				break;
			// 取消点赞请求
			case 22:
				disposeDeleteCommentApproveRequest(result);
				break;
			default:
				break;
		}
	}
}
