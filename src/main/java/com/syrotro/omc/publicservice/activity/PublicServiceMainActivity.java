/*
 * A BaseLayout page that lists four public services in a CustomListView, each row drawn by
 * PublicServiceMainItem from a ServeBO. initView wires the click listener, the row builder and the
 * list only once, guarded by isInit. A tap is dispatched by the row's ServeBO id, not its
 * position. It opens a recent-info detail view, the reservation list, or the coupon screen through
 * an action string, and for other ids it shows a toast.
 */
package com.syrotro.omc.publicservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.commom.view.BaseLayout;
import com.syrotro.omc.base.android.commom.view.BottomView;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.bo.ServeBO;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.IAdapterGetView;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceMainActivity extends BaseLayout
{
	private final Context mContext;
	/**
	 * These ids are stored in each ServeBO and compared in itemClickListener; id 6 has no entry in
	 * getList.
	 */
	private static final int SERVICE_TYPE_OF_RESERVE_PHONE = 3;// 预约服务
	private static final int SERVICE_TYPE_OF_AFFAIR_GUIDE = 4;// 办事指南
	private static final int SERVICE_TYPE_OF_AIRPORT = 5;// 机场服务
	private static final int SERVICE_TYPE_OF_BICYCLE = 6;
	private static final int SERVICE_TYPE_OF_COUPON = 7;// 优惠券
	/**
	 * Set after the first initView so later calls do not rebuild the list or re-add listeners.
	 */
	boolean isInit = false;
	private CustomListView listView;
	
	private static final String COUPON_ACTION = "com.syrotro.omc.coupon.android.CouponMainActivity";
	
	public PublicServiceMainActivity(Context context, Bundle bundle)
	{
		super(context, bundle);
		mContext = context;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.public_service_main_list;
	}

	@Override
	public void initView()
	{
		if (!isInit)
		{
			listView = (CustomListView) findViewById(R.id.listview);
			listView.setOnItemClickListener(itemClickListener);
			listView.setGetView(getView);
			listView.setList(getList());
			listView.setDrawingCacheEnabled(false);
			// Bottom padding equal to BottomView.bottomHeight keeps the last row clear of the
			// bottom bar's height.
			listView.setPadding(0, 0, 0, BottomView.bottomHeight);
			isInit = true;
		}
	}

	@Override
	public void newRefresh()
	{
	}

	IAdapterGetView getView = new IAdapterGetView()
	{

		@Override
		public View getView(int position, View convertView, ViewGroup parent, Object info)
		{
			// A new PublicServiceMainItem is built for every row request, and the row view comes
			// from that object.
			PublicServiceMainItem listItem = new PublicServiceMainItem(mContext, convertView, parent, info);
			return listItem.getconvertView();
		}
	};
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The action depends on the item's id, so reordering getList does not change what each
			// row opens.
			ServeBO item = (ServeBO)listView.getSelectItem(position);
			int itemId = item.getId();
			if(SERVICE_TYPE_OF_AFFAIR_GUIDE == itemId){ // 办事指南
				RecentInfoService.getInService().viewDetail(getContext(), OperateTypeEnum.WorkGuide, 0);
			}else if(SERVICE_TYPE_OF_RESERVE_PHONE == itemId){ // 预约服务
				Intent intent = new Intent(mContext, ReserveServiceListActivity.class);
				mContext.startActivity(intent);
			}else if(SERVICE_TYPE_OF_AIRPORT == itemId){ // 机场服务
				RecentInfoService.getInService().viewDetail(getContext(), OperateTypeEnum.Airport, 0);
			}else if(SERVICE_TYPE_OF_COUPON == itemId){ // 优惠券
				// The coupon screen is opened by an action string instead of a class reference.
				mContext.startActivity(new Intent(COUPON_ACTION));
			}else if(SERVICE_TYPE_OF_BICYCLE != itemId) {
				Toast.makeText(mContext, "建设中...", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	private List<ServeBO> getList()
	{
		// Four entries are added in display order; the list starts with capacity 0 and grows as
		// needed.
		List<ServeBO> itemList = new ArrayList<ServeBO>(0);
		
		itemList.add(setServeListItem(SERVICE_TYPE_OF_RESERVE_PHONE, R.drawable.serve_mobile_order, "政务预约","就业 | 社保 | 税务 | 交警 | 民政"));
		itemList.add(setServeListItem(SERVICE_TYPE_OF_AFFAIR_GUIDE, R.drawable.serve_public_living_service, "办事指南","婚姻 | 生育 | 户籍 | 教育 | 医疗"));
		itemList.add(setServeListItem(SERVICE_TYPE_OF_AIRPORT, R.drawable.publicservice_airport_bg, "机场服务","新闻 | 航班 | 交通 | 留言"));
		itemList.add(setServeListItem(SERVICE_TYPE_OF_COUPON, R.drawable.serve_money, "优惠券","商户 | 优惠活动 | 领取 | 核销"));
		return itemList;
	}
	
	private ServeBO setServeListItem(int id, int imgRes, String mainTitle,String subTitle)
	{
		ServeBO item = new ServeBO();
		item.setId(id);
		item.setImgRes(imgRes);
		item.setMainTitle(mainTitle);
		item.setSubTitle(subTitle);
		return item;
	}
}
