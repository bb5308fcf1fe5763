/*
 * Lists reservation services in one of two modes chosen from the launching Intent. In the default
 * mode it pages through all services with pull-down and pull-up refresh. It searches them from the
 * search button and on every edit of the search box. In community mode it hides search, stops
 * scrolling on the container, and loads the services for the signed-in user's area once, behind a
 * progress dialog. Every request reports to one Handler with the same tag; handlerUi reads
 * isSearch, pageIndex and dismissDialog, set before each request, to replace or append rows and
 * close the right indicator.
 */
package com.syrotro.omc.publicservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.adapter.ReserveServiceListAdapter;
import com.syrotro.omc.publicservice.bc.IReserveBC;
import com.syrotro.omc.publicservice.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReserveService;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.ProgressDialogInstance;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.BCTool;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReserveServiceListActivity  extends AbstractActivity implements View.OnClickListener,RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener{
	private Context context;
	
	private ListView listView;
	private RefreshableContainer  pullToRefreshView;
	
	private Button blackButton, addButton;
	
	private EditText searchKey;
	private LinearLayout searchLayout;
	private Button searchButton;
	
	/**
	 * 1-based page of the last paged request; 1 means replace the list, and any higher value means
	 * append.
	 */
	private int pageIndex = 1;
	/**
	 * Set by either kind of search and cleared only by a pull-down; while it is true, pull-up does
	 * not page and handlerUi replaces the list.
	 */
	private boolean isSearch = false;
	/**
	 * Decided once in initData before initView reads it.
	 */
	private boolean isAreaInfo = false;
	/**
	 * True only while the area request's progress dialog is open, so that handlerUi closes it
	 * exactly once.
	 */
	private boolean dismissDialog = false;
	/**
	 * True while a refresh clears the search text, so TextChange sends no search for it.
	 */
	private boolean clearingSearchKey = false;
	
	private IReserveBC reserveBC;
	
	/**
	 * Message.what sent with every request; the handler ignores other values.
	 */
	private static final int GET_RESERVE_TAG = 1001;
	
	private ReserveServiceListAdapter reservePhoneListAdapter;
	private List<ReserveService> reservePhoneList = new ArrayList<ReserveService>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reserve_phone_list_index);
		
		context = this;
		
		// initData must run first, because initView picks the mode from isAreaInfo.
		initData();
		initView();
	}
	
	private void initView(){
		// Requests go through a BCTool proxy over ReserveBC, and their replies arrive at
		// getReserveListFinishHandler.
		reserveBC = (IReserveBC) new BCTool().newProxyInstance(new ReserveBC());
		
		TextView titleView = (TextView) this.findViewById(R.id.titletext);
		
		blackButton = (Button) this.findViewById(R.id.leftbutton);
		blackButton.setOnClickListener(this);
		
		addButton = (Button) this.findViewById(R.id.rightbutton);
		addButton.setBackgroundResource(R.drawable.common_topadd1_buttont);
		addButton.setOnClickListener(this);
		// 我的预约：用户自己的预约列表（可在其中添加预约、查看处理回复）
		addButton.setText("我的预约");
		addButton.setVisibility(View.VISIBLE);
		
		searchKey = (EditText) this.findViewById(R.id.search_key);
		searchKey.addTextChangedListener(new TextChange());
		searchLayout = (LinearLayout) this.findViewById(R.id.search_layout);
		searchButton = (Button) this.findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		
		pullToRefreshView=(RefreshableContainer) this.findViewById(R.id.main_pull_refresh_view);
		
		listView = (ListView) this.findViewById(R.id.reserve_phone_listView);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setDividerHeight(0);
		
		reservePhoneListAdapter = new ReserveServiceListAdapter(context, reservePhoneList);
		listView.setAdapter(reservePhoneListAdapter);
		
		// Only the default mode sets refresh listeners and starts a header refresh; community mode
		// sets none and makes a single area request.
		if(!isAreaInfo){
			titleView.setText("政务预约");
			pullToRefreshView.setOnHeaderRefreshListener(this);
			pullToRefreshView.setOnFooterRefreshListener(this);
			pullToRefreshView.headerRefreshing();
		}else{
			titleView.setText("社区预约");
			searchLayout.setVisibility(View.GONE);
			pullToRefreshView.setCanScroll(false);
			getReserveListByAreaId();
		}
	}
	
	private void getReserveListByAreaId(){
		User user = (User) DefaultNetConfig.getInstance().getUserObject();
		// Without a signed-in user with a positive area id, nothing is requested and no dialog
		// opens, so the list stays empty.
		if(user != null && user.getAreaId() > 0){
			ProgressDialogInstance.getInstance().showProgressDialog(ReserveServiceListActivity.this, "正在获取数据中，请稍候...");
			dismissDialog = true;
			reserveBC.getReserveServiceListByAreaId(user.getAreaId(), getReserveListFinishHandler, GET_RESERVE_TAG);
		}
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int location,long id) {
			Intent intent = new Intent(context, ReserveDetailActivity.class);
			// The cast requires ReserveService to implement Serializable, or it fails at run time.
			intent.putExtra("reserveService", (Serializable) reservePhoneList.get(location));
			startActivity(intent);
		}
	};
	
	
	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		// The flag brackets the clear so TextChange ignores it. Without the flag, the clear would
		// set isSearch and send a search for the empty text. It is reset right after, so that
		// typing still searches.
		clearingSearchKey = true;
		searchKey.getText().clear();
		clearingSearchKey = false;
		pageIndex = 1;
		isSearch = false;
		reserveBC.getReserveServiceList(pageIndex,getReserveListFinishHandler, GET_RESERVE_TAG);
	}
	
	@Override
	public void onFooterRefresh(RefreshableContainer view) {
		// Search results are not paged; the footer is stopped, and isSearch stays true until a
		// pull-down.
		if(isSearch){
			pullToRefreshView.onFooterRefreshComplete();
			return;
		}
		clearingSearchKey = true;
		searchKey.getText().clear();
		clearingSearchKey = false;
		// Advanced before the request and rolled back in handlerUi on an empty page. For example,
		// page 2 with no rows returns to 1, so the next pull retries page 2.
		pageIndex ++;
		isSearch = false;
		reserveBC.getReserveServiceList(pageIndex,getReserveListFinishHandler, GET_RESERVE_TAG);		
	}
	
	private final Handler getReserveListFinishHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_RESERVE_TAG:
				handlerUi(msg);
				break;

			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("unchecked")
	private void handlerUi(Message msg){
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		// The paged and search calls give a ReserveService list; the area call
		// (getReserveServiceListByAreaId) gives its JSON string. A null value is reported as no data.
		Object resultValue = map.get("resultValue");
		List<ReserveService> reserveServiceList = resultValue instanceof String
				? JSON.parseArray((String) resultValue, ReserveService.class) : (List<ReserveService>) resultValue;
		// Search replies finish no refresh indicator, since the button or the text watcher starts
		// them, not the container.
		if(isSearch){
			if(reserveServiceList != null){
				reservePhoneList.clear();
				reservePhoneList = reserveServiceList;
				reservePhoneListAdapter.clearList();
				reservePhoneListAdapter.addDataList(reserveServiceList);
			}else{
				CommonUI.showToast(context, "没有数据");
			}
		}else{
			// Checked before the page test. The community reply, arriving with pageIndex 1, closes
			// its dialog and then replaces the list like a first page.
			if(dismissDialog){
				ProgressDialogInstance.getInstance().cancleProgressDialog();
				dismissDialog = false;
			}
			if(pageIndex == 1){
				pullToRefreshView.onHeaderRefreshComplete();
				if(reserveServiceList != null){
					reservePhoneList.clear();
					// The field now refers to the reply list, and the adapter is refilled from the
					// same list so that click positions match the rows.
					reservePhoneList = reserveServiceList;
					reservePhoneListAdapter.clearList();
					reservePhoneListAdapter.addDataList(reserveServiceList);
				}else{
					CommonUI.showToast(context, "没有数据");
				}
			}else{
				pullToRefreshView.onFooterRefreshComplete();
				if(reserveServiceList != null){
					// Appended to both the adapter and reservePhoneList so that positions past the
					// first page still resolve on click.
					reservePhoneListAdapter.addDataList(reserveServiceList);
					reservePhoneList.addAll(reserveServiceList);
				}else{
					pageIndex--;
					CommonUI.showToast(context, "没有数据");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(blackButton)){
			finish();
		}else if (v.equals(addButton)) {
			Intent intent = new Intent(context, ReserveListActivity.class);
			context.startActivity(intent);
		}else if(v.equals(searchButton)){
			String searchKeyContent = searchKey.getText().toString();
			// Empty text gets a hint instead of a request.
			if(StringUtil.isNotEmptyString(searchKeyContent)){
				isSearch = true;
				reserveBC.searchReserveServiceList(searchKeyContent, getReserveListFinishHandler, GET_RESERVE_TAG);
			}else{
				CommonUI.showToast(context, this.getString(R.string.publicservice_enter_search_content_hint));
			}
		}
	}
	
	// Community mode when opened with a non-zero "isAreaTrag" or a non-empty "opentag"
	private void initData(){
		Intent intent = getIntent();
		// With no Intent, the default mode stays.
		if(intent != null){
			int isAreaTrag = intent.getIntExtra("isAreaTrag", 0);
			String areaTrag = intent.getStringExtra("opentag");
			if(isAreaTrag != 0 || StringUtil.isNotEmptyString(areaTrag)){
				isAreaInfo = true;
			}
		}
	}
	
	// Runs a search on every change of the search text
	private class TextChange implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Skips the changes made by the refresh methods' own clear.
			if(clearingSearchKey){
				return;
			}
			String searchKeyContent = searchKey.getText().toString();
			// Each edit sends its own search, and each reply replaces the list as it is handled.
			isSearch = true;
			reserveBC.searchReserveServiceList(searchKeyContent, getReserveListFinishHandler, GET_RESERVE_TAG);
		}
	}
}
