/*
 * Shows the CarDetails list handed over in the launch Intent under "itemList" through a
 * PeccancyAdapter, with a fixed title and a back button that closes the screen. A missing or empty
 * list gives a no-data toast and leaves the loading layout visible.
 */
package com.syrotro.omc.mylife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.community.model.CarDetails;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.PeccancyAdapter;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends AbstractActivity {
	ListView listView ;
	List<CarDetails> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.peccancy_list);
		listView = (ListView)this.findViewById(R.id.listview);
		// The extra must hold an ArrayList of CarDetails; if the extra is absent, list is null,
		// and initListView handles that.
		list = (ArrayList<CarDetails>)this.getIntent().getSerializableExtra("itemList");
		System.out.println(list);
		initListView(list);
		
		TextView textView = (TextView)findViewById(R.id.titletext);
		textView.setText("违章车辆");
		View backbutton = findViewById(R.id.leftbutton);
		backbutton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View view2) {
				TicketActivity.this.finish();
			}
		});
	}
	
	/**
	 * 初始化车辆列表信息
	 * @param list 车辆信息列表
	 */
	private void initListView(List<CarDetails> list){
		// On null or empty input no adapter is set and the loading layout stays visible.
		if(list == null || list.size() ==0){
			CommonUI.showToast(this, getString(R.string.publicservice_no_data_hint));
		}else{
			// The loading layout is hidden only when there is data to show.
			findViewById(R.id.loading_linear_layout).setVisibility(View.GONE);
			PeccancyAdapter adapter = new PeccancyAdapter(this, list);
			listView.setAdapter(adapter);
			// A null divider removes the separator lines between rows.
			listView.setDivider(null);
		}
	}
	
}
