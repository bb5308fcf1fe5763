/*
 * Collects a reservation request from a form and submits it through a proxied ReserveBC. The date
 * and time-slot fields open a picker when they gain focus, and each picker writes its choice back
 * and moves focus away. The submit button runs saveReserve, which validates the form, builds a
 * Reserve and sends it with handlerCallback and SAVE_RESERVE_TAG. A reply with that tag empties
 * the form. The phone button opens ReserveDetailActivity and the back button finishes.
 */
package com.syrotro.omc.publicservice.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.bc.IReserveBC;
import com.syrotro.omc.publicservice.bc.ReserveBC;
import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.SFDatePickerDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.KeyBoardUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Calendar;

public class ReserveAddActivity extends AbstractActivity implements View.OnClickListener,View.OnFocusChangeListener {
	private Context context;
	private Button     blackButton;
	private TextView    phoneButton;
	private TextView    commitButton;
	
	private EditText    titleET;
	private EditText    contentET;
	private EditText    dateET;
	private EditText    timeTypeET;
	private LinearLayout titleLayout;
	private IReserveBC reserveBC;
	/**
	 * RESERVE_TYPE is sent as the type of every reservation. TIME_TYPE is only a dialog id, unlike
	 * the two slot values that are stored in Reserve.
	 */
	private static final int  RESERVE_TYPE       = 0;
	private static final int  SAVE_RESERVE_TAG   = 111;
	private static final int TIME_TYPE_MORNING   = 0;
    private static final int TIME_TYPE_AFTERNOON = 1;
    private static final int TIME_TYPE           = 2;
	
	/**
	 * Empties the four inputs on any SAVE_RESERVE_TAG message without looking at msg.obj, so the
	 * save result itself is never checked here.
	 */
	private final Handler handlerCallback = new Handler(){
        @Override
        public void handleMessage(Message msg) {
                if(msg.what == SAVE_RESERVE_TAG){
                	titleET.setText("");
                	contentET.setText("");
                	dateET.setText("");
                	timeTypeET.setText("");
                }
        }
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reserve_add_item);
		context = this;
		initView();
	}
	
	private void initView(){
		((TextView)findViewById(R.id.titletext)).setText("在线预约");
		blackButton = (Button)findViewById(R.id.leftbutton);
		blackButton.setOnClickListener(this);
		
		phoneButton = (TextView)findViewById(R.id.phoneButton);
		phoneButton.setOnClickListener(this);
		commitButton = (TextView)findViewById(R.id.commitButton);
		commitButton.setOnClickListener(this);
		titleLayout = (LinearLayout)findViewById(R.id.title_layout);
		titleET = (EditText)findViewById(R.id.title_value_edit);
		contentET = (EditText)findViewById(R.id.content_value_edit);
		dateET = (EditText)findViewById(R.id.date_value_edit);
		timeTypeET = (EditText)findViewById(R.id.timeType_value_edit);
		this.dateET.setOnFocusChangeListener(this);
		this.timeTypeET.setOnFocusChangeListener(this);
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		this.reserveBC = (IReserveBC)proxy.getProxyInstance(new ReserveBC());
	}

	@Override
	public void onClick(View v) {
		if(v.equals(commitButton)){
			saveReserve();
		}else if(v.equals(phoneButton)){
			Intent intent = new Intent();
			// No extras are sent, so ReserveDetailActivity finds no reserveService extra and loads
			// the service for the user's area itself.
			intent.setClassName(context, "com.syrotro.omc.publicservice.activity.ReserveDetailActivity");
			startActivity(intent);
		}else if(v.equals(blackButton)){
			finish();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Pickers open when a field gains focus, not on click, and losing focus does nothing.
		if(v.equals(this.dateET)){
			if(hasFocus){
				if(hasFocus){
					SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(this, dateSetListener);
		    		sfDatePickerDialog.show();
				}
			}
		}else if(v.equals(this.timeTypeET)){
			if(hasFocus){
				// As a managed dialog, onCreateDialog builds the slot list for TIME_TYPE once and
				// later calls reuse it.
				showDialog(TIME_TYPE);
			}
		}
		
	}
	
	/**
	 * Checks run in this order and stop at the first failure with a toast: logged-in user id,
	 * date, time slot, then content. The title may be empty.
	 */
	private void saveReserve(){
		String title = this.titleET.getText().toString();
		String reserveDate = this.dateET.getText().toString();
		String reserveDateType = this.timeTypeET.getText().toString();
		String content = this.contentET.getText().toString();
		if(!StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId())){
			// The stored user id must be numeric, or Integer.parseInt throws
			// NumberFormatException.
			int userId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
			if(StringUtil.isEmptyString(reserveDate)){
				CommonUI.showToast(this, "预约时间不能为空");
			}else if(StringUtil.isEmptyString(reserveDateType)){
				CommonUI.showToast(this, this.getString(R.string.publicservice_order_time_between_no_null_hint));
			}else if(StringUtil.isEmptyString(content)){
				CommonUI.showToast(this, "内容不能为空");
			}else{
				Reserve reserve = new Reserve();
				reserve.setTitle(title);
				// The date text was written by the picker through DateUtil.format, and
				// DateUtil.parse reads it back into the reservation date.
				reserve.setReserveDateTime(DateUtil.parse(reserveDate));
				// Only the exact text 下午 maps to afternoon (1), and any other slot text stores
				// morning (0).
				int timeType = TIME_TYPE_MORNING;
				if(reserveDateType.equals("下午")){
					timeType = TIME_TYPE_AFTERNOON;
				}
				reserve.setTimeType(timeType);
				reserve.setType(RESERVE_TYPE);
				reserve.setContent(content);
				reserve.setUserId(userId);
				// The form is not cleared here; that happens later, when handlerCallback receives
				// SAVE_RESERVE_TAG.
				this.reserveBC.saveReserve(reserve, handlerCallback, SAVE_RESERVE_TAG);
				KeyBoardUtil.publicHideKeyWord(this);
			}
		}else{
			CommonUI.showToast(this, "请先登录");
		}
		
	}
	
	//选择日期的事件
	SFDatePickerDialog.IDateSetListener dateSetListener = new SFDatePickerDialog.IDateSetListener(){
		
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth, Object obj) { 
    		//设置页面控件值
			Calendar changeDate = Calendar.getInstance();  
			// Calendar months are zero-based like monthOfYear, so 2 means March. The time of day
			// keeps the current clock values.
			changeDate.set (year, monthOfYear, dayOfMonth);
			dateET.setText(DateUtil.format(changeDate.getTime()));
			// Clearing focus and letting titleLayout take it means a later tap refocuses the date
			// field and reopens the picker.
			dateET.clearFocus();
			titleLayout.setFocusable(true);
			titleLayout.setFocusableInTouchMode(true);
		}   
    };
    
    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case TIME_TYPE:
				//显示时间段选择
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setIcon(R.drawable.header);
	            builder.setTitle("请选择时间段");
	            builder.setItems(R.array.timeType, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                		// which indexes the same timeType array that the list shows, so the
	                		// field holds the exact entry text that saveReserve compares with 下午.
	                		timeTypeET.setText(getResources().getStringArray(R.array.timeType)[which]);
	                		timeTypeET.clearFocus();
	                		titleLayout.setFocusable(true);
	        				titleLayout.setFocusableInTouchMode(true);
	                }
	            });
	            dialog = builder.create();
				break;
			default:
				break;
		}
		return dialog;
	}

}
