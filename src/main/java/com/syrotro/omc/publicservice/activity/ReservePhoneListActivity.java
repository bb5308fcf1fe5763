/*
 * Shows a pageable list of reservation phone entries fetched through a proxied IReserveBC. It also
 * lets the user search them by organization name, and offers to call the number of a tapped row. A
 * pull-down loads page 1, a pull-up loads the next page, and a name search replaces the list. All
 * three requests report to one Handler, which passes the reply to handlerUi. handlerUi reads
 * reserveIndex and isSearch, both set before each request, to decide whether to replace or append
 * rows and which refresh indicator to finish.
 */
package com.syrotro.omc.publicservice.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.adapter.ReservePhoneListAdapter;
import com.syrotro.omc.publicservice.bc.IReserveBC;
import com.syrotro.omc.publicservice.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReservePhone;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReservePhoneListActivity extends AbstractActivity implements View.OnClickListener,RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener{
	private Context context;
	
	private ListView listView;
	private RefreshableContainer  pullToRefreshView;
	
	private Button blackButton, addButton;
	
	private EditText searchKey;
	private Button searchButton;
	
	/**
	 * Static, so one value is shared by every instance of this activity and is kept after one
	 * finishes; true while the list shows name-search results, which turns off paging.
	 */
	private static boolean isSearch = false;
	
	private IReserveBC reserveBC;
	
	/**
	 * Message.what sent with every request; the handler ignores messages with any other value.
	 */
	private static final int GET_RESERVE_TAG = 1001;
	/**
	 * 1-based page of the last paged request; handlerUi treats 1 as a fresh load and any higher
	 * value as an append.
	 */
	private int reserveIndex = 1;
	
	private ReservePhoneListAdapter reservePhoneListAdapter;
	/**
	 * Backs item clicks; handlerUi may point this field at a reply list, so the click listener
	 * reads the field on each click.
	 */
	private List<ReservePhone> reservePhoneList = new ArrayList<ReservePhone>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reserve_phone_list_index);
		
		context = this;
		
		initView();
	}
	
	private void initView(){
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		// Requests go through the proxy around ReserveBC, and their results come back as messages
		// to getReserveListFinishHandler.
		reserveBC = (IReserveBC) proxy.getProxyInstance(new ReserveBC());
		
		TextView titleView = (TextView) this.findViewById(R.id.titletext);
		titleView.setText("电话预约");
		
		blackButton = (Button) this.findViewById(R.id.leftbutton);
		blackButton.setOnClickListener(this);
		
		addButton = (Button) this.findViewById(R.id.rightbutton);
		addButton.setBackgroundResource(R.drawable.common_topadd1_buttont);
		addButton.setOnClickListener(this);
		// Wired to open ReserveAddActivity but hidden on this screen.
		addButton.setVisibility(View.GONE);
		
		searchKey = (EditText) this.findViewById(R.id.search_key);
		searchButton = (Button) this.findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		
		pullToRefreshView=(RefreshableContainer) this.findViewById(R.id.main_pull_refresh_view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		
		listView = (ListView) this.findViewById(R.id.reserve_phone_listView);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setDividerHeight(0);
		
		reservePhoneListAdapter = new ReservePhoneListAdapter(context, reservePhoneList);
		listView.setAdapter(reservePhoneListAdapter);
		// Called after the adapter is attached, so the first reply has a list and adapter to fill.
		pullToRefreshView.headerRefreshing();
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int location,long id) {
			// location indexes reservePhoneList, which lines up with the adapter rows because
			// handlerUi fills both from the same reply.
			String phoneNumber = reservePhoneList.get(location).getPhoneNumber();
			showCallDialog(phoneNumber);
		}
	};
	
	private void showCallDialog(final String phoneNumber){
		SimpleDiloag.oKCancelDialog(context, "温馨提示",
				this.getString(R.string.publicservice_sure_telphone_hint),
				"确定", "取消", new SimpleDiloag.DialogSimpleInterface() {

					@Override
					public void buttonCallBack(int type) {
						// Only callback type 0 places the call; ACTION_CALL dials at once without
						// the dialer screen, which Android allows only with the CALL_PHONE
						// permission.
						if (type == 0) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + phoneNumber));
							context.startActivity(intent);
						}
					}
				});
	}
	
	
	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		// A pull-down always restarts at page 1 and leaves search mode, so it also undoes a name
		// search.
		reserveIndex = 1;
		isSearch = false;
		reserveBC.getReservePhoneList(reserveIndex,getReserveListFinishHandler, GET_RESERVE_TAG);
	}
	
	@Override
	public void onFooterRefresh(RefreshableContainer view) {
		// Search results are not paged; the footer indicator is just stopped.
		if(isSearch){
			pullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// The page advances before the request, and handlerUi rolls it back if that page is empty.
		// For example, page 3 with no rows returns to 2, so the next pull asks for page 3 again.
		reserveIndex ++;
		isSearch = false;
		reserveBC.getReservePhoneList(reserveIndex,getReserveListFinishHandler, GET_RESERVE_TAG);		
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
	
	private void handlerUi(Message msg){
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<ReservePhone> reserveServiceList = null;
		// resultValue is read as a JSON string. When it is missing, the list stays null and every
		// branch below shows the no-data toast.
		if(result.get("resultValue") != null){
			reserveServiceList = JSON.parseArray((String)result.get("resultValue"),ReservePhone.class);
		}
		// Search replies finish no refresh indicator, since the search button starts them, not the
		// container.
		if(isSearch){
			if(reserveServiceList != null){
				reservePhoneList.clear();
				// The field now refers to the reply list, and the adapter is refilled from the
				// same list, keeping click positions in step with the rows.
				reservePhoneList = reserveServiceList;
				reservePhoneListAdapter.clearList();
				reservePhoneListAdapter.addDataList(reserveServiceList);
			}else{
				CommonUI.showToast(context, "没有数据");
			}
		}else{
			if(reserveIndex == 1){
				pullToRefreshView.onHeaderRefreshComplete();
				if(reserveServiceList != null){
					reservePhoneList.clear();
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
					reserveIndex--;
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
			Intent intent = new Intent(context, ReserveAddActivity.class);
			context.startActivity(intent);
		}else if(v.equals(searchButton)){
			searchCompany();
		}
	}
	
	private void searchCompany(){
		String companyName = searchKey.getText().toString();
		// Empty text gets a hint instead of a request. isSearch is set before the request so that
		// handlerUi replaces the list.
		if(StringUtil.isNotEmptyString(companyName)){
			isSearch = true;
			reserveBC.getReservePhoneListByName(companyName, getReserveListFinishHandler, GET_RESERVE_TAG);
		}else{
			CommonUI.showToast(context, this.getString(R.string.publicservice_enter_organization_name_hint));
		}
	}
}
