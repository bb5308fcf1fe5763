/*
 * A form for submitting an online reservation, with a title, content, a date and a time-of-day
 * period. The date and period fields open pickers when they gain focus; the choice is written
 * back, focus is cleared, and titleLayout is made focusable so focus has another place to go.
 * saveReserve checks login and the required fields, builds a Reserve and sends it through the
 * proxied ReserveBC; the reply reaches handlerCallback with SAVE_RESERVE_TAG, which clears the
 * form. The phone button opens ReserveDetailActivity by class name.
 */
package com.syrotro.omc.mylife.activity;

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

import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.bc.IReserveBC;
import com.syrotro.omc.mylife.bc.ReserveBC;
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

public class ReserveAddActivity extends AbstractActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

    private TextView phoneButton;
	private TextView commitButton;
	private EditText titleET;
	private EditText contentET;
	private EditText dateET;
	private EditText timeTypeET;
	private Context context;
	private LinearLayout titleLayout;

	/**
	 * SAVE_RESERVE_TAG is the what code of the save reply; TIME_TYPE is the dialog id that
	 * onCreateDialog handles.
	 */
	private static final int SAVE_RESERVE_TAG = 111;
	/**
	 * Written to Reserve.timeType: 1 when the period text equals the afternoon string, otherwise
	 * 0.
	 */
	private static final int TIME_TYPE_AFTERNOON = 1;
	private static final int TIME_TYPE_MORNING = 0;
	/**
	 * Every reservation from this form is saved with type 0.
	 */
	private static final int RESERVE_TYPE = 0;
	private static final int TIME_TYPE = 2;

	private Button blackButton;

	private IReserveBC reserveBC;

	/**
	 * On the save reply all four fields are emptied; only msg.what is checked, so the form clears
	 * whatever the reply contains.
	 */
	private final Handler handlerCallback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SAVE_RESERVE_TAG) {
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
		setContentView(R.layout.reserve_add_item);
		context = this;
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.titletext)).setText("在线预约");
		blackButton = (Button) findViewById(R.id.leftbutton);
		blackButton.setOnClickListener(this);
		phoneButton = (TextView) findViewById(R.id.phoneButton);
		phoneButton.setOnClickListener(this);
		commitButton = (TextView) findViewById(R.id.commitButton);
		commitButton.setOnClickListener(this);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		titleET = (EditText) findViewById(R.id.title_value_edit);
		contentET = (EditText) findViewById(R.id.content_value_edit);
		dateET = (EditText) findViewById(R.id.date_value_edit);
		timeTypeET = (EditText) findViewById(R.id.timeType_value_edit);
		dateET.setOnFocusChangeListener(this);
		timeTypeET.setOnFocusChangeListener(this);
		// saveReserve on this proxied ReserveBC sends its reply to handlerCallback.
		AccessServerBCProxy proxy = new AccessServerBCProxy(false);
		reserveBC = (IReserveBC) proxy.getProxyInstance(new ReserveBC());
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by comparing the view with each stored button.
		if (v.equals(commitButton)) {
			saveReserve();
		}
		else if (v.equals(phoneButton)) {
			Intent intent = new Intent();
			// The target is named by a fully qualified class-name string, so a renamed or moved
			// class fails only at runtime.
			intent.setClassName(context,
					"com.syrotro.omc.publicservice.activity.ReserveDetailActivity");
			startActivity(intent);
		} else if (v.equals(blackButton)) {
			finish();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Pickers open only when a field gains focus, so each picker callback clears focus to let
		// the next tap open it again.
		if (v.equals(dateET)) {
			if (hasFocus) {
				if (hasFocus) {
					SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(
							this, dateSetListener);
					sfDatePickerDialog.show();
				}
			}

		} else if (v.equals(timeTypeET)) {
			if (hasFocus) {
				// showDialog with TIME_TYPE builds the dialog through onCreateDialog; the platform
				// reuses that dialog for later calls with the same id.
				showDialog(TIME_TYPE);
			}
		}

	}

	SFDatePickerDialog.IDateSetListener dateSetListener = new SFDatePickerDialog.IDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth, Object obj) {
			// Calendar.getInstance starts from the current moment and set replaces only the year,
			// month and day, so the time of day stays current; monthOfYear is zero-based, as
			// Calendar expects.
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, monthOfYear, dayOfMonth);
			dateET.setText(DateUtil.format(calendar.getTime()));
			dateET.clearFocus();
			titleLayout.setFocusable(true);
			titleLayout.setFocusableInTouchMode(true);
		}
	};

	private void saveReserve() {
		String title = titleET.getText().toString();
		String reserveDate = dateET.getText().toString();
		String reserveDateType = timeTypeET.getText().toString();
		String content = contentET.getText().toString();
		// An empty user id string counts as not logged in and only shows the login toast.
		if (!StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId())) {

			int userId = Integer.parseInt(DefaultNetConfig.getInstance().getUserId());
			// Checks date, then period, then content, and only the first missing field gets a
			// toast; the title may be empty.
			if (StringUtil.isEmptyString(reserveDate)) {
				CommonUI.showToast(this, "预约时间不能为空");
			} else if (StringUtil.isEmptyString(reserveDateType)) {
				CommonUI.showToast(this, getString(R.string.publicservice_order_time_between_no_null_hint));
			}
			else if (StringUtil.isEmptyString(content)) {
				CommonUI.showToast(this, "内容不能为空");
			} else {
				Reserve reserve = new Reserve();
				reserve.setTitle(title);
				// The date text is parsed back with the same DateUtil that formatted it in
				// onDateSet.
				reserve.setReserveDateTime(DateUtil.parse(reserveDate));
				int timeType = TIME_TYPE_MORNING;
				// Any period text other than the afternoon string, the morning entry included,
				// gives TIME_TYPE_MORNING.
				if (reserveDateType.equals("下午")) {
					timeType = TIME_TYPE_AFTERNOON;
				}
				reserve.setTimeType(timeType);
				reserve.setType(RESERVE_TYPE);
				reserve.setContent(content);
				reserve.setUserId(userId);
				reserveBC.saveReserve(reserve, handlerCallback,
						SAVE_RESERVE_TAG);
				// The keyboard is hidden right after the request is sent; the fields are cleared
				// later, when the reply arrives.
				KeyBoardUtil.publicHideKeyWord(this);
			}
		}else {
			CommonUI.showToast(this, "请先登录");

		}

	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than TIME_TYPE returns null.
		Dialog dialog = null;
		switch (id) {
		case TIME_TYPE:
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setIcon(R.drawable.header);
			b.setTitle("请选择时间段");
			b.setItems(R.array.timeType, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes the same timeType array passed to setItems, so the field
					// always holds one of those entries.
					timeTypeET
							.setText(getResources().getStringArray(
									R.array.timeType)[which]);
					timeTypeET.clearFocus();
					titleLayout.setFocusable(true);
					titleLayout.setFocusableInTouchMode(true);
				}
			});
			dialog = b.create();
			break;

		default:
			break;
		}
		return dialog;
	}
}
