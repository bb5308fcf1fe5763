/*
 * Shows one combined list of a user's water bills and traffic-violation penalties, and opens a
 * detail screen for a tapped row. onCreate builds the IShiMinWangYeBC proxy and starts the summary
 * query. Each query passes handlerCallback plus a request code, and the handler sends the reply,
 * by that code, to the matching parser. queryCostInfo flattens both result sets into dataList as
 * string maps that CostAdapter draws. A tap on a row starts a second query, whose parser packs
 * detail objects into an Intent. When neither source reports success, the user is sent to identity
 * verification, and the summary query runs again afterwards.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.community.model.CarDetails;
import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.bc.IShiMinWangYeBC;
import com.syrotro.omc.mylife.bc.ShiMinWangYeBC;
import com.syrotro.omc.mylife.util.AlertDialogUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostsPreviewActivity extends AbstractActivity {

	/**
	 * These request codes come back as msg.what, so handlerCallback can tell the three replies
	 * apart.
	 */
	private static final int QUERY_COST_ID = 1001;
	private static final int QUERY_WATER_COST_ID = 1002;
	private static final int QUERY_CAR_COST_ID = 1003;

	private ListView listview;
	private Context context;

	/**
	 * One map per list row, with the keys type, userid, money, key1, value1, time and
	 * location_value. CostAdapter and the row click listener both read from this list.
	 */
	List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	private ImageView imgLoading;

	LinearLayout linearlayout;
	/**
	 * Once this is true, tapping the loading image no longer starts a new summary query.
	 */
	boolean returnFlag = false;

	/**
	 * The user id comes from DefaultNetConfig in onCreate. The id number stays empty in this class
	 * and is passed unchanged to every query.
	 */
	int zmtUserId = -1;
	String zmtIdNumber = "";

	/**
	 * Runs each reply on the main thread and picks the parser by msg.what.
	 */
	private Handler handlerCallback = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == QUERY_COST_ID) {
				queryCostInfo(msg);
			} else if (msg.what == QUERY_WATER_COST_ID) {
				queryWaterBills(msg);
			} else if (msg.what == QUERY_CAR_COST_ID) {
				queryCarIllegalRecords(msg);
			} else {
				// Any other message code that carries no result object shows the empty-data image
				// and stops tap-to-retry.
				if (msg.obj == null) {
					imgLoading
							.setBackgroundResource(R.drawable.common_data_empty);
					returnFlag = true;
				}
			}
		}
	};

	IShiMinWangYeBC shiMinWangYeBC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.costs_preview);
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		shiMinWangYeBC = (IShiMinWangYeBC) proxy
				.getProxyInstance(new ShiMinWangYeBC());

		// Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
		// integer.
		zmtUserId = Integer.parseInt(DefaultNetConfig.getInstance()
				.getUserId());

		linearlayout = (LinearLayout) findViewById(R.id.loading_linear_layout);

		((TextView) findViewById(R.id.titletext)).setText("个人服务");

		listview = (ListView) findViewById(R.id.personal_cost);

		Button btnLeft = (Button) findViewById(R.id.leftbutton);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		imgLoading = (ImageView) findViewById(R.id.loading);
		// Tapping the loading image retries the summary query, but only while no result has set
		// returnFlag.
		imgLoading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (returnFlag == false) {
					imgLoading
							.setBackgroundResource(R.drawable.common_data_loading);
					getData();
				}
			}
		});

		getData();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// With no rows, the list has nothing to open, so a no-data hint is shown instead.
				if (dataList == null || dataList.size() == 0) {
					CommonUI.showToast(context,
							getString(R.string.publicservice_no_data_hint));
				} else {
					HashMap<String, String> map = dataList.get(position);
					// The row's type picks the detail query. Water rows pass their meter user id
					// and ask for 3 records; car rows pass the plate number and ask for 5.
					String type = map.get("type");

					if (type.equals("water")) {

						String user_id = map.get("userid");
						int total = 3;
						getWaterData(user_id, total);
					} else if (type.equals("car")) {
						String car_num = map.get("value1");
						int total = 5;
						getTicketDate(car_num, total);
					} else {
						Toast.makeText(context, "无更多详细信息！", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});
	}

	private void getData() {
		shiMinWangYeBC.queryCostsInfo(zmtUserId, zmtIdNumber, handlerCallback,
				QUERY_COST_ID);
	}

	private void getWaterData(String meterid, int numRecord) {
		shiMinWangYeBC.queryWaterBills(zmtUserId, zmtIdNumber, meterid,
				numRecord, handlerCallback, QUERY_WATER_COST_ID);
	}

	private void getTicketDate(String carIds, int numRecord) {
		shiMinWangYeBC.queryCarIllegalRecords(zmtUserId, zmtIdNumber, carIds,
				numRecord, handlerCallback, QUERY_CAR_COST_ID);
	}

	/**
	 * Parses the summary reply, which holds both a water section and a car section, each with a
	 * Result object that has Success and Data.
	 */
	private void queryCostInfo(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		try {
			JSONObject jsonobject = new JSONObject((String) resultObj
					.get("resultValue"));
			JSONObject resultWater = jsonobject.getJSONObject("water")
					.getJSONObject("Result");
			JSONObject resultCar = jsonobject.getJSONObject("car").getJSONObject(
					"Result");
			// Verification is requested only when both sources report failure; if either one
			// succeeds, both Data objects are read.
			if (resultWater.getBoolean("Success") == false && resultCar.getBoolean("Success") == false) {
				userIdentificate();
			} else {
				JSONObject jObj_Water = resultWater.getJSONObject("Data");
				JSONObject jObj_Car = resultCar.getJSONObject("Data");
				// Empty Data on both sides means nothing is bound to this user, so the empty image
				// and a binding hint are shown.
				if (jObj_Water.length() == 0 && jObj_Car.length() == 0) {
					imgLoading
							.setBackgroundResource(R.drawable.common_data_empty);
					returnFlag = true;
					AlertDialogUtil.showTip(this,getString(R.string.publicservice_binding_water_number_hint));
					return; 
				} else {

					// Water rows are added before car rows, so the list shows all bills first and
					// then all violations.
					JSONArray jArr_Water = jObj_Water.getJSONArray("Rows");

					for (int i = 0; i < jArr_Water.length(); i++) {

						JSONObject jObj = jArr_Water.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("type", "water");
						// The trimmed USER_ID is kept so that a tap can query that meter's bill
						// history.
						map.put("userid", jObj.getString("USER_ID").trim());
						map.put("money", jObj.getString("FYZJ"));
						map.put("key1", "水量：");
						map.put("value1", jObj.getString("WATER_TOTAL") + "立方米");
						map.put("time", formatDateForWater(jObj.getString("SFZQ")));
						map.put("location_value", formatLocation(jObj.getString("ADDRESS")));
						dataList.add(map);
					}

					JSONArray jArr_Car = jObj_Car.getJSONArray("Rows");

					for (int i = 0; i < jArr_Car.length(); i++) {

						JSONObject jObj = jArr_Car.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("type", "car");
						map.put("money", jObj.getString("PENALTY"));
						map.put("key1", "车牌：");
						map.put("value1", jObj.getString("CAR_NUM"));
						map.put("time",
								formatDateForCar(jObj.getString("PECCANCY_TIME")));
						map.put("location_value", formatLocation(jObj.getString("PECCANCY_PLACE")));
						dataList.add(map);
					}

					// The loading layout is hidden and the adapter is set only after both arrays
					// have parsed fully.
					linearlayout.setVisibility(View.GONE);
					returnFlag = true;
					listview.setAdapter(new CostAdapter());
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
			AlertDialogUtil.showTip(this,getString(R.string.publicservice_operation_failure_hint));
		}
	}

	/**
	 * Parses a water-bill detail reply into WaterDetails objects and opens
	 * WaterRateListDetailsActivity with them under the key itemList.
	 */
	public void queryWaterBills(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		try {
			JSONObject jsonobject = new JSONObject((String) resultObj
					.get("resultValue"));
			JSONObject resultWater = jsonobject.getJSONObject("Result");
			if (resultWater.getBoolean("Success") == false) {
				AlertDialogUtil.showTip(this,getString(R.string.publicservice_no_data_hint));
				return;
			} else {
				JSONObject jObj = resultWater.getJSONObject("Data");
				JSONArray jArr_Water = jObj.getJSONArray("Rows");

				ArrayList<WaterDetails> list = new ArrayList<WaterDetails>();
				for (int i = 0; i < jArr_Water.length(); i++) {
					jObj = jArr_Water.getJSONObject(i);
					WaterDetails waterDetails = new WaterDetails();
					waterDetails.setUserId(jObj.getString("USER_ID"));
					waterDetails.setAddress(jObj.getString("ADDRESS"));
					waterDetails.setWaterPriceTotal(jObj
							.getString("WATER_PRICE_TOTAL"));
					waterDetails.setWaterTotal(jObj.getString("WATER_TOTAL"));
					waterDetails.setSfzq(jObj.getString("SFZQ"));
					waterDetails
							.setSewagePrice(jObj.getString("SEWAGE_PRICE"));
					waterDetails.setRubbishPrice(jObj
							.getString("RUBBISH_PRICE"));

					list.add(waterDetails);

				}

				Intent intent = new Intent(context,
						WaterRateListDetailsActivity.class);
				intent.putExtra("itemList", list);
				startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			AlertDialogUtil.showTip(this,getString(R.string.publicservice_operation_failure_hint));
		}

	}

	/**
	 * Parses a violation detail reply into CarDetails objects and opens TicketActivity with them
	 * under the key itemList.
	 */
	public void queryCarIllegalRecords(Message msg) {
		Map<String, Object> resultObj = (Map<String, Object>) msg.obj;
		try {
			JSONObject jsonobject = new JSONObject((String) resultObj
					.get("resultValue"));
			JSONObject resultCar = jsonobject.getJSONObject("Result");
			if (resultCar.getBoolean("Success") == false) {
				AlertDialogUtil.showTip(this,getString(R.string.publicservice_no_data_hint));
				return;
			} else {
				JSONObject jObj = resultCar.getJSONObject("Data");
				JSONArray jArr_Car = jObj.getJSONArray("Rows");

				ArrayList<CarDetails> list = new ArrayList<CarDetails>();
				for (int i = 0; i < jArr_Car.length(); i++) {
					jObj = jArr_Car.getJSONObject(i);
					CarDetails carDetails = new CarDetails();
					carDetails.setCarNum(jObj.getString("CAR_NUM"));
					carDetails.setCarNumType(jObj.getString("CAR_NUM_TYPE"));
					carDetails.setPenalty(jObj.getString("PENALTY"));
					carDetails.setPeccancyPlace(jObj
							.getString("PECCANCY_PLACE"));
					carDetails.setPeccancyTime(jObj.getString("PECCANCY_TIME"));

					list.add(carDetails);

				}

				Intent intent = new Intent(context,
						TicketActivity.class);
				intent.putExtra("itemList", list);
				startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			AlertDialogUtil.showTip(this,getString(R.string.publicservice_operation_failure_hint));
		}

	}

	/**
	 * Draws dataList rows. getView styles each row by its type key and fills the rest from the
	 * map.
	 */
	private class CostAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (dataList == null ? 0 : dataList.size());
		}

		@Override
		public Object getItem(int position) {
			return (dataList == null ? null : dataList.get(position));
		}

		@Override
		public long getItemId(int position) {
			return (dataList == null ? 0 : position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HoldView holdview = null;
			HashMap<String, String> map = dataList.get(position);
			// A new row view is inflated only when there is no recycled one; its child views are
			// cached in a HoldView tag, so reused rows skip findViewById.
			if (convertView == null) {
				holdview = new HoldView();
				convertView = LayoutInflater.from(CostsPreviewActivity.this)
						.inflate(R.layout.cost_item, parent, false);
				holdview.iconImageview = (ImageView) convertView
						.findViewById(R.id.icon);
				holdview.typeTextView = (TextView) convertView
						.findViewById(R.id.type);
				holdview.moneyTextView = (TextView) convertView
						.findViewById(R.id.money);
				holdview.key1 = (TextView) convertView.findViewById(R.id.tv_key1);
				holdview.value1 = (TextView) convertView.findViewById(R.id.tv_value1);
				holdview.timeTextValue = (TextView) convertView
						.findViewById(R.id.time_info);
				holdview.location_key = (TextView)convertView.findViewById(R.id.location_key);
				holdview.location_value = (TextView)convertView.findViewById(R.id.location_value);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView) convertView.getTag();
			}

			// Any type other than "water" gets the violation icon, colour and location label.
			if (map.get("type").equals("water")) {
				holdview.iconImageview
						.setBackgroundResource(R.drawable.serve_public_water_rate);
				holdview.typeTextView.setText("水费");
				holdview.moneyTextView.setTextColor(0xFF51AEEE);
				holdview.location_key.setText("地址：");
			} else {
				holdview.iconImageview
						.setBackgroundResource(R.drawable.serve_public_peccancy);
				holdview.typeTextView.setText("违章");
				holdview.moneyTextView.setTextColor(0xFFEC5865);
				holdview.location_key.setText("位置：");
			}

			holdview.moneyTextView.setText(map.get("money"));
			holdview.key1.setText(map.get("key1"));
			holdview.value1.setText(map.get("value1"));

			holdview.location_value.setText(map.get("location_value"));
			holdview.timeTextValue.setText(map.get("time"));
			return convertView;
		}

	}

	private static class HoldView {

		ImageView iconImageview = null;
		TextView typeTextView = null;
		TextView moneyTextView = null;
		TextView key1 = null;
		TextView value1 = null;
		TextView timeTextValue = null;
		
		TextView location_key = null;
		TextView location_value = null;
	}

	/**
	 * Turns a range like "yyyy-MM-dd～yyyy-MM-dd", split on the full-width tilde, into
	 * "yyyy.MM.dd-yyyy.MM.dd". It returns null if either half fails to parse.
	 */
	private String formatDateForWater(String date) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");

		// A value without the full-width tilde yields one element, and str[1] then throws
		// ArrayIndexOutOfBoundsException.
		String str[] = date.split("～");

		String s = null;
		try {
			s = sdf2.format(sdf1.parse(str[0])) + "-"
					+ sdf2.format(sdf1.parse(str[1]));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return s;
	}

	private String formatDateForCar(String date) {
		// Keeps the text before the last '.'. If there is no dot, lastIndexOf returns -1 and
		// substring throws.
		String result = date.substring(0, date.lastIndexOf("."));

		return result;
	}
	
	/**
	 * 格式化位置（长度限制为显示10个字符长度）
	 * @param location
	 * @return
	 */
	private String formatLocation(String location){
		
		String result = location;
		
		// For example, a 12-character address becomes its first 10 characters followed by "…"; 10
		// characters or fewer pass through unchanged.
		if(location.length()>10){
			result = location.substring(0,10).concat("…");
		}
		
		return result;
	}
	
	/**
	 * Uses request code 1, which onActivityResult matches to decide what happens after
	 * verification.
	 */
	private void userIdentificate() {
		Intent intent = new Intent(this, UserIdentificateActivity.class);
		intent.putExtra("userId", ((User) DefaultNetConfig.getInstance().getUserObject()).getUserId());
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1&&resultCode==2){///实名认证完后查询个人费用，看看有没有数据
			getData();
		}else if(requestCode==1&&resultCode==1){
			// Result codes 1 and 2 both repeat the summary query. -1, the value of
			// Activity.RESULT_OK, closes this screen.
			getData();
		}else if(requestCode==1&&resultCode==-1){
			finish();
		}
	}
	
}
