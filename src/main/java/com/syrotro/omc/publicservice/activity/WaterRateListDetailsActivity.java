/*
 * Shows one meter user's bills for up to three periods as tabs, switched by tapping a tab button
 * or swiping sideways. onCreate reads the itemList extra and fills the user id and address from
 * its first entry. It then selects the first tab and labels each button from that entry's sfzq.
 * clickMonth1 to clickMonth3 restyle the tabs, write a marker string into the selected_value view
 * and call changeMonthValue with the matching index. onTouch reads that marker back to decide
 * which tab a swipe moves to.
 */
package com.syrotro.omc.publicservice.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.publicservice.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.CommonUI;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class WaterRateListDetailsActivity extends AbstractActivity implements OnTouchListener{

	/**
	 * 页面名
	 */
	private final String mPageName = "详细信息";
	
	ArrayList<WaterDetails> itemList;
	TextView userIdTextView;
	TextView addressTextView;
	TextView allTotalTextView;
	TextView fyzjTextView;
	TextView waterTotalTextView;
	TextView sewagePriceTextView;
	TextView rubbishPriceTextView;
	Button month1Button;
	Button month2Button;
	Button month3Button;
	LinearLayout month1LinearLayout;
	LinearLayout month2LinearLayout;
	LinearLayout month3LinearLayout;
	Context context;
	
	String userId = "";
	
	/**
	 * Pointer positions saved on ACTION_DOWN and ACTION_UP so that onTouch can measure the swipe.
	 */
	float downX = 0,
			upX = 0,
			downY = 0,
			upY = 0;
	private static final int DISTANCE = 20;//判断移动的距离的最小值
	/**
	 * Marker strings written to the selected_value view; onTouch compares that view's text with
	 * them to find the current tab.
	 */
	String selectedValueMonth1 = "selected_value_month1";
	String selectedValueMonth2 = "selected_value_month2";
	String selectedValueMonth3 = "selected_value_month3";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);						
		setContentView(R.layout.water_rate_list_details);
		
		context = this;
		((TextView) findViewById(R.id.titletext)).setText("详细信息");
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		findViewById(R.id.root_id).setOnTouchListener(this);
		
		// get(0) below needs at least one entry, which the list screen checks before starting this
		// one.
		itemList = (ArrayList<WaterDetails>) getIntent().getSerializableExtra("itemList");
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
		
		
		month1Button = (Button) findViewById(R.id.month1_button);
		month2Button = (Button) findViewById(R.id.month2_button);
		month3Button = (Button) findViewById(R.id.month3_button);
		
		month1LinearLayout = (LinearLayout) findViewById(R.id.month1_linear_layout);
		month2LinearLayout = (LinearLayout) findViewById(R.id.month2_linear_layout);
		month3LinearLayout = (LinearLayout) findViewById(R.id.month3_linear_layout);
		
		month1Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				clickMonth1();
			}
		});
		
		month2Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				clickMonth2();
			}
		});
		
		month3Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				clickMonth3();
			}
		});
		
		// Runs before the surplus tabs are hidden, so entry 0 is shown first whatever the list
		// size.
		clickMonth1();
		
		if(itemList.size() == 1){//若无历史只能查看当前月份
			month2LinearLayout.setVisibility(View.GONE);
			month3LinearLayout.setVisibility(View.GONE);
		}else if(itemList.size() == 2){
			month3LinearLayout.setVisibility(View.GONE);
		}
		
		int i = 0;
		for(WaterDetails waterDetails2 : itemList){
			i++;
			if(i > 3){
				break;
			}
			
			String sfzq = waterDetails2.getSfzq();
			// Each sfzq must split into exactly two parts on the resource separator; otherwise a
			// toast is shown and the screen closes.
			String[] sfzqs = sfzq.split(getString(R.string.publicservice_water_number_spilt_hint));
			if(sfzqs.length != 2){
				CommonUI.showToast(context, getString(R.string.publicservice_data_exception_hint));
				finish();
				return;
			}
			
			// The label is the first four characters of the start part, a line break, then
			// characters 5 to 9 of each part with '-' turned into '.'. Parts "abcd-ef-gh" and
			// "abcd-ij-kl" give "abcd", a break, then "ef.gh-ij.kl". A part shorter than ten
			// characters throws StringIndexOutOfBoundsException.
			String sfzqTextView1 = sfzqs[0].substring(0, 4) + "\n" +
					sfzqs[0].substring(5, 10).replace("-", ".") + "-" + sfzqs[1].substring(5, 10).replace("-", ".");
			
			if(i == 1){
				month1Button.setText(sfzqTextView1);
			}else if(i == 2){
				month2Button.setText(sfzqTextView1);
			}else if(i == 3){
				month3Button.setText(sfzqTextView1);
			}
		}
	}
	
	/**
	 * Highlights the first tab's button and layout, gives the other two the normal look, sets the
	 * marker and shows entry 0. clickMonth2 and clickMonth3 mirror this for indices 1 and 2, so
	 * each needs that many entries in itemList.
	 */
	public void clickMonth1(){
		month1Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month2Button.setBackgroundDrawable(null);
		month3Button.setBackgroundDrawable(null);
		
		month1Button.setPadding(6, 6, 6, 6);
		
		month1Button.setTextColor(Color.WHITE);
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		
		((TextView) findViewById(R.id.selected_value)).setText(selectedValueMonth1);
		
		changeMonthValue(0);
	}
	
	public void clickMonth2(){
		month1Button.setBackgroundDrawable(null);
		month2Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		month3Button.setBackgroundDrawable(null);
		
		month2Button.setPadding(6, 6, 6, 6);
		
		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month2Button.setTextColor(Color.WHITE);
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		month3Button.setTextColor(Color.parseColor("#045082"));
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		
		((TextView) findViewById(R.id.selected_value)).setText(selectedValueMonth2);
		
		changeMonthValue(1);
	}
	
	public void clickMonth3(){
		month1Button.setBackgroundDrawable(null);
		month2Button.setBackgroundDrawable(null);
		month3Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
		
		month3Button.setPadding(6, 6, 6, 6);
		
		month1Button.setTextColor(Color.parseColor("#045082"));
		month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month2Button.setTextColor(Color.parseColor("#045082"));
		month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
		month3Button.setTextColor(Color.WHITE);
		month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
		
		((TextView) findViewById(R.id.selected_value)).setText(selectedValueMonth3);
		
		changeMonthValue(2);
	}
	
	/**
	 * Shows the stored amounts as received, then shows a total of WaterPriceTotal, RubbishPrice
	 * and SewagePrice parsed as doubles; a non-numeric amount throws NumberFormatException.
	 */
	private void changeMonthValue(int position){
		WaterDetails waterDetails = itemList.get(position);
		((TextView) findViewById(R.id.water_total)).setText(waterDetails.getWaterTotal());
		((TextView) findViewById(R.id.fyzj)).setText(waterDetails.getWaterPriceTotal());
		((TextView) findViewById(R.id.rubbish_price)).setText(waterDetails.getRubbishPrice());
		((TextView) findViewById(R.id.sewage_price)).setText(waterDetails.getSewagePrice());
		
		// The pattern prints two decimals but drops a zero integer part: 12.5 + 3 + 1.25 gives
		// "16.75", and 0.5 gives ".50".
		DecimalFormat decimalFormat =  new DecimalFormat("#.00");
		double allTotal = Double.parseDouble(waterDetails.getWaterPriceTotal()) + Double.parseDouble(waterDetails.getRubbishPrice()) + Double.parseDouble(waterDetails.getSewagePrice());
		((TextView) findViewById(R.id.all_total)).setText(decimalFormat.format(allTotal));
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// With a single period there is nothing to swipe to, so the event is left unconsumed.
		if(itemList.size() == 1){
			return false;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			downX = event.getX();// 获取按下时的X坐标
			downY = event.getY();// 获取按下时的Y坐标
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			upX = event.getX();// 获取松开时的X坐标
			upY = event.getY();// 获取松开时的Y坐标
			// A move counts as horizontal only when its x change exceeds its y change, and as a
			// swipe only beyond DISTANCE pixels. Down at x 100 and up at x 150, with y moving 10,
			// is a right swipe because 50 > 20.
			if (Math.abs(downX - upX) > Math.abs(downY - upY))
			{// 水平方向的滑动
				// A right swipe steps back one tab, from 3 to 2 or from 2 to 1; on tab 1 it does
				// nothing.
				if (upX - downX > DISTANCE)
				{// 右移
					if(selectedValueMonth3.equals(((TextView) findViewById(R.id.selected_value)).getText())){//上个月
						clickMonth2();
					}else if(selectedValueMonth2.equals(((TextView) findViewById(R.id.selected_value)).getText())){//上个月
						clickMonth1();
					}
				}
				else if (downX - upX > DISTANCE)
				{// 左移
					if(selectedValueMonth1.equals(((TextView) findViewById(R.id.selected_value)).getText())){//下个月
						clickMonth2();
					}else if(selectedValueMonth2.equals(((TextView) findViewById(R.id.selected_value)).getText()) && itemList.size() > 2){//下个月
						clickMonth3();
					}
				}
			}
		}
		// Consuming ACTION_DOWN here is what lets the matching ACTION_UP reach this listener.
		return true;
	}

	

}
