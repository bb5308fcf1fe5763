/*
 * Shows up to three billing records of one water meter, received as the "itemList" extra, as tabs
 * labelled from each record's sfzq. clickMonth1, clickMonth2 and clickMonth3 highlight one tab,
 * write a marker string into the selected_value TextView and call changeMonthValue with that tab's
 * index to fill the amount fields. onTouch reads the marker back to step between tabs when the
 * user swipes horizontally across the root view. The list must hold at least one record, and its
 * size decides how many tabs are visible.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.CommonUI;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WaterRateListDetailsActivity extends AbstractActivity implements
		View.OnTouchListener {
	private final String mPageName = "详细信息";
	TextView userIdTextView;
	TextView addressTextView;
	TextView allTotalTextView;
	TextView fyzjTextView;
	TextView waterTotalTextView;
	TextView sewagePriceTextView;
	TextView rubbishPriceTextView;
	LinearLayout month1LinearLayout;
	LinearLayout month2LinearLayout;
	LinearLayout month3LinearLayout;
	Button month1Button;
	Button month2Button;
	Button month3Button;

	String userId = "";
	/**
	 * Coordinates from the last ACTION_DOWN and ACTION_UP, in pixels relative to the root view.
	 */
	float downX = 0, upX = 0, downY = 0, upY = 0;

	Context context;
	ArrayList<WaterDetails> itemList;
	/**
	 * Minimum horizontal travel, in pixels, for a swipe to change tab.
	 */
	private final static int distance = 20;
	/**
	 * These must match the literals written into selected_value by clickMonth1/2/3, since onTouch
	 * compares against them to find the current tab.
	 */
	String selectedValueMonth1 = "selected_value_month1";
	String selectedValueMonth2 = "selected_value_month2";
	String selectedValueMonth3 = "selected_value_month3";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.water_rate_list_details);

		context = this;

		TextView titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("详细信息");
		findViewById(R.id.leftbutton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.root_id).setOnTouchListener(this);

		itemList = (ArrayList<WaterDetails>) getIntent().getSerializableExtra(
				"itemList");
		// itemList must be non-null with at least one element, which the list screen checks before
		// starting this activity; user id and address come from the first record.
		userId = itemList.get(0).getUserId();

		userIdTextView = (TextView) findViewById(R.id.user_id);
		addressTextView = (TextView) findViewById(R.id.address);
		allTotalTextView = (TextView) findViewById(R.id.all_total);
		fyzjTextView = (TextView) findViewById(R.id.fyzj);
		waterTotalTextView = (TextView) findViewById(R.id.water_total);
		sewagePriceTextView = (TextView) findViewById(R.id.sewage_price);
		rubbishPriceTextView = (TextView) findViewById(R.id.rubbish_price);
		userIdTextView.setText(userId.trim());
		addressTextView.setText(itemList.get(0).getAddress());

		// 水费月份
		month1Button = (Button) findViewById(R.id.month1_button);
		month2Button = (Button) findViewById(R.id.month2_button);
		month3Button = (Button) findViewById(R.id.month3_button);

		month1LinearLayout = (LinearLayout) findViewById(R.id.month1_linear_layout);
		month2LinearLayout = (LinearLayout) findViewById(R.id.month2_linear_layout);
		month3LinearLayout = (LinearLayout) findViewById(R.id.month3_linear_layout);

		month1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickMonth1();
			}
		});

		month2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickMonth2();
			}
		});

		month3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickMonth3();
			}
		});

		// 初始化默认值
		clickMonth1();

		// Tabs beyond the list size are hidden, so no tap can ask changeMonthValue for a missing
		// index.
		if (itemList.size() == 1) {
			month2LinearLayout.setVisibility(View.GONE);
			month3LinearLayout.setVisibility(View.GONE);
		} else if (itemList.size() == 2) {
			month3LinearLayout.setVisibility(View.GONE);
		}

		// i counts records from 1; only the first three get labels.
		int i = 0;
		for (WaterDetails waterDetails2 : itemList) {

			i++;

			if (i > 3) {
				break;
			}

			String sfzq = waterDetails2.getSfzq();
			// The separator comes from a string resource and split treats it as a regular
			// expression; anything other than exactly two parts shows a toast and closes the
			// screen.
			String[] sfzqs = sfzq.split(getString(R.string.publicservice_water_number_spilt_hint));
			if (sfzqs.length != 2) {
				CommonUI.showToast(context, getString(R.string.publicservice_data_exception_hint));
				finish();
				return;
			}

			// The label is the first four characters of part one, a newline, then characters 5 to
			// 9 of each part with '-' turned into '.'; parts "AAAA-BB-CC" and "DDDD-EE-FF" give
			// "AAAA\nBB.CC-EE.FF". Each part needs at least ten characters, otherwise substring
			// throws StringIndexOutOfBoundsException.
			String result = sfzqs[0].substring(0, 4) + "\n"
					+ sfzqs[0].substring(5, 10).replace("-", ".") + "-"
					+ sfzqs[1].substring(5, 10).replace("-", ".");

			if (i == 1) {
				month1Button.setText(result);
			} else if (i == 2) {
				month2Button.setText(result);
			} else if (i == 3) {
				month3Button.setText(result);
			}
		}
	}

	/**
	 * Highlights the first tab's button and layout, resets the other two, records the marker and
	 * shows record 0; clickMonth2 and clickMonth3 do the same for records 1 and 2.
	 */
	public void clickMonth1() {
		month1Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month2Button.setBackgroundDrawable(null);
		month3Button.setBackgroundDrawable(null);

		// Padding is set after the background because setting a background resource can replace
		// the view's padding with the drawable's own.
		month1Button.setPadding(6, 6, 6, 6);

		month1Button.setTextColor(Color.WHITE);
		month1LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		((TextView) findViewById(R.id.selected_value))
				.setText("selected_value_month1");

		changeMonthValue(0);
	}

	public void clickMonth2() {
		month1Button.setBackgroundDrawable(null);
		month2Button
				.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month3Button.setBackgroundDrawable(null);

		month2Button.setPadding(6, 6, 6, 6);

		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month2Button.setTextColor(Color.WHITE);
		month2LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);

		((TextView) findViewById(R.id.selected_value))
				.setText("selected_value_month2");

		changeMonthValue(1);
	}

	public void clickMonth3() {
		month1Button.setBackgroundDrawable(null);
		month2Button.setBackgroundDrawable(null);
		month3Button
				.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);

		month3Button.setPadding(6, 6, 6, 6);

		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month3Button.setTextColor(Color.WHITE);
		month3LinearLayout
				.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);

		((TextView) findViewById(R.id.selected_value))
				.setText("selected_value_month3");

		changeMonthValue(2);
	}

	private void changeMonthValue(int i) {

		// i must be below itemList.size(), otherwise get throws IndexOutOfBoundsException.
		WaterDetails waterDetails = itemList.get(i);

		((TextView) findViewById(R.id.water_total)).setText(waterDetails
				.getWaterTotal());
		((TextView) findViewById(R.id.fyzj)).setText(waterDetails
				.getWaterPriceTotal());

		((TextView) findViewById(R.id.rubbish_price)).setText(waterDetails
				.getRubbishPrice());
		((TextView) findViewById(R.id.sewage_price)).setText(waterDetails
				.getSewagePrice());

		DecimalFormat decimalFormat = new DecimalFormat("#.00");

		// Water total is not part of the sum, and each of the three strings must parse as a double
		// or NumberFormatException is thrown. With "#.00", 12.5 + 3 + 1.25 = 16.75 prints "16.75",
		// while 0.25 + 0.125 + 0.125 = 0.5 prints ".50" because a zero integer part is dropped.
		double allTotal = Double.parseDouble(waterDetails
				.getWaterPriceTotal())
				+ Double.parseDouble(waterDetails.getRubbishPrice())
				+ Double.parseDouble(waterDetails.getSewagePrice());

		((TextView) findViewById(R.id.all_total)).setText(decimalFormat
				.format(allTotal));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// With a single record there is nothing to swipe to; returning false on ACTION_DOWN means
		// the rest of that gesture is not delivered here.
		if (this.itemList.size() == 1) {
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = event.getX();
			upY = event.getY();

			// A swipe needs more horizontal than vertical travel and over 20 pixels of it; down at
			// (100, 50) and up at (150, 60) give 50 > 10 and 50 > 20, a rightward swipe.
			if (Math.abs(downX - upX) > Math.abs(downY - upY)) { // 左右滑动
				if (upX - downX > distance) // 正动
				{
					// A rightward swipe moves back one tab, 3 to 2 or 2 to 1; on tab 1 nothing
					// changes.
					if (this.selectedValueMonth3.equals(((TextView) this
							.findViewById(R.id.selected_value)).getText())) {
						clickMonth2();
					} else if (this.selectedValueMonth2
							.equals(((TextView) this
									.findViewById(R.id.selected_value))
									.getText())) {
						clickMonth1();
					}
					return true;

				} else if (downX - upX > distance) // 反向
				{
					// A leftward swipe moves forward one tab; 2 to 3 happens only when a third
					// record exists.
					if (this.selectedValueMonth1
							.equals(((TextView) this
									.findViewById(R.id.selected_value))
									.getText())) {
						clickMonth2();
					} else if (this.selectedValueMonth2
							.equals(((TextView) this
									.findViewById(R.id.selected_value))
									.getText()) && this.itemList.size()>2) {
						clickMonth3();
					}
					
					return true;
				}
			}
		}

		// Returning true consumes ACTION_DOWN, which is needed for this view to receive the
		// ACTION_UP that completes the swipe.
		return true;
	}

}
