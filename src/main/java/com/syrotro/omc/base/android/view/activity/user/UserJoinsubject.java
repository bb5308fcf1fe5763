/*
 * Shows the current user's joined subjects in a pull-to-refresh list and opens a detail page when
 * a row is tapped. Setup builds a proxied business object, installs the result handler, then
 * starts a header refresh. The refresh callback asks the business object for the user's list,
 * passing the handler and a message code. The handler fills the list or shows a no-new-data toast.
 * Tapping a row maps the item's subject type code to an operation type and hands it, with the
 * subject id, to the recent-info service.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IJoinsubjectBC;
import com.syrotro.omc.base.android.bc.JoinsubjectBC;
import com.syrotro.omc.base.android.commom.view.item.UserOtherInfoItem;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.Joinsubject;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.List;
import java.util.Map;

/**
 * 我参与的调研
 *
 */
public class UserJoinsubject extends AbstractActivity implements RefreshableContainer.OnHeaderRefreshListener{
	
	private RefreshableContainer mRefreshableContainer;
	private CustomListView mCustomListView;
	private IJoinsubjectBC joinsubjectBC ;
	/**
	 * Message code sent with each list request; the handler below does not check it, so any
	 * message it receives is treated as a list result.
	 */
	private static final int USERJOIN_HANDLE = 1;
	/**
	 * Assigned in initHandle, which initView calls before starting the first header refresh, so
	 * the request can carry it.
	 */
	private Handler handle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_joinsubject_list);
		initView();
	}
	
	private void initView(){
		ViewCommomClick.setViewFinishActivity(UserJoinsubject.this, findViewById(R.id.leftbutton));
		TextView title=(TextView)findViewById(R.id.titletext);
		title.setText(R.string.user_join_subject_title);
		mRefreshableContainer = (RefreshableContainer)findViewById(R.id.refresh_view);
		mCustomListView = (CustomListView)findViewById(R.id.listview);
		mRefreshableContainer.setOnHeaderRefreshListener(this);
		// The business object is used only through this proxy; the boolean argument is true here,
		// while the message and collection screens pass false.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		joinsubjectBC = (IJoinsubjectBC) proxy.getProxyInstance(new JoinsubjectBC());
		// The handler is built before headerRefreshing so that any refresh started there can hand
		// it to the request.
		initHandle();
		mRefreshableContainer.headerRefreshing();
		mCustomListView.setOnItemClickListener(itemClick);
	}
	 /**
	  * 下拉刷新数据
	  */
	public void onHeaderRefresh(RefreshableContainer view) {
		getNetWork();
	}
	
	/**
	 * 请求数据
	 */
	private void getNetWork(){
		// The user id comes from the network config singleton, whereas the collection screen reads
		// it from UserInfo; the reply arrives later on handle.
		joinsubjectBC.getUserJoinsubjectList(DefaultNetConfig.getInstance().getUserId(), handle, USERJOIN_HANDLE);
	}
	
	/**
	 * handle
	 */
	 @SuppressWarnings("unchecked")
	private void initHandle(){
		 handle = new Handler() {
			  public void handleMessage(Message msg) {
				  // The refresh indicator is ended first, so it stops whether or not data came
				  // back.
				  mRefreshableContainer.onHeaderRefreshComplete();
				  // The message object is expected to be a map whose resultValue entry holds the
				  // list.
				  List<Joinsubject> list = (List<Joinsubject>)((Map<String ,Object>)msg.obj).get("resultValue");
				  // A null or empty result leaves the rows already shown untouched and only shows
				  // a toast; for example, a refresh returning zero rows keeps the previous list on
				  // screen.
				  if(list != null && list.size() >0){
					  mCustomListView.setList(list);
					  // The row view class is set again with each non-empty result, so rows render
					  // through UserOtherInfoItem.
					  mCustomListView.setGetViewClass(UserOtherInfoItem.class);
					  mCustomListView.refreshList();
				  }else{
					  CommonUI.showToast(getApplicationContext(), R.string.commom_toast_no_new_data);
				  }
			   }
		  };
	}
	 
	 /**
	  * 跳转响应事件
	  */
	 AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener(){
		 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 Joinsubject item =(Joinsubject) mCustomListView.getSelectItem(position);
			 // Survey is the default, so a type code matching none of the four branches still
			 // opens a survey detail; the survey branch only reassigns the same value.
			 OperateTypeEnum currentInfoType = OperateTypeEnum.survey;
			 if(item.getSubjectType() ==OperateTypeEnum.survey.getCode()){
				   currentInfoType = OperateTypeEnum.survey;
			 }else if(item.getSubjectType() ==OperateTypeEnum.message.getCode()){
				   currentInfoType = OperateTypeEnum.message;
			 }else if(item.getSubjectType()==OperateTypeEnum.governmentAffairs.getCode()){
				   currentInfoType = OperateTypeEnum.governmentAffairs;
			 }else if(item.getSubjectType()==OperateTypeEnum.feedBack.getCode()){
				   currentInfoType = OperateTypeEnum.feedBack;
			 }
			 // The detail page is keyed by the subject id, not by the row position.
			 RecentInfoService.getInService().viewDetail(UserJoinsubject.this, currentInfoType, item.getSubjectId());
		 }
	 };
}
