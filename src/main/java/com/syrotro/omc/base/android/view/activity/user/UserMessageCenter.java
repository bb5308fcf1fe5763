/*
 * Loads the user's messages into a list behind a cancellable progress dialog. Tapping a row opens
 * its feedback detail and deletes that message. onCreate reads a stored per-user timestamp and
 * sets up the list. It then sends the request through a proxied business object whose handler
 * closes the dialog and fills the list, and clears the unread count for the feedback type.
 * Cancelling the dialog finishes the activity.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.UserMessageParameter;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUserMessageBC;
import com.syrotro.omc.base.android.bc.UserMessageBC;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.HomeViewClearCount;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ConstantUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserMessageCenter extends AbstractActivity implements AdapterView.OnItemClickListener  {

	private TextView titleTextView;
	private CustomListView mCustomListView;
	private IUserMessageBC userMessageBC;
	/**
	 * Stays null when no nonzero timestamp is stored for this user; it is sent as the request's
	 * date.
	 */
	private Date date;
	private Handler handle;
	private static final int USERMESSAGE_HANDLE = 0x01;
	private CancelProgressDialog mCancelProgressDialog;
	/**
	 * Id of the last message removed in delMessage, the only place it is written.
	 */
	private Integer messageId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_messagecenter_list);
		
		// The key joins a fixed prefix with the user id, so each user has a separate stored time;
		// for example, user 42 reads usermessagetime42.
		Long dateTmp = ConstantUtil.getLong("usermessagetime"+UserInfo.getUserId());
		// Zero is handled like a missing value, leaving date null.
		if(dateTmp != null && dateTmp != 0){
			date = new Date(dateTmp);
		}
		// initView runs before initDate because the handler fills mCustomListView, which initView
		// looks up.
		initView();
		
		initDate();

	}
	
	private void initView(){
		titleTextView = (TextView)findViewById(R.id.titletext);
		titleTextView.setText(R.string.user_message_center);
		ViewCommomClick.setViewFinishActivity(UserMessageCenter.this,findViewById(R.id.leftbutton));
		mCustomListView = (CustomListView)findViewById(R.id.listview);
		mCustomListView.setSelectorTransparent();
		mCustomListView.setOnItemClickListener(this);
		// The row view class is set once here, before any data arrives, unlike the other list
		// screens that set it with each result.
		mCustomListView.setGetViewClass(UserMessageCenterItem.class);
	}
	
	private void initDate(){
		//请求数据
		getNet();
		//清空未读
		HomeViewClearCount.clearCount(getApplicationContext(), OperateTypeEnum.feedBack.getCode());
		
	}
	
	private void getNet(){
		
		//显示等待框
		mCancelProgressDialog = new CancelProgressDialog(this);
		// Cancelling the wait dialog closes the whole screen rather than leaving it empty.
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
			public void cancel() {
				finish();
			}
		});
		mCancelProgressDialog.setTitle(R.string.progress_loading);
		mCancelProgressDialog.show();
		
		
		// A new proxy and business object are built on each call to getNet.
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		userMessageBC = (IUserMessageBC) proxy.getProxyInstance(new UserMessageBC());
		
		UserMessageParameter userMessageParameter = new UserMessageParameter();
		userMessageParameter.setUserId(UserInfo.getUserId());
		// date may be null here when nothing was stored.
		userMessageParameter.setDate(date);
		
		// The handler is created just before the request that reports to it.
		initHandle();
		userMessageBC.getUserMessage(userMessageParameter, handle, USERMESSAGE_HANDLE);
		
	}
	
	@SuppressWarnings("unchecked")
	private void initHandle(){
		handle = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is closed before the list is filled.
				mCancelProgressDialog.cancel();
				List<UserMessage> userMessageList = (List<UserMessage>)((Map<String ,Object>)msg.obj).get("resultValue");
				
				// The result goes to the list as it is, with no empty check or toast, unlike the
				// other list screens.
				mCustomListView.setList(userMessageList);
			}
			
		};

	}
	
	/**
	 * 打开消息详情并删除该条消息
	 */
	private void delMessage(UserMessage userMessage,int position){
		
		// Messages always open as feedback details, keyed by their context id.
		OperateTypeEnum currentInfoType = OperateTypeEnum.feedBack;
		RecentInfoService.getInService().viewDetail(UserMessageCenter.this, currentInfoType, userMessage.getContextId()); 
		
		messageId = userMessage.getMessgeId();
		// This delete goes through a directly created UserMessageBC rather than the proxied field.
		UserMessageBC userMessageBC = new UserMessageBC();

		userMessageBC.deleteUserMessage(messageId);
		// The row is removed locally right after the delete call, without waiting for any result.
		mCustomListView.removeItem(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception while reading the item is printed and leaves o null, which leads to the
		// open-error toast.
		UserMessage o = null;
		try {
			o = (UserMessage)mCustomListView.getSelectItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (o != null) {
			delMessage(o,position);
		} else {
			CommonUI.showToast(getApplicationContext(), R.string.commom_toast_open_error);
		}
		
	}

}
