/*
 * Shows a two-item grid of personal services, water-bill lookup and violation lookup, built with a
 * SimpleAdapter from image and name maps. A tap on an item opens the matching screen when UserInfo
 * reports a positive user id. Otherwise it shows a login dialog and passes it the target
 * activity's class name.
 */
package com.syrotro.omc.mylife.activity;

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
import com.syrotro.omc.mylife.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLifeDetailActivity extends AbstractActivity {
	ListView listView;
	private final String mPageName = "个人服务";
	private Activity mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_service_detail_list);
		listView = (ListView) findViewById(R.id.listview);
		mContext = this;
		String menuTitle = "个人服务";
		((TextView) findViewById(R.id.titletext)).setText(menuTitle);
		findViewById(R.id.leftbutton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The order of this list fixes the positions checked in the click listener: 0 is water and
		// 1 is violations.
		ArrayList<HashMap<String, Object>> serviceList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("img", R.drawable.serve_public_water_rate);
		map.put("name", "水费查询");
		serviceList.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.serve_public_peccancy);
		map.put("name", "违章查询");
		serviceList.add(map);

		SimpleAdapter saItem = new SimpleAdapter(this,
				serviceList,// 数据来源
				R.layout.public_service_detail_gridview_item,// 网格项布局

				// 数据项的键
				new String[] { "img", "name" },

				// 网格项布局中的一个ImageView和一个TextView的ID
				new int[] { R.id.img, R.id.name });
		gridview.setAdapter(saItem);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					// A user id of zero or below counts as not logged in.
					if (UserInfo.getUserId() > 0) {
						Intent intent = new Intent(mContext,
								WaterRateListActivity.class);
						mContext.startActivity(intent);
					} else{
						// The target class name is handed to the login dialog, which is given the
						// screen to open after login.
						LoginDialog.showLoginDialog(mContext, "", WaterRateListActivity.class.getName());
					}
				} else if (position == 1) {
					if (UserInfo.getUserId() > 0) {
						Intent intent = new Intent(mContext,
								PeccancyActivity.class);
						mContext.startActivity(intent);
					} else{
						LoginDialog.showLoginDialog(mContext, "", PeccancyActivity.class.getName());
					}
				}
			}
		});
	}

}
