/*
 * Shows one message-board entry and the reply to it. The id comes from the "message_id" intent
 * extra. A value of 0, which is also the default when the extra is absent, shows a toast and
 * closes the screen without a request. Otherwise getWordsById is called through the proxy with
 * request code 2. The handler either fills the detail text views from the returned
 * AirportLeaveMessage or shows a hint built from the status code.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.bc.AirportLeaveMessageBC;
import com.syrotro.omc.airport.android.bc.IAirportLeaveMessageBC;
import com.syrotro.omc.airport.android.model.AirportLeaveMessage;
import com.syrotro.omc.common.util.android.StringUtil;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.Map;

/**
 * 留言板详细信息 Activity
 *
 */
public class AirportLeaveMessageDetailsActivity extends Activity implements android.view.View.OnClickListener {
	
	private Context context;
	private Button returnBtn;
	private int airportLeaveMessageId;
	private IAirportLeaveMessageBC airFeedbackBC;
	private AirportLeaveMessage airportLeaveMessageDetails;
	
	private Handler handler;
	/**
	 * Request code passed to getWordsById and matched in handleMessage.
	 */
	private static final int AIRPORT_LEAVE_MESSAGE_QUERYBYID_REQUEST = 2;
	private static final String INTENT_LEAVE_MESSAGE_DETAILS_REQUEST_KEY = "message_id";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default of 0 doubles as the "no id given" marker tested after the views are set up.
		airportLeaveMessageId = getIntent().getIntExtra(INTENT_LEAVE_MESSAGE_DETAILS_REQUEST_KEY, 0);
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.airport_leave_message_details);
		
		initView();
		// Must follow initView, because returnBtn is assigned there.
		registerListener();
		if(airportLeaveMessageId == 0){
			// context is set in initView, which has already run, so the toast has a valid context.
			Toast.makeText(context, getString(R.string.airport_leave_message_details_errMsg_data_empty), Toast.LENGTH_SHORT).show();
			// finish here skips initData, so no request is sent for id 0.
			finish();
		}else{
			initData();
		}
	}
	
	private void initView(){
		context = this;
		TextView title = (TextView)findViewById(R.id.titletext);
		title.setText(this.getString(R.string.airport_leave_message_details_caption));
		returnBtn = (Button)findViewById(R.id.leftbutton);
		
		initHandler();
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		airFeedbackBC = (IAirportLeaveMessageBC)proxy.getProxyInstance(new AirportLeaveMessageBC());
	}
	
	private void registerListener(){
		returnBtn.setOnClickListener(this);
	}
	
	private void initData(){
		airFeedbackBC.getWordsById(airportLeaveMessageId, handler, AIRPORT_LEAVE_MESSAGE_QUERYBYID_REQUEST);
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Map<String, Object> result =  (Map<String, Object>)msg.obj;
				switch (msg.what) {
					case AIRPORT_LEAVE_MESSAGE_QUERYBYID_REQUEST:
						disposeLeaveMessageQueryByIdRequest(result);
						break;
					default:
						break;
				}
			}
		};
	}
	
	private void disposeLeaveMessageQueryByIdRequest(Map<String, Object> result){
		// Kept in a field. A null value means the request gave no entry, and the error branch
		// reads the status instead.
		airportLeaveMessageDetails = (AirportLeaveMessage)result.get("resultValue");
		if(airportLeaveMessageDetails != null){
			// Both the creation time and the handle time are formatted as a date plus a time of
			// day.
			String timeStr = TimeUtil.convertTimeTypeFormat(airportLeaveMessageDetails.getTime(), TimeUtil.FormatTimeType.DateTime);
			((TextView)findViewById(R.id.msgDetailsCreateTime)).setText(timeStr);
			((TextView)findViewById(R.id.msgDetailsTitle)).setText(airportLeaveMessageDetails.getTitle());
			((TextView)findViewById(R.id.msgDetailsContent)).setText(airportLeaveMessageDetails.getContent());
			String handleTimeStr = TimeUtil.convertTimeTypeFormat(airportLeaveMessageDetails.getHandleTime(), TimeUtil.FormatTimeType.DateTime);
			((TextView)findViewById(R.id.msgDetailsRetime)).setText(handleTimeStr);
			((TextView)findViewById(R.id.msgDetailsReContent)).setText(StringUtil.htmlRemoveTag(airportLeaveMessageDetails.getReContent()));
		}else{
			Integer requestStatusCode = (Integer)result.get("requestStatusCode");
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only returnBtn registers this listener, so this check passes for every click it
		// receives.
		if(returnBtn.equals(v)){
			finish();
		}
	}
	
}
