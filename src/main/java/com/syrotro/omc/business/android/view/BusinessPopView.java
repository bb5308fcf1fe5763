/*
 * Popup content for the map: setList stores the businesses and inflates the popup layout, then
 * show(index) replaces its body with a row for that business. The row has a numbered icon and the
 * name. Its route button hands the location to any map app, and tapping the row opens
 * BusinessDetail with the whole list and this business's id.
 */
package com.syrotro.omc.business.android.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapView;
import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.ui.BusinessDetail;
import com.syrotro.omc.business.android.util.MapUtil;
import com.syrotro.omc.business.model.BusinessInfo;

import java.util.List;

public class BusinessPopView extends AbstractBaseControls {

	private LinearLayout body;
	private MapView mMapView;
	private List<BusinessInfo> items;
	
	
	
	public BusinessPopView(Context context) {
		super(context);
	}
	
	public BusinessPopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setMapView(MapView mapView){
		mMapView = mapView;
	}

	
	/**
	 * Must be called before show, because body is only found here.
	 */
	public void setList(List<BusinessInfo> items1){
		items = items1;
		setLayoutId(R.layout.popview);
		body = (LinearLayout)findView(R.id.body);
	}
	
	public void show(int index){
		// Clears the body first, so the popup holds one business at a time.
		body.removeAllViews();
		body.addView(getItem(index));
	}
	
	/**
	 * 
	 * 获得咨询条目项
	 * 
	 */
	private View getItem(int index){
		LayoutInflater inflater = LayoutInflater.from(getContext().
				getApplicationContext());
		// Inflated with no parent, so the layout params in the row's root are not applied.
		View v = inflater.inflate(R.layout.business_item, null);
		// index must be a valid position in the list passed to setList, or get throws.
		final BusinessInfo item = items.get(index);
		ImageView icon = (ImageView)v.findViewById(R.id.icon);
		// index+1 gives the same number as the marker drawn for this business.
		icon.setImageDrawable(MapUtil.getIconResDrawable(getContext(),index+1));
		TextView title = (TextView)v.findViewById(R.id.title);
		title.setText(item.getName());
		ImageView route = (ImageView)v.findViewById(R.id.route);
		route.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startBaiduMap(item);
			}
		});
		v.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The whole list goes to the detail screen, in the same form the list screen uses.
				it.putExtra("data", JSON.toJSONString(items));
				it.putExtra("id", item.getBusinessId());
				it.setClass(getContext(), BusinessDetail.class);
				getContext().startActivity(it);
			}
			
		});
		
		return v;
	}
	
    /**
     * 
     * 调出地图查看位置
     * 
     */
    private void startBaiduMap(BusinessInfo item) {
    	// A "geo:lat,lon" URI is opened by any app that handles ACTION_VIEW. If no app can, a toast
    	// says so.
    	Uri mUri = Uri.parse("geo:" + item.getLatitude() + "," + item.getLongitude());
    	Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
    	try {
    		getContext().startActivity(mIntent);
    	} catch (ActivityNotFoundException e) {
    		Toast.makeText(getContext(), "请先安装地图应用", Toast.LENGTH_SHORT).show();
    	}
    }
	
}
