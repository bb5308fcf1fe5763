/*
 * Shows traffic violation records for the logged-in user's cars, using two server round trips.
 * onCreate sets up the proxied business component, reads the user id and ID-card number, and calls
 * getData, which asks for the user's car numbers; that reply reaches handlerCallback as
 * QUERY_CAR_ID. queryCarId joins the returned plates into a comma-separated list and requests
 * their records; that reply arrives as QUERY_CAR_ILLEGAL_RECORD and is parsed into CarDetails for
 * the adapter. If either reply reports "false" for Success, the user is sent to identity
 * verification, and that screen's result code restarts or ends the flow.
 */
package com.syrotro.omc.mylife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.community.model.CarDetails;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.PeccancyAdapter;
import com.syrotro.omc.mylife.bc.IShiMinWangYeBC;
import com.syrotro.omc.mylife.bc.ShiMinWangYeBC;
import com.syrotro.omc.mylife.util.AlertDialogUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeccancyActivity extends AbstractActivity {
	Activity context;
	ListView listView;
	IShiMinWangYeBC shiMinWangYeBC;
	/**
	 * Parsed from DefaultNetConfig's user id string in onCreate; parseInt throws if that string is
	 * not numeric.
	 */
	int zmtUserId = -1;
	private final String mPageName = "车辆违规查询";
	/**
	 * Set once results or the empty state are shown; while it is false, a tap on the loading view
	 * runs getData again.
	 */
	boolean returnFlag = false;
	List<CarDetails> carNumList;
	List<CarDetails> list;
	/**
	 * Comma-separated plate numbers built in queryCarId; for example, plates A, B and C give
	 * "A,B,C".
	 */
	String carIds = "";
	String zmtIdNumber = "";
	/**
	 * Each request passes one of these codes as its message what value, so handleMessage can send
	 * the reply to the right parser.
	 */
	private static final int QUERY_CAR_ID = 1001;
	private static final int QUERY_CAR_ILLEGAL_RECORD = 1002;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_list);
		// Both ShiMinWangYeBC calls made through this proxy pass handlerCallback and a what code,
		// and their replies are handled in handleMessage.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		shiMinWangYeBC = (IShiMinWangYeBC) proxy.getProxyInstance(new ShiMinWangYeBC());
		listView = (ListView) findViewById(R.id.listview);
		context = this;
		zmtUserId= Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		((TextView) findViewById(R.id.titletext)).setText("违章车辆");
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!returnFlag) {
					findViewById(R.id.loading).setBackgroundResource(
							R.drawable.common_data_loading);
					getData();
				}
			}
		});
		User user = (User) DefaultNetConfig.getInstance().getUserObject();
		zmtIdNumber = user.getIdCard();
		getData();
	}

	/**
	 * Dispatches on msg.what; for any other code with a null obj, the loading view switches to the
	 * empty image and retries stop.
	 */
	private final Handler handlerCallback = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == QUERY_CAR_ID){
				queryCarId(msg);
			}else if(msg.what == QUERY_CAR_ILLEGAL_RECORD){
				queryCarIllegalRecord(msg);
			}else{
				if (msg.obj == null) {
					findViewById(R.id.loading).setBackgroundResource(
							R.drawable.common_data_empty);
					returnFlag = true;
				}
			}
		}
	};

	private void getData() {
		shiMinWangYeBC.queryCarId(zmtUserId, zmtIdNumber,handlerCallback, QUERY_CAR_ID);
	}

	private void initListView(List<CarDetails> list) {
		// A null or empty list shows a no-data toast instead of setting an adapter.
		if (list != null && list.size() >= 1) {
			PeccancyAdapter adapter = new PeccancyAdapter(this, list);
			listView.setAdapter(adapter);
			listView.setDivider(null);
		} else {
			CommonUI.showToast(this,getString(R.string.publicservice_no_data_hint));
		}
	}
	
	 private void queryCarIllegalRecord(Message msg) {
		try {
			// The reply map holds the raw JSON text under resultValue; if that value is absent,
			// nothing on screen changes.
			Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
			if (resultObj.get("resultValue") != null) {
				String returnStr = (String) resultObj.get("resultValue");
				// The reply is nested: the outer object's Result is a JSON string that is parsed
				// again; its Success is the string "true" or "false", and its Data is another JSON
				// string that holds a Rows array.
				JSONObject object = new JSONObject(returnStr);
				String result = object.getString("Result");
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				if("true".equals(success)){
					String data = successObject.getString("Data");
					JSONObject dataObject = new JSONObject(data);
					JSONArray jsonArray = dataObject.getJSONArray("Rows");
					list = new ArrayList<CarDetails>();
					// Each row must supply plate, plate type, penalty, place and time; a missing
					// key throws JSONException, which is caught below and shows the failure tip.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject detailsObject = (JSONObject) jsonArray.getJSONObject(i);
						CarDetails carDetails = new CarDetails();
						carDetails.setCarNum(detailsObject.getString("CAR_NUM"));
						carDetails.setCarNumType(detailsObject.getString("CAR_NUM_TYPE"));
						carDetails.setPenalty(detailsObject.getString("PENALTY"));
						carDetails.setPeccancyPlace(detailsObject.getString("PECCANCY_PLACE"));
						carDetails.setPeccancyTime(detailsObject.getString("PECCANCY_TIME"));
						list.add(carDetails);
					}
					// Hides the loading layout and sets returnFlag before filling the list, so the
					// loading view no longer retries.
					findViewById(R.id.loading_linear_layout).setVisibility(View.GONE);
					returnFlag = true;
					initListView(list);
				}else if("false".equals(success)){
					userIdentificate();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
		}
	}

	private void queryCarId(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		if (resultObj.get("resultValue") != null) {
			try {
				String returnStr = (String) resultObj.get("resultValue");
				JSONObject resultObject = new JSONObject(returnStr);
				String result = resultObject.getString("Result");
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				if("true".equals(success)){
					String data = successObject.getString("Data");
					// An empty Data string means no cars are bound, so the empty image and a
					// binding hint are shown instead of making the second request.
					if(!"".equals(data)){
						JSONObject dataObject = new JSONObject(data);
						JSONArray jsonArray = dataObject.getJSONArray("Rows");
						carNumList = new ArrayList<CarDetails>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject detailsObject = (JSONObject) jsonArray.getJSONObject(i);
							CarDetails carDetails = new CarDetails();
							carDetails.setCarNum(detailsObject.getString("CAR_NUM"));
							carNumList.add(carDetails);
						}
						// Reset before building, so a repeat call after verification does not add
						// to earlier plates.
						carIds = "";
						for(CarDetails carDetails : carNumList){
							carIds += carDetails.getCarNum() + ",";
						}
						// Drops the trailing comma, so "A,B," becomes "A,B".
						if(carIds.endsWith(",")){
							carIds = carIds.substring(0, carIds.length() - 1);
						}
						shiMinWangYeBC.queryCarIllegalRecord(zmtUserId, zmtIdNumber, carIds, handlerCallback, QUERY_CAR_ILLEGAL_RECORD);
					}else{
						findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_empty);
						AlertDialogUtil.showTip(context, getString(R.string.publicservice_binding_car_number_hint));
					}
				}else if("false".equals(success)){
					userIdentificate();
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}
		}
	
	}
	/**
	 * Opens verification with request code 1 and passes the current user id; onActivityResult
	 * handles what it returns.
	 */
	private void userIdentificate(){
		Intent intent = new Intent(this,UserIdentificateActivity.class);
		intent.putExtra("userId",((User)DefaultNetConfig.getInstance().getUserObject()).getUserId());
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 2 and 1 both rerun the whole query from the car-number step, -1 closes this
		// screen, and any other code leaves the screen as it is.
		if (requestCode == 1 && resultCode == 2) {
			getData();
		}else if(requestCode == 1 && resultCode == 1){
			getData();
		}else if(requestCode == 1 && resultCode == -1){
			this.finish();
		}
	}
}
