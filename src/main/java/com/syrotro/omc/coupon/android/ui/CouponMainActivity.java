/*
 * Loads the merchant list from the server and shows it in a pull-to-refresh XListView. Calls go
 * through an AccessServerBCProxy wrapping CouponMainBC. The answer arrives as a Message on handler
 * with what set to GET_MERCHANT_LIST_CODE and obj set to a Map holding "resultValue" and
 * "requestStatusCode". dispatchGetMerchantList turns each Merchant into a CouponMain row in the
 * list shared with the adapter. Tapping a row opens CouponMerchantActivity with that merchant's
 * id, and the title bar's right button opens CouponMyActivity.
 */
package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.adapter.CouponMainAdapter;
import com.syrotro.omc.coupon.android.bc.CouponMainBC;
import com.syrotro.omc.coupon.android.bc.ICouponMainBC;
import com.syrotro.omc.coupon.android.model.CouponMain;
import com.syrotro.omc.coupon.android.model.Merchant;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠活动列表主界面
 *
 */
public class CouponMainActivity extends Activity implements XListView.IXListViewListener{

	Context context;
	
	XListView xListView;
	
	AdapterView.OnItemClickListener itemCouponMainClickListener;
	
	ICouponMainBC couponMainBC;
	
	/**
	 * 列表显示的商户，由服务器返回的商户填充
	 */
	private List<CouponMain> list = new ArrayList<CouponMain>();
	
	private CouponMainAdapter couponMainAdapter;
	
	private Handler handler;
	private static final int GET_MERCHANT_LIST_CODE = 1001;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_main);

		context = this;
		findViewById(R.id.right_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CouponMainActivity.this,
								CouponMyActivity.class);
						startActivity(intent);

					}
				});

		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		// The BC is only ever called through this proxy instance, cast to its interface, never
		// directly.
		couponMainBC = (ICouponMainBC) proxy.getProxyInstance(new CouponMainBC());
		
		initCouponMainClickListener();
		initHandler();
		xListView = (XListView) findViewById(R.id.coupon_main_list);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		
		//去除listview分隔线
		xListView.setDivider(null);

		// The adapter gets this exact list object; dispatchGetMerchantList refills that same
		// object and then calls notifyDataSetChanged.
		couponMainAdapter = new CouponMainAdapter(this, list);
		xListView.setAdapter(couponMainAdapter);
		xListView.setOnItemClickListener(itemCouponMainClickListener);
		
		getMerchantList();
	}

	private void getMerchantList() {
		// No list comes back here; the answer is a Message to handler with what equal to
		// GET_MERCHANT_LIST_CODE.
		couponMainBC.getMerchantList(handler, GET_MERCHANT_LIST_CODE);
	}

	private void initHandler() {
		handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int msgType = msg.what;
				// Messages with any other what value are ignored.
				if(msgType == GET_MERCHANT_LIST_CODE){
					dispatchGetMerchantList(msg);
				}
			}
			
		};
		
	}
	
	@SuppressWarnings("unchecked")
	private void dispatchGetMerchantList(Message msg){
		Map<String,Object> result = (Map<String, Object>) msg.obj;
		List resultlist = (List) result.get("resultValue");
		// The map must hold "requestStatusCode", since unboxing a missing (null) Integer throws.
		int requestStatusCode = (Integer) result.get("requestStatusCode");
		System.out.println("返回activity列表："+resultlist);
		// Both stops run whatever the outcome, so the pull header and footer also stop spinning
		// after a failed request.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		//显示出当前更新时间
		xListView.setRefreshTime(TimeUtil.getNowCurrentTime());
		
		// Any nonzero status counts as a failure. Otherwise the list shows the merchants answered.
		if(requestStatusCode != 0){
			ClientExceptionUtil.showDataLoadException(context, result);
		}else if(resultlist != null){
			// Each answer replaces the rows rather than appending: a load-more answer of 5
			// merchants leaves 5 rows, not 10.
			list.clear();
			for(Object o : resultlist){
				// Every element must be a Merchant, or the cast throws ClassCastException.
				Merchant merchant = (Merchant) o;
				CouponMain bean = new CouponMain();
				bean.setName(merchant.getName());
				bean.setCouponId(merchant.getMerchantId());
				bean.setImageUrl(R.drawable.serve_money);
				list.add(bean);
			}
			couponMainAdapter.notifyDataSetChanged();
		}
	}
	
	private void initCouponMainClickListener(){
		itemCouponMainClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				HeaderViewListAdapter listAdapter = (HeaderViewListAdapter) parent.getAdapter();
				CouponMainAdapter adapter = (CouponMainAdapter) listAdapter.getWrappedAdapter();
				// The wrapped adapter puts a header row at position 0, so clicked position 3 maps
				// to list item 2.
				CouponMain item = (CouponMain) adapter.getItem(position - 1);
				
				Integer couponId = item.getCouponId();
				
				Intent intent = new Intent(CouponMainActivity.this,CouponMerchantActivity.class);
				// CouponMerchantActivity reads this with getIntExtra and falls back to 0 when it
				// is missing.
				intent.putExtra("couponId", couponId);
				startActivity(intent);
			}
			
		};
	}

	@Override
	public void onRefresh() {
		// Refresh and load-more both fetch the whole merchant list again; no page or offset is
		// sent.
		getMerchantList();
	}

	@Override
	public void onLoadMore() {
		getMerchantList();
	}

}
