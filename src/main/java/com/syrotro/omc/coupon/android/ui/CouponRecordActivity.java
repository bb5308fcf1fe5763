package com.syrotro.omc.coupon.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.adapter.CouponRecordAdapter;
import com.syrotro.omc.coupon.android.model.CouponRecord;
import com.syrotro.omc.coupon.android.model.CouponRecordDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷历史记录
 */
public class CouponRecordActivity extends Activity implements XListView.IXListViewListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_record);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText("历史记录");
		XListView xListView = (XListView) findViewById(R.id.coupon_record_list);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setDivider(null);
		// The list is filled once from getList. onRefresh and onLoadMore are empty, so pulling the
		// list loads nothing new.
		CouponRecordAdapter adapter = new CouponRecordAdapter(this, getList());
		xListView.setAdapter(adapter);
	}
	
	/**
	 * Builds ten sample records with three detail rows each. Fields are built by string
	 * concatenation: i = 2, j = 1 gives the name "历史记录详情 2-1" and the code "123451".
	 */
	private List<CouponRecord> getList() {
		List<CouponRecord> list = new ArrayList<CouponRecord>();
		for (int i = 0; i < 10; i++) {
			CouponRecord couponRecord = new CouponRecord();
			couponRecord.setId(i);
			couponRecord.setDate("2014年3月1"+i);
			List<CouponRecordDetail> detailList = new ArrayList<CouponRecordDetail>();
			for (int j = 0; j < 3; j++) {
				CouponRecordDetail couponRecordDetail = new CouponRecordDetail();
				couponRecordDetail.setName("历史记录详情 "+i+"-"+j);
				couponRecordDetail.setTime("12:0"+i+"-"+j);
				couponRecordDetail.setType("现金卷20"+j+"yuan");
				couponRecordDetail.setUser("1000000000"+j);
				couponRecordDetail.setIdentifier("2000000000"+j);
				couponRecordDetail.setVerificationCode("12345"+j);
				detailList.add(couponRecordDetail);
			}
			couponRecord.setList(detailList);
			list.add(couponRecord);
		}
		return list;
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
}
