/*
 * Looks up the logged-in user's bound vehicles and then their traffic violation records, and shows
 * the records in a list. onCreate wraps ShiMinWangYeBC in a proxy, reads the user id and ID card
 * number from the shared network config, and starts the chain with getData. The first reply
 * reaches handlerCallback tagged QUERY_CAR_ID. queryCarId joins the plate numbers and sends the
 * second request tagged QUERY_CAR_ILLEGAL_RECORD, whose reply queryCarIllegalRecord turns into
 * CarDetails rows for PeccancyAdapter. A "false" Success in either reply opens user
 * identification, and onActivityResult can restart the chain from step 1.
 */
package com.syrotro.omc.publicservice.activity;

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
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.adapter.PeccancyAdapter;
import com.syrotro.omc.publicservice.bc.IShiMinWangYeBC;
import com.syrotro.omc.publicservice.bc.ShiMinWangYeBC;
import com.syrotro.omc.publicservice.util.AlertDialogUtil;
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

/**
 * 车辆违章查询
 * 工作流程：
 * 1、通过用户id,用户身份证去查询绑定的车辆id,车牌号,车辆状态等
 * 2、通过车辆id,用户id去调取查询违章的接口，展示违章信息
 */
public class PeccancyActivity extends AbstractActivity{
	private final String mPageName = "车辆违规查询";
	/**
	 * Request codes handed to the business object and returned as Message.what, so handlerCallback
	 * can send each reply to its parser.
	 */
	private static final int QUERY_CAR_ID = 1001;
	private static final int QUERY_CAR_ILLEGAL_RECORD = 1002;

	List<CarDetails>    carNumList;
	List<CarDetails>    list;
	ListView listView;
	IShiMinWangYeBC     shiMinWangYeBC;
	
	/**
	 * Becomes true once records are shown or an empty reply arrives; while it is false, tapping
	 * the loading view reruns the whole query chain.
	 */
	boolean returnFlag = false;
	int zmtUserId = -1;
	String zmtIdNumber = "";
	/**
	 * Comma-joined plate numbers from the first reply; for example, rows with plates A and B give
	 * "A,B".
	 */
	String carIds = "";
	
	Activity context;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_list);
		// Calls made on the proxied object take a Handler and a request code, and their results
		// come back as Messages to handlerCallback rather than as return values.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		shiMinWangYeBC = (IShiMinWangYeBC) proxy.getProxyInstance(new ShiMinWangYeBC());
		listView = (ListView) this.findViewById(R.id.listview);
		context = this;
		// The stored user id is a string; a value that is not numeric makes parseInt throw here.
		zmtUserId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		((TextView)findViewById(R.id.titletext)).setText("违章车辆");
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							finish();
						}
					});
		findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries are allowed only until returnFlag is set, so finished results are not
				// fetched again.
				if (!returnFlag) {
					findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_loading);
					getData();
				}
			}
		});
		User user = (User) DefaultNetConfig.getInstance().getUserObject();
		zmtIdNumber = user.getIdCard();
		getData();
	}
	
	private void getData(){
		// Step 1 of the chain; the reply is handled by queryCarId, which then issues step 2.
		shiMinWangYeBC.queryCarId(zmtUserId,zmtIdNumber,handlerCallback,QUERY_CAR_ID);
	}

	private void initListView(List<CarDetails> list) {
		// A null or empty list keeps whatever adapter is already set and only shows the no-data
		// toast.
		if(list != null && list.size() >= 1) {
			PeccancyAdapter adapter = new PeccancyAdapter(this, list);
			listView.setAdapter(adapter);
			listView.setDivider(null);
		}else {
			CommonUI.showToast(this, getString(R.string.publicservice_no_data_hint));
		}
	}
	
	/**
	 * 查询车辆违章记录 返回代码1002
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void queryCarIllegalRecord(Message msg) {
		try {
			// The reply map carries the raw JSON text under "resultValue"; if it is absent,
			// nothing happens and the loading view stays as it is.
			Map<String,Object> resultObj  = (Map<String, Object>) msg.obj;
			if(resultObj.get("resultValue") != null){
				String returnStr=(String) resultObj.get("resultValue");
				// The payload is nested JSON text: the outer object holds "Result" as a string,
				// which is parsed again for Success and Data, and Data is parsed a third time to
				// reach Rows.
				String result = new JSONObject(returnStr).getString("Result");
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				if("true".equals(success)) {
					String data = successObject.getString("Data");
					// There is no empty-Data check here, unlike queryCarId; an empty string makes
					// the JSONObject constructor throw, which ends in the failure tip below.
					JSONArray jsonArray = new JSONObject(data).getJSONArray("Rows");
					list = new ArrayList<CarDetails>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject detailsObject = jsonArray.getJSONObject(i);
						CarDetails carDetails = new CarDetails();
							// getString throws if any of these five keys is missing from a row,
							// which abandons the whole list.
							carDetails.setCarNum(detailsObject.getString("CAR_NUM"));
							carDetails.setCarNumType(detailsObject.getString("CAR_NUM_TYPE"));
							carDetails.setPenalty(detailsObject.getString("PENALTY"));
							carDetails.setPeccancyPlace(detailsObject.getString("PECCANCY_PLACE"));
							carDetails.setPeccancyTime(detailsObject.getString("PECCANCY_TIME"));
						list.add(carDetails);
					}
					this.findViewById(R.id.loading_linear_layout).setVisibility(View.GONE);
					returnFlag = true;
					initListView(list);
				} else if("false".equals(success)) {
					// A Success value other than "true" or "false" leaves the screen unchanged.
					userIdentificate();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
		}
	}
	
	/**
	 * 查询车辆ID 返回代码QUERY_CAR_ID
	 * @param msg
	 */
	@SuppressWarnings("unchecked")
	private void queryCarId(Message msg) {
		// Here the cast and null check sit outside the try, and the catch below takes any
		// Exception, not only JSONException.
		Map<String,Object> resultObj  = (Map<String, Object>) msg.obj;
		if(resultObj.get("resultValue") != null){
			try {
				String returnStr=(String) resultObj.get("resultValue");
				JSONObject resultObject = new JSONObject(returnStr);
				String result = resultObject.getString("Result");
				JSONObject successObject = new JSONObject(result);
				String success = successObject.getString("Success");
				if("true".equals(success)) {
					String data = successObject.getString("Data");
					// Empty Data means no car is bound: the loading view switches to the empty
					// image and a tip asks the user to bind a car, while returnFlag stays false so
					// a tap retries.
					if(!"".equals(data)){
						JSONArray jsonArray = new JSONObject(data).getJSONArray("Rows");
						carNumList = new ArrayList<CarDetails>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject detailsObject = jsonArray.getJSONObject(i);
							CarDetails carDetails = new CarDetails();
								carDetails.setCarNum(detailsObject.getString("CAR_NUM"));
							carNumList.add(carDetails);
						}
						// Reset first so a retry does not append to the ids from an earlier pass.
						carIds = "";
						for(CarDetails carDetails : carNumList) {
							carIds += carDetails.getCarNum() + ",";
						}
						// Drops the trailing comma, so "A,B," becomes "A,B"; with zero rows carIds
						// stays "" and the request is still sent.
						if(carIds.endsWith(",")){
							carIds = carIds.substring(0, carIds.length() - 1);
						}
						shiMinWangYeBC.queryCarIllegalRecord(zmtUserId,zmtIdNumber,carIds,handlerCallback,QUERY_CAR_ILLEGAL_RECORD);
					}else{
						this.findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_empty);
						AlertDialogUtil.showTip(context, getString(R.string.publicservice_binding_car_number_hint));
					}
				} else if("false".equals(success)) {
					userIdentificate();
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}
		}
	}
	
	/**
	 * 用户登录鉴权
	 */
	private void userIdentificate() {
		// Request code 1 is the only code onActivityResult acts on.
		Intent intent = new Intent(this,UserIdentificateActivity.class);
		intent.putExtra("userId", ((User)DefaultNetConfig.getInstance().getUserObject()).getUserId());
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 1 and 2 both restart from step 1. -1, a failed identification, closes
		// the page. Any other code leaves it as it is.
		if (requestCode == 1 && resultCode == 2) {
			getData();
		} else if (requestCode == 1 && resultCode == 1) {
			getData();
		} else if (requestCode == 1 && resultCode == -1) {
			finish();
		}
	}
	
	private final Handler handlerCallback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == QUERY_CAR_ID) {
				queryCarId(msg);
			} else if (msg.what == QUERY_CAR_ILLEGAL_RECORD) {
				queryCarIllegalRecord(msg);
			}else if(msg.obj == null) {
				findViewById(R.id.loading).setBackgroundResource(R.drawable.common_data_empty);
				returnFlag = true;
			}
		};
	};
}
