/*
 * Shows the promotion activities of one merchant, whose id comes in the "couponId" intent extra,
 * in a pull-to-refresh XListView. Calls go through an AccessServerBCProxy wrapping
 * CouponMerchantBC, which is given the id as a String. The answer arrives on handler as a Message
 * whose what is GET_ACTIVITY_LIST_CODE and whose obj is a Map with "resultValue" and
 * "requestStatusCode". dispatchGetActivityList converts each model Activity into a CouponMerchant
 * row in the list shared with the adapter. Refresh and load-more repeat the same full request.
 */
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
	
	/**
	 * 点击的商户ID（优惠首页传入的"couponId"）
	 */
	private int merchantId;
	
	/**
	 * 列表显示的活动，由服务器返回的该商户活动填充
	 */
	private List<CouponMerchant> list = new ArrayList<CouponMerchant>();
	
	private CouponMerchantAdapter couponMerchantAdapter;
	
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
		// If the extra is absent, merchantId is 0 and the request is sent for merchant "0".
		merchantId = getIntent().getIntExtra("couponId", 0);
        
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		couponMerchantBC = (ICouponMerchantBC) proxy.getProxyInstance(new CouponMerchantBC());
		
		// Both must run before the listener is set below and before getActivityList passes
		// handler, or null would be passed.
		initCouponMainClickListener();
		initHandler();
		xListView = (XListView) findViewById(R.id.coupon_merchant_list);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		
		//去除listview分隔线
		xListView.setDivider(null);
		
		couponMerchantAdapter = new CouponMerchantAdapter(this, list);
		xListView.setAdapter(couponMerchantAdapter);
		xListView.setOnItemClickListener(itemCouponMerchantClickListener);
		
		getActivityList();
		
	}
	
	private void getActivityList() {
		// The int id is sent as text, so merchant 42 is requested as "42".
		couponMerchantBC.getActivityList(String.valueOf(merchantId), handler, GET_ACTIVITY_LIST_CODE);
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
		Map<String,Object> result = (Map<String, Object>) msg.obj;
		List resultlist = (List) result.get("resultValue");
		// The map must hold "requestStatusCode", since unboxing a missing (null) Integer throws.
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		System.out.println("返回activity列表："+resultlist);
		// Both stops run on success and failure alike, so the list's loading indicators always
		// end.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		//显示出当前更新时间
		xListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		
		// Any nonzero status counts as a failure. Otherwise the list shows the activities answered.
		if(requestStatusCode != 0){
			ClientExceptionUtil.showDataLoadException(context, result);
		}else if(resultlist != null){
			// Each answer replaces the rows rather than appending, so load-more shows the fresh
			// full list, not old rows plus new ones.
			list.clear();
			for(Object o : resultlist){
				// Written with its full name because the simple name Activity already refers to
				// the imported android.app.Activity; each element must be this model type or the
				// cast throws.
				com.syrotro.omc.coupon.android.model.Activity activity = (com.syrotro.omc.coupon.android.model.Activity) o;
				CouponMerchant bean = new CouponMerchant();
				bean.setName(activity.getName());
				bean.setImageUrl(R.drawable.serve_money);
				// A null obtainCount becomes 0, and a null promotionType becomes type 0, which is
				// none of the model's four PROMOTIONTYPE_ codes.
				bean.setReceivePerson(activity.getObtainCount() == null ? 0 : activity.getObtainCount());
				bean.setType(activity.getPromotionType() == null ? 0 : activity.getPromotionType());
				bean.setMoney(activity.getPromotionExplainOne());
				list.add(bean);
			}
			couponMerchantAdapter.notifyDataSetChanged();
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
	
	@Override
	public void onRefresh() {
		// Refresh and load-more both send the same request for the whole list; no page or offset
		// is passed.
		getActivityList();
	}

	@Override
	public void onLoadMore() {
		getActivityList();
	}

}
