/*
 * Loads a signed-in user's water bills through two chained server calls and lists one row per
 * water meter. onCreate wraps ShiMinWangYeBC in an AccessServerBCProxy and calls getData. Replies
 * arrive on handlerCallback, which routes them by request code: queryWaterMeterId joins the
 * returned USER_ID values and requests their bills, and queryWaterBill fills allList and calls
 * initListView. Tapping a row gathers up to three records for that meter with getItemList and
 * opens WaterRateListDetailsActivity. A "false" Success in either reply opens identification, and
 * its result decides whether to reload or close.
 */
package com.syrotro.omc.mylife.activity;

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
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.WaterRateListItemAdapter;
import com.syrotro.omc.mylife.bc.IShiMinWangYeBC;
import com.syrotro.omc.mylife.bc.ShiMinWangYeBC;
import com.syrotro.omc.mylife.util.AlertDialogUtil;
import com.syrotro.omc.mylife.util.WaterComparator;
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

public class WaterRateListActivity extends AbstractActivity {
	private final String mPageName = "水费查询";
	/**
	 * True once a load has finished, with bills shown or with the empty state; the loading view's
	 * click handler retries only while it is false.
	 */
	boolean returnFlag = false;

	/**
	 * Rows shown by the adapter, one per distinct trimmed user id; it is never cleared, so a
	 * repeated load adds only user ids not yet present.
	 */
	final ArrayList<WaterDetails> list = new ArrayList<WaterDetails>();
	IShiMinWangYeBC shiMinWangYeBC;
	WaterRateListItemAdapter adapter;
	Activity context;
	ListView listView;
	int zmtUserId = -1;
	String zmtIdNumber = "";
	/**
	 * Meter records parsed from the first reply; only their user id is set.
	 */
	ArrayList<WaterDetails> waterMeterIdList;
	String waterMeterIds = "";
	/**
	 * Every bill record from the second reply; null until that reply arrives, and read by both
	 * initListView and getItemList.
	 */
	ArrayList<WaterDetails> allList;

	/**
	 * These codes come back as Message.what, which is how handlerCallback tells the two replies
	 * apart.
	 */
	private static final int QUERY_WATER_METER_ID_CODE = 1001;
	private static final int QUERY_WATER_BILL_CODE = 1002;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.water_rate_list);

		// Calls on shiMinWangYeBC go through this proxy; their results arrive later on
		// handlerCallback rather than as return values.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		shiMinWangYeBC = (IShiMinWangYeBC) proxy
				.getProxyInstance(new ShiMinWangYeBC());
		context = this;
		
		// The configured user id must be a decimal integer string, otherwise parseInt throws
		// NumberFormatException and onCreate fails.
		zmtUserId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
		
		listView = (ListView) findViewById(R.id.listview);

		TextView titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("水费查询");
		findViewById(R.id.leftbutton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		findViewById(R.id.loading).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Retries only while no load has completed, restoring the loading image
						// over the empty-state one first.
						if (!returnFlag) {
							findViewById(R.id.loading)
							.setBackgroundResource(
									R.drawable.common_data_loading);
							getData();							
						}
					}
				});
		
		getData();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {

				// position indexes list, which holds one representative record per meter, so this
				// user id selects whose records are shown.
				String userId = list.get(position).getUserId();
				ArrayList<WaterDetails> itemList = getItemList(userId);

				// The detail screen reads its first element unconditionally, so it is only opened
				// with a non-empty list.
				if (itemList != null && itemList.size() >= 1) {
					Intent intent = new Intent(context,
							WaterRateListDetailsActivity.class);
					intent.putExtra("itemList", itemList);
					startActivity(intent);
				} else {
					CommonUI.showToast(context,
							getString(R.string.publicservice_no_data_hint));
				}
			}
		});
		
	}
	
	/**
	 * Scans allList in its current order, as sorted by initListView, and keeps records whose
	 * trimmed user id matches, skipping any whose sfzq equals one already kept and adding at most
	 * three. For example, matching records with sfzq X, X, Y, Z, W give [X, Y, Z].
	 */
	private ArrayList<WaterDetails> getItemList(String userId) {

		ArrayList<WaterDetails> itemList = new ArrayList<WaterDetails>();

		for (WaterDetails waterDetails : allList) {
			if (waterDetails.getUserId().trim().equals(userId.trim())) {

				String sfzq = waterDetails.getSfzq();

				boolean flag = false;

				for (WaterDetails waterDetails2 : itemList) {
					if (sfzq.equals(waterDetails2.getSfzq())) {
						flag = true;
						break;
					}
				}

				if (!flag && itemList.size() < 3) {
					itemList.add(waterDetails);
				}
			}
		}

		// Sorts allList again with the same comparator; itemList is already built, so its order is
		// unaffected.
		WaterComparator com1 = new WaterComparator(this);
		Collections.sort(allList, com1);

		return itemList;
	}

	private void getData() {
		shiMinWangYeBC.queryWaterMeterId(zmtUserId, zmtIdNumber, this.handlerCallback,
				QUERY_WATER_METER_ID_CODE);
	}

	private void initListView() {

		// A missing or empty bill list shows a toast and leaves the list view without an adapter.
		if (allList == null || allList.size() < 1) {
			CommonUI.showToast(context,
					getString(R.string.publicservice_no_data_hint));
			return;
		}

		// Sorting before the dedup loop decides which record of each user id becomes its row: the
		// first one in comparator order.
		WaterComparator com1 = new WaterComparator(this);
		Collections.sort(allList, com1);

		for (WaterDetails waterDetails : allList) {

			boolean flag = false;

			for (WaterDetails waterDetails2 : list) {
				if (waterDetails.getUserId().trim()
						.equals(waterDetails2.getUserId().trim())) {
					flag = true;
					break;
				}
			}

			if (!flag) {
				list.add(waterDetails);
			}

		}

		// 初始化一个适配器
		adapter = new WaterRateListItemAdapter(this, list);
		// 为listView绑定适配器
		listView.setAdapter(adapter);
		// 去掉ListView分隔线
		listView.setDivider(null);
		
	}

	/**
	 * Created during activity construction on the main thread, so it delivers replies there and
	 * the callbacks may touch views. Any other message with a null obj shows the empty-state image
	 * and marks loading finished.
	 */
	private Handler handlerCallback = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == QUERY_WATER_METER_ID_CODE) {
				queryWaterMeterId(msg);
			} else if (msg.what == QUERY_WATER_BILL_CODE) {
				queryWaterBill(msg);
			} else if (msg.obj == null) {
				findViewById(R.id.loading).setBackgroundResource(
						R.drawable.common_data_empty);
				returnFlag = true;
			}
		}
	};

	private void queryWaterMeterId(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;

		// The reply map carries the server's JSON text under "resultValue"; when it is null
		// nothing happens and the loading image stays.
		if (resultObj.get("resultValue") != null) {
			try {
				String returnStr = (String) resultObj.get("resultValue");
				JSONObject returnObj = new JSONObject(returnStr);
				// "Result" is itself a JSON string, so it is parsed a second time to read Success
				// and Data.
				String result = returnObj.getString("Result");
				JSONObject successObject = new JSONObject(result);

				String success = successObject.getString("Success");

				if ("true".equals(success)) {
					String data = successObject.getString("Data");

					// An empty Data string means no meter is bound: the empty state is shown,
					// loading is marked finished and the binding hint is shown.
					if (!"".equals(data)) {
						JSONObject dataObject = new JSONObject(data);

						JSONArray jsonArray = dataObject.getJSONArray("Rows");
						
						waterMeterIdList = new ArrayList<WaterDetails>();

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObject2 = jsonArray.getJSONObject(i);

							WaterDetails waterdDetails = new WaterDetails();
							waterdDetails.setUserId(jsonObject2
									.getString("USER_ID"));

							waterMeterIdList.add(waterdDetails);
						}

						// 重新查询时不沿用上次拼接的水表号
						waterMeterIds = "";
						// For user ids "A" and "B" this builds "A,B," and the trailing comma is
						// then cut to give "A,B"; with no rows the string stays empty.
						for (WaterDetails waterDetails : waterMeterIdList) {
							waterMeterIds += waterDetails.getUserId() + ",";
						}

						if (waterMeterIds.endsWith(",")) {
							waterMeterIds = waterMeterIds.substring(0,
									waterMeterIds.length() - 1);
						}

						shiMinWangYeBC.queryWaterBill(zmtUserId, zmtIdNumber,
								waterMeterIds, handlerCallback,
								QUERY_WATER_BILL_CODE);

					} else {
						
						findViewById(R.id.loading).setBackgroundResource(
								R.drawable.common_data_empty);
						returnFlag = true;
						
						AlertDialogUtil.showTip(context, getString(R.string.publicservice_binding_water_number_hint));
					}

				} else if ("false".equals(success)) {
					// A "false" Success opens identification; any other value besides "true" is
					// ignored.
					userIdentificate();
				}
			} catch (Exception e) {
				// Any exception here, including a missing key or a non-String resultValue, ends in
				// the operation-failure tip.
				e.printStackTrace();
				
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}

		}
	}
	
	private void queryWaterBill(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;

		if (resultObj.get("resultValue") != null) {
			try {
				String returnStr = (String) resultObj.get("resultValue");
				JSONObject returnObj = new JSONObject(returnStr);
				String result = returnObj.getString("Result");
				JSONObject successObject = new JSONObject(result);

				String success = successObject.getString("Success");

				if ("true".equals(success)) {
					// Unlike the meter step, Data is parsed directly, so an empty string throws
					// JSONException and ends in the failure tip.
					String data = successObject.getString("Data");
					JSONObject dataObject = new JSONObject(data);

					JSONArray jsonArray = dataObject.getJSONArray("Rows");

					// Each successful reply replaces allList with a fresh list.
					allList = new ArrayList<WaterDetails>();

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject2 = jsonArray.getJSONObject(i);

						WaterDetails waterDetails = new WaterDetails();
						waterDetails.setUserId(jsonObject2
								.getString("USER_ID"));
						waterDetails.setAddress(jsonObject2
								.getString("ADDRESS"));
						waterDetails.setWaterPriceTotal(jsonObject2
								.getString("WATER_PRICE_TOTAL"));
						waterDetails.setWaterTotal(jsonObject2
								.getString("WATER_TOTAL"));
						waterDetails.setSfzq(jsonObject2.getString("SFZQ"));
						waterDetails.setSewagePrice(jsonObject2
								.getString("SEWAGE_PRICE"));
						waterDetails.setRubbishPrice(jsonObject2
								.getString("RUBBISH_PRICE"));

						allList.add(waterDetails);
					}
					
					// The loading layout is hidden and returnFlag set before initListView, so both
					// hold even when no rows result.
					this.findViewById(R.id.loading_linear_layout).setVisibility(
							View.GONE);
					returnFlag = true;
					
					initListView();
					
				} else if ("false".equals(success)) {
					userIdentificate();
				}
			} catch (JSONException e) {
				// Only JSONException is caught in this method.
				e.printStackTrace();
				
				e.printStackTrace();
				AlertDialogUtil.showTip(context, getString(R.string.publicservice_operation_failure_hint));
			}

		}
	}

	/**
	 * Request code 1 ties the identification result to onActivityResult; the user id comes from
	 * the User object held by DefaultNetConfig.
	 */
	private void userIdentificate() {
		Intent intent = new Intent(this, UserIdentificateActivity.class);

		intent.putExtra("userId",
				((User) DefaultNetConfig.getInstance().getUserObject())
						.getUserId());

		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result codes 2 and 1 both restart the load from the meter-id query, RESULT_OK closes
		// this screen, and other results are ignored.
		if (requestCode == 1 && resultCode == 2) { // 认证返回后重新请求数据
			getData();
		} else if (requestCode == 1 && resultCode == 1) {
			getData();
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

}
