/*
 * Shows the user's reservations page by page in an expandable list inside a pull-to-refresh
 * container. Pulling the header reloads from page 1, and pulling the footer requests the next
 * page. Both calls report to getReserveListFinishHandler with GET_RESERVE_TAG.
 * getDataFinshHandleMessage then ends the refresh indicator that matches the current page and
 * either replaces or extends the data. Buttons open the add form or the phone reservation list, or
 * finish the screen.
 */
package com.syrotro.omc.publicservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.adapter.ReserveListAdapter;
import com.syrotro.omc.publicservice.bc.IReserveBC;
import com.syrotro.omc.publicservice.bc.ReserveBC;
import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReserveListActivity extends AbstractActivity implements View.OnClickListener,RefreshableContainer.OnHeaderRefreshListener,RefreshableContainer.OnFooterRefreshListener{
	private Context context;
	private Button        addButton;
	private Button        blackButton;
	private RefreshableContainer  pullToRefreshView;
	private ExpandableListView  expandableListView;
	private TextView phoneReserveView;
	/**
	 * One-based page number of the latest request, checked on reply to choose between replacing
	 * and appending. Example: a header pull sets 1, two footer pulls ask for 2 then 3, and another
	 * header pull goes back to 1.
	 */
	private int reserveIndex=1;
	private ReserveListAdapter reserveListAdapter;
	
	private List<Reserve>   reserveList = new ArrayList<Reserve>();
	private static final int GET_RESERVE_TAG = 1001;
	
	private IReserveBC reserveBC;
	
	private final Handler getReserveListFinishHandler = new Handler(){
        @Override 
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                		case GET_RESERVE_TAG:
                			getDataFinshHandleMessage(msg);
                			break;
                }
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reserve_list_index);
		context = this;
		initView();
	}

	private void initView(){
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		reserveBC = (IReserveBC)proxy.getProxyInstance(new ReserveBC());
		((TextView)findViewById(R.id.titletext)).setText("在线预约");
		blackButton = (Button)findViewById(R.id.leftbutton);
		blackButton.setOnClickListener(this);
		addButton = (Button)findViewById(R.id.rightbutton);
		addButton.setBackgroundResource(R.drawable.common_topadd_button_x);
		addButton.setOnClickListener(this);
		
		phoneReserveView = (TextView)findViewById(R.id.phone_reserve_button);
		phoneReserveView.setOnClickListener(this);
		
		pullToRefreshView = (RefreshableContainer)this.findViewById(R.id.main_pull_refresh_view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		expandableListView = (ExpandableListView)this.findViewById(R.id.reserve_ExpandableListView);
		reserveListAdapter = new ReserveListAdapter(context,reserveList);
		expandableListView.setAdapter(reserveListAdapter);
		
		// initView makes no request itself; a page is requested only from onHeaderRefresh or
		// onFooterRefresh, when the container calls them.
		pullToRefreshView.headerRefreshing();
	}

	@Override
	public void onFooterRefresh(RefreshableContainer view) {
		// The page number advances before the request and is not rolled back when the reply
		// carries no data, so the next footer pull asks for the page after it.
		reserveIndex++;
		reserveBC.getReserveListByUser(reserveIndex, getReserveListFinishHandler, GET_RESERVE_TAG);
	}

	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		reserveIndex=1;
		reserveBC.getReserveListByUser(reserveIndex, getReserveListFinishHandler, GET_RESERVE_TAG);
	}
	
	private void getDataFinshHandleMessage(Message msg){
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>)msg.obj;
		// Uses reserveIndex as it stands when the reply arrives to pick the indicator to stop. The
		// indicator is stopped before the result is checked, so it ends even when nothing comes
		// back.
		if(reserveIndex==1){
			pullToRefreshView.onHeaderRefreshComplete();
		}else{
			pullToRefreshView.onFooterRefreshComplete();
		}
		if (result.get("resultValue") != null) {
			List<Reserve> list = JSON.parseArray((String) result.get("resultValue"), Reserve.class);
			if (msg.obj != null) {
				// Page 1 replaces the adapter's data, and reserveList then refers to the parsed
				// list. Later pages are appended both to the adapter and to that same list.
				if(reserveIndex==1){
					reserveList.clear();
					reserveList = list;
					reserveListAdapter.showIndexData(list);
				}else{
					reserveListAdapter.addDataList(list);
					reserveList.addAll(list);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(blackButton)){
			this.finish();
		}else if(v.equals(addButton)){
			Intent intent = new Intent(context,ReserveAddActivity.class);
			context.startActivity(intent);
		}else if(v.equals(phoneReserveView)){
			Intent intent = new Intent(context,ReservePhoneListActivity.class);
			context.startActivity(intent);
		}
		
	}
	
}
