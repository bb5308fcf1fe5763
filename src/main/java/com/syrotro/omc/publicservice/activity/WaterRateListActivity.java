/*
 * Loads water bills in two chained requests and lists one row per water-meter user. onCreate and
 * the loading view's click call getData, which asks for the user's meter ids. handlerCallback
 * routes that reply to queryWaterMeterId, which joins the ids and requests the bills. The bill
 * reply goes to queryWaterBill, which fills allList and calls initListView to build list. Tapping
 * a row gathers up to three bill periods for that meter user through getItemList and opens
 * WaterRateListDetailsActivity with them. A "false" Success in either reply opens
 * UserIdentificateActivity, and its result decides whether the load restarts or the screen closes.
 */
package com.syrotro.omc.publicservice.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.adapter.WaterRateListItemAdapter;
import com.syrotro.omc.publicservice.bc.IShiMinWangYeBC;
import com.syrotro.omc.publicservice.bc.ShiMinWangYeBC;
import com.syrotro.omc.publicservice.util.AlertDialogUtil;
import com.syrotro.omc.publicservice.util.WaterComparator;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterRateListActivity extends AbstractActivity{

	
	/**
	 * 页面名
	 */
	private final String mPageName = "水费查询";
	
	/**
	 * Message what codes handed to the service calls, so handlerCallback can tell the meter-id
	 * reply from the bill reply.
	 */
	private static final int QUERY_WATER_METER_ID_CODE = 1001;
	private static final int QUERY_WATER_BILL_CODE = 1002;
	ListView listView;
	IShiMinWangYeBC shiMinWangYeBC;
	Activity context;
	/**
	 * Set true once a reply ends the loading state, either because no meter is bound or because
	 * bills were loaded; until then a tap on the loading view starts another request.
	 */
	boolean returnFlag = false;
	/**
	 * Holds one bill entry per distinct trimmed meter user id and backs the adapter; its positions
	 * match the list rows, so onItemClick reads the user id from it.
	 */
	final ArrayList<WaterDetails> list = new ArrayList<WaterDetails>();
	WaterRateListItemAdapter adapter;
	int zmtUserId = -1;
	String zmtIdNumber = "";
	ArrayList<WaterDetails> waterMeterIdList;
	String waterMeterIds = "";
	ArrayList<WaterDetails> allList;// 所有水费账单列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);						
		setContentView(R.layout.water_rate_list);
		AccessServerBCProxy proxy=new AccessServerBCProxy(true);
		
		shiMinWangYeBC = (IShiMinWangYeBC) proxy.getProxyInstance(new ShiMinWangYeBC());
		context = this;

		// Throws NumberFormatException if the configured user id is not a decimal integer, before
		// any listener is attached.
		zmtUserId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		
		listView = (ListView) findViewById(R.id.listview);
		((TextView) findViewById(R.id.titletext)).setText("水费查询");
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		findViewById(R.id.loading).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!returnFlag)
				{
					findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_loading);
					getData();
				}
			}
		});
		
		getData();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// Only the user id is taken from the row; the entries passed on are collected from
				// allList, not from list.
				String userId = list.get(position).getUserId();
				
				ArrayList<WaterDetails> itemList = getItemList(userId);
				if(itemList == null || itemList.size() < 1){
					CommonUI.showToast(context, getString(R.string.publicservice_no_data_hint));
					return;
				}
				
				Intent intent = new Intent(context, WaterRateListDetailsActivity.class);
				// The details screen reads this back with getSerializableExtra and indexes entry
				// 0, which the size check above guarantees exists.
				intent.putExtra("itemList", itemList);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Walks allList in its current order and keeps entries whose trimmed user id matches. It skips
	 * any entry whose sfzq is already taken and stops adding at three. Example: rows for user U
	 * with sfzq values P1, P1, P2, P3, P4 yield P1, P2, P3. The result may be empty, which the
	 * caller treats as no data.
	 */
	private ArrayList<WaterDetails> getItemList(String userId){
		ArrayList<WaterDetails> itemList = new ArrayList<WaterDetails>();
		
		for(WaterDetails waterDetails : allList){
			if(waterDetails.getUserId().trim().equals(userId.trim())){
				boolean flag = false;
				String sfzq = waterDetails.getSfzq();
				for(WaterDetails waterDetails2 : itemList){
					if(sfzq.equals(waterDetails2.getSfzq())){//去除重复的收费周期
						flag = true;
						break;
					}
				}
				
				if(!flag && itemList.size() < 3){//最多取三个收费周期的账单
					itemList.add(waterDetails);
				}
			}
		}
		
		WaterComparator com1 = new WaterComparator(context);
		Collections.sort(allList, com1);
		
		return itemList;
	}

	@SuppressLint("HandlerLeak")
	private Handler handlerCallback = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == QUERY_WATER_METER_ID_CODE) {
				queryWaterMeterId(msg);
				
			} else if (msg.what == QUERY_WATER_BILL_CODE) {
				queryWaterBill(msg);
				
			} else if (msg.obj == null) {
				findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_empty);
				returnFlag = true;
			}
		}
	};

	private void getData() {
		
		//查询水表用户编号
		shiMinWangYeBC.queryWaterMeterId(zmtUserId, zmtIdNumber, handlerCallback, QUERY_WATER_METER_ID_CODE);
	}

	/**
	 * Sorts allList with WaterComparator, then keeps the first entry for each trimmed user id, so
	 * each row shows the entry that sorts first for that meter user. list is never cleared, so a
	 * repeat load only appends user ids not already listed.
	 */
	private void initListView() {
		// With no bill rows only a toast appears, because queryWaterBill has already hidden the
		// loading layout.
		if (allList == null || allList.size() < 1) {
			CommonUI.showToast(this, getString(R.string.publicservice_no_data_hint));
			return;
		}
		
		WaterComparator com1 = new WaterComparator(this);
		Collections.sort(allList, com1);
		
		for(WaterDetails waterDetails : allList){
			boolean flag = false;
			for(WaterDetails waterDetails2 : list){
				if(waterDetails.getUserId().trim().equals(waterDetails2.getUserId().trim())){
					flag = true;
					break;
				}
			}
			
			if(!flag){
				list.add(waterDetails);
			}
		}

		adapter = new WaterRateListItemAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}
	
	/**
	 * 查询用户的水表
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void queryWaterMeterId(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		// A null resultValue is ignored, so the loading view stays and a tap can retry.
		if(resultObj.get("resultValue") != null) {
			try {
				String returnStr = (String) resultObj.get("resultValue");
				// The reply is nested: resultValue is a JSON string whose Result field is itself a
				// JSON string holding Success and Data, and Data in turn holds a Rows array.
				String result = new JSONObject(returnStr).getString("Result");
				
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				
				if("true".equals(success)){
					String data = successObject.getString("Data");
					if(!"".equals(data)){
						JSONArray jsonArray = new JSONObject(data).getJSONArray("Rows");
						waterMeterIdList = new ArrayList<WaterDetails>();
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							
							WaterDetails waterdDetails = new WaterDetails();
							waterdDetails.setUserId(jsonObject2.getString("USER_ID"));
							
							waterMeterIdList.add(waterdDetails);
						}
						
						// Reset before joining so that a repeated load carries no old ids; rows A
						// and B give "A,B,", and the trailing comma is cut to leave "A,B".
						waterMeterIds = "";
						for(WaterDetails waterDetails : waterMeterIdList){
							waterMeterIds += waterDetails.getUserId() + ",";
						}
						
						if(waterMeterIds.endsWith(",")){
							waterMeterIds = waterMeterIds.substring(0, waterMeterIds.length() - 1);
						}
						
						//再查询用户的水费
						shiMinWangYeBC.queryWaterBill(zmtUserId, zmtIdNumber, waterMeterIds, handlerCallback, QUERY_WATER_BILL_CODE);
						
					}else{
						// An empty Data string means no meter is bound: the code shows the empty
						// image, stops retries and prompts the user to bind one.
						findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_empty);
						returnFlag = true;
						AlertDialogUtil.showTip(context, getString(R.string.publicservice_binding_water_number_hint));
					}
					
				}else if("false".equals(success)){
					// A "false" Success sends the user to identification; any other value leaves
					// the loading view unchanged.
					userIdentificate();
				}
			} catch (Exception e) {
				e.printStackTrace();
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}
		}
	}
	
	/**
	 * 查询用户的水费
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void queryWaterBill(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		if(resultObj.get("resultValue") != null) {
			try {
				String returnStr = (String) resultObj.get("resultValue");
				String result = new JSONObject(returnStr).getString("Result");
				
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				if("true".equals(success)){
					String data = successObject.getString("Data");
					// Unlike the meter-id reply, Data is parsed here without an empty check, so an
					// empty string raises JSONException and ends in the failure tip.
					JSONArray jsonArray = new JSONObject(data).getJSONArray("Rows");
					allList = new ArrayList<WaterDetails>();
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject detailsObject = jsonArray.getJSONObject(i);
						
						WaterDetails waterDetails = new WaterDetails();
						waterDetails.setUserId(detailsObject.getString("USER_ID"));
						waterDetails.setAddress(detailsObject.getString("ADDRESS"));
						waterDetails.setWaterPriceTotal(detailsObject.getString("WATER_PRICE_TOTAL"));
						waterDetails.setWaterTotal(detailsObject.getString("WATER_TOTAL"));
						waterDetails.setSfzq(detailsObject.getString("SFZQ"));
						waterDetails.setSewagePrice(detailsObject.getString("SEWAGE_PRICE"));
						waterDetails.setRubbishPrice(detailsObject.getString("RUBBISH_PRICE"));
							
						allList.add(waterDetails);
					}
					
					// The loading layout is hidden and returnFlag set before initListView runs, so
					// an empty bill list ends with only a toast.
					findViewById(R.id.loading_linear_layout).setVisibility(View.GONE);
					returnFlag = true;
					
					initListView();
					
				}else if("false".equals(success)){
					userIdentificate();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}
		}
	}
	
	private void userIdentificate() {
		Intent intent = new Intent(this, UserIdentificateActivity.class);
		intent.putExtra("userId", ((User)DefaultNetConfig.getInstance().getUserObject()).getUserId());
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 1 and 2 from identification both restart the load from the meter-id query.
		// RESULT_OK (-1) closes this screen, and any other code leaves it as it is.
		if(requestCode == 1 && resultCode == 2){
			getData();
		} else if(requestCode == 1 && resultCode == 1){
			getData();
		} else if(requestCode == 1 && resultCode == RESULT_OK){
			finish();
		}
	}
}
