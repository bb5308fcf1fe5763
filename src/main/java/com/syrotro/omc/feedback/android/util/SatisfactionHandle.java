/*
 * Drives the rating step on the feedback detail screen. The constructor shows the handle layout
 * only when FeedBackSettles allows rating, and wires two buttons. Satisfied sends
 * SATISFACTION_STATE directly. Unsatisfied opens a dialog in which the user either continues with
 * a required comment (KEEP_ON_STATE) or gives up (FEEDBACK_STATE_FINISH). Each request shows a
 * progress dialog and passes updateStateFinishHandler with a tag. The handler closes the dialog,
 * hides the layout and relaunches the detail screen to show the new state.
 */
package com.syrotro.omc.feedback.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrotro.omc.base.android.commom.view.NetErrorDialog;
import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.bc.FeedBackBC;
import com.syrotro.omc.feedback.android.bc.IFeedBackBC;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.NetToolUtil;
import com.syrotro.smartfast.android.util.StringUtil;

public class SatisfactionHandle {
	
	private Activity activity;
	
	private FeedBack feedBack;
	
	private LinearLayout satisfactionLayout;
	
	private IFeedBackBC feedBackBC;
	
	private View handleLayout;
	
	private EditText contextEditText;
	
	
	      /**
	       * Created once by showProgressDialog and reused; the handler assumes it exists because
	       * every request path shows it first.
	       */
	      CancelProgressDialog mCancelProgressDialog;
	
	/**
	 * Last state code sent to the server; it starts at 0 and is overwritten before each request.
	 */
	private int feedBackState = FeedBackBackState.FEEDBACK_STATE_WAIT;
	
	/**
	 * Tags passed to updateFeedBackState; the handler switches on them as msg.what, and only the
	 * unsatisfied tag clears the comment text.
	 */
	private static final int UPDATE_FEEDBACK_SATISFACTION_STATE_TAG = 1001;
	
	private static final int UPDATE_FEEDBACK_UNSATISFACTION_STATE_TAG = 1002;
	
	/**
	 * Built without an explicit Looper, so it is bound to the thread that constructs this object.
	 */
	private Handler updateStateFinishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
	        case UPDATE_FEEDBACK_SATISFACTION_STATE_TAG:
	        	mCancelProgressDialog.cancel();
	    		handleLayout.setVisibility(View.GONE);
	    		refreshData();
	        	break;
	        case UPDATE_FEEDBACK_UNSATISFACTION_STATE_TAG:
	        	mCancelProgressDialog.cancel();
	    		handleLayout.setVisibility(View.GONE);
	    		// contextEditText is set by showDialog, the only path that uses this tag.
	    		contextEditText.setText("");
	    		refreshData();
	        	break;
	        default:
	        	break;
	        }
		};
	};
	
	/**
	 * Layout setup runs before feedBackBC is assigned, which works because the client is only used
	 * inside click listeners that fire later.
	 */
	public SatisfactionHandle(Activity activity, FeedBack feedBack, LinearLayout satisfactionLayout) {
		this.activity = activity;
		this.feedBack = feedBack;
		this.satisfactionLayout = satisfactionLayout;
		initSatisfactionLayout();
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
		// The server client is wrapped in the library proxy rather than called directly.
		this.feedBackBC = (IFeedBackBC) accessServerBCProxy.getProxyInstance(new FeedBackBC());
	}

	private void initSatisfactionLayout() {
		this.handleLayout = (RelativeLayout) activity.findViewById(R.id.handle_layout);
		// Hidden by default and shown only when the item can be rated, so a stale layout never
		// stays visible.
		handleLayout.setVisibility(View.GONE);
		if (FeedBackSettles.ifSettles(feedBack)) {
			handleLayout.setVisibility(View.VISIBLE);
			Button satisfactionButton = (Button) activity.findViewById(R.id.satisfaction_button);
			satisfactionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetToolUtil.checkNet(activity)) {
						NetErrorDialog.showDialog(activity);
					} else {
						feedBackState =  FeedBackBackState.SATISFACTION_STATE;
						showProgressDialog();
						// Satisfied sends SATISFACTION_STATE (1) with an empty comment.
						feedBackBC.updateFeedBackState(feedBack.getFeedBackId(), feedBackState, "", updateStateFinishHandler, UPDATE_FEEDBACK_SATISFACTION_STATE_TAG);
					}
				}
			});
			Button unSatisfactionButton = (Button) activity.findViewById(R.id.unsatisfaction_button);		
			unSatisfactionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetToolUtil.checkNet(activity)) {
						NetErrorDialog.showDialog(activity);
					} else {
						showDialog();
					}
				}
			});
		} else {
			// When rating is not allowed, the outer satisfaction layout is hidden as well as the
			// handle layout.
			satisfactionLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The dialog is built once, with an empty cancel callback and a "committing" title, and then
	 * shown again on later requests.
	 */
	private void showProgressDialog(){
			if(mCancelProgressDialog == null){
				mCancelProgressDialog = new CancelProgressDialog(activity ,false);
				mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
					@Override
					public void cancel() {
					}
				}) ;
				mCancelProgressDialog.setTitle(activity.getResources().getString(R.string.common_data_commiting_hint)) ;
			}
			mCancelProgressDialog.show() ;
	}
	
	private void showDialog() {
		EditText editText = new EditText(activity);
		ExpressionTextWatcher commentTextWatcherListener =  new ExpressionTextWatcher(activity, editText);
        editText.addTextChangedListener(commentTextWatcherListener);
		editText.setHint("请输入意见（如继续则为必填）");
		// Comments are capped at 140 characters.
		InputFilter[] filters = {new InputFilter.LengthFilter(140)};
		editText.setFilters(filters);
		// Kept in a field so the button callback and the handler can reach the same EditText.
		contextEditText = editText;
		SimpleDiloag.oKCancelDialog(activity, editText, "请输入意见", "如需继续，请输入意见", "继续", "放弃", new SimpleDiloag.DialogSimpleInterface() {
			
			@Override
			public void buttonCallBack(int type) {
				// type 0 is treated as "continue", which requires a non-empty comment before
				// KEEP_ON_STATE (2) is sent with that text.
				if (type == 0) {
					String contentEditTextStr = contextEditText.getText().toString();
					if (StringUtil.isEmptyString(contentEditTextStr)) {
						CommonUI.showToast(activity, "意见不能为空，请输入意见！");
					} else {
						if (!NetToolUtil.checkNet(activity)) {
							NetErrorDialog.showDialog(activity);
						} else {
							feedBackState =  FeedBackBackState.KEEP_ON_STATE;
							showProgressDialog();
							feedBackBC.updateFeedBackState(feedBack.getFeedBackId(), feedBackState, contentEditTextStr, updateStateFinishHandler, UPDATE_FEEDBACK_UNSATISFACTION_STATE_TAG);
						}
					}
				} else if (type == 1){
					if (!NetToolUtil.checkNet(activity)) {
						NetErrorDialog.showDialog(activity);
					} else {
						feedBackState =  FeedBackBackState.FEEDBACK_STATE_FINISH;
						showProgressDialog();
						feedBackBC.updateFeedBackState(feedBack.getFeedBackId(), feedBackState, "", updateStateFinishHandler, UPDATE_FEEDBACK_SATISFACTION_STATE_TAG);
					}
				}
			}
		});
	}
	
	/**
	 * Finishes this screen and starts a new detail activity for the same feedback id, so the page
	 * is rebuilt from fresh data.
	 */
	private void refreshData() {
		Intent intent = new Intent(activity, FeedbackDetailActivity.class);
		intent.putExtra("feedBackId", feedBack.getFeedBackId());
		activity.finish();
		activity.startActivity(intent);
	}
	
}
