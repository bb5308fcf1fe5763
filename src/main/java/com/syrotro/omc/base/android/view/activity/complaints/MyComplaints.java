/*
 * Lists the logged-in user's complaints, looked up by ID card, in a pull-to-refresh list. Each
 * refresh sends a request whose reply handler stops the refresh indicator and shows the new list.
 * Tapping an item opens ComplaintsDetail with its query id, and the title bar's right button opens
 * Complaints for a new entry. Returning from that screen with any result starts a fresh load.
 */
package com.syrotro.omc.base.android.view.activity.complaints;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IMyComplaintsBC;
import com.syrotro.omc.base.android.bc.MyComplaintsBC;
import com.syrotro.omc.base.android.commom.view.ComplaintsItem;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.IAdapterGetView;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.List;
import java.util.Map;

public class MyComplaints extends AbstractActivity implements RefreshableContainer.OnHeaderRefreshListener{

	private static final int GETMYCOMPLAINTS_HANDLE=1;
    RefreshableContainer mRefreshableContainer;
	IMyComplaintsBC myComplaintsBC;
	CustomListView mCustomListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycomplaints);
		initView();
	}
	
	private void initView()
	{
		initTitleInfo();
		
		mRefreshableContainer =(RefreshableContainer)findViewById(R.id.refresh_view);
		mCustomListView =(CustomListView)findViewById(R.id.listview);
		mRefreshableContainer.setOnHeaderRefreshListener(this);
		// Starts a header refresh at once so the list loads on open; the listener set just above
		// routes it to onHeaderRefresh.
		mRefreshableContainer.headerRefreshing();

		mCustomListView.setOnItemClickListener(itemClick);
	}

	private void initTitleInfo()
	{
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyComplaints.this.finish();
			}
		});
		((TextView)(findViewById(R.id.titletext))).setText("市民热线");
		
		Button right=(Button)findViewById(R.id.rightbutton);
		right.setBackgroundResource(R.drawable.common_topadd_button_x);
		right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.setClass(MyComplaints.this, Complaints.class);
				// Request code 100 is not checked later: onActivityResult reloads for any
				// returning activity.
				MyComplaints.this.startActivityForResult(it, 100);
			}
		});
	}
	@Override
	public void onHeaderRefresh(RefreshableContainer view) {
		getNetWork();
	}
	
	
	private void getNetWork()
	{
		// A new proxy and business object are built on every refresh and replace the field.
		AccessServerBCProxy	mProxy=new AccessServerBCProxy(false);
		myComplaintsBC=(IMyComplaintsBC) mProxy.getProxyInstance(new MyComplaintsBC());
		User u=(User) DefaultNetConfig.getInstance().getUserObject();
	    // Complaints are looked up by the user's ID card, not the user id.
	    myComplaintsBC.getMyComplaintsList(u.getIdCard(), handlerCallback, GETMYCOMPLAINTS_HANDLE);
	}
	
	

    //获取网络数据handler
	private final Handler handlerCallback = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The refresh indicator is stopped first on every reply, so it never stays spinning
			// after a failed load.
			mRefreshableContainer.onHeaderRefreshComplete();
			if(msg.obj!=null) {
				Map<String, Object> maps = (Map<String, Object>) msg.obj;
				List<com.syrotro.omc.community.model.Complaints> list=(List<com.syrotro.omc.community.model.Complaints>)maps.get("resultValue");
				// A missing or empty list leaves the rows already shown in place and only shows a
				// toast.
				if(list!=null&&list.size()>0) {
					mCustomListView.setList(list);
					// The row builder is attached before refreshList so each entry is rendered
					// through getView below.
					mCustomListView.setGetView(getView);
					mCustomListView.refreshList();
				}
				else
					CommonUI.showToast(MyComplaints.this.getApplicationContext(), "没有最新数据");
			}
			else
				CommonUI.showToast(MyComplaints.this.getApplicationContext(), "没有最新数据");
		}
	};
	//item点击事件
	AdapterView.OnItemClickListener itemClick=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent it=new Intent();
            it.setClass(MyComplaints.this, ComplaintsDetail.class);
           
            // The "qid" key matches ComplaintsDetail.QID, which that screen reads to fetch the
            // record.
            it.putExtra("qid", ((com.syrotro.omc.community.model.Complaints)mCustomListView.getSelectItem(position)).getQueryId());
            MyComplaints.this.startActivity(it);
		}
	};
	
	//获取view设置
	IAdapterGetView getView=new IAdapterGetView() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent,
				Object info) {
			// Each call wraps the recycled convertView and the row's data in a new ComplaintsItem
			// and returns the view it builds.
			ComplaintsItem c=new ComplaintsItem(MyComplaints.this.getBaseContext(),convertView, parent, info);
			return c.getconvertView();
		}
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Reloads on every return, whatever the request or result code, including when Complaints
		// is left with the back button.
		mRefreshableContainer.headerRefreshing();
	}
}
