/*
 * Shows the user's reservations page by page in an expandable list inside a pull-to-refresh
 * container. A header pull resets the page to 1 and a footer pull moves to the next page; both
 * send getReserveListByUser with the same handler and tag. The reply is parsed from a JSON string
 * into Reserve objects: page 1 replaces the adapter data and later pages are appended. The
 * title-bar buttons close the screen or open the add and phone-reservation screens.
 */
package com.syrotro.omc.mylife.activity;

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
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.ReserveListAdapter;
import com.syrotro.omc.mylife.bc.IReserveBC;
import com.syrotro.omc.mylife.bc.ReserveBC;
import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReserveListActivity extends AbstractActivity implements View.OnClickListener,
		RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener {
	private Button blackButton;
	private Button addButton;

	private Context context;
	private IReserveBC reserveBC;
	private TextView phoneReserveView;

	private ExpandableListView expandableListView;
	private RefreshableContainer pullToRefreshView;

	/**
	 * Current page, starting at 1; the reply handler also reads it to decide whether the header or
	 * the footer refresh has finished.
	 */
	private int reserveIndex = 1;

	private List<Reserve> reserveList = new ArrayList<Reserve>();
	private ReserveListAdapter reserveListAdapter;

	/**
	 * 获取数据标识
	 */
	private static final int GET_RESERVE_TAG = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_list_index);
		this.context = this;
		initView();
	}

	/**
	 * 实现功能：实现页面初始化
	 */
	private void initView() {
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
		this.reserveBC = (IReserveBC) accessServerBCProxy.getProxyInstance(new ReserveBC());
		((TextView) this.findViewById(R.id.titletext)).setText("在线预约");
		this.blackButton = (Button) this.findViewById(R.id.leftbutton);
		this.blackButton.setOnClickListener(this);
		this.addButton = (Button) this.findViewById(R.id.rightbutton);
		this.addButton.setBackgroundResource(R.drawable.common_topadd_button_x);
		this.addButton.setOnClickListener(this);
		this.phoneReserveView = (TextView) this.findViewById(R.id.phone_reserve_button);
		this.phoneReserveView.setOnClickListener(this);
		this.pullToRefreshView = (RefreshableContainer) this.findViewById(R.id.main_pull_refresh_view);
		this.pullToRefreshView.setOnHeaderRefreshListener(this);
		this.pullToRefreshView.setOnFooterRefreshListener(this);

		this.expandableListView = (ExpandableListView) this.findViewById(R.id.reserve_ExpandableListView);
		this.reserveListAdapter = new ReserveListAdapter(this.context, this.reserveList);
		this.expandableListView.setAdapter(this.reserveListAdapter);
		// The list is loaded through the container's header refresh rather than by a direct
		// request.
		this.pullToRefreshView.headerRefreshing();
	}

	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		reserveIndex = 1;
		this.reserveBC.getReserveListByUser(this.reserveIndex, this.getReserveListFinishHandler, GET_RESERVE_TAG);
	}

	@Override
	public void onFooterRefresh(RefreshableContainer view) {
		// Incremented before the request, so after page 1 a footer pull asks for page 2, and the
		// reply is then treated as an append.
		reserveIndex++;
		this.reserveBC.getReserveListByUser(this.reserveIndex, this.getReserveListFinishHandler, GET_RESERVE_TAG);
	}

	@SuppressWarnings("unchecked")
	private void getDataFinshHandleMessage(Message msg) {
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		// Ends the matching refresh animation before the result is checked, so the spinner stops
		// even when resultValue is null.
		if (this.reserveIndex == 1)
			this.pullToRefreshView.onHeaderRefreshComplete();
		else
			this.pullToRefreshView.onFooterRefreshComplete();
		if (result.get("resultValue") != null) {
			List<Reserve> list = JSON.parseArray((String) result.get("resultValue"),
					Reserve.class);
			if (msg.obj != null) {
				// Page 1 replaces both the adapter data and reserveList with the parsed list;
				// later pages add the same list to both, so the two stay in step.
				if (this.reserveIndex == 1) {
					this.reserveList.clear();
					this.reserveList = list;
					this.reserveListAdapter.showIndexData(list);
				} else {
					this.reserveListAdapter.addDataList(list);
					this.reserveList.addAll(list);
				}
			}
		}
	}

	/**
	 * Built when the field is initialised, before onCreate, so it already exists when the first
	 * refresh sends a request; only GET_RESERVE_TAG messages are acted on.
	 */
	private final Handler getReserveListFinishHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_RESERVE_TAG:
				getDataFinshHandleMessage(msg);
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		// The back button finishes directly; the other two buttons start new activities and leave
		// this list in place.
		if (v.equals(this.blackButton)) {
			this.finish();
		} else if (v.equals(this.addButton)) {
			Intent intent = new Intent(this.context, ReserveAddActivity.class);
			this.context.startActivity(intent);
		} else if (v.equals(this.phoneReserveView)) {
			Intent intent = new Intent(this.context, ReservePhoneListActivity.class);
			this.context.startActivity(intent);
		}
	}

}
