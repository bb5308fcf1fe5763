/*
 * Lists life-circle types. onCreate shows a cancellable loading dialog, sets the title and back
 * button, then asks LifeCircleTypeBC for the types through an AccessServerBCProxy, passing this
 * screen's handler and GET_LIFE_CIRCLE_TYPE_LIST. The handler receives a message whose obj is a
 * map and dismisses the dialog. When the map's resultValue entry is set, the handler fills the
 * list view through LifeCircleMainAdapter; otherwise it shows a failure toast.
 */
package com.syrotro.zhcitizen.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.zhliving.model.LivingCircleType;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.zhcitizen.android.R;
import com.syrotro.zhcitizen.android.adapter.LifeCircleMainAdapter;
import com.syrotro.zhcitizen.android.bc.ILifeCircleTypeBC;
import com.syrotro.zhcitizen.android.bc.LifeCircleTypeBC;

import java.util.List;
import java.util.Map;

public class LifeCircleMainActivity extends AbstractActivity {

	private static final int GET_LIFE_CIRCLE_TYPE_LIST = 1001;
	Activity activity;
	CancelProgressDialog mCancelProgressDialog;
	
	/**
	 * Each message dismisses the loading dialog first, so the dialog must exist before initData
	 * can trigger a reply; this is why onCreate calls startProgressDialog before initData.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			mCancelProgressDialog.dismiss();
			switch (msg.what) {
			case GET_LIFE_CIRCLE_TYPE_LIST:
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) msg.obj;
				if (map.get("resultValue") != null)
				{
					@SuppressWarnings("unchecked")
					List<LivingCircleType> typeList = (List<LivingCircleType>) (map.get("resultValue"));
					refreshListView(typeList);
				}
				else
				{
					CommonUI.showToast(activity, getString(R.string.zhcitizen_operation_failure_hint));
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_circle_main);
		activity = this;
		
		startProgressDialog();
		initView();
		initData();
	}

	private void initView() {
		TextView titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText(getString(R.string.life_circle_titleName));
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	private void startProgressDialog()
	{
		mCancelProgressDialog = new CancelProgressDialog(this, false);
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
			
			@Override
			public void cancel() {
				finish();
			}
		});
		mCancelProgressDialog.setTitle(getString(R.string.common_loading_please_wait_hint));
		mCancelProgressDialog.show();
	}
	
	private void refreshListView(List<LivingCircleType> typeList)
	{
		// A null list gives a no-data toast, but an empty list still gets an adapter, so the view
		// just shows no rows.
		if (typeList == null)
		{
			CommonUI.showToast(this, getString(R.string.zhcitizen_no_data_hint));
		}
		else
		{
			LifeCircleMainAdapter adapter = new LifeCircleMainAdapter(this,typeList);
			ListView listView = (ListView)findViewById(R.id.listview);
			listView.setAdapter(adapter);
			listView.setDividerHeight(0);
		}
	}
	
	private void initData(){
		// The result comes back as a message on handler under the given id; initData ignores the
		// method's return value.
		AccessServerBCProxy bcProxy=new AccessServerBCProxy(true);
		ILifeCircleTypeBC bc = (ILifeCircleTypeBC)bcProxy.getProxyInstance(new LifeCircleTypeBC());
		bc.getLifeCircleTypeList(handler, GET_LIFE_CIRCLE_TYPE_LIST);
	}
}
