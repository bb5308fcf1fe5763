package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.adapter.CouponMerchantAdapter;
import com.syrotro.omc.coupon.android.bc.CouponMerchantBC;
import com.syrotro.omc.coupon.android.bc.ICouponMerchantBC;
import com.syrotro.omc.coupon.android.model.CouponMerchant;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠活动商家列表界面
 *
 */
public class CouponMerchantActivity extends Activity implements XListView.IXListViewListener {

	Context context;
	
	TextView titleTextView;  
	
	XListView xListView;
	
	AdapterView.OnItemClickListener itemCouponMerchantClickListener;
	
	ICouponMerchantBC couponMerchantBC;
	
	private Handler handler;
	// 商户活动列表
	private static final int GET_ACTIVITY_LIST_CODE = 1001;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_merchant);
		
		titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText("示例商家");
		
		context = this;
        
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		couponMerchantBC = (ICouponMerchantBC) proxy.getProxyInstance(new CouponMerchantBC());
		
		// Both must run before setOnItemClickListener and getActivityList, which use the listener
		// and the handler.
		initCouponMainClickListener();
		initHandler();
		xListView = (XListView) findViewById(R.id.coupon_merchant_list);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		
		//去除listview分隔线
		xListView.setDivider(null);
		
		CouponMerchantAdapter couponMerchantAdapter = new CouponMerchantAdapter(this, getList());
		xListView.setAdapter(couponMerchantAdapter);
		xListView.setOnItemClickListener(itemCouponMerchantClickListener);
		
		getActivityList();
		
	}
	
	private void getActivityList() {
		couponMerchantBC.getActivityList("", handler, GET_ACTIVITY_LIST_CODE);
	}
	
	private void initHandler() {
		handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int msgType = msg.what;
				// Messages with any other what value are ignored.
				if(msgType == GET_ACTIVITY_LIST_CODE){
					dispatchGetActivityList(msg);
				}
			}
			
		};
		
	}
	
	@SuppressWarnings("unchecked")
	private void dispatchGetActivityList(Message msg){
		// Expects "resultValue" and "requestStatusCode" in the map. A missing status code throws a
		// NullPointerException on unboxing.
		Map<String,Object> result = (Map<String, Object>) msg.obj;
		List resultlist = (List) result.get("resultValue");
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		System.out.println("返回activity列表："+resultlist);
		// Both are stopped on every response, success or failure.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		//显示出当前更新时间
		xListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		
		// Any nonzero status counts as a failure.
		if(requestStatusCode != 0){
			ClientExceptionUtil.showDataLoadException(context, result);
		}
	}
	
	private void initCouponMainClickListener(){
		itemCouponMerchantClickListener = new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
			}
			
		};
	}
	
	private List<CouponMerchant> getList() {

		int[] imageUrl = {R.drawable.test_item0,R.drawable.test_item1,R.drawable.test_item2};
		List<CouponMerchant> list = new ArrayList<CouponMerchant>();
			// Builds three entries, with receivePerson set to 3, 4 and 5. The index i also selects
			// imageUrl[i], so the loop bound must not exceed the array's length of 3.
			for(int i=0; i<3; i++){
				CouponMerchant bean = new CouponMerchant();
				bean.setMerchantId(i);
				bean.setName("测试 "+i);
				bean.setImageUrl(imageUrl[i]);
				bean.setReceivePerson(3+i);
				// Each index pairs a type with its money text: 1 with "200元", 2 with "100元", and 3
				// with "3.5折".
				if(i == 0){
					bean.setType(1);
					bean.setMoney("200元");
				}else if(i == 1){
					bean.setType(2);
					bean.setMoney("100元");
				}else if(i == 2){
					bean.setType(3);
					bean.setMoney("3.5折");
				}
				list.add(bean);
			}
		return list;
	}

	@Override
	public void onRefresh() {
		getActivityList();
	}

	@Override
	public void onLoadMore() {
		getActivityList();
	}

}
