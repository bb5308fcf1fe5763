/*
 * Loads and lists flights for the query passed in the "type", "destination", "flightnumber" and
 * "date" extras. Server calls go through an AccessServerBCProxy-wrapped AirInfoBC, and each call
 * is handed the handler and a request code. handleMessage closes the progress dialog and routes by
 * msg.what to a dispatcher that reads "resultValue" from the Map in msg.obj. The arrow images move
 * the date by one day and reload. A favourite saved through the adapter's callback reloads the
 * list when it succeeds.
 */
package com.syrotro.omc.airport.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.AirportFlightResultAdapter;
import com.syrotro.omc.airport.android.bc.AirInfoBC;
import com.syrotro.omc.airport.android.bc.IAirInfoBC;
import com.syrotro.omc.airport.android.model.Flight;
import com.syrotro.omc.airport.android.util.AirportDataLoadExceptionDisposeUtil;
import com.syrotro.omc.airport.android.util.ListItemClickHelp;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class FlightQueryResultActivity extends Activity implements View.OnClickListener,ListItemClickHelp {
	private ListView listView;
	private Button leftButton;
	private TextView dateTextView;
	private TextView flyArriveTextView;
	private String destination;
	private String flightnumber;
	private int type;
	private String date;
	/**
	 * Its calls take the handler and a request code, and replies are routed by that code in
	 * handleMessage instead of being returned.
	 */
	private IAirInfoBC airInfoBC;
	private Handler handler;
	private ProgressDialog progressDialog;
	private ImageView flightRightImageView;
	private ImageView flightLeftImageView;
	/**
	 * Read once in onCreate and sent with both the list load and the favourite save.
	 */
	private int userId;

	private static final int ZHUHAI_DEPARTURE = 1;

	private static final int ZHUHAI_ARRIVAL = 2;

	/**
	 * Passed to airInfoBC and matched against msg.what in the handler.
	 */
	private static final int GET_AIR_INFO_LIST_CODE = 1001;
	private static final int SAVE_FLIGHT_COLLECT_CODE = 1002;

	/**
	 * Reply value that marks a successful favourite save.
	 */
	private static final String SUCCESS_FLAG = "1";


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.airport_flight_query_result);
		TextView titleTextView = (TextView) findViewById(R.id.titletext);
		titleTextView.setText(getString(R.string.flight_query_title_text));
		Intent intent = getIntent();
		type = intent.getIntExtra("type", -1);
		destination = intent.getStringExtra("destination");
		flightnumber = intent.getStringExtra("flightnumber");
		date = intent.getStringExtra("date");
		userId = UserInfo.getUserId();
		// initView creates the handler, so it has to run before getAirInfoList hands that handler
		// to airInfoBC.
		initView();
		registerListener();
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		airInfoBC = (IAirInfoBC) proxy.getProxyInstance(new AirInfoBC());
		refleshTitle();
		getAirInfoList();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listview);
		leftButton = (Button) findViewById(R.id.leftbutton);
		dateTextView = (TextView) findViewById(R.id.airport_flight_date);
		flyArriveTextView = (TextView) findViewById(R.id.airport_flight_fly_arrive);
		flightRightImageView = (ImageView)findViewById(R.id.airport_flight_right);
		flightLeftImageView = (ImageView)findViewById(R.id.airport_flight_left);
		this.initHandler();
	}

	private void registerListener() {
		leftButton.setOnClickListener(this);
		flightRightImageView.setOnClickListener(this);
		flightLeftImageView.setOnClickListener(this);
	}

	private void refleshTitle() {
		dateTextView.setText(date);
		if (ZHUHAI_DEPARTURE == type) {
			if (!TextUtils.isEmpty(destination)) {
				// Departure reads 珠海 - destination and arrival the reverse. With no destination,
				// the flight number is shown alone; with neither, the text is left unchanged.
				flyArriveTextView.setText("珠海" + " - " + destination);
			} else if (!TextUtils.isEmpty(flightnumber)) {
				flyArriveTextView.setText(flightnumber);
			}
		} else if (ZHUHAI_ARRIVAL == type) {
			if (!TextUtils.isEmpty(destination)) {
				flyArriveTextView.setText(destination + " - " + "珠海");
			} else if (!TextUtils.isEmpty(flightnumber)) {
				flyArriveTextView.setText(flightnumber);
			}
		}
		// Only the left arrow's background depends on this: the normal image when date equals
		// today's formatted date, the pressed image otherwise. effectiveDate does its own check.
		if(DateUtil.format(new Date()).equals(date)){
			flightLeftImageView.setBackgroundResource(R.drawable.airport_flight_left_normal);
		}
		else{
			flightLeftImageView.setBackgroundResource(R.drawable.airport_flight_left_pressed);
		}
	}
	
	private void getAirInfoList(){
		// A new dialog opens on every load, including reloads after a date step or a save, and
		// handleMessage cancels it.
		this.initProgressDialog();
		this.airInfoBC.getAirInfoList(String.valueOf(type), destination, flightnumber, date, userId, handler, GET_AIR_INFO_LIST_CODE);
	}
	
	private void initProgressDialog(){
		 this.progressDialog = new ProgressDialog(this);
		 this.progressDialog.setMessage(this.getString(R.string.airport_please_wait_hint));
		 this.progressDialog.show();
	}
	
	private void initHandler(){
		this.handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every reply cancels the dialog before dispatch. A save opens no dialog of its
				// own, so its cancel hits the one left from the last list load.
				progressDialog.cancel();
				switch(msg.what){
				case GET_AIR_INFO_LIST_CODE:
					dispatchGetAirInfoList(msg);
					break;
				case SAVE_FLIGHT_COLLECT_CODE:
					dispatchSaveFlightCollect(msg);
					break;
				}
			}
		
		};
			
		}
	
	@SuppressWarnings("unchecked")
	private void dispatchGetAirInfoList(Message msg){
		// A null "resultValue" means failure, and the whole map is then handed to
		// AirportDataLoadExceptionDisposeUtil.
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		List<Flight> list = (List<Flight>) result.get("resultValue");
		if(list != null){
			// The title is redrawn only here after a load, so a date step shows its new date only
			// once that day's list has arrived.
			refleshTitle();
			AirportFlightResultAdapter airportFlightResultAdapter = new AirportFlightResultAdapter(
					this, list,this);
			listView.setAdapter(airportFlightResultAdapter);
			listView.setDivider(null);
		}
		else{
			AirportDataLoadExceptionDisposeUtil.disposeLoadException(this, result);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void dispatchSaveFlightCollect(Message msg){
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultStr = (String) result.get("resultValue");
		if(resultStr != null){
			// Success reloads the list; any other non-null value shows the failure hint.
			if(SUCCESS_FLAG.equals(resultStr)){
				getAirInfoList();
			}
			else{
				CommonUI.showToast(this, getString(R.string.flight_query_result_collect_failure_hint));
			}
		}
		else{
			AirportDataLoadExceptionDisposeUtil.disposeLoadException(this, result);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(leftButton)) {
			finish();
		}
		else if(v.equals(flightLeftImageView)){
			effectiveDate(-1);
		}
		else if(v.equals(flightRightImageView)){
			effectiveDate(1);
		}
	}

	@Override
	public void onClickCallback(int position,int fId) {
		// fId identifies the flight; type goes out as an int here while the list load sends it as
		// a string.
		this.airInfoBC.saveFlightCollect(userId, type, fId, handler, SAVE_FLIGHT_COLLECT_CODE);
	}
	
	//日期+1或者-1
	private void effectiveDate(int varDate){
		// Starts from the shown date, not the date field. Because that text changes only after a
		// successful load, a failed load leaves the next step counting from the old shown date.
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();
		Date selectedDate = DateUtil.parse(dateTextView.getText().toString().trim());
		boolean flag = false;
		// A step back is taken only when the shown date parses to a moment after now, while a step
		// forward is never refused. Example: with tomorrow shown, left moves to today; when the
		// check fails, the invalid-date hint appears and nothing loads.
		if(varDate < 0){//选择的时间是否合法
			if(selectedDate.after(currentDate)){
				flag = true;
			}
		}
		else{
			flag = true;
		}
		if(flag){
				cal.setTime(selectedDate);
				cal.add(Calendar.DATE, varDate);
			    // date is updated before the load so getAirInfoList sends the new day.
			    date = DateUtil.format(cal.getTime());
			    getAirInfoList();
			}
			else{
				CommonUI.showToast(this, getString(R.string.flight_query_result_date_invalid_hint));
			}
		
	}

}
