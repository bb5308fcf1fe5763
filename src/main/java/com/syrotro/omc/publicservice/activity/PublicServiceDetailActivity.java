/*
 * Shows a two-item grid of personal services, water rate query and violation query, and opens the
 * chosen screen. If no user is logged in, it opens a login dialog instead. Each map in serviceList
 * supplies one grid cell, and the click handler maps grid positions back to the target activities.
 */
package com.syrotro.omc.publicservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.publicservice.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PublicServiceDetailActivity extends AbstractActivity{
	private final String mPageName = "个人服务";
	ListView listView;
	private Activity mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_service_detail_list);
		listView = (ListView) this.findViewById(R.id.listview);
		mContext = this;
		((TextView)findViewById(R.id.titletext)).setText("个人服务");
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							finish();
						}
					});
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Each map's "img" and "name" values are bound by SimpleAdapter to R.id.img and R.id.name
		// in the item layout, and insertion order fixes each cell's grid position.
		ArrayList<HashMap<String, Object>> serviceList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("img", R.drawable.serve_public_water_rate);
		map.put("name", "水费查询");
		serviceList.add(map);
		
		map = new HashMap<String, Object>();
		map.put("img", R.drawable.serve_public_peccancy);
		map.put("name", "违章查询");
		serviceList.add(map);
		

		SimpleAdapter saItem = new SimpleAdapter(this, serviceList,
				R.layout.public_service_detail_gridview_item, new String[] { "img",
						"name" }, new int[] { R.id.img, R.id.name });
		gridview.setAdapter(saItem);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 follow the order of serviceList above, so reordering that list
				// means changing these checks too.
				if(position == 0){
					// A user id above zero counts as logged in; otherwise the login dialog
					// receives the target activity's class name.
					if(UserInfo.getUserId() > 0){
						Intent intent = new Intent(mContext, WaterRateListActivity.class);
						mContext.startActivity(intent);
					}else{
						LoginDialog.showLoginDialog(mContext, "",WaterRateListActivity.class.getName());
					}
				}else if(position == 1){
					if(UserInfo.getUserId() > 0){
						Intent intent = new Intent(mContext, PeccancyActivity.class);
						mContext.startActivity(intent);
					}else{
						LoginDialog.showLoginDialog(mContext, "",PeccancyActivity.class.getName());
					}
				}
			}
		});
	}

}
